/*
 * Returns from AppUpdateFragment by popping the fragment back stack, which restores the previous
 * screen.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;

class PopBackListener implements View.OnClickListener
{
	final AppUpdateFragment fragment;
	PopBackListener(AppUpdateFragment appupdatefragment)
	{
		fragment = appupdatefragment;
	}

	public void onClick(View view)
	{
		fragment.getFragmentManager().popBackStack();
	}
}
