/*
 * Receives each finished request for the register screen and updates its owner by request type: a
 * code request stores or clears verifySession, an accepted code triggers submitRegister, and the
 * registration reply either saves the new login and leaves the screen or shows an error. It works
 * only through RegisterFragment's package-private fields and methods.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.AJSONObject.ParseDataResultType;
import com.galdatec.vwytapp.http.AJSONObject.RequestDataType;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytCode;
import com.galdatec.vwytapp.http.rev.VWytLogin;
import com.galdatec.vwytapp.main.R;

/**
 * http请求连接
 *
 */
class RegisterHttpClient extends JSONClientHttp {
	final RegisterFragment owner;
	RegisterHttpClient(RegisterFragment owner,Context context){
		super(context);
		this.owner = owner;
	}
	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject aJSONObject) {
		// Before the result is read, the register button and code link are restored and counting
		// is cleared, which stops any pending CodeCountdown tick from changing the views.
		if (aJSONObject.getRequestDataType().equals(RequestDataType.vwytReg)) {// 提交注册请求
			owner.regButton.setEnabled(true);
			owner.regButton.setBackgroundResource(R.drawable.bg_btn_delete);
			owner.codeText.setClickable(true);
			owner.codeText.setText("重新获取验证码");
			owner.secondsLeft = 60;
			owner.counting = false;
			if (aJSONObject.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)) {
				VWytLogin wytLoginResult = (VWytLogin) aJSONObject.getParseObject();
				// On ret 1 the user code from the reply and the phone number are written to
				// preferences and to the application, marking the user logged in, and then the
				// screen is popped.
				if (wytLoginResult.getRet() == 1) {// 1：成功
					owner.showToast("注册成功");
					// 注册成功,自动登录
					Editor editor = owner.prefs.edit();
					// 保存全局参数
					editor.putString("wyt_uf", wytLoginResult.getUf());
					editor.putString("wyt_ln", owner.phoneEdit.getText().toString());
					editor.putString("wyt_xm", "");
					editor.putString("wyt_mb", owner.phoneEdit.getText().toString());
					editor.putBoolean("wyt_islogin", true);
					// commit writes synchronously, so the login state is stored before the screen
					// is left.
					editor.commit();
					owner.app.setUserCode(wytLoginResult.getUf());
					owner.app.setLoginName(owner.phoneEdit.getText().toString());
					owner.app.setUserName("");
					owner.app.setMobile(owner.phoneEdit.getText().toString());
					owner.app.setLoggedIn(true);
					// 返回上一界面
					owner.getFragmentManager().popBackStack();
				} else if (wytLoginResult.getRet() == -1) {
					owner.showToast("有效标识无效，请重新登录！");
				} else {// 其他：失败
					owner.showToast("注册失败！");
				}
			} else {
				owner.showToast("注册失败！");
			}
		} else if (aJSONObject.getRequestDataType().equals(RequestDataType.vwytGetCode)) {// 请求验证码
			// 清空标记
			owner.verifySession = "";
			// verifySession was cleared first, so any failure leaves registration blocked until a
			// new code request succeeds.
			if (aJSONObject.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)) {
				VWytCode wytCodeResult = (VWytCode) aJSONObject.getParseObject();
				if (wytCodeResult.getRet() == 1) {
					// 保存验证码标记，用于提交验证码。
					owner.verifySession = wytCodeResult.getVs();
					owner.showToast("请查收验证短信");
					// Returning keeps the countdown running; every other outcome falls through and
					// zeroes secondsLeft.
					return;
				} else if (wytCodeResult.getRet() == 2) {
					owner.showToast("手机号码已注册");
				} else if (wytCodeResult.getRet() == 3) {
					owner.showToast("手机号码未注册");
				} else if (wytCodeResult.getRet() == 0) {
					owner.showToast("请求验证码失败");
				}
			} else {
				// 清空验证码输入框
				owner.codeEdit.setText("");
				owner.showToast("验证码有误，请重新获取！");
			}
			// With secondsLeft at 0, the next CodeCountdown tick re-enables the code link and
			// clears the code field.
			if (owner.secondsLeft != 0) {
				owner.secondsLeft = 0;
			}
		} else if (aJSONObject.getRequestDataType().equals(RequestDataType.vwytYzCode)) {// 提交验证码
			// Only a parsed reply with ret 1 chains into the registration request.
			if (aJSONObject.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)
					&& ((VWytLogin) aJSONObject.getParseObject()).getRet() == 1) {
				owner.showToast("正在提交注册信息");
				// 提交注册请求
				owner.submitRegister();
			} else {
				// 清空验证码输入框
				owner.codeEdit.setText("");
				owner.showToast("验证码有误，请重新获取！");
				// Ends the countdown early so a new code can be requested.
				if (owner.secondsLeft != 0) {
					owner.secondsLeft = 0;
				}
			}
		}
	}

}
