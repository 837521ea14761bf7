package com.galdatec.vwytapp.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that swallows every event; owner is kept but not used.
 */
class TouchBlockListener implements View.OnTouchListener {

	final FastLoginFragment owner;

	TouchBlockListener(FastLoginFragment owner) {
		this.owner = owner;
	}

	// consume every touch so it does not reach the views underneath
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
