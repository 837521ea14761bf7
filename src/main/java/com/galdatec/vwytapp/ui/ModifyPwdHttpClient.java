/*
 * Reports a password-change reply: a parsed reply with ret 1 shows success and pops the screen,
 * ret -1 reports an invalid token, and any other ret or an unparsed reply shows failure.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytLogin;

class ModifyPwdHttpClient extends JSONClientHttp {

	final ModifyPwdFragment fragment;

	ModifyPwdHttpClient(ModifyPwdFragment frg, Context context) {
		super(context);
		this.fragment =frg;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject result) {

		if (result.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)) {
			VWytLogin ltResponse = (VWytLogin) result.getParseObject();
			if (ltResponse.getRet() == 1) {
				fragment.showToast("修改密码成功！");
				fragment.getFragmentManager().popBackStack();
			} else if (ltResponse.getRet() == -1) {
				fragment.showToast("有效标识无效，请重新登录！");
			} else {
				fragment.showToast("修改密码失败！");
			}

		} else {
			fragment.showToast("修改密码失败！");
		}
	}
}
