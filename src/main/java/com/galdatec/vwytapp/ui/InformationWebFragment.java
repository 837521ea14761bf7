/*
 * Shows a locally stored, encrypted HTML page in a WebView. onCreate reads the title and file path
 * from the arguments and the theme from shared preferences. onCreateView sets the text zoom from
 * that theme and calls loadContent. It then attaches WebProgressListener, which hides the progress
 * layer at 100 percent, and InfoWebViewClient, which keeps links in the same WebView and hides it
 * on error. The reload view runs loadContent again, and the settings view opens the device's
 * wireless settings.
 */
package com.galdatec.vwytapp.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.AppState;
import com.galdatec.vwytapp.util.DesUtil;

public class InformationWebFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;//缓存Fragment view
	private Button backButton;
	private TextView reloadView,wirelessSettingsView,titleView;
	WebView webView;
	RelativeLayout progressLayout;
	
	private int themeStyle = R.style.appstyle2;
	private SharedPreferences prefs = null;
	private String url ="";
	private String title="详情";
	
	@Override
	public void onClick(View v) {
		if (v.equals(reloadView)) {
			loadContent();
		} else if (v.equals(wirelessSettingsView)) {
			Intent intent;
			// SDK versions above 10 use the public wireless-settings action. Older versions start
			// the settings component by its class name with a VIEW action.
			if (android.os.Build.VERSION.SDK_INT > 10) {
				intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			} else {
				intent = new Intent();
				ComponentName component = new ComponentName(
						"com.android.settings",
						"com.android.settings.WirelessSettings");
				intent.setComponent(component);
				intent.setAction("android.intent.action.VIEW");
			}
			getActivity().startActivityForResult(intent, 0);
		} 
	}
	
	/**
	 * Decrypts the file at url through DesUtil, passing the stored wyt_res_version, and loads the
	 * result as UTF-8 HTML. The base is the js folder under AppState.resourceDir, so relative
	 * script links resolve there. A null result or any exception hides both the WebView and the
	 * progress layer.
	 */
	private void loadContent(){
		try {
			// Both views are made visible first, so a retry after a failure shows the page area
			// again.
			progressLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.VISIBLE);
			String basePath = "file://" + AppState.resourceDir +"/js/";
			byte[] data = DesUtil.decryptFile(url, prefs.getString("wyt_res_version", ""));
			if (data != null) {
				webView.loadDataWithBaseURL(basePath, new String(data), "text/html", "UTF-8", null);
			}else {
				webView.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			webView.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = this.getArguments();
		// Missing arguments keep the default title and url.
		if(args != null && args.getString("title") != null) {
			title = args.getString("title");
		}
		if(args != null && args.getString("url") != null) {
			url = args.getString("url");
		}
		
		prefs = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
		// The stored theme falls back to appstyle2 when none is saved.
		themeStyle = prefs.getInt("wyt_theme", themeStyle);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.information_web, container, false);//防止重叠布局
		
		//初始化标题
		titleView = (TextView) rootView.findViewById(R.id.tv_head_title);
		titleView.setText(title);
		
		//初始化返回
		backButton = (Button) rootView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new WebBackClickListener(this));
		
		//重新加载
		reloadView = (TextView) rootView.findViewById(R.id.tv_zxxx_sx);
		reloadView.setOnClickListener(this);
		
		//手机端设置
		wirelessSettingsView = (TextView) rootView.findViewById(R.id.tv_zxxx_sz);
		wirelessSettingsView.setOnClickListener(this);
		
		//加载进度层
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.layout_zxxx_progress);
		
		//webview加载
		webView = (WebView) rootView.findViewById(R.id.webview_zsxx);
		WebSettings settings = webView.getSettings();
		// LOAD_CACHE_ELSE_NETWORK uses cached resources whenever they exist, even stale ones, and
		// goes to the network only otherwise.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		// Text zoom follows the theme: appstyle3 gives 150 percent, appstyle2 gives 125 and
		// appstyle1 gives 100. Any other theme leaves the WebView default.
		if (themeStyle == R.style.appstyle3) {
			settings.setTextZoom((int) (50 * 3.0f));
		}else if (themeStyle == R.style.appstyle2) {
			settings.setTextZoom((int) (50 * 2.5f));
		}else if (themeStyle == R.style.appstyle1) {
			settings.setTextZoom((int) (50 * 2.0f));
		}
		
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);// 显示放大缩小 设置支持缩放 
		loadContent();
		webView.setWebChromeClient(new WebProgressListener(this));
		webView.setWebViewClient(new InfoWebViewClient(this));
		
		return rootView;
	}
	
	
	
	@Override
	public void onPause() {
		// Hides the soft keyboard from whatever view has focus, before the fragment pauses.
		View view =getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager manager = (InputMethodManager)getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), 0);
		}
		super.onPause();
	}
}
