/*
 * Connects AppUpdater's callbacks to the views of AppUpdateFragment. onCheckFinished hides the
 * waiting text and swaps the loading image. onUpdateResult stores the update info on the fragment,
 * then shows either the new version's name and date with an update button, or the up-to-date hint.
 * exitApp finishes the host activity. Every callback needs the fragment attached and its views
 * created.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.galdatec.vwytapp.http.rev.VWytAppUpdate;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.AppUpdater;

class UpdateCheckTask extends AppUpdater
{
	final AppUpdateFragment fragment;
	UpdateCheckTask(AppUpdateFragment appupdatefragment, Context context, boolean silent)
	{
		super(context, silent);
		fragment = appupdatefragment;
	}

	public void exitApp()
	{
		fragment.getActivity().finish();
		
	}

	public void onCheckFinished()
	{
		fragment.waitText.setVisibility(View.GONE);
		fragment.loadingImage.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.wait_alpha));
		fragment.loadingImage.setBackgroundResource(R.drawable.tv_appupdate);
	}

	public void onUpdateResult(VWytAppUpdate appupdate, PackageInfo packageinfo, boolean hasNewVersion)
	{
		// Stored so that UpdateClickListener can later download this update.
		fragment.appUpdate = appupdate;
		// Each label is a fixed prefix followed by a value, here the installed version name.
		fragment.installedVersionText.setText("\u5f53\u524d\u7248\u672c\uff1a" + packageinfo.versionName);
		// When the update info has no release date, the built-in app_time string is shown instead.
		if(appupdate.getAppTime() != null && appupdate.getAppTime().length() > 0)
			fragment.releaseDateText.setText("\u53d1\u5e03\u65e5\u671f\uFF1A" + appupdate.getAppTime());
		else
			fragment.releaseDateText.setText("\u53d1\u5e03\u65e5\u671f\uFF1A" + fragment.getString(R.string.app_time));
		// hasNewVersion is true when a newer version is available
		if(hasNewVersion)
		{
			fragment.latestVersionHint.setVisibility(View.GONE);
			fragment.waitText.setVisibility(View.GONE);
			fragment.newVersionText.setVisibility(View.VISIBLE);
			fragment.newReleaseDateText.setVisibility(View.VISIBLE);
			fragment.updateButton.setVisibility(View.VISIBLE);
			fragment.newVersionText.setText("\u6700\u65b0\u7248\u672c\uFF1A" + appupdate.getAppVername());
			fragment.newReleaseDateText.setText("\u53d1\u5e03\u65e5\u671f\uFF1A" + appupdate.getAppTime());
		} else
		{
			fragment.waitText.setVisibility(View.GONE);
			fragment.latestVersionHint.setVisibility(View.VISIBLE);
			fragment.newVersionText.setVisibility(View.GONE);
			fragment.newReleaseDateText.setVisibility(View.GONE);
			fragment.updateButton.setVisibility(View.GONE);
		}
	}
}
