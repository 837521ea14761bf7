/*
 * Centered dialog showing the dialog_wait layout with the common_dialog style; the layout is set
 * in the constructor, so every instance is ready to show.
 */
package com.galdatec.vwytapp.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

public class WaitDialog extends Dialog{

	public WaitDialog(Context context) {
		super(context,R.style.common_dialog);
		setupWindow();
	}

	private void setupWindow(){
		setContentView(R.layout.dialog_wait);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
	}

}
