/*
 * Turns the server's reply to a correction request into a message for the dialog, passed to
 * onSubmit with submit=false.
 */
package com.galdatec.vwytapp.main;

import android.content.Context;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.AJSONObject.ParseDataResultType;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytLogin;

class CorrectResultHttp extends JSONClientHttp {

	final ConfirmInputDialog dialog;
	
	CorrectResultHttp(ConfirmInputDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject rev) {
		if(rev.getDataResultType().equals(ParseDataResultType.fhvwytSuccess)){
			VWytLogin login = (VWytLogin)rev.getParseObject();
			// ret 1 reports success and closes the dialog, and ret -1 asks the user to log in
			// again. Any other ret, or a reply that did not parse as success, reports failure and
			// leaves the dialog open.
			if(login.getRet() == 1){
				dialog.onSubmit("纠错成功！",false);
				dialog.dismiss();
			}else if(login.getRet() == -1){
				dialog.onSubmit("有效标识无效，请重新登录！",false);
			}else{
				dialog.onSubmit("纠错失败！",false);
			}
		}else{
			dialog.onSubmit("纠错失败！",false);
		}
	
		
	}

}
