/*
 * Back button handler for InformationWebFragment: it steps back through the WebView's history
 * while any remains, and only then pops the fragment back stack.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
	final InformationWebFragment fragment;

	WebBackClickListener(InformationWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		} else {
			fragment.getFragmentManager().popBackStack();
		}
	}
}
