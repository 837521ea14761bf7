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
				// first and ticks once per second on the view's thread.
				owner.rootView.postDelayed(this, 1000);
				owner.countdown--;
				owner.resendButton.setText("剩"+owner.countdown+"秒");
			} else {
				// At zero the resend and get-code buttons are re-enabled and the code field is
				// cleared.
				owner.resendButton.setClickable(true);
				owner.codeEdit.setText("");
				owner.getCodeButton.setEnabled(true);
				owner.getCodeButton.setBackgroundResource(R.drawable.bg_btn_delete);
				owner.resendButton.setText("重新获取验证码");
			}
		}
	}
}
