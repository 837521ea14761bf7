/*
 * Handles the reply to the password reset request and ignores every other request type. A parsed
 * reply with ret 1 shows success and replaces the content with LoginFragment on the back stack,
 * using the owner's transaction field. ret -1 and other codes each show their own message, and an
 * unparsed reply shows a failure toast.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.AJSONObject.ParseDataResultType;
import com.galdatec.vwytapp.http.AJSONObject.RequestDataType;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytLogin;
import com.galdatec.vwytapp.main.R;

class ResetPwdHttpClient extends JSONClientHttp {
	final ResetPwdFragment owner;
	ResetPwdHttpClient(ResetPwdFragment owner, Context context){
		super(context);
		this.owner = owner;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject aJSONObject) {
		// 找回密码请求
		if (aJSONObject.getRequestDataType().equals(RequestDataType.vwytResetPwd)) {
			if (aJSONObject.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)) {
				VWytLogin wytLoginResult = (VWytLogin) aJSONObject.getParseObject();
				if (wytLoginResult.getRet() == 1) {// 1：成功
					owner.showToast("重置密码成功！");
					owner.transaction = owner.getFragmentManager().beginTransaction();
					owner.transaction.replace(R.id.fragment, new LoginFragment());
					owner.transaction.addToBackStack(null);
					owner.transaction.commit();
				} else if (wytLoginResult.getRet() == -1) {
					owner.showToast("有效标识无效，请重新登录！");
				} else {// 其他：失败
					owner.showToast("重置密码失败！");
				}
			} else {
				owner.showToast("登录失败！");
			}
		}
	}

}
