/*
 * Hosts the app's tabbed main screen. onCreate applies the saved theme, caches the unit list in
 * MyApplication, wires six bottom tabs, creates a MainTaskHandler as the HTTP client, shows
 * HomeFragment and then starts two background threads. The request methods build commands from
 * MyApplication, AppState and LocalDataStore and send them only when isOffline reports a
 * connection. The threads share the resumed flag and lock with the lifecycle callbacks: onResume
 * sets resumed and wakes any thread waiting on lock, onPause clears it, and onDestroy interrupts
 * both threads. AppState.currentActivity is pointed at this instance on create and on every
 * resume.
 */
package com.galdatec.vwytapp.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.ui.EmergencyPhoneFragment;
import com.galdatec.vwytapp.ui.HomeFragment;
import com.galdatec.vwytapp.ui.MoreFragment;
import com.galdatec.vwytapp.ui.LoginFragment;
import com.galdatec.vwytapp.ui.ZskFragment;
import com.galdatec.vwytapp.ui.ZxxxListFragment;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.http.rev.VWtyDownLoad;
import com.galdatec.vwytapp.http.rev.VWtyResVersion;
import com.galdatec.vwytapp.http.send.CmdDownload;
import com.galdatec.vwytapp.http.send.CmdZxxx;
import com.galdatec.vwytapp.model.DangerousModel;
import com.galdatec.vwytapp.util.AppState;

import java.util.ArrayList;

/**
 * 安运通－主界面
 */
public class MainActivity extends FragmentActivity implements OnClickListener {
	// Fragment管理器
	private FragmentManager fragmentManager;
	/**
	 * Reused for each fragment swap; every method that uses it begins a fresh transaction before
	 * replacing and committing.
	 */
	private FragmentTransaction transaction;

	// 页面选项按钮
	private TextView menuHome, menuEmergency, menuRiskAlert, menuNews,
			menuKnowledge, menuMore;

	// fragment页面
	private Fragment currentFragment;
	/**
	 * The replacement for the risk-alert tab: the safety-notice list, assigned once in onCreate.
	 */
	private Fragment riskAlertFragment;
	private Resources resources;
	/**
	 * Starts at 0, so the first back press is always more than 1000 ms after it and only shows the
	 * hint.
	 */
	private long lastBackPressTime;
	private RelativeLayout mainLayout;

	private DataRepository dangerousModelDao = null;// 危险品数据库操作对象
	LocalDataStore dataManager = null;// 提供存储操作接口；对本地存储进行操作

	private MyApplication app = null;// 提供内存变量缓存服务
	/** HTTP线程执行任务对象定义 */
	private JSONClientHttp httpClient = null;
	private SharedPreferences preferences = null;
	/**
	 * Default theme used when the "share" preferences hold no wyt_theme value.
	 */
	private int themeId = R.style.appstyle2;
	boolean phonesRequested = false;
	CmdZxxx newsCmd = null;
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms.
	 */
	int refreshInterval = 30 * 60 * 1000;// 三十分钟
	long lastRefreshTime = 0;
	long startTime = System.currentTimeMillis();

	/**
	 * 定时任务对象定义
	 */
	private Runnable newsTask = new MainLoopTask(this);
	/**
	 * Both runnables receive this activity when they are constructed; they run on newsThread and
	 * versionThread.
	 */
	private Runnable versionTask = new MonitorTask(this);
	/**
	 * True between onResume and onPause.
	 */
	boolean resumed = false;
	/**
	 * Monitor notified in onResume; any thread waiting on it wakes when the activity returns to
	 * the foreground.
	 */
	Object lock = new Object();

	/** 定时任务线程对象 */
	Thread newsThread = new Thread(newsTask);
	/**
	 * Created with the activity and started in onCreate beside newsThread.
	 */
	Thread versionThread = new Thread(versionTask);

