package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.main.ConfirmInputDialog;

class CorrectionInputDialog extends ConfirmInputDialog {
	final DangerousDetailFragment fragment;

	CorrectionInputDialog(DangerousDetailFragment fragment, Context context, 
			int dt,long id, String title, String tracker, String uncode) {
		super(context, dt, id, title, tracker, uncode);
		this.fragment = fragment;
	}

	@Override
	public boolean onSubmit(String message, boolean submit) {
		if(submit){
			return !fragment.checkSame("", message, "纠错内容不能为空！");
		}else{
			fragment.showToast(message);
		}
		return true;
	}
}
