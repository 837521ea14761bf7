/*
 * Hides InformationWebFragment's progress layer once the WebView reports 100 percent. Lower
 * progress values leave the layer as loadContent set it.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressListener extends WebChromeClient {
	final InformationWebFragment fragment;

	WebProgressListener(InformationWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100){
			fragment.progressLayout.setVisibility(View.GONE);
		}
	}
}