	/**
	 * 申报单位下载处理
	 */
	void requestDownload(int dt) {
		CmdDownload cmd = new CmdDownload();
		cmd.setUf(app.getUserCode());
		cmd.setDt(dt);
		// dt 1 sends the stored table version for the current login name; any other dt sends the
		// version stored under an empty name with type 3 and sets phonesRequested.
		if (dt == 1) {
			cmd.setDv(dataManager.getTbVersion(app.getLoginName(), 1));
		} else {
			// Once set, phonesRequested stays true; nothing in this class resets it.
			phonesRequested = true;
			cmd.setDv(dataManager.getTbVersion("", 3));
		}
		// Sent without an isOffline check; onCreate calls it with dt 1 only after checking login
		// and network.
		httpClient.executeDownLoad(cmd);
	}

	/**
	 * 处理申报单位下载结果
	 * 
	 * @param rev
	 */
	void handleDownloadResult(VWtyDownLoad rev) {
		String ids = rev.getDc();
		// A missing or blank list is treated as no data, so neither the stored version nor the
		// saved list is touched.
		if (ids == null || ids.trim().length() == 0) {
			return;
		}

		ArrayList<DangerousModel> currentList = new ArrayList<DangerousModel>();
		// dc is a comma-separated list of ids. For "12,40", the loop looks up records 12 and 40
		// and builds a two-element list in the same order.
		ArrayList<String> idList = SEncoding.subStringToList(ids, ",");
		for (int i = 0; i < idList.size(); i++) {
			DangerousModel entity = new DangerousModel();
			// Long.valueOf throws NumberFormatException for an entry that is not a plain number,
			// which ends the method before anything is saved.
			entity = dangerousModelDao.findDangerous(Long.valueOf(idList.get(i)));
			currentList.add(entity);
		}
		// The version is saved under the dt carried by the reply, and the user's saved list is
		// then replaced wholesale with the looked-up records.
		dataManager.saveTbVersion(app.getLoginName(), rev.getDt(), rev.getDv());
		dataManager.replaceWdsc(app.getLoginName(), currentList);

	}

	/**
	 * 读取该App的版本号
	 */
	private void readVersionCode() {
		try {
			// Looks up this package by its fixed name; flag 0 requests no extra package details.
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.galdatec.vwytapp.main", 0);
			// The version number ends up in AppState.versionCode as a decimal string; if the package
			// lookup throws, it keeps its earlier value.
			AppState.versionCode = String.valueOf(info.versionCode);
		} catch (Exception e) {
		}
	}

	/**
	 * 发送请求运输中单位
	 */
	final void requestNews() {
		// A new command is built and stored in newsCmd on each call, even when offline, so
		// resendNews has something to send later.
		newsCmd = new CmdZxxx();
		// Asks for page 1 with 10 rows from AppState.startDate, with the ids joined by
		// LocalDataStore and the position held in AppState.
		newsCmd.setP(1);
		newsCmd.setR(10);
		newsCmd.setT(AppState.startDate);
		newsCmd.setMids(dataManager.joinZxxxVids());
		newsCmd.setUf(app.getUserCode());
		newsCmd.setLon(AppState.longitude);
		newsCmd.setLat(AppState.latitude);
		if (!isOffline()) {
			httpClient.executeZxxx(newsCmd);
		}
	}

	/**
	 * 发送请求资源版本
	 */
	final void requestResVersion() {
		if (!isOffline()) {
			httpClient.executeResVersion();
		}
	}

	/**
	 * Sends the last command built by requestNews; requestNews must have run first or
	 * newsCmd is still null.
	 */
	final void resendNews() {
		if (!isOffline()) {
			httpClient.executeZxxx(newsCmd);
		}
	}

