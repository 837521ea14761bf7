/*
 * Handles the login screen's server replies, choosing a branch by request type. A successful login
 * stores the account, user code, name and mobile in both the fragment's preferences and the
 * application object, then asks the fragment to download type 1. A rejected login counts the
 * failure, clears the inputs and shows the captcha once three failures are reached. A download
 * reply saves the data or syncs emergency phones, then either opens the More screen or requests
 * type 3.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWtyDownLoad;
import com.galdatec.vwytapp.http.rev.VWytLogin;
import com.galdatec.vwytapp.util.CommonUtil;

class LoginHttpClient extends JSONClientHttp {

	final LoginFragment fragment;

	LoginHttpClient(LoginFragment frg, Context context) {
		super(context);
		this.fragment = frg;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject result) {
		// Re-enabled on every reply, whatever its type or outcome, so the user can try again.
		fragment.loginButton.setClickable(true);

		if (result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytLogin)) {
			if (result.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)) {
				VWytLogin ltResponse = (VWytLogin) result.getParseObject();
				// Only ret 1 together with ut 0 counts as success; every other pair, including ret
				// -1, takes the failure branch.
				if (ltResponse.getRet() == 1 && ltResponse.getUt() == 0) {
					//登录成功
					fragment.app.setSessionState(0);
					fragment.showToast("登录成功");
					SharedPreferences.Editor editor = fragment.prefs.edit();
					editor.putString("wyt_ln", fragment.accountInput.getText().toString());
					editor.putString("wyt_uf", ltResponse.getUf());
					editor.putString("wyt_xm", ltResponse.getXm());
					editor.putString("wyt_mb", ltResponse.getMb());
					editor.putBoolean("wyt_islogin", true);
					editor.commit();

					fragment.app.setLoginName(fragment.accountInput.getText().toString());
					fragment.app.setUserCode(ltResponse.getUf());
					fragment.app.setUserName(ltResponse.getXm());
					fragment.app.setMobile(ltResponse.getMb());
					fragment.app.setLoggedIn(true);

					fragment.startDownload(1);
				} else {
					// Success resets this count to 0. Each failure adds one: a count going from 2
					// to 3 on the third failure reveals the captcha row and its divider.
					fragment.app.setSessionState(fragment.app.getSessionState() + 1);
					if (fragment.app.getSessionState() >= 3) {
						fragment.captchaLayout.setVisibility(View.VISIBLE);
						fragment.captchaDivider.setVisibility(View.VISIBLE);
					}
					fragment.passwordInput.setText("");
					fragment.captchaInput.setText("");
					// A new set of digits replaces the captcha text after each failure, so an old
					// code cannot be reused.
					fragment.captchaImage.setText(CommonUtil.randomDigits());

					fragment.showToast("您输入的账户或密码信息有误，请重新输入!");

				}

				// Runs after the branch above, so ret -1 shows this toast after the
				// wrong-credentials toast.
				if (ltResponse.getRet() == -1) {
					//提示信息
					fragment.showToast("有效标识无效，请重新登录！");
				}
			} else {
				fragment.passwordInput.setText("");
				fragment.captchaInput.setText("");
				fragment.captchaImage.setText(CommonUtil.randomDigits());

				fragment.showToast("登录失败！");
			}
		} else if (result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytDownWDSC)) {
			if (result.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)) {
				VWtyDownLoad downLoad = (VWtyDownLoad) result.getParseObject();
				if (downLoad.getRet() == 1 && downLoad.getNd() == 1) {
					if(downLoad.getDt() == 1) {
						fragment.saveDownload(downLoad);
					}else{
						fragment.dataStore.syncEmergencyPhones(downLoad);
					}
				}else if (downLoad.getRet() == -1) {
					//提示信息
					fragment.showToast("有效标识无效，请重新登录！");
				}
			}
			// Runs for every download reply, including one that failed to parse, so the screen
			// always moves on.
			if (fragment.goHome) {
				fragment.openMoreFragment();
			}else{
				fragment.startDownload(3);
			}
		}
	}
}
