/*
 * Shows a static about screen from the more_about layout, whose back button gets a
 * PopBackClickListener built around this fragment.
 */
package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdatec.vwytapp.main.R;

/**
 * 关于我们的实现类
 */
public class AboutFragment extends Fragment {

	// layout view
	private View rootView;
	
	// back button
	private Button backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// 创建视图
		rootView = inflater.inflate(R.layout.more_about, container, false);

		// 返回按钮
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(new PopBackClickListener(this));
		
		// rootView is returned unattached, because inflate was given false, so the fragment
		// manager places it in the container itself.
		return rootView;
	}
}
