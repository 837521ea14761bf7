/*
 * Drives the one-second verification-code countdown on the register screen by reposting itself,
 * reading and changing the owner's counting flag, secondsLeft and views.
 */
package com.galdatec.vwytapp.ui;

import com.galdatec.vwytapp.main.R;

/**
 * 验证码倒计时
 * 
 */
class CodeCountdown implements Runnable {
	final RegisterFragment owner;
	CodeCountdown(RegisterFragment owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.counting) {// 在倒计时内
			if (owner.secondsLeft > 0) {
				// Reposts before decrementing, so from 60 the first tick shows 59, and the tick
				// after 0 restores the code link.
				owner.handler.postDelayed(this, 1000l);
				owner.secondsLeft--;
				owner.codeText.setText("剩" + owner.secondsLeft + "秒");
			} else {
				owner.codeText.setClickable(true);
				// 清空验证码输入框
				owner.codeEdit.setText("");
				owner.regButton.setEnabled(true);
				owner.regButton.setBackgroundResource(R.drawable.bg_btn_delete);
				owner.codeText.setText("重新获取验证码");
			}
		}
	}
}
