/*
 * Decides how the welcome screen continues after the version check: a differing resource version
 * shows the loading layout and starts an update, a matching one enters after a delay, and any
 * other reply enters at once.
 */
package com.galdatec.vwytapp.main;

import android.content.Context;
import android.view.View;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWtyResVersion;

class WelcomeVersionHandler extends JSONClientHttp{

	final WelcomeActivity activity;

	WelcomeVersionHandler(WelcomeActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject json) {
		// Stays true for other request types and failed parses, which then enter the first
		// activity at once.
		boolean isSkip = true;
		if(json.getRequestDataType().equals(AJSONObject.RequestDataType.vwytResVer)){
			if(json.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)){
				VWtyResVersion res = (VWtyResVersion) json.getParseObject();
				String currentVersion = activity.dataManager.getResVersion();
				if(!res.getVersion().equals(currentVersion)){
					activity.loadingLayout.setVisibility(View.VISIBLE);
					activity.startVersionUpdate(res.getUrl(),true,res);
					isSkip = false;
				}else{
					activity.delayedEnter();
					isSkip = false;
				}
			}
		}
		if(isSkip){
			activity.enterFirstActivity();
		}
	}

}
