/*
 * Routes each finished JSON request by its type to MainActivity: download replies with ret, nd and
 * dt all 1 go to handleDownloadResult, and those with dt other than 1 sync emergency phones; news
 * replies are saved row by row and the next page is requested; a resource version reply that
 * differs from the stored one starts an update. A ret of -1 in download or news replies shows a
 * toast.
 */
package com.galdatec.vwytapp.main;

import android.content.Context;
import android.widget.Toast;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWtyDownLoad;
import com.galdatec.vwytapp.http.rev.VWtyResVersion;
import com.galdatec.vwytapp.http.rev.VWytZxxx;
import com.galdatec.vwytapp.model.ZxxxModel;
import com.galdatec.vwytapp.util.ToastUtil;

import java.util.List;

class MainTaskHandler extends JSONClientHttp{

	final MainActivity activity;

	MainTaskHandler(MainActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject json) {
		if(json.getRequestDataType().equals(AJSONObject.RequestDataType.vwytDownWDSC)){
			if(json.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)){
				VWtyDownLoad res = (VWtyDownLoad) json.getParseObject();
				if(res.getRet() == 1){
					if(res.getNd() == 1){
						if(res.getDt() == 1){
							activity.handleDownloadResult(res);
						}else{
							activity.dataManager.syncEmergencyPhones(res);
						}
					}
				}
				if(res.getRet() == -1){//代表用户标识已经过期
					Toast.makeText(activity, "有效标识无效，请重新登录！", Toast.LENGTH_SHORT).show();
				}
			}
			// Runs after every download reply, parsed or not, requesting type 3 until
			// phonesRequested is set.
			if(!activity.phonesRequested){
				activity.requestDownload(3);
			}

		}else if(json.getRequestDataType().equals(AJSONObject.RequestDataType.vwytZxxx)){
			if(json.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)){
				VWytZxxx res = (VWytZxxx) json.getParseObject();
				if(res.getRet() == 1){
					// A total of 0 skips both saving and paging.
					if(res.getTotal() != 0){
						List<ZxxxModel> rows = res.getRows();
						for(ZxxxModel each:rows){
							activity.dataManager.saveZxxx(each);
						}
						// Pages forward one at a time: with p 1 and records 3, p becomes 2 then 3,
						// and the third reply stops the chain.
						if(activity.newsCmd.getP() < res.getRecords()){
							activity.newsCmd.setP(activity.newsCmd.getP()+1);
							activity.resendNews();
						}
					}
				}
				if(res.getRet() == -1){//代表用户标识已经过期
					Toast.makeText(activity, "有效标识无效，请重新登录！", Toast.LENGTH_SHORT).show();
				}
			}
		}else if(json.getRequestDataType().equals(AJSONObject.RequestDataType.vwytResVer)){
			if(json.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)){
				VWtyResVersion res = (VWtyResVersion) json.getParseObject();
				String currentVersion = activity.dataManager.getResVersion();
				ToastUtil.showToast(activity, "版本号" + currentVersion);
				// Any difference, not only a higher version, triggers the update.
				if(!res.getVersion().equals(currentVersion)){
					activity.startVersionUpdate(res.getUrl(),true,res);
				}
			}
		}
	}

}
