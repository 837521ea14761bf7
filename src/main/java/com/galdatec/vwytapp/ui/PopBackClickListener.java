/*
 * Pops AboutFragment's fragment back stack when the attached view is clicked, returning to the
 * previous screen.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;

class PopBackClickListener implements View.OnClickListener {
	final AboutFragment fragment;

	PopBackClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}
}
