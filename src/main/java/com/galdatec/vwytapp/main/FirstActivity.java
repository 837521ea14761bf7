/*
 * Entry screen that first restores the saved login details from the private "share" preferences
 * into MyApplication. It then either forwards to MainActivity or shows an intro page that can
 * toggle to a guide page. The layouts and the next button are package-visible because
 * FirstPageClickListener and GuidePageClickListener switch their visibility from outside.
 */
package com.galdatec.vwytapp.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 安运通首页
 */
public class FirstActivity extends Activity {
	SharedPreferences preferences=null;
	private MyApplication app =null;
	/* 界面组件定义 */
	LinearLayout firstLayout, secondLayout;
	Button nextButton = null;

	/**
	 * 启动安运通应用界面
	 */
	final void startMainActivity() {
		// 跳转到“MainActivity”界面
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);

		// 关闭当前界面
		this.finish();
	}

	/**
	 * 加载界面组件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载该界面布局
		setContentView(R.layout.vwyt_first);

		//读取本地登录信息
		preferences =getSharedPreferences("share", Activity.MODE_PRIVATE);
		app=(MyApplication)getApplicationContext();
		app.setUserCode( preferences.getString("wyt_uf", ""));
		app.setLoginName( preferences.getString("wyt_ln", ""));
		app.setUserName( preferences.getString("wyt_xm", ""));
		app.setMobile( preferences.getString("wyt_mb", ""));
		// Missing keys fall back to empty strings and false, so a fresh install starts with an
		// empty user who is logged out.
		app.setLoggedIn( preferences.getBoolean("wyt_islogin", false));
		
		// 检查“跳过”计数，若该值大于0，则直接进入主界面。
		int jumpCount = preferences.getInt("wyt_jqss", 0);// 从“share”文件中取出“跳过”计数

		// startMainActivity finishes this activity but does not return from onCreate, so the view
		// lookups and listeners below are still set up.
		if (jumpCount > 0) {
			startMainActivity();
		}
		
		// 获取界面组件
		firstLayout = (LinearLayout) findViewById(R.id.layout_0001);// 首页第一页
		secondLayout = (LinearLayout) findViewById(R.id.layout_0002);// 引导页
		secondLayout.setVisibility(View.GONE);// 默认引导页为隐藏状态

		// 下一页
		nextButton = (Button) findViewById(R.id.btn_vwyt_first001);// 获取下一页按钮
		nextButton.setOnClickListener(new FirstPageClickListener(this));

		// 点击后显示引导页
		TextView guideView = (TextView) findViewById(R.id.tv_first_sysc);
		guideView.setOnClickListener(new GuidePageClickListener(this));
		// 为“意图跳过”标识添加勾选监听器
		CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox_ok);
		checkBox.setOnCheckedChangeListener(new CheckedSaveListener(this));
	}

}
