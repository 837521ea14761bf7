/*
 * Consumes every touch event it receives by returning true, so the view it is attached to never
 * handles them itself.
 */
package com.galdatec.vwytapp.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 忘记密码界面触屏后监控事件
 * 
 */
class TouchBlocker implements View.OnTouchListener {

	final ForgetPwdFragment owner;
	
	TouchBlocker(ForgetPwdFragment forget) {
		this.owner=forget;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
