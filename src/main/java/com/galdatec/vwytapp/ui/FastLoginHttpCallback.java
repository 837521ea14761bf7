/*
 * Handles the server replies for the fast-login screen, choosing by request type: login, the two
 * data downloads, the code request and the code check. It writes straight into the fragment's
 * fields, so it shares counting, countdown, verifyState and goHome with the fragment and its
 * countdown task. Setting countdown to 0 ends a running countdown early, because the next tick
 * then re-enables the buttons.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentTransaction;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.AJSONObject.ParseDataResultType;
import com.galdatec.vwytapp.http.AJSONObject.RequestDataType;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWtyDownLoad;
import com.galdatec.vwytapp.http.rev.VWytCode;
import com.galdatec.vwytapp.http.rev.VWytLogin;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.ToastUtil;

class FastLoginHttpCallback extends JSONClientHttp {
	final FastLoginFragment owner;
	FastLoginHttpCallback(FastLoginFragment fragment, Context context) {
		super(context);
		this.owner = fragment;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject result) {
		// Any login reply stops the countdown and makes both buttons clickable again, whatever the
		// outcome.
		if (result.getRequestDataType().equals(RequestDataType.vwytMb)) {
			owner.counting = false;
			owner.countdown = 60;
			owner.codeButton.setClickable(true);
			owner.submitButton.setClickable(true);
			if (result.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)) {
				VWytLogin wytLogin = ((VWytLogin) result.getParseObject());
				// ret 1 means success. The login data is committed to the "share" preferences and
				// copied into the application object before the first download starts.
				if (wytLogin.getRet() == 1) {
					owner.showToast("登录成功");
					SharedPreferences.Editor edit = owner.prefs.edit();
					edit.putString("wyt_ln", wytLogin.getLn());
					edit.putString("wyt_uf", wytLogin.getUf());
					edit.putString("wyt_xm", wytLogin.getXm());
					edit.putString("wyt_mb", wytLogin.getMb());
					edit.putBoolean("wyt_islogin", true);
					edit.commit();
					owner.app.setLoginName(wytLogin.getLn());
					owner.app.setUserCode(wytLogin.getUf());
					owner.app.setUserName(wytLogin.getXm());
					owner.app.setMobile(wytLogin.getMb());
					owner.app.setLoggedIn(true);
					owner.downloadData(1);
				} else if (wytLogin.getRet() == -1) {
					owner.showToast("有效标识无效，请重新登录！");
				} else {
					// For other ret values, counting is set true with countdown 0, so a
					// still-pending tick runs the reset branch and re-enables the code button.
					owner.codeEdit.setText("");
					owner.showToast("获取数据失败！");
					owner.codeEdit.setText("");
					owner.submitButton.setEnabled(true);
					owner.submitButton.setBackgroundResource(R.drawable.bg_btn_delete);
					owner.counting = true;
					if (owner.countdown != 0)
						owner.countdown = 0;
				}
			} else {
				owner.codeEdit.setText("");
				owner.showToast("登录失败！");
				owner.codeEdit.setText("");
				owner.submitButton.setEnabled(true);
				owner.submitButton.setBackgroundResource(R.drawable.bg_btn_delete);
				owner.counting = true;
				if (owner.countdown != 0)
					owner.countdown = 0;
			}
		} else if (result.getRequestDataType().equals(RequestDataType.vwytDownWDSC)) {
			if (result.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)) {
				VWtyDownLoad wtyDownLoad = ((VWtyDownLoad) result
						.getParseObject());
				// Data is applied only when both ret and nd are 1. dt 1 goes to applyDownload, and
				// any other dt goes to the emergency phone sync.
				if ((wtyDownLoad.getRet() == 1)
						&& (wtyDownLoad.getNd() == 1)) {
					if (wtyDownLoad.getDt() == 1)
						owner.applyDownload(wtyDownLoad);
					else
						owner.localStore.syncEmergencyPhones(wtyDownLoad);
				}
				if (wtyDownLoad.getRet() == -1) {
					owner.showToast("有效标识无效，请重新登录！");
				}
			}
			// after the second download go to the home page, else fetch the next table
			if (owner.goHome) {
				FragmentTransaction transaction = owner
						.getFragmentManager().beginTransaction();
				transaction.replace(R.id.fragment, new MoreFragment());
				transaction.addToBackStack(null);
				transaction.commit();
			} else {
				owner.downloadData(3);
			}
		} else if (result.getRequestDataType().equals(RequestDataType.vwytGetCode)) {
			// The old token is cleared first, so after any failed request submit refuses to verify
			// until a new code arrives.
			owner.verifyState = "";
			if (result.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)) {
				VWytCode wytCode = ((VWytCode) result.getParseObject());
				if (wytCode.getRet() == 1) {
					// This token is what verifyCode later sends back together with the typed code.
					owner.verifyState = wytCode.getVs();
					owner.showToast("请查收验证短信");
					// keep the countdown running
					return;
				} else if (wytCode.getRet() == 2) {
					owner.showToast("手机号码已注册");
				} else if (wytCode.getRet() == 3) {
					owner.showToast("手机号码未注册");
				} else if (wytCode.getRet() == 0)
					owner.showToast("请求验证码失败");
			} else {
				owner.codeEdit.setText("");
				owner.showToast("验证码有误，请重新获取！");
			}
			// Every outcome other than ret 1 reaches this point and ends the countdown at its next
			// tick.
			if (owner.countdown != 0)
				owner.countdown = 0;
		} else if (result.getRequestDataType().equals(RequestDataType.vwytYzCode)) {
			if (result.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)) {
				VWytLogin wytLogin = (VWytLogin) result
						.getParseObject();
				// A confirmed code goes straight on to the login request, and the countdown keeps
				// running until the login reply stops it.
				if (wytLogin.getRet() == 1) {
					ToastUtil.showToast(owner.getActivity(), "正在提交登录数据");
					owner.submitLogin();
					return;
				}
				owner.codeEdit.setText("");
				owner.showToast("验证码有误，请重新获取！");
				if (owner.countdown != 0) {
					owner.countdown = 0;
					return;
				}
			} else {
				owner.codeEdit.setText("");
				owner.showToast("验证码有误，请重新获取！");
				if (owner.countdown != 0)
					owner.countdown = 0;
			}
		}
	}
}
