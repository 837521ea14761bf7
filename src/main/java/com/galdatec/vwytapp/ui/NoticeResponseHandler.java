/*
 * Receives the home screen's duty-notice reply: a success with ret 1 and at least one row stores
 * the first row locally and refreshes the banner with isRemote 1, which marks the icon new; ret -1
 * shows a sign-in-again toast.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytZxxx;

/**
 * 安全值班通知实现类
 * 
 *
 */
class NoticeResponseHandler extends JSONClientHttp {

	final HomeFragment owner;
	
	NoticeResponseHandler(HomeFragment home, Context context) {
		super(context);
		this.owner=home;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject result) {

				
		if (result.getDataResultType().equals(
				AJSONObject.ParseDataResultType.fhvwytSuccess)) {
			VWytZxxx vwytZxxx = (VWytZxxx) result.getParseObject();	
			if( vwytZxxx.getRet() == 1){
				if(vwytZxxx.getRows()!= null && vwytZxxx.getRows().size() > 0 ){
					// Saving comes before updateNotice because the banner reads from the local
					// store, not from latestNotice.
					owner.latestNotice = vwytZxxx.getRows().get(0);
					if(owner.latestNotice != null)
						owner.historyDao.saveZxxx(owner.latestNotice);
					owner.updateNotice(1);
				}
			}
  	        if (vwytZxxx.getRet()==-1)
			     owner.showToast("有效标识无效，请重新登录！");
		}
	
	}
}
