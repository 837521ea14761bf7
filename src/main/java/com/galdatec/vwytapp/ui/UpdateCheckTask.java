package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.animation.AnimationUtils;

import com.galdatec.vwytapp.http.rev.VWytAppUpdate;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.AppUpdater;

/**
 * Update check bound to AppUpdateFragment; the callbacks write straight into the fragment's views,
 * so they need its view to still exist.
 */
class UpdateCheckTask extends AppUpdater
{
	final AppUpdateFragment fragment;
	UpdateCheckTask(AppUpdateFragment appupdatefragment, Context context, boolean flag)
	{
		super(context, flag);
		fragment = appupdatefragment;
	}

	public void exitApp()
	{
		fragment.getActivity().finish();
		
	}

	/**
	 * Hides the wait text and swaps the loading image to the update picture with the wait_alpha
	 * animation.
	 */
	public void onCheckFinished()
	{
		fragment.waitText.setVisibility(8);
		fragment.loadingImage.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), com.galdatec.vwytapp.main.R.anim.wait_alpha));
		fragment.loadingImage.setBackgroundResource(com.galdatec.vwytapp.main.R.drawable.tv_appupdate);
	}

	/**
	 * Shows the installed version and release date, then switches between the new-version views
	 * and the up-to-date hint.
	 */
	public void onUpdateResult(VWytAppUpdate appupdate, PackageInfo packageinfo, boolean flag)
	{
		fragment.appUpdate = appupdate;
		fragment.installedVersionText.setText((new StringBuilder("\u5f53\u524d\u7248\u672c\uff1a")).append(packageinfo.versionName).toString());
		// An empty or null release time falls back to the app_time string resource.
		if(appupdate.getAppTime() != null && appupdate.getAppTime().length() > 0)
			fragment.releaseDateText.setText((new StringBuilder("\u53d1\u5e03\u65e5\u671f\uFF1A")).append(appupdate.getAppTime()).toString());
		else
			fragment.releaseDateText.setText((new StringBuilder("\u53d1\u5e03\u65e5\u671f\uFF1A")).append(fragment.getString(com.galdatec.vwytapp.main.R.string.app_time)).toString());
		// flag is true when a newer version is available
		if(flag)
		{
			// Visibility 8 is View.GONE and 0 is View.VISIBLE.
			fragment.latestVersionHint.setVisibility(8);
			fragment.waitText.setVisibility(8);
			fragment.newVersionText.setVisibility(0);
			fragment.newReleaseDateText.setVisibility(0);
			fragment.updateButton.setVisibility(0);
			fragment.newVersionText.setText((new StringBuilder("\u6700\u65b0\u7248\u672c\uFF1A")).append(appupdate.getAppVername()).toString());
			// This line uses getAppTime() with no fallback, unlike the release date line above.
			fragment.newReleaseDateText.setText((new StringBuilder("\u53d1\u5e03\u65e5\u671f\uFF1A")).append(appupdate.getAppTime()).toString());
		} else
		{
			fragment.waitText.setVisibility(8);
			fragment.latestVersionHint.setVisibility(0);
			fragment.newVersionText.setVisibility(8);
			fragment.newReleaseDateText.setVisibility(8);
			fragment.updateButton.setVisibility(8);
		}
	}
}
