package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdatec.vwytapp.main.R;

/**
 * 使用手册Fragment
 *
 */
public class AgreementFragment extends BaseFragment {
	// 界面上的视图控件
	private View rootView;
	// 后退按钮
	private Button backButton;

	/**
	 * 创建界面
	 * 
	 * @param savedInstanceState
	 *            :需要保存的状态
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 创建界面视图
	 * 
	 * @param inflater
	 *            :填充器
	 * @param container
	 *            ：容器
	 * @param savedInstanceState
	 *            :需要保存的状态
	 * @return 返回视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without attaching, because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.more_sysc, container, false);
		// 绑定返回按钮事件
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		// Back pops the stack, returning to the screen that opened this one with addToBackStack.
		backButton.setOnClickListener(new AgreementBackListener(this));

		return rootView;
	}

}
