/*
 * Lets the user pick a text-size theme: onCreateView reads the saved style from the private
 * "share" preferences, checks the matching radio button and wires the back, selection and save
 * listeners. Those listeners change and persist the choice through the package-visible rootView,
 * themeStyle and prefs fields.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdatec.vwytapp.main.R;

/**
 * 主题设置实现类
 *
 */
public class ThemeSettingsFragment extends BaseFragment {

	// layout view
	View rootView;
	
	// 主题样式
	int themeStyle = R.style.appstyle2;

	// 偏好设置
	SharedPreferences prefs = null;
	
	// back button
	private Button backButton;
	
	// 主题选项
	private RadioGroup themeGroup;

	// save button
	private Button saveButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// 创建视图
		rootView = inflater.inflate(R.layout.more_grsz, container, false);
		
        prefs = this.getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
		
		// A missing key keeps the default appstyle2.
		themeStyle = prefs.getInt("wyt_theme", themeStyle);
		
		// 返回按钮
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		// 分组
		themeGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
		// The listener is attached before the setChecked calls, so the first check also runs
		// ThemeCheckedListener, which sets themeStyle again from that button's label.
		themeGroup.setOnCheckedChangeListener(new ThemeCheckedListener(this));
		RadioButton raid1 = (RadioButton)rootView.findViewById(R.id.raidio_01);
		// raidio_01 pairs with appstyle3 and raidio_03 with appstyle1; a stored value that matches
		// none of the three leaves every button unchecked.
		if(themeStyle == R.style.appstyle3){
			raid1.setChecked(true);
		}
		RadioButton raid2 = (RadioButton)rootView.findViewById(R.id.raidio_02);
		if(themeStyle == R.style.appstyle2){
			raid2.setChecked(true);
		}
		RadioButton raid3 = (RadioButton)rootView.findViewById(R.id.raidio_03);
		if(themeStyle == R.style.appstyle1){
			raid3.setChecked(true);
		}

		// 保存设置
		saveButton = (Button) rootView.findViewById(R.id.btn_more_save);
		saveButton.setOnClickListener(new ThemeSaveListener(this));

		return rootView;
	}
}
