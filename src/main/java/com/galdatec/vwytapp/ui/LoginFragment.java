/*
 * Login screen that validates the typed account and password, plus the captcha when its layout is
 * visible. It then sends a CmdLogin carrying a salted password hash through a LoginHttpClient
 * built on this fragment. It also starts table downloads by stored version and stores downloaded
 * collection ids in LocalDataStore. Register, forgot-password and quick-login open with a
 * back-stack entry, while back replaces this screen with MoreFragment without one.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.http.rev.VWtyDownLoad;
import com.galdatec.vwytapp.http.send.CmdDownload;
import com.galdatec.vwytapp.http.send.CmdLogin;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.DangerousModel;
import com.galdatec.vwytapp.util.CommonUtil;

import java.util.ArrayList;

public class LoginFragment extends BaseFragment implements View.OnClickListener{
	private View rootView;//缓存Fragment view
	private Button backButton;
	
	private TextView forgotPasswordView,quickLoginView,registerView;
	Button loginButton;
	EditText accountInput,passwordInput, captchaInput;
	TextView captchaImage;
	View captchaDivider;
	LinearLayout captchaLayout;
	
	private Fragment currentFragment = null;
	private FragmentTransaction transaction = null;
	
	SharedPreferences prefs;
	private JSONClientHttp httpClient;
	LocalDataStore dataStore;
	MyApplication app;
	
	/**
	 * startDownload sets this for any type other than 1, and nothing in this class clears it.
	 */
	boolean goHome = false;
	private DataRepository dangerousStore =null;
	
	/**
	 * Type 1 asks for the logged-in user's table by its stored version. Any other type sets goHome
	 * and sends the version stored for type 3 under no login name, whatever downType was passed.
	 */
	void startDownload(int downType) {
		CmdDownload cmdDownload = new CmdDownload();
		cmdDownload.setUf(app.getUserCode());
		cmdDownload.setDt(downType);
		if (downType == 1) {
			cmdDownload.setDv(dataStore.getTbVersion(app.getLoginName(), 1));
		} else {
			goHome = true;
			cmdDownload.setDv(dataStore.getTbVersion("", 3));
		}
		httpClient.executeDownLoad(cmdDownload);
	}
	
	//保存下载危险源
	void saveDownload(VWtyDownLoad downLoad){
		// dc is a comma list of ids: "12,40" gives two lookups. A null or blank dc returns before
		// anything, including the version, is saved.
		String ids = downLoad.getDc();
		if(ids == null || ids.trim().length() == 0) {			
			return;
		}
		
		ArrayList<DangerousModel> allDangerous = new ArrayList<>();
		DangerousModel danger = null;
		
		ArrayList<String> downList = SEncoding.subStringToList(ids, ",");
		for (int j = 0; j < downList.size(); j++) {
			danger = new DangerousModel();
			// Long.valueOf throws NumberFormatException on a non-numeric id, and whatever
			// findDangerous returns is added as it is.
			danger = dangerousStore.findDangerous(Long.valueOf(downList.get(j)));
			allDangerous.add(danger);
		}
		
		// The downloaded version is stored first. The user's whole wdsc list is then replaced by
		// the models that were looked up.
		dataStore.saveTbVersion(app.getLoginName(), downLoad.getDt(), downLoad.getDv());
		dataStore.replaceWdsc(app.getLoginName(), allDangerous);
	}
	
	/**
	 * No back-stack entry is added, so back does not return to the login screen afterwards.
	 */
	final void openMoreFragment(){
		currentFragment = new MoreFragment();
		transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment, currentFragment);
		transaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			openMoreFragment();
		}else if (v.equals(captchaImage)) {
			// Tapping the captcha draws new random digits.
			captchaImage.setText(CommonUtil.randomDigits());
		} else if (v.equals(registerView)) {
			currentFragment = new RegisterFragment();
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment, currentFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		} else if (v.equals(forgotPasswordView)) {
			currentFragment = new ForgetPwdFragment();
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment, currentFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		} else if (v.equals(quickLoginView)) {
			currentFragment = new FastLoginFragment();
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment, currentFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		} else if (v.equals(loginButton)) {
			boolean validate = true;
			// Each check returns true on failure, and || stops at the first one, so only the first
			// failing check runs. The captcha path adds an empty check and a comparison against
			// the shown digits.
			if (captchaLayout.getVisibility() == View.VISIBLE) {
				if(checkNotEmpty(accountInput,"帐号") || checkNotEmpty(passwordInput,"密码")
				|| checkPassword(passwordInput.getText().toString(),"密码应长度为6-32位！")
				|| checkNotEmpty(captchaInput,"验证码") || checkDiffer(captchaInput.getText().toString(),
				captchaImage.getText().toString(),"验证码输入错误！") || checkNetwork()) {
					validate = false;
				}
			}else {
				if(checkNotEmpty(accountInput,"帐号") || checkNotEmpty(passwordInput,"密码")
				|| checkPassword(passwordInput.getText().toString(),"密码应长度为6-32位！") || checkNetwork()) {
					validate = false;
				}
			}
			if (validate) {
				CmdLogin cmdLogin = new CmdLogin();
				cmdLogin.setLn(accountInput.getText().toString());
				int time = SEncoding.intTime();
				// The hash is md5 of the trimmed account plus the trimmed password, then md5 of
				// that plus the integer time. The same time value goes to executeLogin. The login
				// name itself is sent untrimmed.
				String secPwd = CommonUtil.md5(accountInput.getText().toString().trim() + passwordInput.getText().toString().trim());
				secPwd = CommonUtil.md5(secPwd + String.valueOf(time));
				cmdLogin.setPd(secPwd);
				cmdLogin.setIi(getDeviceId());
				cmdLogin.setLat("0");
				cmdLogin.setLon("0");
				// Blocking the button stops a second tap from sending another login while this one
				// is pending.
				loginButton.setClickable(false);
				httpClient.executeLogin(cmdLogin, time);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataStore = new LocalDataStore(getActivity());
		dangerousStore = new DataRepository(getActivity());
		prefs = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
		app = (MyApplication) getActivity().getApplicationContext();
		// The stores and the client are created once per fragment instance, before onCreateView
		// reads app.
		httpClient = new LoginHttpClient(this, getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.more_login, container, false);//防止重叠布局
		
		backButton = (Button) rootView.findViewById(R.id.btn_more_back);
		backButton.setOnClickListener(this);
		
		loginButton = (Button) rootView.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		
		accountInput = (EditText) rootView.findViewById(R.id.edt_more_login_ln);
		// The account field starts with the stored login name.
		accountInput.setText(app.getLoginName());	
		passwordInput = (EditText) rootView.findViewById(R.id.edt_more_login_pwd);
		captchaInput = (EditText) rootView.findViewById(R.id.edt_more_login_yzm);
		captchaImage = (TextView) rootView.findViewById(R.id.tv_more_login_yzm);
		captchaImage.setText(CommonUtil.randomDigits());
		captchaImage.setOnClickListener(this);
		
		forgotPasswordView = (TextView) rootView.findViewById(R.id.tv_more_login_wjmm);
		forgotPasswordView.setOnClickListener(this);
		quickLoginView = (TextView) rootView.findViewById(R.id.tv_more_login_ksdl);
		quickLoginView.setOnClickListener(this);
		registerView = (TextView) rootView.findViewById(R.id.tv_more_login_reg);
		registerView.setOnClickListener(this);
		
		captchaDivider = rootView.findViewById(R.id.view_more_login_yzm);
		captchaLayout = (LinearLayout) rootView.findViewById(R.id.layout_more_login_yzm);
		
		return rootView;
	}
	
	@Override
	public void onPause() {
		// Hides the soft keyboard from the focused view before the fragment pauses.
		View view =getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager manager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), 0);
		}
		super.onPause();
	}
	
}
