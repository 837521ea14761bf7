/*
 * WebView client for InformationWebFragment that keeps every followed link in the same WebView and
 * hides the WebView when a load fails.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InfoWebViewClient extends WebViewClient {
	final InformationWebFragment fragment;

	InfoWebViewClient(InformationWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		fragment.webView.setVisibility(View.VISIBLE);
		view.loadUrl(url);
		// Returning true tells the WebView that the app has handled the URL itself.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		fragment.webView.setVisibility(View.GONE);
	}
}
