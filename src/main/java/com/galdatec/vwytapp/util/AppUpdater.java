/*
 * Starts an update check as soon as it is constructed and leaves the reactions to a subclass
 * through exitApp, onUpdateResult and onCheckFinished. startUpdateCheck tests connectivity and
 * then sends a silent or a prompting request through an UpdateResponseHandler. That handler reads
 * context and silent from this object and calls checkNewVersion when the reply arrives.
 */
package com.galdatec.vwytapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytAppUpdate;

import java.io.File;

public abstract class AppUpdater {

	Context context;
	/**
	 * UpdateResponseHandler reads this flag to decide whether any dialog is shown, so it has to be
	 * set before startUpdateCheck runs, as the constructor does.
	 */
	boolean silent = false;//   静默模式启动更新检查
	private boolean networkAvailable = false;//网络状态
	private JSONClientHttp httpClient = null;

	/**
	 * @param context
	 * @param silent   true :后台检测新版本    false 提示检测新版本
	 */
	public AppUpdater(Context context, boolean silent) {
		this.context = context;
		this.silent = silent;
		startUpdateCheck(); //检查是否有新版本
	}

	/**
	 * @param fileloc 更新包路径
	 * @param permUpd 跳过检查,直接安装,请确认下载的更新包有效性
	 */
	final void installApk(String fileloc, boolean permUpd) {
		File file = new File(fileloc);
		if (file.exists()) {
			// With permUpd the chmod step is skipped. Otherwise the installer intent is sent only
			// if makeExecutable returns true, and a failure shows a long toast instead.
			if (permUpd || makeExecutable(fileloc)) {
				Uri uri = Uri.fromFile(new File(fileloc));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			} else {
				Toast.makeText(context, "文件权限无法修改，无法安装", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, "文件不存在，无法安装", Toast.LENGTH_LONG).show();
		}
	}

	//修改新版本文件权限
	private boolean makeExecutable(String fileloc) {
		try {
			String[] command = {"chmod", "604", fileloc};
			// waits, so the installer starts only once the package is readable
			Runtime.getRuntime().exec(command).waitFor();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 检测是否为新的版本，并回调 onUpdateResult
	 * <p/>
	 *  false 前后版本一致
	 */
	final boolean checkNewVersion(VWytAppUpdate app) {
		boolean result = false;

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo("com.galdatec.vwytapp.main", 0);

			// A new version is reported only when the server vercode is positive, the installed
			// versionCode/versionName pair differs from the server's, and the server app name
			// equals the package name. For example, installed 5/"1.2" against server 6/"1.3" gives
			// true, and 5/"1.2" against 5/"1.2" gives false.
			if (app.getAppVercode() > 0) {
				if (!(info.versionCode == app.getAppVercode() &&
						info.versionName.equalsIgnoreCase(app.getAppVername())) &&
						app.getAppName().equalsIgnoreCase("com.galdatec.vwytapp.main"))
					result = true;
			}

			// Reached only if nothing above threw. On an exception, such as a missing package, the
			// callback is skipped and false is returned.
			onUpdateResult(app, info, result);
		} catch (Exception ex) {
		}

		return result;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// With no usable active network, the telephony data state decides: every state other than
		// DATA_DISCONNECTED counts as available.
		if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int dataState = telephonyManager.getDataState();
			switch (dataState) {
				case TelephonyManager.DATA_DISCONNECTED:
					return false;
				default:
					return true;
			}
		} else {
			return true;
		}
	}

	public abstract void exitApp();

	//下载更新包
	public void downloadUpdate(VWytAppUpdate app) {
		DownloadResultHandler handler = new DownloadResultHandler(this, context, app.getAppUpdateUrl());
		handler.executeDownloadUpdateApp();
	}

	public abstract void onUpdateResult(VWytAppUpdate app, PackageInfo info,
										boolean newver);

	public abstract void onCheckFinished();

	public void startUpdateCheck() {
		networkAvailable = isNetworkAvailable();

		httpClient = new UpdateResponseHandler(this, context);

		// When offline no request is sent, so the handler never calls onCheckFinished for this
		// check.
		if (networkAvailable)
			if (this.silent)
				/**
				 * 后台检测新版本
				 * <p/>
				 * 新版本没更改   不提示更新信息
				 */
				httpClient.executeAppUpdate2();
			else
				httpClient.executeAppUpdate();

	}

}
