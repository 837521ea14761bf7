/*
 * Runnable posted to the UI thread to leave the welcome screen for the first activity.
 */
package com.galdatec.vwytapp.main;

class WelcomeJumpTask implements Runnable{

	final WelcomeActivity activity;

	WelcomeJumpTask(WelcomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.enterFirstActivity();
	}

}
