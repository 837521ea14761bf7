/*
 * Dialog that offers a found update: it passes the version, size, time and memo to UpdateDialog
 * and keeps the update record for its buttons.
 */
package com.galdatec.vwytapp.util;

import android.content.Context;

import com.galdatec.vwytapp.http.rev.VWytAppUpdate;
import com.galdatec.vwytapp.main.UpdateDialog;

/**
 * 在‘jsonClientHttpTaskfinished()’中实例化和调用
 */
class UpdateConfirmDialog extends UpdateDialog {

	final UpdateResponseHandler handler;
	private final VWytAppUpdate update;

	UpdateConfirmDialog(UpdateResponseHandler handler, Context context,
						int themeResId, String ver,String size,
						String time,String info,
						VWytAppUpdate update) {
		super(context, themeResId, ver,size,time, info);
		this.handler = handler;
		this.update = update;
	}

	@Override
	public void onConfirm() {
		// Confirming starts the download through the handler's updater.
		handler.updater.downloadUpdate(update);//点击确定按钮触发更新包下载
	}

	@Override
	public void onCancel() {
		dismiss();
		// Cancelling closes the dialog, and when appType is 1 it also exits the app.
		if (update.getAppType() == 1)
			handler.updater.exitApp();
	}

}
