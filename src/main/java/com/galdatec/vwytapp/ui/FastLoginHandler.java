/*
 * Handler that FastLoginCountdownTask posts its one-second ticks on; it adds no message handling
 * of its own.
 */
package com.galdatec.vwytapp.ui;

import android.os.Handler;
import android.os.Message;

class FastLoginHandler extends Handler {

	final FastLoginFragment owner;

	FastLoginHandler(FastLoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
