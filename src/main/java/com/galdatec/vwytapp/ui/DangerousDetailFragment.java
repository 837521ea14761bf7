/*
 * Shows one dangerous-goods entry, passed in as a parcelable model, as a swipeable set of pages
 * with one indicator dot per page, and lets a logged-in user favourite the entry or open a
 * correction dialog. initViews builds the basic page first, then loadData either binds a cached
 * detail JSON through bindDetail or goes through requestDetail, which can send a request through
 * the HTTP callback object instead. bindDetail, setupTabs and the build methods append pages to
 * pageViews, and setupPager rebuilds the dots and the adapter from that list, so pages must be
 * added before setupPager runs to be seen. The row lists returned by loadInfoList and the link
 * codes read from the JSON are shared with onItemClick and onClick, which open linked pages in a
 * web fragment on the back stack. Favourite changes update the local store and the app-wide count
 * at once, then either send the pending add and delete id lists or queue the change locally.
 */
package com.galdatec.vwytapp.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galdatec.vwytapp.adapter.InfoAdapter;
import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.JsonUtil;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.http.rev.VWytWxp;
import com.galdatec.vwytapp.http.send.CmdSC;
import com.galdatec.vwytapp.http.send.CmdWdsc;
import com.galdatec.vwytapp.http.send.CmdWxpNew;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.PackagingLevelDialog;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BzlbModel;
import com.galdatec.vwytapp.model.DangerousModel;
import com.galdatec.vwytapp.model.InfoModel;
import com.galdatec.vwytapp.model.WxpModel;
import com.galdatec.vwytapp.model.XlsjModel;
import com.galdatec.vwytapp.util.AppState;
import com.galdatec.vwytapp.util.CommonUtil;
import com.galdatec.vwytapp.util.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and list-item listener; onClick and onItemClick tell sources apart by
 * comparing the view to stored fields or by the ListView id, so any widget registered with this
 * fragment needs a matching branch there.
 */
