/*
 * Splash screen that either checks the server's resource version or, when offline, waits three
 * seconds and moves on to FirstActivity. onCreate builds the WelcomeVersionHandler as the HTTP
 * client. It also copies the locally stored resource version into the "share" preferences before
 * checkVersion runs, so the stored value is in place when the request goes out.
 */
package com.galdatec.vwytapp.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWtyResVersion;

/**
 * 安运通－欢迎界面
 */
public class WelcomeActivity extends Activity {
	LocalDataStore dataManager = null;
	RelativeLayout loadingLayout;
	private JSONClientHttp httpClient = null;
	private SharedPreferences preferences = null;

	private void checkVersion() {

		// Offline detection matches MainActivity.isOffline; the online branch does not schedule
		// delayedEnter itself.
		if (!isOffline()) {
			// 查询资源版本
			httpClient.executeResVersion();
		} else {
			delayedEnter();
		}
	}

	/**
	 * 迟滞进入安运通首页
	 */
	final void delayedEnter() {

		// A Handler made with no arguments binds to the calling thread's looper, so delayedEnter
		// must run on a thread with a looper, as the UI thread has. WelcomeJumpTask then runs on
		// that same thread after 3000 ms.
		new Handler().postDelayed(new WelcomeJumpTask(this), 3000);
		// 稍等3s才进行页面切换。
	}

	/**
	 * 启动安运通首页
	 */
	public void enterFirstActivity() {
		// The loading panel, hidden in onCreate, is hidden again here before leaving.
		loadingLayout.setVisibility(View.GONE);
		Intent intent = new Intent(this, FirstActivity.class);
		startActivity(intent);
		// finish()该方法一调用，Activity也就退出栈了。
		this.finish();
	}

	/**
	 * 保存资源版本信息
	 */
	public void saveResVersion(String version) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("wyt_res_version", version);
		editor.commit();
	}

	/**
	 * 启动版本更新线程
	 */
	public void startVersionUpdate(String url, boolean forceUpdate,
			VWtyResVersion rev) {
		// 启动应用程序更新线程
		new Thread(new WelcomeUpdateDownloadTask(this, url, rev)).start();
	}

	/**
	 * Online when the active network is available; otherwise offline only if the telephony data
	 * state is DATA_DISCONNECTED.
	 */
	protected boolean isOffline() {
		boolean offline = false;
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			offline = false;
		} else {
			offline = true;
			TelephonyManager telManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			int connState = telManager.getDataState();
			if (connState == TelephonyManager.DATA_DISCONNECTED) {
				offline = true;
			} else {
				offline = false;
			}
		}
		return offline;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉程序的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 显示安运通的欢迎页面
		setContentView(R.layout.vwyt_welcome);
		// 获取资源版本更新中的界面组件
		loadingLayout = (RelativeLayout) findViewById(R.id.layout_oper);
		// Hidden at start; nothing in this class shows it again.
		loadingLayout.setVisibility(View.GONE);

		preferences = getSharedPreferences("share",
				Activity.MODE_PRIVATE);
		// 初始化http对象
		httpClient = new WelcomeVersionHandler(this, this);
		// 初始化数据存取控制类
		dataManager = new LocalDataStore(this);
		// 获取本地资源版本信息，以供后期比较和发送之用

		saveResVersion(dataManager.getResVersion());
		// 检查版本
		checkVersion();

	}

}
