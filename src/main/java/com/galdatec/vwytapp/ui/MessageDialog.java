/*
 * Shows a title and message through ConfirmDialog; confirming does nothing more, so the dialog
 * serves as a plain notice.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.main.ConfirmDialog;

class MessageDialog extends ConfirmDialog
{

	final EmergencyPhoneFragment fragment;

	MessageDialog(EmergencyPhoneFragment emergencyphonefragment, Context context, int theme, String title, String content)
	{
		super(context, theme, title, content);
		fragment = emergencyphonefragment;
	}

	public void onConfirm()
	{
	
	}
}
