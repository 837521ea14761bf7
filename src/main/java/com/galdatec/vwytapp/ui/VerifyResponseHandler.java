/*
 * Handles replies for the forgot-password screen, branching on the request type. vwytMb verifies
 * the account and opens ResetPwdFragment with the returned ln; vwytGetCode stores the SMS code
 * state; vwytYzCode checks the entered code and calls submitLogin when it is valid. Failures clear
 * the code field, show a toast and set the owner's countdown to 0. While counting is still true,
 * the next CountdownTask run then takes its zero branch and re-enables the buttons.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.os.Bundle;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytCode;
import com.galdatec.vwytapp.http.rev.VWytLogin;
import com.galdatec.vwytapp.main.R;

/**
 * 验证完成事件
 * 
 */
class VerifyResponseHandler extends JSONClientHttp {

	final ForgetPwdFragment owner;

	VerifyResponseHandler(ForgetPwdFragment forget, Context context) {
		super(context);
		this.owner=forget;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject result) {
		
		if (result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytMb)) { 
			// Resetting countdown to 60 and setting counting to false stops CountdownTask, whose
			// run does nothing and stops rescheduling while counting is false.
			owner.countdown=60;
			owner.counting=false;
			owner.codeButton.setClickable(true);
			owner.submitButton.setClickable(true);
			if (result.getDataResultType().equals(
					AJSONObject.ParseDataResultType.fhvwytSuccess)) {
				VWytLogin vwytlogin = (VWytLogin) result.getParseObject();
				if (vwytlogin.getRet()==1) {
					owner.showToast("验证通过，请重置密码！");
					Bundle bundle = new Bundle(); 
		            bundle.putString("ln",vwytlogin.getLn());
		            owner.currentFragment=new ResetPwdFragment();
		            owner.currentFragment.setArguments(bundle);
					owner.transaction = owner.getFragmentManager().beginTransaction();
					owner.transaction.replace(R.id.fragment, owner.currentFragment);
					owner.transaction.addToBackStack(null);
					owner.transaction.commit();	
				} else if (vwytlogin.getRet()==-1) {
					// ret -1 only asks the user to sign in again; the code field and submit button
					// are left as they are.
					owner.showToast("有效标识无效，请重新登录！");
				} else {
					owner.codeEdit.setText("");
					owner.showToast("获取数据失败！");
					owner.codeEdit.setText("");
					owner.submitButton.setEnabled(true);
					owner.submitButton.setBackgroundResource(R.drawable.bg_btn_delete);
					if (owner.countdown!=0)
						owner.countdown=0;
				}
			} else {
				owner.codeEdit.setText("");
				owner.showToast("登录失败！");
				owner.codeEdit.setText("");
				owner.submitButton.setEnabled(true);
				owner.submitButton.setBackgroundResource(R.drawable.bg_btn_delete);
				if (owner.countdown!=0)
					owner.countdown=0;
			}
		  } else if (result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytGetCode)) {
				// Any earlier code is cleared first, so a failed request leaves verifyState empty.
				owner.verifyState="";
				if (result.getDataResultType().equals(
						AJSONObject.ParseDataResultType.fhvwytSuccess)) {
					VWytCode vwytCode = (VWytCode) result.getParseObject();
					// ret 1 returns early and skips the countdown reset, so the resend timer keeps
					// running.
					if (vwytCode.getRet()==1) {
						owner.verifyState=vwytCode.getVs();
						owner.showToast("请查收验证短信");
						return;
					} else if (vwytCode.getRet()==2) {
						owner.showToast("手机号码已注册");
					} else if (vwytCode.getRet()==3) {
						owner.showToast("手机号码未注册");
					} else if (vwytCode.getRet()==0) {
						owner.showToast("请求验证码失败");
					}
				} else {
					owner.codeEdit.setText("");
					owner.showToast("验证码有误，请重新获取！");
				}
				// Every other outcome above reaches this reset; with counting still true,
				// CountdownTask's next run re-enables the code button.
				if (owner.countdown!=0)
					owner.countdown=0;
			  } else if (result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytYzCode)) {
					if (result.getDataResultType().equals(
							AJSONObject.ParseDataResultType.fhvwytSuccess)) {
			        	VWytLogin vwytlogin = (VWytLogin) result.getParseObject();
			        	// Only ret 1 counts as a valid code; any other value is handled as a wrong
			        	// code.
			        	if (vwytlogin.getRet()==1) {
			        		owner.submitLogin();
			        	} else {
							owner.codeEdit.setText("");
							owner.showToast("验证码有误，请重新获取！");
							if (owner.countdown!=0)
								owner.countdown=0;
			        	  }
			        					     
					} else {
						owner.codeEdit.setText("");
						owner.showToast("验证码有误，请重新获取！");
						if (owner.countdown!=0)
							owner.countdown=0;
					}
				  }
	}
	
}
