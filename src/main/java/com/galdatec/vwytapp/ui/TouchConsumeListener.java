/*
 * Consumes every touch on the view it is attached to by returning true, so the event stops at that
 * view.
 */
package com.galdatec.vwytapp.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
	final ZxxxListFragment owner;

	TouchConsumeListener(ZxxxListFragment zxxxlistfragment) {
		owner = zxxxlistfragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		return true;
	}
}
