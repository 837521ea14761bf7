/*
 * Shows a centred confirm dialog for deleting one emergency phone entry of EmergencyPhoneFragment.
 * OK deletes the entry whose id is typed in the fragment's id field, reloads its contacts and
 * presses its back button, while Cancel only closes the dialog.
 */
package com.galdatec.vwytapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.galdatec.vwytapp.main.R;

class EmergencyPhoneDialog extends Dialog implements View.OnClickListener {

	final EmergencyPhoneFragment fragment;

	public EmergencyPhoneDialog(EmergencyPhoneFragment fragment,
			Context context, int theme) {
		super(context, theme);

		this.fragment = fragment;
		setContentView(R.layout.dialog_emephone_deloper);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		okButton = (Button) findViewById(R.id.btn_eme_dialog_ok);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_eme_dialog_cancel);
		cancelButton.setOnClickListener(this);
	}

	private Button okButton;
	private Button cancelButton;

	@Override
	public void onClick(View v) {
		if (v.equals(okButton)) {
			// Integer.parseInt throws NumberFormatException if the id field is empty or not a
			// number. Deleting before loadContacts lets the reload show the removal.
			fragment.contactDao.deleteEmergencyPhone(Integer
					.parseInt(fragment.idEdit.getText().toString()));
			fragment.loadContacts();
			fragment.backButton.callOnClick();
			dismiss();
		} else if (v.equals(cancelButton)) {
			super.dismiss();
		}
	}

}
