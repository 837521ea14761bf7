/*
 * Drives the SMS check of the forgotten-password screen. The code button starts a 60-second
 * countdown and requests a code with type "2", and submit sends the typed code with verifyState
 * once one has been issued. Replies go to VerifyResponseHandler. The countdown runs in
 * CountdownTask, and resendHandler is a ResendHandler, both built with this fragment. submitLogin
 * sends the phone number as a login request and, unlike the other request builders, is
 * package-visible.
 */
package com.galdatec.vwytapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.send.CmdGetCode;
import com.galdatec.vwytapp.http.send.CmdMB;
import com.galdatec.vwytapp.http.send.CmdYzCode;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.AppState;

public class ForgetPwdFragment extends BaseFragment implements
		View.OnClickListener {
	private View rootView;
	private Button backButton;
	Button submitButton;
	private EditText phoneEdit;
	EditText codeEdit;
	TextView codeButton;
	private JSONClientHttp httpClient;
	private MyApplication app;
	/**
	 * currentFragment and transaction are set by VerifyResponseHandler when the reset screen opens.
	 */
	Fragment currentFragment = null;
	FragmentTransaction transaction = null;
	boolean counting = true;
	/**
	 * counting and countdown are reset on each code request before the first tick is posted a
	 * second later.
	 */
	int countdown = 60;
	/**
	 * Empty until a code has been issued. Submit refuses to verify while it is empty or null.
	 */
	String verifyState = "";
	private Handler handler = new Handler();
	private Runnable countdownTask = new CountdownTask(this);

	@SuppressLint("HandlerLeak")
	Handler resendHandler = new ResendHandler(this);

	private void requestCode() {
		CmdGetCode cmdGetCode = new CmdGetCode();
		// The type "2" here is the only difference from the fast-login code request; the phone,
		// device id and AppState location go with it as well.
		cmdGetCode.setT("2");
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

	final void submitLogin() {
		CmdMB cmdMB = new CmdMB();
		cmdMB.setLn(phoneEdit.getText().toString());
		// Unlike the code requests, the login request carries fixed coordinates of "0".
		cmdMB.setLat("0");
		cmdMB.setLon("0");
		httpClient.executeMb(cmdMB);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_more_back:
			getFragmentManager().popBackStack();
			break;
		case R.id.btn_submit:
			if (checkNotEmpty(phoneEdit, "手机号码")) {
				return;
			}
			if (checkNotEmpty(codeEdit, "验证码")) {
				return;
			}
			if (checkNetwork()) {
				return;
			}
			// Blocks verifying until verifyState holds a token from a code request.
			if (verifyState == null || verifyState.equals("")) {
				showToast("请先获取短信验证码！");
				return;
			}
			verifyCode();
			break;
		case R.id.tv_more_forget_yzm:
			if (checkNotEmpty(phoneEdit, "手机号码")) {
				return;
			}
			if (checkNetwork()) {
				return;
			}
			counting = true;
			countdown = 60;
			// The code button is made unclickable, so a second countdown cannot be started from it
			// while one runs.
			codeButton.setClickable(false);
			handler.postDelayed(countdownTask, 1000);
			requestCode();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication) getActivity().getApplicationContext();
		httpClient = new VerifyResponseHandler(this, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.more_forget_pwd, container, false);
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(this);
		submitButton = (Button) rootView.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		phoneEdit = (EditText) rootView.findViewById(R.id.edt_more_forget_phone);
		codeEdit = (EditText) rootView.findViewById(R.id.edt_more_forget_yzm);
		codeButton = (TextView) rootView.findViewById(R.id.tv_more_forget_yzm);
		codeButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// getCurrentFocus is null when no view has focus, so the keyboard is hidden only when
		// there is a window token to pass.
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
		view.setOnTouchListener(new TouchBlocker(this));
	}
}
