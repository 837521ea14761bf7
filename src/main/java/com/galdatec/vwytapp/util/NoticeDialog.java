/*
 * ConfirmDialog that only shows a title and a message; onConfirm has an empty body, so confirming
 * starts nothing here.
 */
package com.galdatec.vwytapp.util;

import android.content.Context;

import com.galdatec.vwytapp.main.ConfirmDialog;

class NoticeDialog extends ConfirmDialog {
	final UpdateResponseHandler handler;
	
	NoticeDialog(UpdateResponseHandler handler, Context context,
				 int themeResId, String title, String info) {
		super(context, themeResId, title, info);
		this.handler = handler;
	}

	@Override
	public void onConfirm() {
	}

}
