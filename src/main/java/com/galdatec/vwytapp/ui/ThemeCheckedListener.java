/*
 * Maps the checked radio button's label to a text-size style on ThemeSettingsFragment.themeStyle:
 * 大号 to appstyle3, 中号 to appstyle2, 小号 to appstyle1. Any other label leaves themeStyle unchanged,
 * and nothing is saved until ThemeSaveListener runs.
 */
package com.galdatec.vwytapp.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdatec.vwytapp.main.R;

/**
 * 修改主题事件
 * 
 */
class ThemeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final ThemeSettingsFragment owner;
	
	ThemeCheckedListener(ThemeSettingsFragment theme) {
		this.owner=theme;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) owner.rootView.findViewById(radioButtonId);
		String select = rb.getText().toString();
		if (select.equals("大号")) {
		    owner.themeStyle=R.style.appstyle3;
		}
		else if (select.equals("中号")) {
			owner.themeStyle=R.style.appstyle2;
		}
		else if (select.equals("小号")) {
			owner.themeStyle=R.style.appstyle1;
		}
	}		
}
