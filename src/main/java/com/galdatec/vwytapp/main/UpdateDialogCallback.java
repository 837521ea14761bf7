/*
 * Binds the app updater to MainActivity: when the updater asks to exit, the activity is finished;
 * the update-result and check-finished callbacks do nothing.
 */
package com.galdatec.vwytapp.main;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.galdatec.vwytapp.http.rev.VWytAppUpdate;
import com.galdatec.vwytapp.util.AppUpdater;

class UpdateDialogCallback extends
AppUpdater{

	final MainActivity activity;

	UpdateDialogCallback(MainActivity activity,Context context, boolean silent){
		super(context,silent);
		this.activity = activity;
	}

	@Override
	public void exitApp() {
		activity.finish();
	}

	@Override
	public void onUpdateResult(VWytAppUpdate update,
			PackageInfo packageInfo, boolean isNewVersion) {

	}

	@Override
	public void onCheckFinished() {

	}

}
