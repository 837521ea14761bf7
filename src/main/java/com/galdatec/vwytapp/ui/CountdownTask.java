package com.galdatec.vwytapp.ui;

import com.galdatec.vwytapp.main.R;

/**
 * 等待验证码倒计时
 *
 */
class CountdownTask implements Runnable{
	
	/**
	 * The fragment whose countdown state and buttons this task reads and updates on each tick.
	 */
	final ForgetPwdFragment owner;
	
	CountdownTask(ForgetPwdFragment forgetPwdFragment) {
		this.owner=forgetPwdFragment;
	}
	
	@Override
	public void run() {
		// When counting is cleared, for example after a verify response, the task stops without
		// rescheduling itself.
		if (owner.counting) {
			if (owner.countdown > 0) {
				// It reschedules itself before decrementing, so a countdown of 60 shows "剩59秒"
				// first and ticks once per second through resendHandler.
				owner.resendHandler.postDelayed(this, 1000);
				owner.countdown--;
				owner.codeButton.setText("剩"+owner.countdown+"秒");
			} else {
				// At zero the code and submit buttons are re-enabled and the code field is
				// cleared.
				owner.codeButton.setClickable(true);
				owner.codeEdit.setText("");
				owner.submitButton.setEnabled(true);
				owner.submitButton.setBackgroundResource(R.drawable.bg_btn_delete);
				owner.codeButton.setText("重新获取验证码");
			}
		}
	}
}
