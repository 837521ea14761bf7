/*
 * Starts downloading the update found by the last check, passing the fragment's stored update info
 * to its updater.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;

class UpdateClickListener
	implements View.OnClickListener
{
	final AppUpdateFragment fragment;
	UpdateClickListener(AppUpdateFragment appupdatefragment)
	{
		fragment = appupdatefragment;
	}

	public void onClick(View view)
	{
		fragment.updateChecker.downloadUpdate(fragment.appUpdate);
	}
}
