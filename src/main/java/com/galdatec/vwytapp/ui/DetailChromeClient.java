/*
 * Hides the detail fragment's loading overlay once the web view reports progress 100; any lower
 * value leaves it shown.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient {
	final ZxxxDetailFragment owner;

	DetailChromeClient(ZxxxDetailFragment zxxxdetailfragment) {
		super();
		owner = zxxxdetailfragment;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			owner.progressLayout.setVisibility(View.GONE);
		}
	}
}
