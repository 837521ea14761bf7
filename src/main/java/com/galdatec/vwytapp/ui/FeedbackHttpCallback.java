/*
 * Handles the feedback reply, shows a toast for each outcome, and leaves the screen only when the
 * server confirms.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.AJSONObject.ParseDataResultType;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytLogin;

class FeedbackHttpCallback extends JSONClientHttp {
	
	final FeedbackFragment owner;
	FeedbackHttpCallback(FeedbackFragment fragment, Context context) {
		super(context);
		this.owner = fragment;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject result) {
		if (result.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)) {
			VWytLogin wytLogin = ((VWytLogin) result.getParseObject());
			// ret 1 pops the fragment. ret -1 asks the user to log in again. Any other ret, like a
			// failed parse, shows a failure toast and stays on the screen.
			if (wytLogin.getRet() == 1) {
				owner.showToast("提交数据成功！");
				owner.getFragmentManager().popBackStack();
			} else if (wytLogin.getRet() == -1) {
				owner.showToast("有效标识无效，请重新登录！");
			} else {
				owner.showToast("提交数据失败！");
			}
		} else {
			owner.showToast("提交数据失败！");
		}
	}
}
