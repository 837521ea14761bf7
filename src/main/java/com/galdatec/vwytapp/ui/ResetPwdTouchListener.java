/*
 * Returns true for every touch on the reset screen's root view, so those touches count as handled;
 * owner is never read.
 */
package com.galdatec.vwytapp.ui;

import android.view.MotionEvent;
import android.view.View;

class ResetPwdTouchListener implements View.OnTouchListener {
    final ResetPwdFragment owner;
    ResetPwdTouchListener(ResetPwdFragment owner){
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
