/*
 * Receives the reply to an update check, tells the AppUpdater that the check is over, and decides
 * which dialog, if any, to show.
 */
package com.galdatec.vwytapp.util;

import android.content.Context;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.http.rev.VWytAppUpdate;
import com.galdatec.vwytapp.main.R;

//异步获取网络请求，成功之后的提示操作
/**
 * 初始化是in ‘startUpdateCheck()’
 */
class UpdateResponseHandler extends JSONClientHttp {

	final AppUpdater updater;

	UpdateResponseHandler(AppUpdater updater, Context context) {
		super(context);
		this.updater = updater;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject apiResult) {
		// Called before the result is examined, so it runs even for failed or unparsed replies.
		updater.onCheckFinished();

		switch (apiResult.getRequestDataType()) {
			case vwytAppUpdate:
			case vwytAppUpdate2:
				if (apiResult.getDataResultType() == AJSONObject.ParseDataResultType.fhvwytSuccess) {
					VWytAppUpdate app = (VWytAppUpdate) apiResult.getParseObject();

					if (app == null) break;
					//检查最新版本是否高于之前版本；检查更新界面（静默）总要显示结果
					if (updater.silent || app.getAppVername().compareTo(SEncoding.getAppVersion()) > 0) {

						//是否静默启动再次验证版本,不同版本 非静默启动显示新版本信息
						if (updater.silent)
							updater.checkNewVersion(app);
						else if (updater.checkNewVersion(app))
							new UpdateConfirmDialog(this, updater.context, R.style.common_dialog, app.getAppVername(), app.getAppSize(), app.getAppTime(), app.getUpdateMemo(), app).show();
						else if (!updater.silent)
							new NoticeDialog(this, updater.context, R.style.common_dialog, "信息提醒", "当前已是最新版本").show();
					}
				}
				break;
		}

	}

}
