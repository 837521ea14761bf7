/*
 * Correction dialog for DangerousDetailFragment that sends the outcome of its submit back to the
 * fragment.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.main.ConfirmInputDialog;

class CorrectionInputDialog extends ConfirmInputDialog {
	final DangerousDetailFragment fragment;

	CorrectionInputDialog(DangerousDetailFragment fragment, Context context, 
			int theme,long id, String unno, String name, String userCode) {
		super(context, theme, id, unno, name, userCode);
		this.fragment = fragment;
	}

	@Override
	public boolean onSubmit(String message, boolean submit) {
		// When submit is true, the result is false if fragment.checkSame reports the message equal
		// to the empty string. Otherwise the message is shown as a toast and true is returned.
		if(submit){
			return !fragment.checkSame("", message, "纠错内容不能为空！");
		}else{
			fragment.showToast(message);
		}
		return true;
	}
}
