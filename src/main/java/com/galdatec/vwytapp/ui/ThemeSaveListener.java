/*
 * Persists the chosen style under wyt_theme, applies it to the activity, then leaves the settings
 * screen.
 */
package com.galdatec.vwytapp.ui;

import android.content.SharedPreferences;
import android.view.View;

/**
 * 保存修改主题事件
 * 
 */
class ThemeSaveListener implements View.OnClickListener {
		
	final ThemeSettingsFragment owner;
	
	ThemeSaveListener(ThemeSettingsFragment theme) {
		this.owner=theme;
	}
	
	@Override
	public void onClick(View v) {
		//修改配置文件字体大小
        SharedPreferences.Editor editor = owner.prefs.edit();
        editor.putInt("wyt_theme", owner.themeStyle);
        // commit writes synchronously, and setTheme only affects views inflated after this call.
        editor.commit();
        owner.getActivity().setTheme(owner.themeStyle);
		owner.getFragmentManager().popBackStack();//回退栈栈顶元素
	}
}
