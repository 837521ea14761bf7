/*
 * Keeps clicked links inside the detail fragment's web view and hides that view when a load fails.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	final ZxxxDetailFragment owner;

	DetailWebViewClient(ZxxxDetailFragment zxxxdetailfragment) {
		super();
		owner = zxxxdetailfragment;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
		owner.webView.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Showing the view again undoes an earlier error, and returning true after loading the URL
		// here stops the link from going to another app.
		owner.webView.setVisibility(View.VISIBLE);
		view.loadUrl(url);
		return true;
	}
}
