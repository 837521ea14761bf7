/*
 * Ticks the SMS-code countdown once a second through the fragment's loginHandler, and re-enables
 * the code and submit buttons when it runs out.
 */
package com.galdatec.vwytapp.ui;

import com.galdatec.vwytapp.main.R;

class FastLoginCountdownTask implements Runnable {

	final FastLoginFragment owner;

	FastLoginCountdownTask(FastLoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.counting) {
			// From 60, the tick at 1 s shows 59 and the tick at 60 s shows 0, so the tick at 61 s
			// takes the reset branch. A reply that sets countdown to 0 ends it at the next tick.
			if (owner.countdown > 0) {
				owner.loginHandler.postDelayed(this, 1000L);
				owner.countdown--;
				owner.codeButton.setText("剩"
						+ owner.countdown + "秒");
			} else {
				owner.codeButton.setClickable(true);
				owner.codeEdit.setText("");
				owner.submitButton.setEnabled(true);
				owner.submitButton.setBackgroundResource(R.drawable.bg_btn_delete);
				owner.codeButton.setText("重新获取验证码");
				owner.counting = false;
			}
		}
	}
}
