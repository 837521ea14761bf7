package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.main.ConfirmDialog;

/**
 * Plain notice dialog; confirming only closes it.
 */
class MessageDialog extends ConfirmDialog
{

	final EmergencyPhoneFragment fragment;

	MessageDialog(EmergencyPhoneFragment emergencyphonefragment, Context context, int i, String s, String s1)
	{
		super(context, i, s, s1);
		fragment = emergencyphonefragment;
	}

	public void onConfirm()
	{
	
	}
}
