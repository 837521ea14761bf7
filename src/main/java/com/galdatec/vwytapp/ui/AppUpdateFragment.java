/*
 * Builds the app-update screen. It inflates the layout, starts the wait animation on the loading
 * image and shows the wait text, then binds the back button to a PopBackListener and the update
 * button to an UpdateClickListener. It ends by creating an UpdateCheckTask that holds this
 * fragment and its activity. Every view field is assigned only in onCreateView, so code that
 * reaches them through this fragment must run after that.
 */
package com.galdatec.vwytapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatec.vwytapp.http.rev.VWytAppUpdate;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.AppUpdater;

public class AppUpdateFragment extends BaseFragment { 
	
	private View rootView;//全局View
	private Button backButton;//返回按钮
	Button updateButton;//更新按钮
	TextView installedVersionText;//已安装版本
	TextView releaseDateText;//已安装版本发布日期
	TextView newVersionText;//最新版本
	TextView newReleaseDateText;//最新版本发布日期
	TextView latestVersionHint;
	TextView waitText;//等待文本框
	ImageView loadingImage;//加载图标
	
	/**
	 * Package-visible like the text views below, so other classes in this package can reach it
	 * through the fragment.
	 */
	VWytAppUpdate appUpdate;//APP更新对象
	/**
	 * Stays null until the end of onCreateView.
	 */
	AppUpdater updateChecker = null;//APP检查更新全局对象

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.more_appupdate, container, false);	
		loadingImage=(ImageView)rootView.findViewById(R.id.iv_appupdate);		//加载动画ImageView
		// Nothing in this class stops this animation or hides the wait text shown below.
		Animation waitAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.wait_animation);
		loadingImage.startAnimation(waitAnimation);
		installedVersionText=(TextView)rootView.findViewById(R.id.tv_appdate_bbh);
		releaseDateText=(TextView)rootView.findViewById(R.id.tv_appdate_fbrq);
		newVersionText=(TextView)rootView.findViewById(R.id.tv_appupdate_new_bbh);
		newReleaseDateText=(TextView)rootView.findViewById(R.id.tv_appupdate_new_fbrq);
		latestVersionHint=(TextView)rootView.findViewById(R.id.tv_appupate_dqszxbb);
		waitText=(TextView)rootView.findViewById(R.id.tv_appupate_wait);
		waitText.setVisibility(View.VISIBLE);
		//绑定返回按钮
		backButton=(Button)rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(new PopBackListener(this));
		//绑定更新按钮
		updateButton=(Button)rootView.findViewById(R.id.btn_update);
		updateButton.setOnClickListener(new UpdateClickListener(this));
		// Created last, after every view it could need is already bound.
		updateChecker = new UpdateCheckTask(this,getActivity(), true);//创建更新检查对象
		return rootView;
	}
	
	

}
