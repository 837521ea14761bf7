/*
 * Runs phone registration in two server steps. With the agreement box ticked, tapping the code
 * link requests an SMS code and starts a CodeCountdown, and RegisterHttpClient stores the returned
 * session in verifySession. Tapping register validates phone, code and password, then sends the
 * code with that session; when the server accepts it, RegisterHttpClient calls submitRegister,
 * which sends the account itself. The package-private fields such as counting, secondsLeft,
 * verifySession and the input views are the state this fragment shares with CodeCountdown and
 * RegisterHttpClient. onCreate must build the client before any click handler runs.
 */
package com.galdatec.vwytapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.send.CmdGetCode;
import com.galdatec.vwytapp.http.send.CmdReg;
import com.galdatec.vwytapp.http.send.CmdYzCode;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.AppState;
import com.galdatec.vwytapp.util.CommonUtil;

/**
 * 注册Fragment
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
	// 界面上的视图控件
	private View rootView;
	// 后退按钮
	private Button backButton;
	/**
	 * Opens the usage-agreement screen on the back stack when tapped.
	 */
	private TextView agreementLinkView;
	/**
	 * Must be checked before either a code request or a registration is sent.
	 */
	private CheckBox agreeCheckBox;

	/**
	 * Package-private so RegisterHttpClient can copy the phone number into preferences and the
	 * application after a successful registration.
	 */
	EditText phoneEdit;
	private EditText pwdEdit;
	/**
	 * Cleared by CodeCountdown and RegisterHttpClient whenever a code expires or is rejected.
	 */
	EditText codeEdit;
	/**
	 * Tapping it requests a code; it also shows the remaining seconds and stays unclickable while
	 * the countdown runs.
	 */
	TextView codeText;
	Button regButton;

	// 请求获取验证码时的手机号码
	private String lastPhone;
	// http请求连接
	private JSONClientHttp client;
	/**
	 * Both are set in onCreate and written by RegisterHttpClient after a successful registration
	 * to record the logged-in user.
	 */
	MyApplication app;
	SharedPreferences prefs;
	// 本地变量
	boolean counting = true;
	/**
	 * Seconds left in the current countdown; RegisterHttpClient sets it to 0 so the next tick ends
	 * the countdown.
	 */
	int secondsLeft = 60;
	/**
	 * Session value from a successful code request; empty means no usable code yet, which blocks
	 * the register button.
	 */
	String verifySession = "";
	// 内容切换。
	private FragmentTransaction transaction = null;
	// 更新界面的Handler
	private Handler uiHandler = new Handler();
	/**
	 * Started through uiHandler, but each later tick reposts itself through handler.
	 */
	private Runnable countdownTask = new CodeCountdown(this);

	/**
	 * 倒计时使用的Handler
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterHandler(this);

	/**
	 * 提交注册信息
	 */
	final void submitRegister() {
		// Called only from RegisterHttpClient after the code is accepted; the phone field supplies
		// both the login name and the mobile number.
		CmdReg cmdReg = new CmdReg();
		cmdReg.setLn(phoneEdit.getText().toString());
		// The password goes out as an MD5 of the trimmed phone number followed by the untrimmed
		// password.
		cmdReg.setPd(CommonUtil.md5(phoneEdit.getText().toString().trim() + pwdEdit.getText().toString()));
		cmdReg.setMb(phoneEdit.getText().toString());
		cmdReg.setIi(getDeviceId());
		cmdReg.setLat(AppState.latitude);
		cmdReg.setLon(AppState.longitude);
		client.executeReg(cmdReg);
	}

	/**
	 * 申请验证码
	 */
	private void requestVerifyCode() {
		// Sends the untrimmed phone number with the device id and the current location from
		// AppState; the reply arrives in RegisterHttpClient.
		CmdGetCode cmdGetCode = new CmdGetCode();
		cmdGetCode.setT("1");
		cmdGetCode.setP(phoneEdit.getText().toString());
		cmdGetCode.setIi(getDeviceId());
		cmdGetCode.setLat(AppState.latitude);
		cmdGetCode.setLon(AppState.longitude);
		client.executeGetCode(cmdGetCode);
	}

	/**
	 * 提交验证码
	 */
	private void submitVerifyCode() {
		// Pairs the typed code with verifySession so the server can match it to the earlier code
		// request.
		CmdYzCode cmdYzCode = new CmdYzCode();
		cmdYzCode.setVc(codeEdit.getText().toString());
		cmdYzCode.setVs(verifySession);
		cmdYzCode.setIi(getDeviceId());
		cmdYzCode.setLat(AppState.latitude);
		cmdYzCode.setLon(AppState.longitude);
		client.executeYzCode(cmdYzCode);
	}


	/**
	 * Each branch tests a different view, so a click runs only the branch for its own view.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			// 返回上一层界面。
			getFragmentManager().popBackStack();
		}
		if (v.equals(agreementLinkView)) {
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment, new AgreementFragment());
			transaction.addToBackStack(null);
			transaction.commit();
		}
		// The BaseFragment check helpers are used as returning true on a problem, so the code
		// request goes out only when both the phone check and the network check return false.
		if (v.equals(codeText)) {
			if (!agreeCheckBox.isChecked()) {
				showToast("请先阅读并同意安运通使用手册！");
			} else {
				// 检查填写控件是否合法
				if (!this.checkNotEmpty(phoneEdit, "手机号码")) {
					// 检查网络
					if (!this.checkNetwork()) {
						// 申请验证码
						this.requestVerifyCode();
						// 准备倒计时
						counting = true;
						// Reset so a repeated request restarts from 60; the first tick one second
						// later shows 59.
						secondsLeft = 60;
						codeText.setClickable(false);
						uiHandler.postDelayed(countdownTask, 1000l);
						// 纪录注册用的电话号码
						lastPhone = phoneEdit.getText().toString();
					}
				}
			}
		}
		// This branch only sends the code for checking; submitRegister follows from the server's
		// reply.
		if (v.equals(regButton)) {
			// 检查是否同意
			if (!agreeCheckBox.isChecked()) {
				showToast("请先阅读并同意安运通使用手册！");
			} else {
				// 检查填写控件是否合法
				if (!this.checkNotEmpty(phoneEdit, "手机号码") && !this.checkNotEmpty(codeEdit, "验证码")
						&& !this.checkNotEmpty(pwdEdit, "密码")
						&& !this.checkPassword(pwdEdit.getText().toString(), "密码应长度为6-32位！")) {
					// 检查网络
					if (!this.checkNetwork()) {
						// verifySession stays empty until a code request succeeds, so registration
						// cannot proceed before that.
						if (verifySession == null || verifySession.equals("")) {
							showToast("请先获取短信验证码！");
						} else {
							submitVerifyCode();
						}
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Private preferences file that RegisterHttpClient writes the login fields into.
		prefs = this.getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
		app = (MyApplication) this.getActivity().getApplicationContext();
		// Created here so it exists before onCreateView binds the click handlers that use it.
		client = new RegisterHttpClient(this, this.getActivity());
	}

	/**
	 * 创建界面
	 *
	 * @param inflater:对象
	 * @param container：容器
	 * @param savedInstanceState：需要保存的状态信息
	 * @return 返回视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.more_register, container, false);
		// 绑定返回按钮事件
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(this);

		// 绑定注册按钮事件
		regButton = (Button) rootView.findViewById(R.id.btn_reg);
		regButton.setEnabled(true);
		regButton.setBackgroundResource(R.drawable.bg_btn_delete);
		regButton.setOnClickListener(this);

		// 绑定是否同意
		agreeCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox_ok);

		// 控件赋值
		phoneEdit = (EditText) rootView.findViewById(R.id.edt_more_reg_ln);
		pwdEdit = (EditText) rootView.findViewById(R.id.edt_more_reg_pwd);
		codeEdit = (EditText) rootView.findViewById(R.id.edt_more_reg_yzm);
		codeText = (TextView) rootView.findViewById(R.id.tv_more_reg_yzm);
		codeText.setOnClickListener(this);
		agreementLinkView = (TextView) rootView.findViewById(R.id.tv_more_login_sysc);
		agreementLinkView.setOnClickListener(this);

		return rootView;
	}

	/**
	 * 销毁界面
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 终止界面
	 */
	@Override
	public void onPause() {
		// 关闭键盘
		if (this.getActivity().getCurrentFocus() != null) {
			// Hides the soft keyboard using the focused view's window token; skipped when nothing
			// in the activity has focus.
			InputMethodManager inputMethodManager = (InputMethodManager) this.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
		}
		super.onPause();
	}


	/**
	 * 创建界面之后
	 *
	 * @param rootView:根视图
	 * @param savedInstanceState：需要保存的状态信息
	 */
	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		// The root view gets a listener that consumes every touch reaching it.
		super.onViewCreated(rootView, savedInstanceState);
		// 拦截背景点击事件
		rootView.setOnTouchListener(new RegisterTouchListener(this));
	}

}
