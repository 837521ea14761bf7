package com.galdatec.vwytapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;

import com.galdatec.vwytapp.adapter.NewsAdapter;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.send.CmdZxxx;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.ZxxxModel;
import com.galdatec.vwytapp.util.ActionCallback;
import com.galdatec.vwytapp.util.AppState;
import com.galdatec.vwytapp.util.AutoListView;
import com.galdatec.vwytapp.util.Callback;
import com.galdatec.vwytapp.util.CommonUtil;

import java.util.ArrayList;

/**
 * Consult-news list. Loading runs on a background thread, and the results come back through the
 * handler to the main thread. localItems holds each load's batch, and displayItems is what the
 * adapter shows.
 */
public class ZxxxListFragment extends BaseFragment implements
		View.OnClickListener,AdapterView.OnItemClickListener,Callback,ActionCallback {
	
	private View rootView;
	private CmdZxxx request;	//咨询信息请求模型
	private Button backButton;//返回按钮
	AutoListView listView;// 咨询信息ListView
	NewsAdapter adapter;
	MyApplication app;		
	private long startTime;		//计时开始
	
	String lastStime;
	
	private int itemWidth=0;//元素宽度
	private ArrayList localItems = new ArrayList();
	ArrayList displayItems = new ArrayList();//数据
	private int localOffset = 0;// 本地偏移量
	private int retryCount = 0;// 重试次数
	/**
	 * The handler is created while the fragment is constructed, so its messages run on that
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ZxxxListHandler(this);
	// 当前加载的Fragment对象
	private Fragment detailFragment = null;
	private FragmentTransaction transaction = null;// Fragment transaction对象
	LocalDataStore dao = null;// 数据库操作对象
	JSONClientHttp http = null;// http请求对象
	private boolean showBack=false;
	private boolean needsRefresh=true;//初始化需要刷新时需访问数据库获取最新数据
	int shownCount = 0;//已加载到页面上的数据数量
	private int newerCount = 0;//local数据库中比服务器最新数据更新的数量
	/**
	 * 加载数据
	 * @param type 0=从服务器获取 1=加载本地下一页 2=刷新数据 3=追加本地数据
	 */
	private void startLoad(int type) {
		//多线程读取数据
		new Thread(new DelayedLoadTask(this, type)).start();
	}
	
	/**
	 * 处理结果（本地数据库）
	 * @param type 消息类型
	 */
	final void sendResult(int type) {
		// 向主线程返回
		Message msg = handler.obtainMessage();
		// msg.obj is a copy of localItems, so a load that clears or refills localItems before the
		// handler runs does not change what the handler receives.
		msg.what = type;
		msg.obj = new ArrayList(localItems);
		handler.sendMessage(msg);
	}
	/**
	 * 首次加载显示（判断下拉刷新数据条件）
	 */
	private void loadInitial(){
		//如果页面关闭后再次打开，需要从数据库加载最新资讯
		if(needsRefresh){
			startLoad(3);
		}else{
			this.startLoad(2);//从数据库重新添加数据
		}
	}
	/**
	 * 从Web服务器获取数据
	 */
	final void fetchFromServer(){
		// The fetch runs only while retryCount is at most 2.
		if (retryCount <= 2) {
			localItems.clear();
			// 从Web服务器取数据
			request = new CmdZxxx();
			request.setP(1);
			request.setR(10);
			request.setT(AppState.startDate);
			request.setMids(dao.joinZxxxVids());

			request.setUf(app.getUserCode());
			// zxxxFetchMode 1 tells the response handler to finish with loadLocalBefore, which merges
			// newer rows with those already shown.
			CommonUtil.zxxxFetchMode = 1;
			if (checkNetwork(false)) {// 判断网络是否可用
				this.loadLocalBefore();
			} else {
				http.executeZxxx(request);// 通过http请求获取咨询信息列表
			}
		}
	}
	/**
	 * 本地加载下一页数据
	 */
	final void loadLocalNext(){
		localItems.clear();
		ArrayList models = dao.queryZxxxPage(
				localOffset, 10);
		if (models != null && models.size() > 0) {			
			// The offset advances only when rows came back, so an empty page leaves it at the end.
			localOffset += 10;
			localItems.addAll(models);
		} 
		this.sendResult(1);
	}
	/**
	 * 重新刷新首页数据（从数据库中获取）
	 */
	final void refreshData(){// 从数据库取数据
		localOffset = 0;// 本地偏移量从0开始			
		ArrayList models = dao.queryZxxxPage(localOffset, 10);
		if (models != null && models.size() > 0) {
			localOffset += 10;
			localItems.addAll(models);
			this.sendResult(2);
		} else {// 本地无数据时从服务器获取
			if (!checkNetwork(false)) {
				request = new CmdZxxx();
				request.setP(1);
				request.setR(10);
				request.setT(AppState.startDate);
				request.setMids(dao.joinZxxxVids());

				request.setUf(app.getUserCode());
				// zxxxFetchMode 0 tells the response handler to call refreshData again once the fetched
				// rows are saved.
				CommonUtil.zxxxFetchMode = 0;
				http.executeZxxx(request);// 通过http请求获取咨询信息列表
			} else {
				this.sendResult(2);
			}
		}
	}
	/**
	 * 重新刷新页面（从数据库获取比已显示数据更新的数据）
	 */
	final void loadLocalBefore(){
		localOffset = 0;
		// shownCount 0 means nothing has been shown yet, so the first page is loaded as on opening.
		if(shownCount!=0){
			ArrayList list = dao.queryZxxxSince(lastStime);
			if(list!=null&&list.size()>0){
				newerCount=list.size();
			}else{
				newerCount=0;
			}
			// The row count is newer local rows plus rows on screen. For example, 3 newer and 20
			// shown reloads the first 23 rows.
			int rowCount=this.newerCount+shownCount;		//下拉刷新后的数据：本地比服务器新数据数量+已加载到页面上的数据
			ArrayList models = dao.queryZxxxPage(localOffset, rowCount);
			if (models != null && models.size() > 0) {
				localOffset += rowCount;
				localItems.addAll(models);
			}
			sendResult(0);
		} else {
			refreshData();
		}
	}
	/**
	 * 数据库中取数据并追加对列中
	 */
	final void loadLocalAppend(){
		localOffset = 0;
		// Reloads as many rows as were shown before, so returning to the page keeps the list
		// length.
		if(shownCount!=0){
			ArrayList models = dao.queryZxxxPage(localOffset, shownCount);
			if (models != null && models.size() > 0) {
				localOffset += shownCount;
				localItems.addAll(models);
			} 
			this.sendResult(3);
		}
	}
	/**
	 * 重新加载数据库中的数据并刷新列表
	 */
	final void reloadLocal(){
		localOffset = 0;
		if(shownCount!=0){
			ArrayList models = dao.queryZxxxPage(localOffset, shownCount);
			// This runs on the caller's thread (the adapter's vote callback) and not through the
			// handler, so it fills displayItems directly and leaves localItems to the loading thread.
			displayItems.clear();
			if (models != null && models.size() > 0) {
				localOffset += shownCount;
				displayItems.addAll(models);
			}
			
			if(displayItems!=null){
				shownCount=displayItems.size();
				lastStime=((ZxxxModel)displayItems.get(0)).getStime();
			}else{
				shownCount=0;
				lastStime=((ZxxxModel)displayItems.get(0)).getStime();
			}
			// 更新列表并通知绑定数据的ListView更新显示
			listView.setResultSize(displayItems.size());
			adapter.notifyDataSetChanged();	
		}
	}
	
	//--------------------------------------------------------------------------------
	
	@Override
	public void run() {
		startLoad(1);//加载本地下一页数据
	}
	
	@Override
	public void execute() {
		startLoad(0);//从服务器获取最新数据
	}
	@Override
	public void onClick(View v) {
		if(v.equals(backButton)){
			getFragmentManager().popBackStack();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);			//窗口管理器
		Bundle args = getArguments();
		if(args != null) {
			try {
			  if(args.getString("isshow")!=null){ //是否显示返回按钮
				  this.showBack=true;
			  }
			}catch(Exception e) {				
			}
	    }
		// A fresh fragment loads with type 2. needsRefresh becomes true only after a detail page
		// is opened, so coming back uses type 3.
		needsRefresh=false;
		if (wm != null) {//itemWidth的取值为屏幕宽度*172/290
			// Each item is 172/290 of the screen width. A 1080 px width gives 1080*172/290 = 640
			// px.
			itemWidth = wm.getDefaultDisplay().getWidth() * 172 / 290;		
		}
		request = new CmdZxxx();//咨询信息查询请求对象
		dao = new LocalDataStore(getActivity());//数据库操作对象
		app = (MyApplication) getActivity().getApplicationContext();//传递userCode参数
		http = new ZxxxResponseHttp(this,
				getActivity());//http请求操作对象
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.vwyt_zxxx, container, false);		
		
		startTime = System.currentTimeMillis();
		//绑定元素
		backButton=(Button)rootView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		if(this.showBack) {//是否显示返回按钮
			backButton.setVisibility(View.VISIBLE);
		} 
		listView = (AutoListView) rootView.findViewById(R.id.lv_zxxx);						
		listView.setOnItemClickListener(this);
		adapter=new ZxxxRatingAdapter(this,
				getActivity(),	//上下文环境
				displayItems,
				itemWidth);
		listView.setAdapter(adapter);		//设置	
		listView.setOnRefreshListener(this);	//设置listView监听事件
		listView.setOnLoadListener(this);
		//如果用户不是第一次进入页面，有可能数据库中已经存在了本页面所需信息
		localItems.clear();
		displayItems.clear();
		this.loadInitial();	//首次加载
		

		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		localItems.clear();
		displayItems.clear();
	}
	/**
	 * ListView元素点击事件处理方法
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is the list's refresh header, so item positions are shifted by one.
		if (position > 0 && position <= displayItems.size()) {
			dao.updateZxxxRead(((ZxxxModel) displayItems.get(position-1))
					.getVid(), 1);//改变咨询信息访问状态
			Bundle args=new Bundle();
			args.putString("url", ((ZxxxModel) displayItems.get(position-1)).getUrl());
			detailFragment = new ZxxxDetailFragment();
			detailFragment.setArguments(args);
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment, detailFragment);			
			transaction.addToBackStack(null);//添加进入队列
			transaction.commit();
			// Returning from the detail page reloads from the database with the same number of
			// rows as before.
			needsRefresh=true;
		}
	}

	@Override
	public void onPause() {	
		if(this.getActivity().getCurrentFocus()!=null){	//有效输入控件
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);						
		}
		super.onPause();
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The root view consumes all touches so they do not reach the fragment beneath it.
		view.setOnTouchListener(new TouchConsumeListener(this));
	}
}
