/*
 * Handler tied to a ForgetPwdFragment that adds no message handling; the no-argument constructor
 * binds it to the Looper of the thread that creates it.
 */
package com.galdatec.vwytapp.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 手机号码验证码事件
 * 
 */
class ResendHandler extends Handler {
	
	final ForgetPwdFragment owner;
		
	ResendHandler(ForgetPwdFragment forget) {
		super();
		this.owner=forget;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