	/**
	 * 保存资源版本
	 */
	public void saveResVersion(String version) {
		// Stored under wyt_res_version in the same "share" file that FirstActivity and
		// WelcomeActivity use.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("wyt_res_version", version);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/**
	 * 启动应用程序更新
	 */
	public void startVersionUpdate(String url, boolean forceUpdate,
			VWtyResVersion rev) {
		// 启动应用程序更新线程
		new Thread(
				new UpdateDownloadTask(this, url,
						rev)).start();
	}

	/**
	 * Treats the device as online when the active network is available. Otherwise it falls back to
	 * the telephony data state and reports offline only for DATA_DISCONNECTED. For example, no
	 * active network with a data state of DATA_CONNECTING counts as online.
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

	/**
	 * 个人中心
	 */
	public void funLoginInfo(View view) {
		transaction = fragmentManager.beginTransaction();// 开启一个事物
		transaction.replace(R.id.fragment, new LoginFragment());// 动态的加入Fragment
		transaction.addToBackStack(null);// 加入回退操作栈
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		// Every tab except risk alert first resets all six icons to their normal drawables, and
		// the chosen tab then gets its _y drawable. Pressing risk alert leaves the icons as they
		// were.
		if (!v.equals(menuRiskAlert)) {
			Drawable top = resources.getDrawable(R.drawable.tv_main_home);
			// setBounds is needed because setCompoundDrawables, unlike the intrinsic-bounds
			// variant, draws with the bounds already set on the drawable.
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuHome.setCompoundDrawables(null, top, null, null);
			top = resources.getDrawable(R.drawable.tv_main_emephone);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuEmergency.setCompoundDrawables(null, top, null, null);
			top = resources.getDrawable(R.drawable.tv_main_dtfw);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuRiskAlert.setCompoundDrawables(null, top, null, null);
			top = resources.getDrawable(R.drawable.tv_main_zxxx);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuNews.setCompoundDrawables(null, top, null, null);
			top = resources.getDrawable(R.drawable.tv_main_zsk);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuKnowledge.setCompoundDrawables(null, top, null, null);
			top = resources.getDrawable(R.drawable.tv_main_more);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuMore.setCompoundDrawables(null, top, null, null);
		}
		// 开启事务fragment控制
		if (v.equals(menuHome)) {
			// Each tap creates a fresh fragment instance, so nothing held by the previous instance
			// carries over.
			currentFragment = new HomeFragment();
			Drawable top = resources.getDrawable(R.drawable.tv_main_home_y);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuHome.setCompoundDrawables(null, top, null, null);
		} else if (v.equals(menuEmergency)) {
			currentFragment = new EmergencyPhoneFragment();
			Drawable top = resources
					.getDrawable(R.drawable.tv_main_emephone_y);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuEmergency.setCompoundDrawables(null, top, null, null);
		} else if (v.equals(menuKnowledge)) {
			currentFragment = new ZskFragment();
			Drawable top = resources.getDrawable(R.drawable.tv_main_zsk_y);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuKnowledge.setCompoundDrawables(null, top, null, null);
		} else if (v.equals(menuNews)) {
			currentFragment = new ZxxxListFragment();
			Drawable top = resources.getDrawable(R.drawable.tv_main_zxxx_y);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuNews.setCompoundDrawables(null, top, null, null);
		} else if (v.equals(menuMore)) {
			currentFragment = new MoreFragment();
			Drawable top = resources.getDrawable(R.drawable.tv_main_more_y);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			menuMore.setCompoundDrawables(null, top, null, null);
		}

		// Risk alert replaces a different container with riskAlertFragment and is added to the back
		// stack; the other tabs replace the main container without back-stack entries.
		if (!v.equals(menuRiskAlert)) {
			transaction = fragmentManager.beginTransaction();// 开启一个事物
			transaction.replace(R.id.fragment, currentFragment);// 动态的加入Fragment
			transaction.commit();
		} else {
			transaction = fragmentManager.beginTransaction();// 开启一个事物
			// The same riskAlertFragment instance from onCreate is reused on every tap, with its
			// isshow argument already set.
			transaction.replace(R.id.main_fragmen, riskAlertFragment);// 动态的加入Fragment
			transaction.addToBackStack(null);// 加入回退操作栈
			transaction.commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉程序的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		preferences = getSharedPreferences("share",
				Activity.MODE_PRIVATE);
		// setTheme runs before setContentView so that the saved theme, or appstyle2 when none is
		// saved, applies to the inflated views.
		themeId = preferences.getInt("wyt_theme", themeId);
		setTheme(themeId);

		setContentView(R.layout.vwyt_main);

		AppState.currentActivity = this;
		readVersionCode();

		new UpdateDialogCallback(this, this, false);
		// 获取危险品数据库操作对象
		dangerousModelDao = new DataRepository(this);
		// 初始化本地数据存储访问接口对象
		dataManager = new LocalDataStore(this);
		// 初始化内存缓存对象
		app = (MyApplication) getApplicationContext();
		// The full unit list is loaded from the database once per create and shared through
		// MyApplication.
		app.setAutoModels(dangerousModelDao.findAllUnits());

		// Cached for onClick, which loads every tab drawable through it.
		resources = getResources();
		// 初始化资源版本到缓存
		saveResVersion(dataManager.getResVersion());
		// 实现Fragment的切换（首页）
		menuHome = (TextView) this.findViewById(R.id.tv_main_menu_home);
		menuHome.setOnClickListener(this);

		// 实现Fragment的切换（应急电话）
		menuEmergency = (TextView) this
				.findViewById(R.id.tv_main_menu_emephone);
		menuEmergency.setOnClickListener(this);

		// 实现Fragment的切换
		menuKnowledge = (TextView) this.findViewById(R.id.tv_main_menu_zsk);
		menuKnowledge.setOnClickListener(this);

		// 实现Fragment的切换
		menuRiskAlert = (TextView) this.findViewById(R.id.tv_main_menu_riskalert);
		menuRiskAlert.setOnClickListener(this);

		// 实现Fragment的切换
		menuNews = (TextView) this.findViewById(R.id.tv_main_menu_zxxx);
		menuNews.setOnClickListener(this);

		// 实现Fragment的切换（更多）
		menuMore = (TextView) this.findViewById(R.id.tv_main_menu_more);
		menuMore.setOnClickListener(this);

		mainLayout = (RelativeLayout) findViewById(R.id.layout_main_002);
		// 初始化http对象
		httpClient = new MainTaskHandler(this, this);
		// 已登录且网络可用时请求下载
		if (app.isLoggedIn() && !isOffline()) {
			// httpClient has to exist before this call, because the request is sent through it.
			requestDownload(1);
		}

		// 取得Fragment管理器
		fragmentManager = getSupportFragmentManager();
		// Home is shown first without touching the tab icons or the back stack.
		transaction = fragmentManager.beginTransaction();
		currentFragment = new HomeFragment();
		transaction.replace(R.id.fragment, currentFragment);
		transaction.commit();

		// 风险提示：安全通知列表（带返回按钮）
		riskAlertFragment = new ZxxxListFragment();
		Bundle bundle = new Bundle();
		// The isshow value "1" is the only difference from the fragment that the news tab creates.
		bundle.putString("isshow", "1");
		riskAlertFragment.setArguments(bundle);

		// Started last, after httpClient, dataManager and app have been assigned.
		newsThread.start();
		versionThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long current = System.currentTimeMillis();
			// Two back presses within 1000 ms close the activity; a single press only records the
			// time and shows a hint. Back is consumed either way because handled stays false.
			if (current - lastBackPressTime <= 1000) {
				// 退出程序
				this.finish();
			} else {
				lastBackPressTime = current;
				Toast.makeText(this, "再按一次返回键退出安运通", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Keys other than back go to the default handling, and its result is returned.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ends the background loops started in onCreate
		newsThread.interrupt();
		// Interrupting only sets each thread's interrupt flag or breaks a wait or sleep; the
		// threads end only if their loops react to it.
		versionThread.interrupt();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared on pause; onResume sets it again and notifies lock.
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 为当前窗体赋值
		AppState.currentActivity = this;
		resumed = true;
		// notifyAll must be called while holding lock, otherwise it throws
		// IllegalMonitorStateException.
		synchronized (lock) {
			lock.notifyAll();
		}
	}

}
