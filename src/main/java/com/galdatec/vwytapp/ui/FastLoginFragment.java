/*
 * Runs a phone-number login by SMS code and then fetches the user's data. The code button starts a
 * 60-second countdown and requests a code, and FastLoginHttpCallback stores the returned
 * verifyState. Submit sends the typed code with verifyState. A confirmed code leads the callback
 * to call submitLogin, and a successful login triggers downloadData(1). Its reply requests
 * downloadData(3), and that reply opens MoreFragment. The package-visible button and countdown
 * fields are read and reset by FastLoginCountdownTask and the callback.
 */
package com.galdatec.vwytapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.http.rev.VWtyDownLoad;
import com.galdatec.vwytapp.http.send.CmdDownload;
import com.galdatec.vwytapp.http.send.CmdGetCode;
import com.galdatec.vwytapp.http.send.CmdMB;
import com.galdatec.vwytapp.http.send.CmdYzCode;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.DangerousModel;
import com.galdatec.vwytapp.util.AppState;

import java.util.ArrayList;

public class FastLoginFragment extends BaseFragment implements
		View.OnClickListener {
	private View rootView;
	private Button backButton;
	Button submitButton;
	private EditText phoneEdit;
	EditText codeEdit;
	TextView codeButton;
	LocalDataStore localStore;
	private JSONClientHttp httpClient;
	MyApplication app;
	SharedPreferences prefs;
	/**
	 * counting and countdown are shared with FastLoginCountdownTask and the HTTP callback, which stop or
	 * reset the timer.
	 */
	boolean counting = true;
	/**
	 * Set by downloadData for any type other than 1, so that the reply to that download opens
	 * MoreFragment instead of fetching another table.
	 */
	boolean goHome = false;
	int countdown = 60;
	/**
	 * Holds the token from a successful code request and is empty until then. Submit refuses to
	 * verify while it is empty or null.
	 */
	String verifyState = "";
	private DataRepository repository = null;

	/**
	 * Type 1 sends the version stored for the login name. Any other type sends the version stored
	 * under an empty name in slot 3, and it sets goHome before the request goes out.
	 */
	void downloadData(int downType) {
		CmdDownload cmdDownLoad = new CmdDownload();
		cmdDownLoad.setUf(app.getUserCode());
		cmdDownLoad.setDt(downType);
		if (downType == 1) {
			String uVersion = localStore.getTbVersion(app.getLoginName(), 1);
			cmdDownLoad.setDv(uVersion);
		} else {
			goHome = true;
			String uVersion = localStore.getTbVersion("", 3);
			cmdDownLoad.setDv(uVersion);
		}
		httpClient.executeDownLoad(cmdDownLoad);
	}

	/**
	 * Looks up each comma-separated id of the reply in the repository, then saves the new version
	 * and replaces the user's stored list. A non-numeric id makes Long.valueOf throw before
	 * anything is saved.
	 */
	void applyDownload(VWtyDownLoad wtyDownLoad) {
		String wxs = wtyDownLoad.getDc();
		// A blank string is treated as no data, and nothing is saved, not even the version.
		if (wxs != null && wxs.trim().length() > 0) {
			ArrayList<DangerousModel> wxsList = new ArrayList<DangerousModel>();
			ArrayList<String> idList = new ArrayList<String>();
			// comma separated ids of the downloaded entries
			idList = SEncoding.subStringToList(wxs, ",");
			for (int i = 0; i < idList.size(); i++) {
				DangerousModel wxsModel = new DangerousModel();
				wxsModel = repository.findDangerous(Long.valueOf(idList.get(i)));
				wxsList.add(wxsModel);
			}
			localStore.saveTbVersion(app.getLoginName(), wtyDownLoad.getDt(),
					wtyDownLoad.getDv());
			localStore.replaceWdsc(app.getLoginName(), wxsList);
		}
	}

	/**
	 * Only the first tick is posted on this handler. FastLoginCountdownTask posts every later tick
	 * on loginHandler.
	 */
	private Handler handler = new Handler();
	private Runnable countdownTask = new FastLoginCountdownTask(this);

	private void requestCode() {
		CmdGetCode cmdGetCode = new CmdGetCode();
		cmdGetCode.setT("3");
		cmdGetCode.setP(phoneEdit.getText().toString());
		cmdGetCode.setIi(getDeviceId());
		cmdGetCode.setLat(AppState.latitude);
		cmdGetCode.setLon(AppState.longitude);
		httpClient.executeGetCode(cmdGetCode);
	}

	private void verifyCode() {
		CmdYzCode cmdYzCode = new CmdYzCode();
		cmdYzCode.setVc(codeEdit.getText().toString());
		cmdYzCode.setVs(verifyState);
		cmdYzCode.setIi(getDeviceId());
		cmdYzCode.setLat(AppState.latitude);
		cmdYzCode.setLon(AppState.longitude);
		httpClient.executeYzCode(cmdYzCode);
	}

	/**
	 * Sends the phone number as the login name with fixed coordinates of "0" instead of the
	 * AppState location used by the code requests.
	 */
	final void submitLogin() {
		CmdMB cmdMB = new CmdMB();
		cmdMB.setLn(phoneEdit.getText().toString());
		cmdMB.setLat("0");
		cmdMB.setLon("0");
		httpClient.executeMb(cmdMB);
	}

	@SuppressLint("HandlerLeak")
	Handler loginHandler = new FastLoginHandler(this);

	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			getFragmentManager().popBackStack();
		} else if (v.equals(codeButton)) {
			// A true result from any of these checks ends the click before a request is sent.
			if (checkNotEmpty(phoneEdit, "手机号码")) {
				return;
			}
			if (checkNetwork()) {
				return;
			}
			// The code button stays unclickable until the countdown task reaches zero. countdown
			// and counting are reset first because earlier replies may have left them at 0 or
			// false.
			codeButton.setClickable(false);
			countdown = 60;
			counting = true;
			handler.postDelayed(countdownTask, 1000);
			requestCode();
		} else if (v.equals(submitButton)) {
			if (checkNotEmpty(phoneEdit, "手机号码")) {
				return;
			}
			if (checkNotEmpty(codeEdit, "验证码")) {
				return;
			}
			if (checkNetwork()) {
				return;
			}
			// verifyState gets a value only from a successful code reply, so this blocks verifying
			// before a code has been issued.
			if (verifyState == null || verifyState.equals("")) {
				showToast("请先获取短信验证码！");
				return;
			}
			verifyCode();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localStore = new LocalDataStore(getActivity());
		repository = new DataRepository(getActivity());
		prefs = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
		app = (MyApplication) getActivity().getApplicationContext();
		httpClient = new FastLoginHttpCallback(this, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.more_fast_login, container, false);
		submitButton = (Button) rootView.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(this);

		phoneEdit = (EditText) rootView
				.findViewById(R.id.edt_more_fast_login_phone);
		codeEdit = (EditText) rootView
				.findViewById(R.id.edt_more_fast_login_yzm);
		codeButton = (TextView) rootView
				.findViewById(R.id.tv_more_fast_login_yzm);
		codeButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (getActivity().getCurrentFocus() != null) {
			((InputMethodManager) getActivity().getSystemService(
					Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					getActivity().getCurrentFocus().getWindowToken(), 0);
		}
		super.onPause();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// TouchBlockListener consumes every touch on the root view, so touches do not fall through
		// to views behind this fragment.
		view.setOnTouchListener(new TouchBlockListener(this));
	}
}
