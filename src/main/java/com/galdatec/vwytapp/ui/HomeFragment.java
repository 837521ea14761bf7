/*
 * Builds the hazard-safety home screen: a search box with autocomplete over the app's AutoModel
 * list, grids of recent searches and collections read from the local store, and a banner with the
 * latest duty notice. onCreate opens the data stores, the search adapter, the notice client and a
 * heartbeat thread. setupViews then rereads the lists and rebinds the views on each onCreateView
 * and onResume. Package-visible fields such as collectionItems, currentModel, transaction,
 * currentFragment, historyDao and latestNotice are shared with the collection adapter, click
 * listeners and NoticeResponseHandler.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdatec.vwytapp.adapter.FilterResultListener;
import com.galdatec.vwytapp.adapter.SearchAdapter;
import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.send.CmdZxHome;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.AutoModel;
import com.galdatec.vwytapp.model.BaseModel;
import com.galdatec.vwytapp.model.DangerousModel;
import com.galdatec.vwytapp.model.ZxxxModel;
import com.galdatec.vwytapp.util.CommonUtil;
import com.galdatec.vwytapp.util.DensityUtil;

import java.util.ArrayList;

/**
 * 安全风险首页
 * 
 *
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener ,FilterResultListener{

	// layout view
	private View rootView;
	// gridview search
	private GridView searchGrid ;
	// gridview collection
	private GridView collectionGrid ; 
	// 全局变量
	MyApplication app;
	// 查询历史当前项
	BaseModel searchModel;
	// 收藏当前项
	BaseModel currentModel;
    // tv null
	private TextView searchEmptyText; 
	// tv null
	private TextView collectionEmptyText; 
	// 当前选中项
	private AutoModel selectedAuto;
	// 危险物品自动完成文本框
	private AutoCompleteTextView searchInput;
	// searchAdapter
	private SearchAdapter searchAdapter;
	// rl notice layout
	private RelativeLayout noticeLayout;
	
    // fragment声明
	Fragment currentFragment = null;
	// FragmentManager声明
	FragmentTransaction transaction = null;
	// home head textview
	private TextView headView = null;
	// 危险物品数据库声明
	DataRepository dangerousDao = null;
	// 本地数据库声明
	LocalDataStore historyDao = null;
    // 查询历史列表
	ArrayList researchItems = new ArrayList();
    // 收藏历史列表
	ArrayList collectionItems = new ArrayList();
	
	/**
	 * Every collection of the logged-in user, passed whole to CollectionFragment when "更多" is
	 * tapped; it stays null until a query returns a list.
	 */
	ArrayList allCollections = null;
	
	private ImageView classifyButton = null;
	
	private ArrayList autoModels = null ;
	
	/**
	 * Set through onResultsReady; null means no filter results have arrived yet, which the search
	 * button reports as still querying.
	 */
	private ArrayList searchResults = null ;

	// 通知布局对象
	private ImageView noticeIcon = null;
	
	// 通知布局对象
	private TextView noticeTime = null;
	
	// 通知布局对象
	private TextView noticeTitle = null;
	
	/**
	 * Newest stored notice, loaded in onCreate and replaced by NoticeResponseHandler; its vid is
	 * sent as mid, or 0 when there is none.
	 */
	ZxxxModel latestNotice = null;
	
	JSONClientHttp noticeHttp = null;
	
	// 刷新间隔  30分钟
	int refreshInterval =30*60*1000;

	// 通知心跳线程
	Thread noticeThread = null;

	// 初始化视图数据
	private void setupViews() {

		// 初始化历史列表数据
		ArrayList tList = historyDao.queryJqjsList();
		if (tList != null){
			 researchItems = tList;
		}
		//最近收藏
		tList = historyDao.queryRecentWdsc(app.getLoginName());
		if (tList != null){
			collectionItems = tList;
		}
		//修改展示数据：13条时显示前11条和“更多”
		if(collectionItems.size() == 13){
			// Index 12 is removed before 11 so the second remove still has a valid index; 13
			// entries become the first 11 plus a trailing "更多", 12 in all.
			collectionItems.remove(12);
			collectionItems.remove(11);
			collectionItems.add(new BaseModel("更多"));
		}
		
		//收藏数量
		app.setCollectionCount(0);
		// The count is reset to 0 first so it stays 0 when this query returns null.
		tList = historyDao.queryWdscList(app.getLoginName());
		if (tList != null) { 
			allCollections = tList;
			app.setCollectionCount(allCollections.size());
		}
		
		// 设置点击事件
		headView = (TextView) rootView.findViewById(R.id.tv_main_head);
		headView.setOnClickListener(this);
		 
		// 设置记录为空文本
		searchEmptyText = (TextView) rootView.findViewById(R.id.tv_vwyt_main_search_null);
		collectionEmptyText = (TextView) rootView.findViewById(R.id.tv_vwyt_main_collection_null);
		
		// 设置危险物品分类按钮
		classifyButton = (ImageView) rootView.findViewById(R.id.iv_home_classification);
		classifyButton.setOnClickListener(this);
		
		// 初始化网格布局
		searchGrid = (GridView) rootView.findViewById(R.id.gv_main_research);
		searchGrid.setAdapter(new ItemGridAdapter(this));
		// 设置网格布局每项点击事件
		searchGrid.setOnItemClickListener(new GridItemClickListener(this));
		// 初始化网格布局
		collectionGrid = (GridView) rootView.findViewById(R.id.gv_main_collection);
		collectionGrid.setAdapter(new CollectionGridAdapter(this));
		// 设置网格布局每项点击事件
		collectionGrid.setOnItemClickListener(new CollectionItemClickListener(this));
				
		//计算Gradiew整个占屏幕高度
		if(collectionItems.size()==0){
			collectionGrid.setVisibility(View.GONE);
			collectionEmptyText.setVisibility(View.VISIBLE);
		}else{
			collectionGrid.setVisibility(View.VISIBLE);
			collectionEmptyText.setVisibility(View.GONE);
			// Rows for three columns use integer division: 12 entries give 11/3 = 3, so rows is 4
			// and the height is (4+1)*28 = 140 dp; 1 entry gives rows 1 and 56 dp.
			int rows = (int)(Math.ceil((collectionItems.size()-1)/3) + 1);
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams)collectionGrid.getLayoutParams();
			para.height = DensityUtil.dpToPx(getActivity(), (rows + 1) * 28);
			collectionGrid.setLayoutParams(para);
		}
		//计算Gradiew整个占屏幕高度
		if(researchItems.size()==0){
			searchGrid.setVisibility(View.GONE);
			searchEmptyText.setVisibility(View.VISIBLE);
		}else{
			searchGrid.setVisibility(View.VISIBLE);
			searchEmptyText.setVisibility(View.GONE);
            // Same sizing as the collection grid: 4 recent searches give 3/3 = 1, so rows is 2 and
            // the height is 84 dp.
            int rows = (int)(Math.ceil((researchItems.size()-1)/3) + 1);
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams)searchGrid.getLayoutParams();
			para.height = DensityUtil.dpToPx(getActivity(), (rows + 1) * 28);
			searchGrid.setLayoutParams(para);
		}
		
		// 初始化危险物品自动完成文本框
		searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.edt_main_head);
		searchInput.setThreshold(1);
		searchInput.setAdapter(searchAdapter);
		searchInput.setOnItemClickListener(this);
		
		//noticeLayout
		noticeLayout = (RelativeLayout)rootView.findViewById(R.id.layout_zsxx);
		noticeLayout.setOnClickListener(this);
		
		// 通知布局对象
		noticeIcon = (ImageView)rootView.findViewById(R.id.iv_home_zxxx);
				
		// 通知布局对象
		noticeTime = (TextView)rootView.findViewById(R.id.tv_home_zxxx_time);
		
	    // 通知布局对象
	    noticeTitle = (TextView)rootView.findViewById(R.id.tv_home_zxxx_bt);
	    
	    // Shows the locally stored notice first; isRemote 0 marks the icon new only if that notice
	    // is unread.
	    updateNotice(0);
	    
	    // The remote notice check is sent only when checkNetwork(false) returns false, and its
	    // reply arrives in NoticeResponseHandler.
	    if(!checkNetwork(false)){
	    	long mid = (latestNotice == null ? 0 : latestNotice.getVid());
	    	//核对值班信息
	    	CmdZxHome zxHome = new CmdZxHome();
	    	zxHome.setUf(app.getUserCode());
	    	zxHome.setMid((int)mid);
	    	zxHome.setLat("0");
	    	zxHome.setLon("0");
	    	noticeHttp.executeZxxxHome(zxHome);
	    }
	}
	
	
	/**
	 * Fills the banner time and title from the newest published notice in the local store, not
	 * from latestNotice. The icon switches to the new-notice image when isRemote is 1 or the
	 * notice is unread; otherwise it is left as it was, and a null result leaves the banner
	 * untouched.
	 */
	void updateNotice(int isRemote) {
		// 通知布局对象
		ZxxxModel recentNotice = new ZxxxModel();
		recentNotice = historyDao.findLatestPublished();
		if(recentNotice != null){
			noticeTime.setText(CommonUtil.formatTimestamp(recentNotice.getSj(), "HH时mm分"));
			noticeTitle.setText( recentNotice.getBt());
			if(isRemote == 1 || recentNotice.getIsRead() == 0){
				noticeIcon.setImageResource(R.drawable.tv_home_zsxx_new);
			}
		}
	}

	/**
	 * Callback from SearchAdapter, which was given this fragment as its listener; only the
	 * filtered results are kept.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onResultsReady(ArrayList list, ArrayList results) {
		searchResults = results ;
	}
	
	/**
	 * The classification icon and the search button replace the container with no back-stack
	 * entry, while the notice banner opens ZxxxListFragment with isshow "1" and can be backed out
	 * of.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_home_classification:
			transaction = getFragmentManager().beginTransaction();
			currentFragment = new ClassificationFragment();
			transaction.replace(R.id.fragment, currentFragment);
			transaction.commit();			
			break;
		case R.id.tv_main_head:
			// Empty input shows a prompt; non-empty input with no filter results yet shows a wait
			// message instead of navigating.
			if(searchInput.getText() == null ||searchInput.getText().length() == 0){	
				showToast("请输入查询内容");
			}else{
				if(searchResults == null){
					showToast("正在查询请稍候...");
				}else{
					transaction = getFragmentManager().beginTransaction();
					currentFragment = new ResearchResultFragment();
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("1", searchResults);
					currentFragment.setArguments(bundle);
					transaction.replace(R.id.fragment, currentFragment);
					transaction.commit();
				}
			}
			break;
        case R.id.layout_zsxx:
        	transaction = getFragmentManager().beginTransaction();
        	currentFragment = new ZxxxListFragment();
        	Bundle bundle = new Bundle();
        	bundle.putString("isshow", "1");
            currentFragment.setArguments(bundle);
        	transaction.replace(R.id.fragment, currentFragment);
        	transaction.addToBackStack(null);
        	transaction.commit();
			break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	
	}

	/**
	 * The stores, the search adapter and noticeHttp are created here because setupViews, run later
	 * from onCreateView, uses them. The keyboard starts hidden, and the window pans rather than
	 * resizes when the keyboard opens.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// 危险物品数据库初始化
		dangerousDao = new DataRepository(getActivity());
		// 历史数据库初始化
		historyDao = new LocalDataStore(getActivity());
		// 全局变量初始化
		app = (MyApplication) getActivity().getApplicationContext();
		//模糊查询List
		autoModels = app.getAutoModels();
		// 危险物品列表适配器
		searchAdapter = new SearchAdapter(getActivity(),autoModels,this);
		
		latestNotice = historyDao.findLatestZxxx();
		
		noticeHttp = new NoticeResponseHandler(this, getActivity());
		
		// The heartbeat runs on its own thread, started once for each onCreate and stopped in onDestroy.
		noticeThread = new Thread(new ZxHomeHeartbeat(this));
		noticeThread.start();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 创建视图
		rootView = inflater.inflate(R.layout.vwyt_home, container, false);
		// 初始化数据
		setupViews();

		return rootView;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		noticeThread.interrupt();
	}

	/**
	 * Maps the chosen suggestion back to an AutoModel by comparing toString values, ignoring case.
	 * For a match it clears the box, records the pick in the search history and opens the
	 * dangerous-goods detail screen with a back-stack entry; a missing record returns at once,
	 * ending the scan.
	 */
	@Override
	public void onItemClick(AdapterView av, View v, int position, long id) {
		for (int i = 0; i < autoModels.size(); i++) {
			selectedAuto = (AutoModel) autoModels.get(i);
			if (selectedAuto.toString().equalsIgnoreCase((av.getItemAtPosition(position).toString()))) {
				searchInput.setText("");
				historyDao.insertJqjs(selectedAuto.getId(),selectedAuto.getUncode(),selectedAuto.getZwmc());
				DangerousModel d = new DangerousModel();
				d = dangerousDao.findDangerous(selectedAuto.getId());
				if(d == null ){
					return ;
				}
				transaction = getFragmentManager().beginTransaction();
				currentFragment = new DangerousDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putParcelable("dmodel", d);
				currentFragment.setArguments(bundle);
				transaction.replace(R.id.fragment, currentFragment);
				transaction.addToBackStack(null);
				transaction.commit();
			}
		}
	}

	@Override
	public void onPause() {

		 if (getActivity().getCurrentFocus() != null) {
		        ((InputMethodManager) getActivity().getSystemService(
		                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
		                        getActivity().getCurrentFocus().getWindowToken(),
		                        0);
		    }
		 super.onPause();
	}

	/**
	 * Rebuilds the views on every resume so that searches or collections changed on other screens
	 * show on return.
	 */
	@Override
	public void onResume() {
		super.onResume();	
		// 更新视图
		setupViews();
	}



}
