package com.galdatec.vwytapp.ui;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final InformationWebFragment fragment;

	BackClickListener2(InformationWebFragment fragment) {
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
