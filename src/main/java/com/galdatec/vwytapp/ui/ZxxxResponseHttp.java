package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytLogin;
import com.galdatec.vwytapp.http.rev.VWytZxxx;
import com.galdatec.vwytapp.model.ZxxxModel;
import com.galdatec.vwytapp.util.CommonUtil;

import java.util.Iterator;

@SuppressWarnings("rawtypes")
class ZxxxResponseHttp extends JSONClientHttp{
	final ZxxxListFragment owner;
	ZxxxResponseHttp(ZxxxListFragment zxxxlistfragment,Context context) {
		super(context);
		owner = zxxxlistfragment;
	}
	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject asyncJSONObject) {			
		// Handles two kinds of response: a rating upload (vwytZxxxPj) and a news query (vwytZxxx).
		if(asyncJSONObject.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)){//http请求成功			
			if(asyncJSONObject.getRequestDataType().equals(AJSONObject.RequestDataType.vwytZxxxPj)){//点评上传结果
				VWytLogin login=(VWytLogin)asyncJSONObject.getParseObject();
				if(login.getRet()==1){
					owner.showToast("点评上传成功！");
				}else if(login.getRet()==-1){
					owner.showToast("有效标识无效，请重新登录！");
				}else{
					owner.showToast("点评上传失败！");
				}
			}
			if(asyncJSONObject.getRequestDataType().equals(AJSONObject.RequestDataType.vwytZxxx)){//咨询信息查询
				VWytZxxx res = (VWytZxxx)asyncJSONObject.getParseObject();
				if(res.getRet()==1){
					//把新闻项数据保存到数据库中
					boolean hasRows = res.getRows() != null && res.getRows().size() > 0;
					if (hasRows) {
						// Every returned row is saved to the database before any reload reads from
						// it.
						for (Iterator iterator = res.getRows().iterator(); iterator
								.hasNext(); owner.dao.saveZxxx((ZxxxModel) iterator.next()));
					}
					if(CommonUtil.zxxxFetchMode==0){
						// With no rows to save, the local list stays empty, so it is shown as is
						// instead of fetching again.
						if (hasRows) {
							owner.refreshData();//刷新页面数据
						} else {
							owner.sendResult(2);
						}
					}
				}else{
					//请求失败时，如果是第一次加载，则从数据库中加载数据。
					if(CommonUtil.zxxxFetchMode==0){
						// On a failed first load, the rows already in localItems are shown.
						owner.sendResult(2);//从数据库重新刷新页面
					}else if(res.getRet()==-1){
						//有效标识无效
						owner.showToast("有效标识无效，请重新登录！");
					}
				}				
			}
		}else{//http请求失败时，显示”网络异常“提示信息
			owner.showToast("网络异常，请重试");
		}
		// This runs after both success and failure. With zxxxFetchMode 1, the list is always rebuilt
		// from the database.
		if(asyncJSONObject.getRequestDataType().equals(AJSONObject.RequestDataType.vwytZxxx)){	//刷新数据时本地数据与网络的区别
			if (CommonUtil.zxxxFetchMode == 1) {
				owner.loadLocalBefore();
			}
		}
	}
}
