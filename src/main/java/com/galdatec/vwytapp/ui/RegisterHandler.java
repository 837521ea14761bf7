/*
 * Handler that only defers to the default message handling; CodeCountdown reposts itself on it for
 * each tick after the first.
 */
package com.galdatec.vwytapp.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 不处理任何消息的Handler
 * 
 */
class RegisterHandler extends Handler {
	final RegisterFragment owner;
	RegisterHandler(RegisterFragment owner){
		this.owner = owner;
	}
	@SuppressWarnings("unused")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
