/*
 * Click listener for the theme settings back button that pops the top entry off the owning
 * fragment's back stack.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;

/**
 * 返回上一页事件
 * 
 */
class BackClickListener implements View.OnClickListener {
	final ThemeSettingsFragment owner;
	
    BackClickListener(ThemeSettingsFragment theme) {
		this.owner=theme;
	}

	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();//回退栈栈顶元素
	}
}