public class DangerousDetailFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Local store used for the favourite rows (countWdsc, saveWdsc, deleteWdsc), for the pending
	 * add and delete id queues, and for cached detail records read by findWxp and written by
	 * saveRecord; initViews creates a new one on every view creation.
	 */
	LocalDataStore collectionDb = null;
	private DataRepository cacheDb = null;
	
	/**
	 * Entry shown here, read from the "dmodel" argument in onCreate; the bind and build methods
	 * read it, and its isCollection value drives the menu text, the favourite branch in onClick
	 * and the page conditions in the build methods.
	 */
	DangerousModel dangerousModel = null;

	private View rootView = null;
	private TextView titleView;
	private Button backButton;
	private Button collectionButton;
	/**
	 * Popup menu holding the collect and correct items; the collection button toggles it and
	 * tapping the menu area or either item hides it.
	 */
	private LinearLayout menuLayout;
	private TextView collectMenuItem;
	private TextView correctMenuItem;
	private TextView basicBz01Text;
	private TextView basicBz02Text;
	private TextView basicUnnoText;
	private TextView basicZwmcText;
	private TextView basicJcText;
	private TextView basicYwmcText;
	private TextView basicCjxsText;
	private TextView basicLbText;
	private TextView basicCywxxText;
	private TextView basicBzlb0Text;
	private TextView basicBzlb1Text;
	private TextView basicBzlb2Text;
	private TextView basicBzlb3Text;
	private TextView basicXdmdText;
	private MyTextView dangerText;
	private MyTextView emedisXlclText;
	private MyTextView emedisJjText;
	private MyTextView emedisMhffText;
	private MyTextView promeaText;
	private MyTextView tsdeCytjText;

	private ImageView basicIcon1, basicIcon2, basicIcon3;
	private TextView basicIgbText, basicDstText;
	private TextView basicTitleView;

	/****导航切换相关变量***/
	private ViewPager viewPager=null; //用于页面切换
	private PagerAdapter pagerAdapter=null; //用于绑定数据
	/**
	 * Pages in swipe order. initViews recreates it with the basic page at index 0 and every later
	 * step only appends, so the order of add calls is the order the user swipes through;
	 * setupPager sizes the dot row from it.
	 */
	ArrayList<View> pageViews = null; //用于保存分页数据
	
	MyApplication app;
	private boolean loaded = false;
	private boolean ready = true;
	
	VWytWxp vwytWxp = null;
	/**
	 * Cached detail record for this entry. loadData is reached only from initViews, so a non-null
	 * value there means an earlier view of this same instance already loaded, which makes loadData
	 * bind from the store without going through requestDetail.
	 */
	WxpModel wxpModel = null;

	private LinearLayout basicLayout01, basicLayout02;

	private ViewGroup indicatorLayout;
	/**
	 * One dot per page, index-aligned with pageViews; setupPager replaces the whole array on each
	 * call and draws index 0 in the pressed style.
	 */
	ImageView[] indicatorDots;
	private ImageView indicatorIcon;
	
	private Fragment currentFragment = null;
	private FragmentTransaction transaction = null;
	
	/**
	 * Parsed from the model's dt in onCreate and left at 0 when dt is null or empty; 2 is the only
	 * value that inflates and shows the tsde page in buildDangerPages.
	 */
	int dangerType = 0;
	
	/*******危害因素及防护措施**********/
	private View hazardsView = null;
	
	/**
	 * Parallel lists produced by SEncoding.subStrings and subTitles from one source string; the
	 * fill methods use an entry's text and title at the same index, and mostly only when both
	 * lists have the same size.
	 */
	private ArrayList hazardsTexts = null;
	private ArrayList hazardsTitles = null;
	
	private MyTextView hazardsHzbzText = null;
	private MyTextView hazardsJkText = null;
	
	private TextView hazardsHzbzTitle = null;
	private TextView hazardsJkTitle = null;
	private View hazardsJkDivider = null;
	
	private View riskRemindView = null;
	
	private View promeaView = null;
	
	/********个人安全******/
	private View safetyView = null;
	
	private MyTextView safetyNoteText = null;
	private MyTextView safetyFhText = null;
	private MyTextView safetyXcssText = null;
	
	private TextView safetyFhTitle = null;
	private TextView safetyXcssTitle = null;
	
	private View safetyFhDivider = null;
	private View safetyXcssDivider = null;
	
	private ArrayList safetyTexts = null;
	private ArrayList safetyTitles = null;
	
	/*******应急救援措施*******/
	private View ememView = null;
	
	private MyTextView ememHzText = null;
	private MyTextView ememXlText = null;
	private MyTextView ememJjText = null;
	
	private TextView ememHzTitle = null;
	private TextView ememXlTitle = null;
	private TextView ememJjTitle = null;
	
	private View ememXlDivider = null;
	private View ememJjDivider = null;
	
	private ArrayList ememTexts = null;
	private ArrayList ememTitles = null;
	
	/*******特殊规定*****/
	private View tsgdNewView = null;
	private ViewFlipper tsgdFlipper = null;
	private ListView tsgdList = null;
	private WebView tsgdWebView = null;
	private InfoAdapter tsgdAdapter;
	/**
	 * Rows behind the lv_infor_tsgd list, replaced in bindDetail by the list loadInfoList returns;
	 * onItemClick reads rows by position from this field, so it must stay the list the current
	 * adapter was built from.
	 */
	private List tsgdItems = null;
	
	/*******应急指南*****/
	private View yjznView = null;
	
	private MyTextView yjznDangerText = null;
	private MyTextView yjznCytjText = null;
	private MyTextView yjznPromeaText = null;
	private MyTextView yjznEmedisXlclText = null;
	private MyTextView yjznEmedisJjText = null;
	private MyTextView yjznEmedisMhffText = null;

	private View yxlwView = null;

	private TextView yxText = null;
	private TextView lwText = null;

	private LinearLayout yxlwE0Layout = null;
	private LinearLayout yxlwE1Layout = null;
	private LinearLayout yxlwE2Layout = null;
	private LinearLayout yxlwE3Layout = null;
	private LinearLayout yxlwE4Layout = null;
	private LinearLayout yxlwE5Layout = null;
	
	/*******包装指南*****/
	private View bzznView = null;
	
	private TextView gctxDmView;
	private LinearLayout gctxDmLayout;
	private String dmUrl = "";
	/**
	 * Code and URL for the gctx dm row. "00" is both the start value and the value bindDetail
	 * resets to before parsing, and onClick opens the page only for another code, so an entry
	 * without dm leaves the row inert.
	 */
	private String dmCode = "00";
	
	private InfoAdapter bzznZnAdapter;
	private InfoAdapter bzznSpAdapter;
	private InfoAdapter bzznHhAdapter;
	private InfoAdapter gsZnAdapter;
	private InfoAdapter gsSpAdapter;
	private InfoAdapter gctxSpAdapter;

	/**
	 * Start as empty lists so the fields are never null before bindDetail runs; bindDetail swaps
	 * each for the list loadInfoList returns for the matching ListView.
	 */
	private List bzznZnItems = new ArrayList();
	private List bzznSpItems = new ArrayList();
	private List bzznHhItems = new ArrayList();
	private List gsZnItems = new ArrayList();
	private List gsSpItems = new ArrayList();
	private List gctxSpItems = new ArrayList();

	private ListView bzznZnList;
	private ListView bzznSpList;
	private ListView bzznHhList;
	private ListView gsZnList;
	private ListView gsSpList;
	private ListView gctxSpList;
	
	/*******专项指南********/
	private View zxznView = null;

	private TextView zxznClView;
	private LinearLayout zxznClLayout;
	private TextView zxznLbView;
	private LinearLayout zxznLbLayout;
	private TextView zxznSdView;
	private LinearLayout zxznSdLayout;
	private TextView zxznHidView;
	private LinearLayout zxznHidLayout;

	private View tsgdView = null;
	private View spareView = null;
	
	private ListView zxznBjList;
	private ListView zxznSzList;
	private ListView zxznHdList;
	private ListView zxznOpList;

	private InfoAdapter zxznBjAdapter;
	private InfoAdapter zxznSzAdapter;
	private InfoAdapter zxznHdAdapter;
	private InfoAdapter zxznOpAdapter;

	private List zxznBjItems = new ArrayList();
	private List zxznSzItems = new ArrayList();
	private List zxznHdItems = new ArrayList();
	private List zxznOpItems = new ArrayList();
	
	/**
	 * Page URLs built as AppState.resourceDir followed by the entry's d value; each is read only
	 * by onClick, together with the matching code below.
	 */
	private String clUrl;
	private String lbUrl;
	private String sdUrl;
	private String hidUrl;

	/**
	 * Start at "00", which keeps the matching zxzn row from opening anything in onClick until
	 * bindDetail reads a t value for it.
	 */
	private String hidCode = "00";
	private String sdCode = "00";
	private String lbCode = "00";
	private String clCode = "00";

	private View dangerView = null;
	private View emedisView = null;
	private View tsdeView = null;
	private View basicView = null;
	
	/**
	 * Response object whose "rv" string holds the detail JSON; saveRecord and refreshDetail use it
	 * only when it is non-null and rv is not null, "" or "{}".
	 */
	JSONObject rvJson = null;
	
	/**
	 * Created in onCreate, before onCreateView, so it already exists when initViews reaches
	 * requestDetail or a favourite change reaches the sync methods that send through it.
	 */
	private JSONClientHttp httpClient = null;
	/**
	 * Set in initViews from the activity and reused by bindDetail, setupTabs and both build
	 * methods, so those must run after initViews has created it.
	 */
	private LayoutInflater inflater = null;

	/**
	 * Empty public constructor; the entry arrives through the arguments bundle under "dmodel",
	 * which onCreate reads.
	 */
	public DangerousDetailFragment() {}
	
	/**
	 * Returns "" instead of throwing when the key is missing or getString fails, so callers test
	 * for "" rather than catching; for example a yjzn object without "aqk" gives "" and bindDetail
	 * skips the aqk block.
	 */
	private String getJsonString(JSONObject obj, String key) {
		String result = "";
		try {
			result = obj.getString(key);
			if (result == null) {
				result = "";
			}
		} catch (Exception ex) {}
		
		return result;
	}
	
	/**
	 * Builds the rows for one expandable info list and sizes the ListView to fit every row.
	 * Callers must keep the returned list, because `onItemClick` reads items from it. The passed
	 * `resultList` and `adapter` are never written back to the caller. Null, "" or "[]" input
	 * gives one placeholder row "无" with open set to false, so tapping it does nothing. Any
	 * exception is printed and the rows built so far are returned.
	 */
	private List loadInfoList(List resultList, InfoAdapter adapter, String json, ListView infoListView) {
		List itemList = new ArrayList();
		boolean isTsgd = false;
		try {
			boolean isNo = false;
			if (json == null || json.equals("") || json.equals("[]")) {
				isNo = true;
			} else {
				JSONArray jArray = new JSONArray(json);
				// Set to true again so an array that parses but holds no elements still gets the
				// placeholder; "[ ]" with a space, for example, passes the string checks above yet
				// yields no rows.
				isNo = true;
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject = jArray.getJSONObject(i);
					InfoModel item = new InfoModel();
					// Each element needs c, t and d; getString throws on a missing key, which
					// jumps to the catch with only the earlier rows built, so no placeholder is
					// added and the ListView keeps its previous adapter and height.
					item.setC(jObject.getString("c"));
					item.setT(jObject.getString("t"));
					item.setD(jObject.getString("d"));
					
					itemList.add(item);
					isNo = false;
				}
			}
			if (isNo) {
				InfoModel item = new InfoModel();
				item.setC("无");
				item.setOpen(false);
				
				itemList.add(item);
			}

			// Rows of the lv_infor_tsgd list get the adapter's tsgd mode and the extra height
			// added below.
			if (infoListView.getId() == R.id.lv_infor_tsgd) {
				isTsgd = true;
			}
			adapter = new InfoAdapter(getActivity(), itemList, isTsgd);
			adapter.notifyDataSetChanged();
			infoListView.setAdapter(adapter);

			// 逐项测量高度，让列表完整展开
			int height = 0;
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				View rowView = adapter.getView(i, null, infoListView);
				// measure(0, 0) passes MeasureSpec UNSPECIFIED on both axes, so each row reports
				// its natural height, and the sum becomes the list's fixed height.
				rowView.measure(0, 0);

				height += rowView.getMeasuredHeight();
				if (isTsgd) {
					height += 2;
				}
			}
			// Example: three rows of 40 px give 120; for the tsgd list that becomes 120 + 3 × 2 +
			// 20 = 146.
			if (isTsgd) {
				height += 20;
			}

			// The height is set once in pixels, so changing the rows later needs another
			// loadInfoList call to resize the list.
			ViewGroup.LayoutParams listParams = infoListView.getLayoutParams();
			listParams.height = height;
			infoListView.setLayoutParams(listParams);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return itemList;
	}
	
	/**
	 * Fills the one or two risk blocks on the emergency-guide page. `levels` must hold at least one
	 * object, otherwise `getJSONObject(0)` throws. Callers only pass non-empty, non-"[]" strings.
	 * A second element shows the block with index 1. Elements after the second are ignored.
	 */
	private void fillRiskLevels(JSONArray levels) throws JSONException {
		JSONObject item = levels.getJSONObject(0);
		String xlfl = item.getString("xlfl");
		
		// The title bar appears for any xlfl other than null, "" or "{}", but its text is set only
		// when xlfl does not contain "null" in any letter case, so "NULL" shows the bar with the
		// layout's own text.
		if (isValidJson(xlfl)) {
			RelativeLayout titleLayout = (RelativeLayout)yjznView.findViewById(R.id.layout_risk_title_0);
			titleLayout.setVisibility(View.VISIBLE);
			
			TextView titleText = (TextView)yjznView.findViewById(R.id.tv_risk_title_0);
			if (xlfl.toLowerCase().indexOf("null") < 0) {
				titleText.setText(xlfl);
			}
		}
		TextView xxlCsjlText = (TextView)yjznView.findViewById(R.id.tv_risk_xxl_csgljl_val_0);
		// getInt throws when a value cannot be read as a number, which stops the rest of the fill
		// and leaves bindDetail with the exception.
		xxlCsjlText.setText(String.valueOf(item.getInt("xxlcsjl")));
		
		TextView xxlBfhText = (TextView)yjznView.findViewById(R.id.tv_risk_xxl_fhjlbt_val_0);
		// The csjl values are shown as plain integers, while the bfhjl and wfhjl values go through
		// CommonUtil.formatSeconds as strings.
		xxlBfhText.setText(CommonUtil.formatSeconds(String.valueOf(item.getInt("xxlbfhjl"))));
		
		TextView xxlWfhText = (TextView)yjznView.findViewById(R.id.tv_risk_xxl_fhjlws_val_0);
		xxlWfhText.setText(CommonUtil.formatSeconds(String.valueOf(item.getInt("xxlwfhjl"))));
		
		TextView dxlCsjlText = (TextView)yjznView.findViewById(R.id.tv_risk_dxl_csgljl_val_0);
		dxlCsjlText.setText(String.valueOf(item.getInt("dxlcsjl")));
		
		TextView dxlBfhText = (TextView)yjznView.findViewById(R.id.tv_risk_dxl_fhjlbt_val_0);
		dxlBfhText.setText(CommonUtil.formatSeconds(String.valueOf(item.getInt("dxlbfhjl"))));
		
		TextView dxlWfhText = (TextView)yjznView.findViewById(R.id.tv_risk_dxl_fhjlws_val_0);
		dxlWfhText.setText(CommonUtil.formatSeconds(String.valueOf(item.getInt("dxlwfhjl"))));
		
		// layout_risk_1 is made visible only when a second element exists; with one element it
		// keeps the visibility set in the layout.
		if (levels.length() >= 2) {
			JSONObject item2 = levels.getJSONObject(1);
			
			LinearLayout layoutRisk1 = (LinearLayout)yjznView.findViewById(R.id.layout_risk_1);
			layoutRisk1.setVisibility(View.VISIBLE);
			
			String xlfl2 = item2.getString("xlfl");
			
			if (isValidJson(xlfl2)) {
				RelativeLayout titleLayout = (RelativeLayout)yjznView.findViewById(R.id.layout_risk_title_1);
				titleLayout.setVisibility(View.VISIBLE);
				
				TextView titleText = (TextView)yjznView.findViewById(R.id.tv_risk_title_1);
				if (xlfl2.toLowerCase().indexOf("null") < 0) {
					titleText.setText(xlfl2);
				}
			}
			
			TextView xxlCsjlText2 = (TextView)yjznView.findViewById(R.id.tv_risk_xxl_csgljl_val_1);
			xxlCsjlText2.setText(String.valueOf(item2.getInt("xxlcsjl")));
			
			TextView xxlBfhText2 = (TextView)yjznView.findViewById(R.id.tv_risk_xxl_fhjlbt_val_1);
			xxlBfhText2.setText(CommonUtil.formatSeconds(String.valueOf(item2.getInt("xxlbfhjl"))));
			
			TextView xxlWfhText2 = (TextView)yjznView.findViewById(R.id.tv_risk_xxl_fhjlws_val_1);
			xxlWfhText2.setText(CommonUtil.formatSeconds(String.valueOf(item2.getInt("xxlwfhjl"))));
			
			TextView dxlCsjlText2 = (TextView)yjznView.findViewById(R.id.tv_risk_dxl_csgljl_val_1);
			dxlCsjlText2.setText(String.valueOf(item2.getInt("dxlcsjl")));
			
			TextView dxlBfhText2 = (TextView)yjznView.findViewById(R.id.tv_risk_dxl_fhjlbt_val_1);
			dxlBfhText2.setText(CommonUtil.formatSeconds(String.valueOf(item2.getInt("dxlbfhjl"))));
			
			TextView dxlWfhText2 = (TextView)yjznView.findViewById(R.id.tv_risk_dxl_fhjlws_val_1);
			dxlWfhText2.setText(CommonUtil.formatSeconds(String.valueOf(item2.getInt("dxlwfhjl"))));
		}
	}
	
	/**
	 * Adds four pages, tsgd, yxlw, bzzn and zxzn in that order, only when dst is neither 1 nor 2,
	 * and returns whether it did; bindDetail binds these views only on true, because their fields
	 * stay unset otherwise. Each list and clickable row is registered with this fragment, so
	 * onItemClick and onClick must handle its id or field.
	 */
	private boolean setupTabs(JSONObject rv) throws JSONException {
		boolean hasYxlw = false;
		if (rv.getInt("dst") != 1 && rv.getInt("dst") != 2) {
			tsgdNewView = inflater.inflate(R.layout.information_tsgd_new, null);
			tsgdFlipper = (ViewFlipper)tsgdNewView.findViewById(R.id.vf_infor_tsgd);
			tsgdList = (ListView)tsgdNewView.findViewById(R.id.lv_infor_tsgd);
			tsgdList.setOnItemClickListener(this);
			tsgdWebView = (WebView)tsgdNewView.findViewById(R.id.webview_tsgd);
			tsgdFlipper.setDisplayedChild(1);
			
			pageViews.add(tsgdNewView);

			yxlwView = inflater.inflate(R.layout.information_yxlw, null);
			
			yxText = (TextView)yxlwView.findViewById(R.id.tv_infor_basic_yysl);
			lwText = (TextView)yxlwView.findViewById(R.id.tv_infor_basic_lwsl);
			
			yxlwE0Layout = (LinearLayout)yxlwView.findViewById(R.id.layout_yxlw_e0);
			yxlwE1Layout = (LinearLayout)yxlwView.findViewById(R.id.layout_yxlw_e1);
			yxlwE2Layout = (LinearLayout)yxlwView.findViewById(R.id.layout_yxlw_e2);
			yxlwE3Layout = (LinearLayout)yxlwView.findViewById(R.id.layout_yxlw_e3);
			yxlwE4Layout = (LinearLayout)yxlwView.findViewById(R.id.layout_yxlw_e4);
			yxlwE5Layout = (LinearLayout)yxlwView.findViewById(R.id.layout_yxlw_e5);
			
			pageViews.add(yxlwView);
	
			bzznView = inflater.inflate(R.layout.information_bzzn, null);
		
			bzznZnList = (ListView)bzznView.findViewById(R.id.lv_infor_bzzn_zn);
			bzznZnList.setOnItemClickListener(this);
			
			bzznSpList = (ListView)bzznView.findViewById(R.id.lv_infor_bzzn_sp);
			bzznSpList.setOnItemClickListener(this);
			
			bzznHhList = (ListView)bzznView.findViewById(R.id.lv_infor_bzzn_hh);
			bzznHhList.setOnItemClickListener(this);
			
			gsZnList = (ListView)bzznView.findViewById(R.id.lv_infor_gs_zn);
			gsZnList.setOnItemClickListener(this);
			
			gsSpList = (ListView)bzznView.findViewById(R.id.lv_infor_gs_sp);
			gsSpList.setOnItemClickListener(this);
			
			gctxDmLayout = (LinearLayout)bzznView.findViewById(R.id.layout_gctx_dm);
			gctxDmLayout.setOnClickListener(this);
			
			gctxDmView = (TextView)bzznView.findViewById(R.id.tv_infor_gctx_dm);
			
			gctxSpList = (ListView)bzznView.findViewById(R.id.lv_infor_gctx_sp);
			gctxSpList.setOnItemClickListener(this);
		
			pageViews.add(bzznView);
		
			zxznView = inflater.inflate(R.layout.information_zxzn, null);
			
			zxznClLayout = (LinearLayout)zxznView.findViewById(R.id.layout_zxzn_cl);
			zxznClLayout.setOnClickListener(this);
			
			zxznLbLayout = (LinearLayout)zxznView.findViewById(R.id.layout_zxzn_lb);
			zxznLbLayout.setOnClickListener(this);
			
			zxznSdLayout = (LinearLayout)zxznView.findViewById(R.id.layout_zxzn_sd);
			zxznSdLayout.setOnClickListener(this);
			
			zxznHidLayout = (LinearLayout)zxznView.findViewById(R.id.layout_zxzn_hid);
			zxznHidLayout.setOnClickListener(this);
			
			zxznClView = (TextView)zxznView.findViewById(R.id.tv_infor_zxzn_cl);
			zxznLbView = (TextView)zxznView.findViewById(R.id.tv_infor_zxzn_lb);
			zxznSdView = (TextView)zxznView.findViewById(R.id.tv_infor_zxzn_sd);
			zxznHidView = (TextView)zxznView.findViewById(R.id.tv_infor_zxzn_hid);
			
			zxznBjList = (ListView)zxznView.findViewById(R.id.lv_infor_zxzn_bj);
			zxznBjList.setOnItemClickListener(this);
			
			zxznSzList = (ListView)zxznView.findViewById(R.id.lv_infor_zxzn_sz);
			zxznSzList.setOnItemClickListener(this);
			
			zxznHdList = (ListView)zxznView.findViewById(R.id.lv_infor_zxzn_hd);
			zxznHdList.setOnItemClickListener(this);
			
			zxznOpList = (ListView)zxznView.findViewById(R.id.lv_infor_zxzn_op);
			zxznOpList.setOnItemClickListener(this);
			
			pageViews.add(zxznView);
			
			hasYxlw = true;
		}
		
		return hasYxlw;
	}
	
	/**
	 * Parses one detail JSON, sets the two basic-page notices and appends guide pages. It never
	 * removes pages, so it suits a page list freshly built by initViews, and setupPager must run
	 * afterwards for the new pages to appear.
	 */
	final void bindDetail(String json) throws JSONException {
		JSONObject rv = new JSONObject(json);
		
		int igb = rv.getInt("igb");
		int dst = rv.getInt("dst");
		// The first notice shows unless igb is non-zero and dst is 9. Example: igb 0, dst 9 shows
		// it with the GB12268 text; igb 3, dst 2 shows the ban text; igb 3, dst 9 hides it.
		if (igb != 0 && dst != 9 || igb == 0) {
			basicLayout01 = (LinearLayout)basicView.findViewById(R.id.layout_info_base01);
			basicLayout01.setVisibility(View.VISIBLE);
			
			basicIgbText = (TextView)basicView.findViewById(R.id.tv_info_base_igb);
			basicIgbText.setText("未列入GB12268规范");
			
			if (igb != 0 && dst == 1) {
				basicIgbText.setText("公路运输不受有关规定限制");
			} else if (igb != 0 && dst == 2) {
				basicIgbText.setText("按照有关规定，禁止通过公路运输");
			}
		}
		
		// The second notice applies only to igb 0 with dst not 9; dst 1 reads as unrestricted and
		// any other dst as banned, and in this case both notices show together.
		if (igb == 0 && dst != 9) {
			basicLayout02 = (LinearLayout)basicView.findViewById(R.id.layout_info_base02);
			basicLayout02.setVisibility(View.VISIBLE);

			basicDstText = (TextView)basicView.findViewById(R.id.tv_info_base_dst);
			basicDstText.setText("按照有关规定，禁止通过公路运输");
			
			if (dst == 1) {
				basicDstText.setText("公路运输不受有关规定限制");
			}
		}
		
		// setupTabs must run before the yxlw and list bindings below, because it creates the views
		// they write to.
		boolean hasYxlw = setupTabs(rv);
		if (hasYxlw) {
			JSONObject yxlw = new JSONObject(rv.getString("yxlw"));
			yxText.setText(yxlw.getString("yx"));
			lwText.setText(yxlw.getString("lw"));
			
			// Lowercased so "E2" and "e2" both highlight layout_yxlw_e2; values outside e0 to e5
			// highlight nothing.
			String lw = yxlw.getString("lw").toLowerCase();
			if (lw.equals("e0")) {
				yxlwE0Layout.setBackgroundResource(R.color.tv_yxlw_selected);
			} else if (lw.equals("e1")) {
				yxlwE1Layout.setBackgroundResource(R.color.tv_yxlw_selected);
			} else if (lw.equals("e2")) {
				yxlwE2Layout.setBackgroundResource(R.color.tv_yxlw_selected);
			} else if (lw.equals("e3")) {
				yxlwE3Layout.setBackgroundResource(R.color.tv_yxlw_selected);
			} else if (lw.equals("e4")) {
				yxlwE4Layout.setBackgroundResource(R.color.tv_yxlw_selected);
			} else if (lw.equals("e5")) {
				yxlwE5Layout.setBackgroundResource(R.color.tv_yxlw_selected);
			}
		
			JSONObject tsgd = new JSONObject(rv.getString("tsgd"));
			String tsgdJson = tsgd.getString("dc");
			
			tsgdItems = new ArrayList();
			tsgdItems = loadInfoList(tsgdItems, tsgdAdapter, tsgdJson, tsgdList);

			JSONObject bzzn = new JSONObject(rv.getString("bzzn"));
			
			JSONObject bz = new JSONObject(bzzn.getString("bz"));
			String bzzn_zn_json = bz.getString("zn");
			String bzzn_sp_json = bz.getString("sp");
			String bzzn_hh_json = bz.getString("hh");
			
			bzznZnItems = loadInfoList(bzznZnItems, bzznZnAdapter, bzzn_zn_json, bzznZnList);
			bzznSpItems = loadInfoList(bzznSpItems, bzznSpAdapter, bzzn_sp_json, bzznSpList);
			bzznHhItems = loadInfoList(bzznHhItems, bzznHhAdapter, bzzn_hh_json, bzznHhList);
			
			JSONObject gs = new JSONObject(bzzn.getString("gs"));
			String gs_zn_json =  gs.getString("zn");
			String gs_sp_json =  gs.getString("sp");
			
			gsZnItems = loadInfoList(gsZnItems, gsZnAdapter, gs_zn_json, gsZnList);
			gsSpItems = loadInfoList(gsSpItems, gsSpAdapter, gs_sp_json, gsSpList);
			
			JSONObject gctx = new JSONObject(bzzn.getString("gctx"));
			// Reset before parsing so an entry without dm keeps the row inert in onClick even
			// after an earlier bind.
			dmUrl = "";
			dmCode = "00";
			String gctxDmStr = gctx.getString("dm");
			if (this.isValidJson(gctxDmStr)) {
				JSONObject gctxDm= new JSONObject(gctxDmStr);
				gctxDmView.setText(gctxDm.getString("c"));
				
				// A d value is appended to AppState.resourceDir; the t code decides clickability,
				// so a row whose t is "00" shows its caption but opens nothing.
				dmUrl = AppState.resourceDir + gctxDm.getString("d");
				dmCode = gctxDm.getString("t");
			}
			
			String gctx_sp_json =  gctx.getString("sp");
			gctxSpItems = loadInfoList(gctxSpItems, gctxSpAdapter, gctx_sp_json, gctxSpList);
			
			JSONObject zxzn = new JSONObject(rv.getString("zxzn"));
			String zxzn_cl_json = zxzn.getString("cl");
			if (this.isValidJson(zxzn_cl_json)) {
				JSONObject clJson = new JSONObject(zxzn_cl_json);
				zxznClView.setText(clJson.getString("c"));
				
				clUrl = AppState.resourceDir + clJson.getString("d");
				clCode = clJson.getString("t");
			}
			
			String zxzn_lb_json = zxzn.getString("lb");
			if (this.isValidJson(zxzn_lb_json)) {
				JSONObject lbJson = new JSONObject(zxzn_lb_json);
				zxznLbView.setText(lbJson.getString("c"));
				
				lbUrl = AppState.resourceDir + lbJson.getString("d");
				lbCode = lbJson.getString("t");
			}

			String zxzn_sd_json = zxzn.getString("sd");
			if (this.isValidJson(zxzn_sd_json)) {
				JSONObject sdJson = new JSONObject(zxzn_sd_json);
				zxznSdView.setText(sdJson.getString("c"));
				
				sdUrl = AppState.resourceDir + sdJson.getString("d");
				sdCode = sdJson.getString("t");
			}
			
			String zxzn_hid_json = zxzn.getString("hid");
			if (this.isValidJson(zxzn_hid_json)) {
				JSONObject hidJson = new JSONObject(zxzn_hid_json);
				zxznHidView.setText(hidJson.getString("c"));
				
				hidUrl = AppState.resourceDir + hidJson.getString("d");
				hidCode = hidJson.getString("t");
			}	
			
			// When zxzn's tsgd is null, "" or "{}", the four strings stay null and each of the
			// four lists gets the "无" placeholder row from loadInfoList.
			String zxzn_tsgd_json = zxzn.getString("tsgd");
			String zxzn_bj_json = null;
			String zxzn_sz_json = null;
			String zxzn_hd_json = null;
			String zxzn_op_json = null;

			if (this.isValidJson(zxzn_tsgd_json)) {
				JSONObject zxznTsgdJson = new JSONObject(zxzn_tsgd_json);
				
				zxzn_bj_json = zxznTsgdJson.getString("bj");
				zxzn_sz_json = zxznTsgdJson.getString("sz");
				zxzn_hd_json = zxznTsgdJson.getString("hd");
				zxzn_op_json = zxznTsgdJson.getString("op");
			}
			zxznBjItems = loadInfoList(zxznBjItems, zxznBjAdapter, zxzn_bj_json, zxznBjList);
			zxznSzItems = loadInfoList(zxznSzItems, zxznSzAdapter, zxzn_sz_json, zxznSzList);
			zxznHdItems = loadInfoList(zxznHdItems, zxznHdAdapter, zxzn_hd_json, zxznHdList);
			zxznOpItems = loadInfoList(zxznOpItems, zxznOpAdapter, zxzn_op_json, zxznOpList);
		}
		
		// getString throws when yjzn is missing, which leaves bindDetail after the earlier pages
		// were already appended.
		String yjznJson = rv.getString("yjzn");
		if (isValidJson(yjznJson)) {
			JSONObject yjzn = new JSONObject(yjznJson);
			// dt picks the layout: 0 fills six aqk text fields directly, 1 splits aqk's qzwh, gzaq
			// and yjcs strings into titled blocks, and any other value shows only the risk levels.
			if (yjzn.getInt("dt") == 0) {
				yjznView = inflater.inflate(R.layout.information_yjzn, null);
				
				basicTitleView = (TextView)yjznView.findViewById(R.id.tv_infor_basic_title);
				
				yjznDangerText = (MyTextView)yjznView.findViewById(R.id.tv_yjzn_danger);
				yjznCytjText = (MyTextView)yjznView.findViewById(R.id.tv_yjzn_cytj);
				yjznPromeaText = (MyTextView)yjznView.findViewById(R.id.tv_yjzn_promea);
				yjznEmedisXlclText = (MyTextView)yjznView.findViewById(R.id.tv_info_emedis_xlcl);
				yjznEmedisJjText = (MyTextView)yjznView.findViewById(R.id.tv_info_emedis_jj);
				yjznEmedisMhffText = (MyTextView)yjznView.findViewById(R.id.tv_info_emedis_mhff);
				
				pageViews.add(yjznView);
				
				String aqk = getJsonString(yjzn, "aqk");
				if (isValidJson(aqk)) {
					JSONObject aqkJson = new JSONObject(aqk);
					yjznDangerText.setText(aqkJson.getString("wxxxx"));
					yjznCytjText.setText(aqkJson.getString("cyyq"));
					yjznPromeaText.setText(aqkJson.getString("fhcs"));
					yjznEmedisXlclText.setText(aqkJson.getString("xlcl"));
					yjznEmedisJjText.setText(aqkJson.getString("jj"));
					yjznEmedisMhffText.setText(aqkJson.getString("mhff"));
				}
				
				String xlsj = getJsonString(yjzn, "xlsj");
				// getJsonString never returns null, so only the "" and "[]" checks matter; either
				// one hides layoutFhjl instead of calling fillRiskLevels.
				if (xlsj != null && !xlsj.equals("") && !xlsj.equals("[]")) {
					JSONArray levels = new JSONArray(xlsj);
					fillRiskLevels(levels);
				} else {
					LinearLayout layoutFhjl = (LinearLayout)yjznView.findViewById(R.id.layoutFhjl);
					layoutFhjl.setVisibility(View.GONE);
				}
			} else if (yjzn.getInt("dt") == 1) {
				yjznView = inflater.inflate(R.layout.information_yjzn_one, null);
	
				basicTitleView = (TextView)yjznView.findViewById(R.id.tv_infor_basic_title);
				
				pageViews.add(yjznView);
				String aqk = getJsonString(yjzn, "aqk");
				// Only "" is excluded here, so an aqk of "{}" is parsed and each fill method then
				// receives "" from getJsonString.
				if (!aqk.equals("")) {
					JSONObject aqkJson = new JSONObject(aqk);
					fillHazards(getJsonString(aqkJson, "qzwh"));
					fillSafety(getJsonString(aqkJson, "gzaq"));
					fillEmergency(getJsonString(aqkJson, "yjcs"));
				}
				
				String xlsj = getJsonString(yjzn, "xlsj");
				if (xlsj != null && !xlsj.equals("") && !xlsj.equals("[]")) {
					JSONArray levels = new JSONArray(xlsj);
					fillRiskLevels(levels);
				} else {
					LinearLayout layoutFhjl = (LinearLayout)yjznView.findViewById(R.id.layoutFhjl);
					layoutFhjl.setVisibility(View.GONE);
				}
			} else {
				yjznView = inflater.inflate(R.layout.information_yjzn_two, null);
	
				basicTitleView = (TextView)yjznView.findViewById(R.id.tv_infor_basic_title);
				
				pageViews.add(yjznView);
				
				String xlsj = getJsonString(yjzn, "xlsj");
				if (xlsj != null && !xlsj.equals("") && !xlsj.equals("[]")) {
					JSONArray levels = new JSONArray(xlsj);
					fillRiskLevels(levels);
				} else {
					LinearLayout layoutFhjl = (LinearLayout)yjznView.findViewById(R.id.layoutFhjl);
					layoutFhjl.setVisibility(View.GONE);
				}
			}
		}
		// Without the four setupTabs pages the emergency guide comes right after the basic page,
		// so its heading is renumbered to 2.
		if (!hasYxlw && yjznView != null) {
			basicTitleView.setText("2、应急指南");
		}
	}
	
	/**
	 * Builds everything for a fresh view: both stores, the title, the basic page, the page list
	 * and the menu listeners, then loadData. It runs on every onCreateView, so each return from
	 * the back stack rebuilds pageViews starting from the basic page.
	 */
	private void initViews() {
		collectionDb = new LocalDataStore(this.getActivity());
		cacheDb = new DataRepository(this.getActivity());

		// The favourite count for this id and user is stored as isCollection; any value above 0
		// counts as favourited for the menu text, onClick and the build methods.
		dangerousModel.setIsCollection(collectionDb.countWdsc(dangerousModel.getId(), app.getLoginName()));
		
		titleView = (TextView)this.rootView.findViewById(R.id.txt_info_title);
		
		String zwmc = dangerousModel.getUncode() + "-" + dangerousModel.getZwmc();
		// Titles longer than 9 characters are cut to 9 plus "..."; for example a 4-digit code, the
		// dash and an 8-character name make 13 characters, and the title keeps the code, the dash
		// and the first 4 name characters.
		if (zwmc.length() > 9) {
			titleView.setText(zwmc.substring(0, 9) + "...");
		} else {
			titleView.setText(zwmc);
		}
		
		/*******基本信息******/
		inflater= LayoutInflater.from(getActivity());
		// The basic page is bound before pageViews exists, so bindBasicInfo only touches basicView
		// and the model.
		basicView = inflater.inflate(R.layout.information_basic,null);
		bindBasicInfo();

		pageViews = new ArrayList<View>();
		pageViews.add(basicView);
		
		backButton = (Button)this.rootView.findViewById(R.id.btn_info_back_detail);
		backButton.setOnClickListener(this);
		
		menuLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_info_menu);
		menuLayout.setOnClickListener(this);
		
		collectMenuItem = (TextView)this.rootView.findViewById(R.id.tv_infor_sc);
		collectMenuItem.setOnClickListener(this);

		correctMenuItem = (TextView)this.rootView.findViewById(R.id.tv_infor_jc);
		correctMenuItem.setOnClickListener(this);
		
		collectionButton = (Button)this.rootView.findViewById(R.id.btn_info_collection);
		collectionButton.setOnClickListener(this);
		
		// Only the favourited text is set here; otherwise the item keeps the text from the layout.
		if (dangerousModel.getIsCollection() > 0) {
			collectMenuItem.setText(getString(R.string.txt_detail_collectioned));
		} 
		
		// Runs last because its paths can call setupPager, which needs rootView's widgets and the
		// basic page already in pageViews.
		loadData();
	}

	/**
	 * Replaces the view in R.id.fragment with an InformationWebFragment carrying url and title,
	 * and adds the step to the back stack so Back returns here and onCreateView rebuilds this
	 * view. A null or empty url does nothing.
	 */
	private void openWebFragment(String url, String title) {
		if (null != url && !"".equals(url)) {
			Bundle args = new Bundle();
			args.putString("url", url); 
			args.putString("title", title); 
			currentFragment = new InformationWebFragment();
			currentFragment.setArguments(args);

			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment, currentFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}
	
	/**
	 * Rejects only null, "" and "{}"; it does not parse, so "[]", "{ }" or malformed text count as
	 * valid and can still make the caller's JSONObject constructor throw.
	 */
	final boolean isValidJson(String json) {
		boolean isValid = true;
		if (json == null || json.equals("") || json.equals("{}")) {
			isValid = false;
		}
		
		return isValid;
	}
	
	/**
	 * Stores the rv JSON in the local store under rv's id together with its dv value; any failure,
	 * including a null rvJson or a missing key, is swallowed.
	 */
	final void saveRecord() {
		try {
			if (this.isValidJson(rvJson.getString("rv"))) {
				String json = rvJson.getString("rv");
				JSONObject rv = new JSONObject(json);

				collectionDb.saveWxp(rv.getInt("id"), json, rv.getString("dv"));
			}				
		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * Binds rvJson's rv when present, then rebuilds the pager in every case, so even a failed or
	 * empty response leaves the dots and adapter matching whatever pageViews already holds.
	 */
	final void refreshDetail() {
		if(rvJson != null) {
			try {
				if (this.isValidJson(rvJson.getString("rv"))) {
					bindDetail(rvJson.getString("rv"));
				}				
			} catch (Exception ex) {
				ex.printStackTrace();				
			}
		}
		
		setupPager();
	}
	
	/**
	 * Splits hazardsStr into titled sections and fills up to two blocks on yjznView, so it needs
	 * the dt 1 layout. Two or more sections with matching title counts fill both blocks and ignore
	 * the rest; exactly one hides the second block; other cases leave the layout as inflated.
	 */
	private void fillHazards(String hazardsStr) {
		this.hazardsTexts = SEncoding.subStrings(hazardsStr);
		this.hazardsTitles = SEncoding.subTitles(hazardsStr);
		
		hazardsHzbzText = (MyTextView)yjznView.findViewById(R.id.mtv_info_hazards_hzhbz);
		hazardsJkText = (MyTextView)yjznView.findViewById(R.id.mtv_info_hazards_jk);
		
		hazardsHzbzTitle = (TextView)yjznView.findViewById(R.id.tv_infor_hazards_hzhbz);
		hazardsJkTitle = (TextView)yjznView.findViewById(R.id.tv_infor_hazards_jk);
		
		hazardsJkDivider = yjznView.findViewById(R.id.v_infor_hazards_jk);
		
		if (hazardsTexts != null && hazardsTexts.size() > 1 
				&& hazardsTitles.size() == hazardsTexts.size()) {
			// Bullet characters are removed from each section body before display.
			hazardsHzbzText.setText(((String)hazardsTexts.get(0)).replace("•", ""));
			hazardsHzbzTitle.setText((CharSequence)hazardsTitles.get(0));
			
			hazardsJkText.setText(((String)hazardsTexts.get(1)).replace("•", ""));
			hazardsJkTitle.setText((CharSequence)hazardsTitles.get(1));
		} else if (hazardsTexts != null && hazardsTexts.size() == 1) {
			hazardsHzbzText.setText(((String)hazardsTexts.get(0)).replace("•", ""));
			hazardsHzbzTitle.setText((CharSequence)hazardsTitles.get(0));
			
			hazardsJkText.setVisibility(View.GONE);
			hazardsJkTitle.setVisibility(View.GONE);
			hazardsJkDivider.setVisibility(View.GONE);
		}
	}
	
	/*******个人安全填充******/
	private void fillSafety(String safetyStr) {
		this.safetyTexts = SEncoding.subStrings(safetyStr);
		this.safetyTitles = SEncoding.subTitles(safetyStr);
		
		boolean isEmpty = false;
		// safetyTitles.get(0) is read before any size check, so the titles list must hold at least
		// one element.
		if(safetyTitles.get(0) != null && ((String)safetyTitles.get(0)).length() == 0){
			isEmpty = true; 
		}	
		
		this.safetyNoteText = (MyTextView)yjznView.findViewById(R.id.mtv_info_safety_note);
		this.safetyFhText = (MyTextView)yjznView.findViewById(R.id.mtv_info_safety_fh);
		this.safetyFhTitle = (TextView)yjznView.findViewById(R.id.tv_infor_safety_fh);
		this.safetyFhDivider = yjznView.findViewById(R.id.v_infor_safety_fh);
		this.safetyXcssText = (MyTextView)yjznView.findViewById(R.id.mtv_info_safety_xcss);
		this.safetyXcssTitle = (TextView)yjznView.findViewById(R.id.tv_infor_safety_xcss);
		this.safetyXcssDivider = yjznView.findViewById(R.id.v_infor_safety_xcss);
		
		// With three or more sections the first always fills the note whatever its title, and
		// sections after the third are not shown.
		if (safetyTexts != null && safetyTexts.size() > 2
				&& safetyTitles.size() == safetyTexts.size()) {
			safetyNoteText.setText(((String)safetyTexts.get(0)).replace("•", ""));
			safetyFhText.setText(((String)safetyTexts.get(1)).replace("•", ""));
			safetyFhTitle.setText((CharSequence)this.safetyTitles.get(1));
			safetyXcssText.setText(((String)safetyTexts.get(2)).replace("•", ""));
			safetyXcssTitle.setText((CharSequence)this.safetyTitles.get(2));
		} else if (safetyTexts != null && safetyTexts.size()==2
				   && safetyTitles.size()==safetyTexts.size()) {
			if(isEmpty){
				safetyNoteText.setText(((String)safetyTexts.get(0)).replace("•", ""));
				safetyFhText.setText(((String)safetyTexts.get(1)).replace("•", ""));
				safetyFhTitle.setText((CharSequence)this.safetyTitles.get(1));
				
				safetyXcssText.setVisibility(View.GONE);
				safetyXcssTitle.setVisibility(View.GONE);
				safetyXcssDivider.setVisibility(View.GONE);
			}else{
				safetyNoteText.setVisibility(View.GONE);
				safetyFhText.setText(((String)safetyTexts.get(0)).replace("•", ""));
				safetyFhTitle.setText((CharSequence)this.safetyTitles.get(0));
				safetyXcssText.setText(((String)safetyTexts.get(1)).replace("•", ""));
				safetyXcssTitle.setText((CharSequence)this.safetyTitles.get(1));
			}
		}else if(safetyTexts != null && safetyTexts.size() ==1
				 && safetyTitles.size() == safetyTexts.size()) {
			if(isEmpty){
				safetyNoteText.setText(((String)safetyTexts.get(0)).replace("•", ""));
				safetyFhText.setVisibility(View.GONE);
				safetyFhTitle.setVisibility(View.GONE);
				safetyFhDivider.setVisibility(View.GONE);
				safetyXcssText.setVisibility(View.GONE);
				safetyXcssTitle.setVisibility(View.GONE);
				safetyXcssDivider.setVisibility(View.GONE);
			}else{
				safetyNoteText.setVisibility(View.GONE);
				safetyFhText.setText(((String)safetyTexts.get(0)).replace("•", ""));
				safetyFhTitle.setText((CharSequence)this.safetyTitles.get(0));
				safetyXcssText.setVisibility(View.GONE);
				safetyXcssTitle.setVisibility(View.GONE);
				safetyXcssDivider.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * A non-null wxpModel means this instance loaded before, so it rereads the cached record,
	 * binds it if it has JSON and sets up the pager; otherwise it reads the cache and hands over
	 * to requestDetail, which binds or sends a request.
	 */
	private void loadData() {
		if (wxpModel != null) {
			wxpModel = collectionDb.findWxp(dangerousModel.getId());
			if (wxpModel != null && wxpModel.getJson() != null) {
				try {
					bindDetail(wxpModel.getJson());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			setupPager();
		} else {
			wxpModel = collectionDb.findWxp(dangerousModel.getId());
			requestDetail();
		}
	}
	
	/*******应急救援措施填充******/
	private void fillEmergency(String ememStr) {
		this.ememTexts = SEncoding.subStrings(ememStr);
		this.ememTitles = SEncoding.subTitles(ememStr);
		
		ememHzText = (MyTextView)yjznView.findViewById(R.id.mtv_info_ememeasures_hz);
		ememXlText = (MyTextView)yjznView.findViewById(R.id.mtv_info_ememeasures_xl);
		ememJjText = (MyTextView)yjznView.findViewById(R.id.mtv_info_ememeasures_jj);
		
		ememHzTitle = (TextView)yjznView.findViewById(R.id.tv_infor_ememeasures_hz);
		ememXlTitle = (TextView)yjznView.findViewById(R.id.tv_infor_ememeasures_xl);
		ememJjTitle = (TextView)yjznView.findViewById(R.id.tv_infor_ememeasures_jj);
		
		ememXlDivider = yjznView.findViewById(R.id.v_infor_ememeasures_xl);
		ememJjDivider = yjznView.findViewById(R.id.v_infor_ememeasures_jj);
		
		
		if (ememTexts != null && ememTexts.size() > 2 
				&& ememTexts.size() == ememTitles.size()) {
			ememHzText.setText(((String)ememTexts.get(0)).replace("•", ""));
			ememHzTitle.setText((CharSequence)ememTitles.get(0));
			ememXlText.setText(((String)ememTexts.get(1)).replace("•", ""));
			ememXlTitle.setText((CharSequence)ememTitles.get(1));
			ememJjText.setText(((String)ememTexts.get(2)).replace("•", ""));
			ememJjTitle.setText((CharSequence)ememTitles.get(2));
		} else if (ememTexts != null && ememTexts.size() == 2
				&& ememTexts.size() == ememTitles.size()) {
			ememHzText.setText(((String)ememTexts.get(0)).replace("•", ""));
			ememHzTitle.setText((CharSequence)ememTitles.get(0));
			ememXlText.setText(((String)ememTexts.get(1)).replace("•", ""));
			ememXlTitle.setText((CharSequence)ememTitles.get(1));
			
			ememJjText.setVisibility(View.GONE);
			ememJjTitle.setVisibility(View.GONE);
			ememJjDivider.setVisibility(View.GONE);
		} else if (ememTexts != null && ememTexts.size() == 1
				&& ememTexts.size() == ememTitles.size()) {
			ememHzText.setText(((String)ememTexts.get(0)).replace("•", ""));
			ememHzTitle.setText((CharSequence)ememTitles.get(0));
			
			ememXlText.setVisibility(View.GONE);
			ememXlTitle.setVisibility(View.GONE);
			ememXlDivider.setVisibility(View.GONE);
			ememJjText.setVisibility(View.GONE);
			ememJjTitle.setVisibility(View.GONE);
			ememJjDivider.setVisibility(View.GONE);
		}
	}
	
	/*****创建危险特性页面*****/
	final void buildDangerPages() {
		if(!checkNetwork(false)||dangerousModel.getIsCollection()>0){
			dangerView = inflater.inflate(R.layout.information_danger,null);
			emedisView = inflater.inflate(R.layout.information_emedisposal,null);
			promeaView = inflater.inflate(R.layout.information_promeasures,null);
			
			// tsdeView is inflated only for dangerType 2, and the add below repeats that check, so
			// the page is never added while still null.
			if (dangerType == 2) {
				tsdeView = inflater.inflate(R.layout.information_tsdemand,null);
				bindTsdeText();
			}
			bindDangerText();
			bindEmedisText();
			bindPromeaText();
			// Each view is bound first and added only when its text is non-blank after trim, so a
			// whitespace-only field gives no page.
			if (dangerousModel.getWxxxx() != null && dangerousModel.getWxxxx().trim().length() > 0 ) {
				pageViews.add(dangerView);
			}
			
			if ((dangerousModel.getCyyq() != null && dangerousModel.getCyyq().trim().length() > 0) && dangerType == 2) {
				pageViews.add(tsdeView);
			}
			
			if ((dangerousModel.getJj() != null && dangerousModel.getJj().trim().length() > 0) ||
				(dangerousModel.getMhff() != null && dangerousModel.getMhff().trim().length() > 0) ||
				(dangerousModel.getXlcl() != null && dangerousModel.getXlcl().trim().length() > 0)) {
				pageViews.add(emedisView);
			}

			if (dangerousModel.getFhcs() != null && dangerousModel.getFhcs().trim().length() >0) {
				pageViews.add(promeaView);
			}
			
			//判断业务数据
			if (dangerousModel.getXlsj() != null && dangerousModel.getXlsj().size() > 0) {
				this.riskRemindView = inflater.inflate(R.layout.information_risk_remind, null);
				this.fillRiskRemind();
				
				pageViews.add(this.riskRemindView);
			}
		}
		//判断业务数据
		if (dangerousModel.getTsgd() != null && dangerousModel.getTsgd().size() > 0) {
			tsgdView = inflater.inflate(R.layout.information_tsgd,null);
			fillTsgdList();
			pageViews.add(tsgdView);
		}
		setupPager();
	}
	/******建立危害因素及防护措施页面******/
	final void buildHazardPages() {
		if(!checkNetwork(false)||dangerousModel.getIsCollection()>0){
			this.hazardsView = inflater.inflate(R.layout.information_hazards,null);
			this.safetyView = inflater.inflate(R.layout.information_safety,null);
			this.ememView = inflater.inflate(R.layout.information_ememeasures,null);
			promeaView = inflater.inflate(R.layout.information_promeasures,null);
			
			fillSafetyFromModel();
			fillEmergencyFromModel();
			if (dangerousModel.getQzwh() != null && dangerousModel.getQzwh().trim().length() > 0) {
				pageViews.add(hazardsView);
			}
			
			if (dangerousModel.getGzaq() != null && dangerousModel.getGzaq().trim().length() > 0) {
				pageViews.add(safetyView);
			}
			
			if (dangerousModel.getYjcs() != null && dangerousModel.getYjcs().trim().length() > 0) {
				pageViews.add(ememView);
			}
			
			//判断业务数据
			if (dangerousModel.getXlsj() != null && dangerousModel.getXlsj().size() > 0) {
				this.riskRemindView = inflater.inflate(R.layout.information_risk_remind, null);
				this.fillRiskRemind();
				
				pageViews.add(this.riskRemindView);
			}
		}
		//判断业务数据
		if (dangerousModel.getTsgd() != null && dangerousModel.getTsgd().size() > 0) {
			tsgdView = inflater.inflate(R.layout.information_tsgd,null);
			fillTsgdList();
			pageViews.add(tsgdView);
		}
		
		setupPager();
	}
	
	/**
	 * Same section mapping as fillSafety, but reads gzaq from the model and writes into safetyView
	 * instead of yjznView, so safetyView must be inflated first.
	 */
	private void fillSafetyFromModel() {
		String safetyStr = dangerousModel.getGzaq();   
		this.safetyTexts = SEncoding.subStrings(safetyStr);
		this.safetyTitles = SEncoding.subTitles(safetyStr);
		
		boolean isEmpty = false;
		if(safetyTitles.get(0) != null && ((String)safetyTitles.get(0)).length() == 0){
			isEmpty = true; 
		}	
		
		this.safetyNoteText = (MyTextView)this.safetyView.findViewById(R.id.mtv_info_safety_note);
		this.safetyFhText = (MyTextView)this.safetyView.findViewById(R.id.mtv_info_safety_fh);
		this.safetyFhTitle = (TextView)this.safetyView.findViewById(R.id.tv_infor_safety_fh);
		this.safetyFhDivider = this.safetyView.findViewById(R.id.v_infor_safety_fh);
		this.safetyXcssText = (MyTextView)this.safetyView.findViewById(R.id.mtv_info_safety_xcss);
		this.safetyXcssTitle = (TextView)this.safetyView.findViewById(R.id.tv_infor_safety_xcss);
		this.safetyXcssDivider = this.safetyView.findViewById(R.id.v_infor_safety_xcss);
		
		if (safetyTexts != null && safetyTexts.size() > 2
				&& safetyTitles.size() == safetyTexts.size()) {
			safetyNoteText.setText(((String)safetyTexts.get(0)).replace("•", ""));
			safetyFhText.setText(((String)safetyTexts.get(1)).replace("•", ""));
			safetyFhTitle.setText((CharSequence)this.safetyTitles.get(1));
			safetyXcssText.setText(((String)safetyTexts.get(2)).replace("•", ""));
			safetyXcssTitle.setText((CharSequence)this.safetyTitles.get(2));
		} else if (safetyTexts != null && safetyTexts.size()==2
				   && safetyTitles.size()==safetyTexts.size()) {
			if(isEmpty){
				safetyNoteText.setText(((String)safetyTexts.get(0)).replace("•", ""));
				safetyFhText.setText(((String)safetyTexts.get(1)).replace("•", ""));
				safetyFhTitle.setText((CharSequence)this.safetyTitles.get(1));
				
				safetyXcssText.setVisibility(View.GONE);
				safetyXcssTitle.setVisibility(View.GONE);
				safetyXcssDivider.setVisibility(View.GONE);
			}else{
				safetyNoteText.setVisibility(View.GONE);
				safetyFhText.setText(((String)safetyTexts.get(0)).replace("•", ""));
				safetyFhTitle.setText((CharSequence)this.safetyTitles.get(0));
				safetyXcssText.setText(((String)safetyTexts.get(1)).replace("•", ""));
				safetyXcssTitle.setText((CharSequence)this.safetyTitles.get(1));
			}
		}else if(safetyTexts != null && safetyTexts.size() ==1
				 && safetyTitles.size() == safetyTexts.size()) {
			if(isEmpty){
				safetyNoteText.setText(((String)safetyTexts.get(0)).replace("•", ""));
				safetyFhText.setVisibility(View.GONE);
				safetyFhTitle.setVisibility(View.GONE);
				safetyFhDivider.setVisibility(View.GONE);
				safetyXcssText.setVisibility(View.GONE);
				safetyXcssTitle.setVisibility(View.GONE);
				safetyXcssDivider.setVisibility(View.GONE);
			}else{
				safetyNoteText.setVisibility(View.GONE);
				safetyFhText.setText(((String)safetyTexts.get(0)).replace("•", ""));
				safetyFhTitle.setText((CharSequence)this.safetyTitles.get(0));
				safetyXcssText.setVisibility(View.GONE);
				safetyXcssTitle.setVisibility(View.GONE);
				safetyXcssDivider.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Same mapping as fillEmergency, but reads yjcs from the model and writes into ememView, which
	 * must already be inflated.
	 */
	private void fillEmergencyFromModel() {
		String ememStr = dangerousModel.getYjcs();
		this.ememTexts = SEncoding.subStrings(ememStr);
		this.ememTitles = SEncoding.subTitles(ememStr);
		
		this.ememHzText = (MyTextView)this.ememView.findViewById(R.id.mtv_info_ememeasures_hz);
		this.ememXlText = (MyTextView)this.ememView.findViewById(R.id.mtv_info_ememeasures_xl);
		this.ememJjText = (MyTextView)this.ememView.findViewById(R.id.mtv_info_ememeasures_jj);
		
		this.ememHzTitle = (TextView)this.ememView.findViewById(R.id.tv_infor_ememeasures_hz);
		this.ememXlTitle = (TextView)this.ememView.findViewById(R.id.tv_infor_ememeasures_xl);
		this.ememJjTitle = (TextView)this.ememView.findViewById(R.id.tv_infor_ememeasures_jj);
		
		this.ememXlDivider = this.ememView.findViewById(R.id.v_infor_ememeasures_xl);
		this.ememJjDivider = this.ememView.findViewById(R.id.v_infor_ememeasures_jj);
		
		if (ememTexts != null && ememTexts.size() > 2 
				&& ememTexts.size() == ememTitles.size()) {
			ememHzText.setText(((String)ememTexts.get(0)).replace("•", ""));
			ememHzTitle.setText((CharSequence)ememTitles.get(0));
			ememXlText.setText(((String)ememTexts.get(1)).replace("•", ""));
			ememXlTitle.setText((CharSequence)ememTitles.get(1));
			ememJjText.setText(((String)ememTexts.get(2)).replace("•", ""));
			ememJjTitle.setText((CharSequence)ememTitles.get(2));
		} else if (ememTexts != null && ememTexts.size() == 2
				&& ememTexts.size() == ememTitles.size()) {
			ememHzText.setText(((String)ememTexts.get(0)).replace("•", ""));
			ememHzTitle.setText((CharSequence)ememTitles.get(0));
			ememXlText.setText(((String)ememTexts.get(1)).replace("•", ""));
			ememXlTitle.setText((CharSequence)ememTitles.get(1));
			
			ememJjText.setVisibility(View.GONE);
			ememJjTitle.setVisibility(View.GONE);
			ememJjDivider.setVisibility(View.GONE);
		} else if (ememTexts != null && ememTexts.size() == 1
				&& ememTexts.size() == ememTitles.size()) {
			ememHzText.setText(((String)ememTexts.get(0)).replace("•", ""));
			ememHzTitle.setText((CharSequence)ememTitles.get(0));
			
			ememXlText.setVisibility(View.GONE);
			ememXlTitle.setVisibility(View.GONE);
			ememXlDivider.setVisibility(View.GONE);
			ememJjText.setVisibility(View.GONE);
			ememJjTitle.setVisibility(View.GONE);
			ememJjDivider.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Rebuilds the dot row and attaches a new adapter and page listener for the current pageViews;
	 * it can run repeatedly because the old dots are removed first. Example: five pages give five
	 * dots with only the first in the pressed drawable.
	 */
	final void setupPager(){
		indicatorDots = new ImageView[pageViews.size()];
		indicatorLayout = (ViewGroup)rootView.findViewById(R.id.ll_vwyt_info);
		
		// Without this, every further call would append another full set of dots after the old
		// ones.
		if(indicatorLayout.getChildCount()>0){
			indicatorLayout.removeAllViews();
		}
		
		for (int i = 0; i < pageViews.size(); i++) {
	            indicatorIcon = new ImageView(getActivity());
	            // Size and padding are raw pixels, not density-independent units.
	            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(20, 20);
	            indicatorIcon.setLayoutParams(layoutParams);
	            indicatorIcon.setPadding(20, 0, 20, 0);
	            indicatorDots[i] = indicatorIcon;
	            
	            //初始化页面与指示点
	            if (i == 0) {
	            	indicatorDots[i].setBackgroundResource(R.drawable.vp_vwyt_select_press);	
	            } else {
	            	indicatorDots[i].setBackgroundResource(R.drawable.vp_vwyt_select);
	            }
	            indicatorLayout.addView(indicatorDots[i]);
	     }
		
		viewPager=(ViewPager)rootView.findViewById(R.id.vp_vwyt_infor_viewpager); 
		// A new adapter and listener, both given this fragment, replace the previous ones on each
		// call.
		pagerAdapter=new BannerPagerAdapter(this); 
		viewPager.setAdapter(pagerAdapter); 
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this)); 
	}
	
	/**
	 * Model-based counterpart of fillRiskLevels for riskRemindView: values are shown as the
	 * model's strings without formatSeconds, and a title appears only for a non-empty xlfl.
	 * Element 0 is read first, so the list must hold at least one entry, which both build methods
	 * check.
	 */
	private void fillRiskRemind() {
		XlsjModel model = (XlsjModel)dangerousModel.getXlsj().get(0);
		
		if (model.getXlfl() != null && model.getXlfl().length() > 0) {
			RelativeLayout riskTitle0Layout = (RelativeLayout)this.riskRemindView.findViewById(R.id.layout_risk_title_0);
			riskTitle0Layout.setVisibility(View.VISIBLE);
			TextView titleText = (TextView)riskRemindView.findViewById(R.id.tv_risk_title_0);
			titleText.setText(model.getXlfl());
		}
		
		TextView xxlCsjlText = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_xxl_csgljl_val_0);
		xxlCsjlText.setText(model.getXxlcsjl());
		
		TextView xxlBfhText = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_xxl_fhjlbt_val_0);
		xxlBfhText.setText(model.getXxlbfhjl());
		
		TextView xxlWfhText = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_xxl_fhjlws_val_0);
		xxlWfhText.setText(model.getXxlwfhjl());
		
		TextView dxlCsjlText = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_dxl_csgljl_val_0);
		dxlCsjlText.setText(model.getDxlcsjl());
		
		TextView dxlBfhText = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_dxl_fhjlbt_val_0);
		dxlBfhText.setText(model.getDxlbfhjl());
		
		TextView dxlWfhText = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_dxl_fhjlws_val_0);
		dxlWfhText.setText(model.getDxlwfhjl());
		
		if (dangerousModel.getXlsj().size() >= 2) {
			XlsjModel model2 = (XlsjModel)dangerousModel.getXlsj().get(1);
			
			LinearLayout layoutRisk1 = (LinearLayout)this.riskRemindView.findViewById(R.id.layout_risk_1);
			layoutRisk1.setVisibility(View.VISIBLE);
			
			if (model2.getXlfl() != null && model2.getXlfl().length() > 0) {
				RelativeLayout riskTitle1Layout = (RelativeLayout)riskRemindView.findViewById(R.id.layout_risk_title_1);
				riskTitle1Layout.setVisibility(View.VISIBLE);
				
				TextView titleText2 = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_title_1);
				titleText2.setText(model2.getXlfl());
			}
			
			TextView xxlCsjlText2 = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_xxl_csgljl_val_1);
			xxlCsjlText2.setText(model2.getXxlcsjl());
			
			TextView xxlBfhText2 = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_xxl_fhjlbt_val_1);
			xxlBfhText2.setText(model2.getXxlbfhjl());
			
			TextView xxlWfhText2 = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_xxl_fhjlws_val_1);
			xxlWfhText2.setText(model2.getXxlwfhjl());
			
			TextView dxlCsjlText2 = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_dxl_csgljl_val_1);
			dxlCsjlText2.setText(model2.getDxlcsjl());
			
			TextView dxlBfhText2 = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_dxl_fhjlbt_val_1);
			dxlBfhText2.setText(model2.getDxlbfhjl());
			
			TextView dxlWfhText2 = (TextView)this.riskRemindView.findViewById(R.id.tv_risk_dxl_fhjlws_val_1);
			dxlWfhText2.setText(model2.getDxlwfhjl());
		}
	}
	
	/**
	 * Appends to layout_infor_bzlb, for each entry with a non-blank bzlb, a header of title and
	 * content separated by four spaces, then one indented "■" line per list item. An entry with
	 * items but a blank bzlb gives its lines with no header.
	 */
	private void fillTsgdList(){
		List bzlbModels = dangerousModel.getTsgd();
		LayoutInflater inflater= LayoutInflater.from(getActivity());
		LinearLayout layout=(LinearLayout)tsgdView.findViewById(R.id.layout_infor_bzlb);
		
		for(Object bzlbModel : bzlbModels){
			BzlbModel bzlb=(BzlbModel)bzlbModel;
			if (bzlb.getList() != null && bzlb.getList().size() > 0) {
				if (bzlb.getBzlb() != null && bzlb.getBzlb().trim().length() > 0) {
					TextView tvBzlb=(TextView)inflater.inflate(R.layout.infomation_bzlb_textview, null);
					tvBzlb.setText(bzlb.getBzlbTitle()+"    "+bzlb.getBzlbCon());
					layout.addView(tvBzlb);
				}
				
				for(Object text:bzlb.getList()){
					MyTextView tvBzText=(MyTextView)inflater.inflate(R.layout.information_tsgd_textview, null);
					tvBzText.setText("        ■ "+(String)text);
					layout.addView(tvBzText);
				} 				
			} else {
				if (bzlb.getBzlb() != null && bzlb.getBzlb().trim().length() > 0) {
					TextView tvBzlb=(TextView)inflater.inflate(R.layout.infomation_bzlb_textview, null);
					tvBzlb.setText(bzlb.getBzlbTitle()+"    "+bzlb.getBzlbCon());
					layout.addView(tvBzlb);
				}
			}
		}
	}
	
	/********绑定基础信息*********/
	private void bindBasicInfo(){
		basicBz01Text=(TextView)basicView.findViewById(R.id.tv_infor_basic_bz01);
		if(dangerousModel.getSfjd().equals("1")){
			basicBz01Text.setText("剧毒");
		}
		
		basicBz02Text=(TextView)basicView.findViewById(R.id.tv_infor_basic_bz02);
		if(dangerousModel.getSfqfs().equals("1")){
			basicBz02Text.setText("强腐蚀性");
		}
		
		this.basicBzlb0Text = (TextView)basicView.findViewById(R.id.tv_infor_basic_bzlb0);
		this.basicBzlb1Text = (TextView)basicView.findViewById(R.id.tv_infor_basic_bzlb1);
		this.basicBzlb2Text = (TextView)basicView.findViewById(R.id.tv_infor_basic_bzlb2);
		this.basicBzlb3Text = (TextView)basicView.findViewById(R.id.tv_infor_basic_bzlb3);
		
		if(dangerousModel.getBzlb()!=null && dangerousModel.getBzlb().trim().length()>0){
			String[] bzlbs=dangerousModel.getBzlb().split(",");
			basicBzlb1Text.setText(bzlbs[0]);
			basicBzlb1Text.setOnClickListener(this);
			
			if(bzlbs.length==2){
				basicBzlb2Text.setText(bzlbs[1]);
				basicBzlb2Text.setOnClickListener(this);
			}else if(bzlbs.length==3){
				basicBzlb2Text.setText(bzlbs[1]);
				basicBzlb3Text.setText(bzlbs[2]);
				basicBzlb2Text.setOnClickListener(this);
				basicBzlb3Text.setOnClickListener(this);
			}
		}else{
			basicBzlb0Text.setText("-");
		}
		
		basicCywxxText=(TextView)basicView.findViewById(R.id.tv_infor_basic_cywxx);
		if(dangerousModel.getCylxb()==null || dangerousModel.getCylxb().trim().length()==0){
			basicCywxxText.setText("-");
		}else{
			// Spaces become commas before SEncoding.cywxxToString, so "3 8" is passed as "3,8".
			String cywxx=dangerousModel.getCylxb().replaceAll(" ", ","); 
			basicCywxxText.setText(SEncoding.cywxxToString(cywxx));
		}
		
		basicJcText=(TextView)basicView.findViewById(R.id.tv_infor_basic_jc);
		if(dangerousModel.getZwbm()==null || dangerousModel.getZwbm().trim().length()==0){
			basicJcText.setText("-");
		}else{
			basicJcText.setText(dangerousModel.getZwbm());
		}
		
		basicLbText=(TextView)basicView.findViewById(R.id.tv_infor_basic_lb);
		if(dangerousModel.getLxb()==null || dangerousModel.getLxb().trim().length()==0){
			basicLbText.setText("-");
		}else{
			basicLbText.setText(dangerousModel.getLxb());
		}
		
		basicUnnoText=(TextView)basicView.findViewById(R.id.tv_infor_basic_unno);
		basicUnnoText.setText(dangerousModel.getUncode());
		
		basicXdmdText=(TextView)basicView.findViewById(R.id.tv_infor_basic_xdmd);
		// xdmd must be numeric when present, since parseDouble throws on other text; zero or a
		// negative value shows "-".
		if(dangerousModel.getXdmd()==null || Double.parseDouble(dangerousModel.getXdmd())<=0){
			basicXdmdText.setText("-");
		}else{
			basicXdmdText.setText(dangerousModel.getXdmd());
		}
		
		basicYwmcText=(TextView)basicView.findViewById(R.id.tv_infor_basic_ywmc);
		basicYwmcText.setText(dangerousModel.getYwmc());
		
		basicCjxsText=(TextView)basicView.findViewById(R.id.tv_infor_basic_cjxs);
		if(dangerousModel.getCjxs()==null || dangerousModel.getCjxs().trim().length()==0){
			basicCjxsText.setText("-");
		}else{
			basicCjxsText.setText(dangerousModel.getCjxs());
		}
		
		basicZwmcText=(TextView)basicView.findViewById(R.id.tv_infor_basic_zwmc);
		basicZwmcText.setText(dangerousModel.getZwmc());
		
		basicIcon1 = (ImageView)this.basicView.findViewById(R.id.iv_infor_basic_bz01);
		basicIcon2 = (ImageView)this.basicView.findViewById(R.id.iv_infor_basic_bz02);
		basicIcon3 = (ImageView)this.basicView.findViewById(R.id.iv_infor_basic_bz03);
		
		/*********类型标签*********/
		if(dangerousModel.getBqids()==null || dangerousModel.getBqids().trim().length()==0){
			// With no bqids the top row is hidden only when neither flag is "1"; if either is, the
			// row stays for its text label.
			boolean isJd = dangerousModel.getSfjd().equals("1");
			boolean isQfs = dangerousModel.getSfqfs().equals("1");
			if (!isJd && !isQfs) {
				RelativeLayout layoutBaseTop = (RelativeLayout)basicView.findViewById(R.id.layoutBaseTop);
				layoutBaseTop.setVisibility(View.GONE);
			}
		}else{
			// Up to three ids are mapped to icons through CommonUtil.getIconResId; further ids are
			// not shown.
			String[] lxbqs=dangerousModel.getBqids().split("\\,"); 
			basicIcon1.setBackgroundResource(CommonUtil.getIconResId(lxbqs[0]));
			basicIcon1.setVisibility(View.VISIBLE);
			
			if (lxbqs.length >= 2) {
				basicIcon2.setBackgroundResource(CommonUtil.getIconResId(lxbqs[1]));
				basicIcon2.setVisibility(View.VISIBLE);
			}
			
			if (lxbqs.length >= 3) {
				basicIcon3.setBackgroundResource(CommonUtil.getIconResId(lxbqs[2]));
				basicIcon3.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/********绑定主要危险特性信息*****/
	private void bindDangerText(){
		dangerText=(MyTextView)dangerView.findViewById(R.id.mtv_info_danger);
		dangerText.setText(dangerousModel.getWxxxx());
	}
	
	/********绑定应急措施信息*****/
	private void bindEmedisText(){
		emedisJjText=(MyTextView)emedisView.findViewById(R.id.mtv_info_emedis_jj);
		emedisJjText.setText(dangerousModel.getJj());
		emedisMhffText=(MyTextView)emedisView.findViewById(R.id.mtv_info_emedis_mhff);
		emedisMhffText.setText(dangerousModel.getMhff());
		emedisXlclText=(MyTextView)emedisView.findViewById(R.id.mtv_info_emedis_xlcl);
		emedisXlclText.setText(dangerousModel.getXlcl());
	}
	
	/********绑定防护措施信息*****/
	private void bindPromeaText() {
		promeaText = (MyTextView)promeaView.findViewById(R.id.mtv_info_promea);
		promeaText.setText(dangerousModel.getFhcs());
	}
	
	/********绑定特殊点信息*****/
	private void bindTsdeText(){
		tsdeCytjText=(MyTextView)tsdeView.findViewById(R.id.mtv_info_tsde_cytj);
		// Eight leading spaces indent the start of the text.
		tsdeCytjText.setText("        "+dangerousModel.getCyyq());
	}
	
	
	/********加载应急指南内容*****/
	private void requestDetail() {
		if(checkNetwork(false)){
			loaded=true;
			if (wxpModel != null && wxpModel.getJson() != null) {
				try {
					bindDetail(wxpModel.getJson());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			setupPager();
		}else{
			CmdWxpNew cwn = new CmdWxpNew();
			cwn.setUf(this.app.getUserCode());
			cwn.setIi(this.getDeviceId());
			cwn.setId(String.valueOf(dangerousModel.getId()));
			cwn.setLat("0");
			if (wxpModel != null) {
				cwn.setDv(wxpModel.getDv());
			} else {
				cwn.setDv("");
			}
			cwn.setLon("0");
			
			httpClient.executeWxpNew(cwn);
		}
	}

	/**
	 * Runs after a local collect. When `checkNetwork(false)` is false, the full pending add and
	 * delete id lists, with this id always appended to the adds, are sent in one request. In the
	 * other branch the change is queued locally, and a pending delete of the same id cancels out
	 * instead of adding.
	 */
	private void addCollectionRemote() {
		// Without a login nothing is sent or queued, although onClick has already changed the
		// local row.
		if(!this.app.isLoggedIn()) {
			return;
		}
		
		if (!checkNetwork(false)) {
			boolean hasAdds = false;
			boolean hasDeletes = false;
			
			CmdSC sc = new CmdSC();
			CmdWdsc wdsc = new CmdWdsc();
			
			List aIds = collectionDb.queryScaIds(this.app.getLoginName());
			List dIds = collectionDb.queryScdIds(this.app.getLoginName());

			// A non-null pending add list, even an empty one, gets this id appended; for example
			// pending id 7 and this id 12 are sent together in a.
			if (aIds != null) {
				aIds.add(Long.valueOf(dangerousModel.getId()));
				sc.setA(SEncoding.listToString(aIds));
				
				hasAdds = true;
			}
			
			if (dIds != null && dIds.size() > 0) {
				sc.setD(SEncoding.listToString(dIds));
				hasDeletes = true;
			}
			
			// The single-id payload is used only when the add list came back null and there are no
			// pending deletes.
			if (!hasAdds && !hasDeletes) {
				CmdSC single = new CmdSC();
				single.setA(String.valueOf(dangerousModel.getId()));
				wdsc.setFl(JsonUtil.objToJson(single));
			} else {
				wdsc.setFl(JsonUtil.objToJson(sc));
			}
			
			wdsc.setUf(this.app.getUserCode());
			httpClient.executeWdsc(wdsc);
		} else {
			// Favouriting an entry whose removal is still queued deletes that queued removal
			// instead of queuing an add, so the two cancel out.
			if(collectionDb.existsScd(this.app.getLoginName(), dangerousModel.getId())) {
				collectionDb.deleteScd(dangerousModel.getId(), app.getLoginName());
			} else {
				collectionDb.saveSca(dangerousModel.getId(), this.app.getLoginName());
			}
		}
	}
	
	/**
	 * Mirror of addCollectionRemote for a removal: when checkNetwork(false) is false, this id is
	 * appended to the pending delete list and both lists are sent; otherwise a queued add of the
	 * same id is cancelled, or else a delete is queued.
	 */
	private void removeCollectionRemote() {
		if(!this.app.isLoggedIn()) {
			return;
		}
		
		if (!checkNetwork(false)) {
			boolean hasAdds = false;
			boolean hasDeletes = false;
			
			CmdSC sc = new CmdSC();
			CmdWdsc wdsc = new CmdWdsc();
			
			List aIds = collectionDb.queryScaIds(this.app.getLoginName());
			List dIds = collectionDb.queryScdIds(this.app.getLoginName());
			
			if (aIds != null && aIds.size() > 0) {
				sc.setA(SEncoding.listToString(aIds));
				hasAdds = true;
			}
			
			// Any non-null delete list, even empty, receives this id, so the single-id fallback
			// runs only when that list is null and no adds are pending.
			if (dIds != null) {
				dIds.add(Long.valueOf(dangerousModel.getId()));
				sc.setD(SEncoding.listToString(dIds));
				hasDeletes = true;
			}
			
			if (!hasAdds && !hasDeletes) {
				CmdSC single = new CmdSC();
				single.setD(String.valueOf(dangerousModel.getId()));
				wdsc.setFl(JsonUtil.objToJson(single));
			} else {
				wdsc.setFl(JsonUtil.objToJson(sc));
			}
			
			wdsc.setUf(this.app.getUserCode());
			httpClient.executeWdsc(wdsc);
		} else {
			if (collectionDb.existsSca(this.app.getLoginName(), dangerousModel.getId())) {
				collectionDb.deleteSca(dangerousModel.getId(), app.getLoginName());
			} else {
				collectionDb.saveScd(dangerousModel.getId(), this.app.getLoginName());
			}
		}
	}
	
	/**
	 * Compares v with stored widget fields in order; fields for pages that were never built stay
	 * null and simply never match.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(basicBzlb1Text)) {
			// The tapped packaging level turns yellow and the other two are cleared, then a dialog
			// shows that level's text.
			v.setBackgroundColor(Color.YELLOW);
			basicBzlb2Text.setBackgroundColor(Color.TRANSPARENT);
			basicBzlb3Text.setBackgroundColor(Color.TRANSPARENT);
			PackagingLevelDialog dialog=new PackagingLevelDialog(getActivity(), R.style.common_dialog, basicBzlb1Text.getText().toString(), "");
			dialog.show();
		} else if (v.equals(basicBzlb2Text)) {
			v.setBackgroundColor(Color.YELLOW);
			basicBzlb1Text.setBackgroundColor(Color.TRANSPARENT);
			basicBzlb3Text.setBackgroundColor(Color.TRANSPARENT);
			PackagingLevelDialog dialog = new PackagingLevelDialog(getActivity(), R.style.common_dialog, basicBzlb2Text.getText().toString(), "");
			dialog.show();
		} else if (v.equals(basicBzlb3Text)) {
			v.setBackgroundColor(Color.YELLOW);
			basicBzlb1Text.setBackgroundColor(Color.TRANSPARENT);
			basicBzlb2Text.setBackgroundColor(Color.TRANSPARENT);
			PackagingLevelDialog dialog=new PackagingLevelDialog(getActivity(), R.style.common_dialog, basicBzlb3Text.getText().toString(), "");
			dialog.show();
		} else if (v.equals(backButton)) {
			this.getFragmentManager().popBackStack();
		} else if (v.equals(collectionButton)) {
			// The collection button only toggles the menu; favouriting itself goes through
			// collectMenuItem.
			if (menuLayout.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(View.GONE);
			} else {
				menuLayout.setVisibility(View.VISIBLE);
			}
		} else if (v.equals(menuLayout)) {
			menuLayout.setVisibility(View.GONE);
		} else if (v.equals(collectMenuItem)) {
			this.menuLayout.setVisibility(View.GONE);
			
			if (!this.app.isLoggedIn()) {
				if (dangerousModel.getIsCollection() > 0) {
					this.showToast("亲，取消收藏是需要先登录的哟");
				} else {
					this.showToast("亲，收藏是需要先登录的哟");
				}
			} else {
				// The limit is checked against the collection count before it changes, and only for a
				// new favourite: 20 are allowed, and removing one always is. Unlike the local row,
				// the count is kept on the application object.
				if (app.getCollectionCount() >= 20 && dangerousModel.getIsCollection() <= 0) {
					this.showToast("亲， 每个帐号最多只能收藏20条的哟");
				} else if (dangerousModel.getIsCollection() > 0) {
					// The local row, the model flag, the menu text and the app count change first;
					// removeCollectionRemote then sends or queues, and the toast shows either way.
					this.collectionDb.deleteWdsc(dangerousModel.getId(), this.app.getLoginName());
					dangerousModel.setIsCollection(0);
					
					this.collectMenuItem.setText(getString(R.string.txt_detail_collection));
					
					this.app.setCollectionCount(this.app.getCollectionCount() - 1);
					
					this.removeCollectionRemote();
					this.showToast("已取消收藏");
				} else {
					// The local row keeps the UN code, name and class text alongside the id and
					// login name, then addCollectionRemote sends or queues the add.
					this.collectionDb.saveWdsc(dangerousModel.getId(), dangerousModel.getUncode(), dangerousModel.getZwmc(), dangerousModel.getLxb(), this.app.getLoginName());
					dangerousModel.setIsCollection(1);
					
					this.collectMenuItem.setText(getString(R.string.txt_detail_collectioned));
					
					this.app.setCollectionCount(this.app.getCollectionCount() + 1);
					
					this.addCollectionRemote();
					this.showToast("已收藏");
				}
			}
		} else if (v.equals(correctMenuItem)) {
			menuLayout.setVisibility(View.GONE);
			
			// The correction dialog gets this fragment, the entry's id, UN code and name, and the
			// user code.
			CorrectionInputDialog dlg = new CorrectionInputDialog(this,
					getActivity(), R.style.common_dialog, dangerousModel.getId(), 
					dangerousModel.getUncode(), dangerousModel.getZwmc(), 
					this.app.getUserCode());
			dlg.show();
		} else if (v.equals(gctxDmLayout)) {
			// "00" is the start and reset value, so rows with that code ignore taps.
			if (!"00".equals(dmCode)) {
				this.openWebFragment(dmUrl, "罐体代码");
			}
		} else if (v.equals(zxznClLayout)) {
			if (!"00".equals(clCode)) {
				this.openWebFragment(clUrl, "运输车辆");
			}
		} else if (v.equals(zxznLbLayout)) {
			if (!"00".equals(lbCode)) {
				this.openWebFragment(lbUrl, "运输类别");
			}
		} else if (v.equals(zxznSdLayout)) {
			if (!"00".equals(sdCode)) {
				this.openWebFragment(sdUrl, "隧道限制代码");
			}
		} else if (v.equals(zxznHidLayout)) {
			if (!"00".equals(hidCode)) {
				this.openWebFragment(hidUrl, "危险性识别编号");
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) { 
		super.onConfigurationChanged(newConfig); 
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dangerousModel=(DangerousModel)getArguments().getParcelable("dmodel");
		if (this.dangerousModel != null) {
			if (this.dangerousModel.getDt() != null && this.dangerousModel.getDt().length() != 0) {
				this.dangerType = Integer.parseInt(dangerousModel.getDt());
			}
		}
		
		app = (MyApplication) (getActivity().getApplicationContext());
		
		httpClient = new DetailHttpCallback(this, getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		loaded=false;
		ready=true;
	
	    rootView = inflater.inflate(R.layout.vwyt_information,container,false);

	    this.initViews();
	    
		return rootView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String url = AppState.resourceDir;
		String title = "";
		
		switch (parent.getId()) {
			case R.id.lv_infor_bzzn_zn:
				if (position <= bzznZnItems.size() && ((InfoModel)bzznZnItems.get(position)).isOpen() && !"00".equals(((InfoModel)bzznZnItems.get(position)).getT())) {
					url += ((InfoModel)bzznZnItems.get(position)).getD();
					title = "包装指南";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_bzzn_sp:
				if (position <= bzznSpItems.size() && ((InfoModel)bzznSpItems.get(position)).isOpen() && !"00".equals(((InfoModel)bzznSpItems.get(position)).getT())) {
					url += ((InfoModel)bzznSpItems.get(position)).getD();
					title = "特殊包装规定";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_bzzn_hh:
				if (position <= bzznHhItems.size() && ((InfoModel)bzznHhItems.get(position)).isOpen() && !"00".equals(((InfoModel)bzznHhItems.get(position)).getT())) {
					url += ((InfoModel)bzznHhItems.get(position)).getD();
					title = "混合包装规定";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_gs_zn:
				if (position <= gsZnItems.size() && ((InfoModel)gsZnItems.get(position)).isOpen() && !"00".equals(((InfoModel)gsZnItems.get(position)).getT())) {
					url += ((InfoModel)gsZnItems.get(position)).getD();
					title = "指南";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_gs_sp:
				if (position <= gsSpItems.size() && ((InfoModel)gsSpItems.get(position)).isOpen() && !"00".equals(((InfoModel)gsSpItems.get(position)).getT())) {
					url += ((InfoModel)gsSpItems.get(position)).getD();
					title = "特殊规定";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_gctx_sp:
				if (position <= gctxSpItems.size() && ((InfoModel)gctxSpItems.get(position)).isOpen() && !"00".equals(((InfoModel)gctxSpItems.get(position)).getT())) {
					url += ((InfoModel)gctxSpItems.get(position)).getD();
					title = "特殊规定";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_tsgd:
				if (position <= tsgdItems.size() && ((InfoModel)tsgdItems.get(position)).isOpen() && !"00".equals(((InfoModel)tsgdItems.get(position)).getT())) {
					url += ((InfoModel)tsgdItems.get(position)).getD();
					title = "特殊规定";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_zxzn_bj:
				if (position <= zxznBjItems.size() && ((InfoModel)zxznBjItems.get(position)).isOpen() && !"00".equals(((InfoModel)zxznBjItems.get(position)).getT())) {
					url += ((InfoModel)zxznBjItems.get(position)).getD();
					title = "包件运输";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_zxzn_sz:
				if (position <= zxznSzItems.size() && ((InfoModel)zxznSzItems.get(position)).isOpen() && !"00".equals(((InfoModel)zxznSzItems.get(position)).getT())) {
					url += ((InfoModel)zxznSzItems.get(position)).getD();
					title = "散货运输";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_zxzn_hd:
				if (position <= zxznHdItems.size() && ((InfoModel)zxznHdItems.get(position)).isOpen() && !"00".equals(((InfoModel)zxznHdItems.get(position)).getT())) {
					url += ((InfoModel)zxznHdItems.get(position)).getD();
					title = "装卸操作";
				} else {
					return;
				}
				break;
			case R.id.lv_infor_zxzn_op:
				if (position <= zxznOpItems.size() && ((InfoModel)zxznOpItems.get(position)).isOpen() && !"00".equals(((InfoModel)zxznOpItems.get(position)).getT())) {
					url += ((InfoModel)zxznOpItems.get(position)).getD();
					title = "运输作业";
				} else {
					return;
				}
				break;
			default:
				break;
		}
		this.openWebFragment(url, title);
	}
}
