/*
 * Handles the detail page's back button: it steps back through the web view's history while there
 * is any, and only then pops the fragment.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final ZxxxDetailFragment owner;

	BackButtonListener(ZxxxDetailFragment zxxxdetailfragment) {
		owner = zxxxdetailfragment;
	}

	@Override
	public void onClick(View v) {
		if (owner.webView.canGoBack()) {			
			owner.webView.goBack();
		} else {
			owner.getFragmentManager().popBackStack();
		}
	}
}
