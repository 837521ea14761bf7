/*
 * Once the box is checked, writes 1 under wyt_jqss and opens the main activity; unchecking changes
 * nothing.
 */
package com.galdatec.vwytapp.main;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class CheckedSaveListener implements CompoundButton.OnCheckedChangeListener{

	final FirstActivity activity;

	CheckedSaveListener(FirstActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putInt("wyt_jqss",1);
			// commit writes synchronously, so the flag is stored before switching activities.
			editor.commit();

			activity.startMainActivity();
		}
	}

}
