/*
 * Shows one news page, taken from the "url" argument, in a WebView with a loading overlay, a
 * refresh link and a link to wireless settings. Text zoom follows the theme saved under
 * "wyt_theme" in the "share" preferences. The chrome client hides the overlay at full progress.
 * The web client hides the web view on a load error and keeps clicked links in it. The back button
 * walks the web history before it pops the fragment.
 */
package com.galdatec.vwytapp.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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

public class ZxxxDetailFragment extends BaseFragment implements View.OnClickListener{

	private View rootView;  
	RelativeLayout progressLayout; 
	private TextView refreshText,networkText;	//刷新和网络设置文本框
	WebView webView;			//浏览器view
	private Button backButton;	//返回按钮
	/**
	 * Holds a style resource ID. It is used when no theme is stored, which gives 125 percent text.
	 */
	private int themeStyle = R.style.appstyle2;//样式
	private SharedPreferences prefs = null;
	private String url="";
	
	/**
	 * Both the overlay and the web view are made visible before loading, so a refresh after an
	 * error hid the view shows the page again.
	 */
	private void reloadPage() {
		progressLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);	
	}

	@Override
	public void onClick(View v) {
		Intent net;
		if(v.equals(refreshText)){
			reloadPage();
		}else if(v.equals(networkText)){
			// Above SDK 10 the settings action is used; older devices open the wireless settings
			// activity through its explicit component.
			if (Build.VERSION.SDK_INT > 10) {
				net = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
			} else {
				net = new Intent();
				ComponentName com = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
				net.setComponent(com);
				net.setAction("android.intent.action.VIEW");
			}
			// Started through the activity with request code 0, so any result goes to the activity
			// and not to this fragment.
			getActivity().startActivityForResult(net, 0);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();		
		if (args != null){
			// Without a "url" argument the page loads the empty string.
			if(args.getString("url")!=null){
				url=args.getString("url");
			}
		}	
		prefs = getActivity().getSharedPreferences("share",Context.MODE_PRIVATE);
		themeStyle=prefs.getInt("wyt_theme", themeStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.zxxx_detail, container, false);	
		//绑定返回按钮
		backButton=(Button)rootView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackButtonListener(this));
		//刷新和网络设置文本框
		refreshText=(TextView)rootView.findViewById(R.id.tv_zxxx_sx);
		refreshText.setOnClickListener(this);
		networkText=(TextView)rootView.findViewById(R.id.tv_zxxx_sz);
		networkText.setOnClickListener(this);
		//初始化进度条	
		progressLayout=(RelativeLayout)rootView.findViewById(R.id.layout_zxxx_progress);
		webView=(WebView)rootView.findViewById(R.id.webview_zsxx);
		WebSettings settings=webView.getSettings();
		// A cached copy is shown when one exists, and only otherwise is the network used.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);	//缓存模式          
		// For example, a stored appstyle3 gives 150 percent text. A stored value matching none of
		// the three styles leaves the WebView's default zoom.
		if(themeStyle==R.style.appstyle3){
			settings.setTextZoom(150);
		}else if(themeStyle==R.style.appstyle2){
			settings.setTextZoom(125);
		}else if(themeStyle==R.style.appstyle1){
			settings.setTextZoom(100);
		}
		settings.setJavaScriptEnabled(true);//支持js
		settings.setBuiltInZoomControls(true);//显示缩放工具
		this.reloadPage();//刷新页面
		webView.setWebChromeClient(new DetailChromeClient(this));
		webView.setWebViewClient(new DetailWebViewClient(this));//覆盖被单击时事件
		return rootView;
	}	

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onPause()
	 */
	@Override
	public void onPause() {
		// The keyboard is hidden only when a view has focus, because the window token comes from
		// that focused view.
		if(this.getActivity().getCurrentFocus()!=null){
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);							
		}
		super.onPause();
	}

	
	
}
