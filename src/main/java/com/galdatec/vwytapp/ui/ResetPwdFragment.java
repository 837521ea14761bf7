/*
 * Resets the password for the login name passed in the arguments under "ln". The submit button
 * checks that the new password is present and passes checkPassword, whose message names a 6 to 32
 * character length, that the confirmation is present and equal, and that the network is up. It
 * then sends a CmdReSetPwd through ResetPwdHttpClient, which handles the reply and may open
 * LoginFragment. onCreate reads the login name and builds the client before onCreateView shows the
 * name and binds the buttons.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.http.send.CmdReSetPwd;
import com.galdatec.vwytapp.main.R;

/**
 * 找回密码
 * 
 */
public class ResetPwdFragment extends BaseFragment implements View.OnClickListener {
	// 界面上的视图控件
	private View rootView;
	private Button backButton;
	private Button submitButton;
	private EditText pwd1Edit;
	private EditText pwd2Edit;
	private TextView lnText;

	private JSONClientHttp client;
	/**
	 * Stays empty when the arguments carry no "ln".
	 */
	private String ln = "";
	/**
	 * Package-private so ResetPwdHttpClient can use it to open LoginFragment.
	 */
	FragmentTransaction transaction = null;

	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			getFragmentManager().popBackStack();
		} else if (v.equals(submitButton)) {
			// 检查填写控件是否合法
			if (!this.checkNotEmpty(pwd1Edit, "新密码") && !this.checkPassword(pwd1Edit.getText().toString(), "密码应长度为6-32位！")
					&& !this.checkNotEmpty(pwd2Edit, "确认密码") && !this.checkDiffer(pwd1Edit.getText().toString(), pwd2Edit.getText().toString(), "两次输入密码不一致")) {
				// 检查网络
				if (!this.checkNetwork()) {
					// 请求http请求
					CmdReSetPwd cmdResetPwd = new CmdReSetPwd();
					// The check helpers are used as returning true on a problem, so this runs only
					// after all four checks and the network check return false.
					cmdResetPwd.setLn(ln);
					// The hash covers the login name followed by the trimmed new password;
					// registration instead hashes the trimmed phone followed by the untrimmed
					// password through CommonUtil.md5.
					cmdResetPwd.setPd(SEncoding.MD5(ln + pwd1Edit.getText().toString().trim(), false));
					cmdResetPwd.setIi(getDeviceId());
					// Location is sent as 0.0 rather than the AppState values the register
					// requests use.
					cmdResetPwd.setLat(0.0);
					cmdResetPwd.setLon(0.0);
					client.executeResetPwd(cmdResetPwd);
				}
			}
		}
	}

	/**
	 * 创建界面
	 * 
	 * @param savedInstanceState:需要保存的状态对象
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must not be null here, since it is used directly.
		Bundle args = getArguments();
		if (args.getString("ln") != null) {
			ln = args.getString("ln");
		}
		client = new ResetPwdHttpClient(this, this.getActivity());
	}

	/**
	 * 创建界面
	 * 
	 * @param inflater:界面填充器
	 * @param container：容器
	 * @param savedInstanceState：需要保存的状态对象
	 * @return 返回界面视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.more_reset_pwd, container, false);
		// 绑定返回按钮事件
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(this);
		// 绑定提交按钮事件
		submitButton = (Button) rootView.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		// 控件赋值
		pwd1Edit = (EditText) rootView.findViewById(R.id.edt_more_reset_pwd1);
		pwd2Edit = (EditText) rootView.findViewById(R.id.edt_more_reset_pwd2);
		lnText = (TextView) rootView.findViewById(R.id.tv_more_reset_ln);
		// Shows the login name whose password is being reset.
		lnText.setText(ln);

		return rootView;
	}

	/**
	 * 终止界面
	 */
	@Override
	public void onPause() {
		// 关闭键盘
		if (this.getActivity().getCurrentFocus() != null) {
			// Hides the soft keyboard using the focused view's window token; skipped when nothing
			// has focus.
			InputMethodManager inputMethodManager = (InputMethodManager) this.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
		}
		super.onPause();
	}

	/**
	 * 创建界面之后
	 * 
	 * @param rootView：视图对象
	 * @param savedInstanceState：需要保存的状态对象
	 */
	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		// The root view gets a listener that consumes every touch reaching it.
		super.onViewCreated(rootView, savedInstanceState);
		// 拦截背景点击事件
		rootView.setOnTouchListener(new ResetPwdTouchListener(this));
	}

}
