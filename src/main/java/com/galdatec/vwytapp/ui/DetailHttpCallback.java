/*
 * Handles DangerousDetailFragment's server replies, picking a branch by the reply's request type
 * and writing the results straight into the fragment's fields. A vwytWdsc reply clears the user's
 * local collection rows. A vwytWxpNew reply chooses between a fresh record and the cached one. Any
 * other reply is treated as the detail reply: it fills dangerousModel and then builds the pages.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytLogin;
import com.galdatec.vwytapp.http.rev.VWytWxp;
import com.galdatec.vwytapp.model.XlsjModel;
import com.galdatec.vwytapp.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DetailHttpCallback extends JSONClientHttp {
	final DangerousDetailFragment fragment;

	DetailHttpCallback(DangerousDetailFragment fragment, Context context) { 
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject result) {
		if(result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytWdsc)){
			VWytLogin reply = new VWytLogin();
			reply =(VWytLogin)result.getParseObject();
			// When ret is 1, both local collection tables are cleared for the logged-in name. When
			// ret is -1, the user is asked to log in again. Any other ret changes nothing.
			if(reply.getRet()==1){
				fragment.collectionDb.deleteScaByLn(fragment.app.getLoginName());
				fragment.collectionDb.deleteScdByLn(fragment.app.getLoginName());
			}else if(reply.getRet()==-1){
				fragment.showToast("有效标识无效，请重新登录！");
			}
		}else if (result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytWxpNew)) {
			// Without a newer record (rs 2), also when there is no record or no answer, the basic
			// page is shown with the cached record.
			boolean fresh = false;
			if (result.getDataResultType().equals(
					AJSONObject.ParseDataResultType.fhvwytSuccess)) {
				// rvJson is kept on the fragment even when the record turns out not to be fresh.
				fragment.rvJson = (JSONObject) result.getParseObject();
				try {
					// The rv field holds a JSON string of its own. The record counts as fresh only
					// when that string is valid JSON whose rs is 2. A missing key or a parse error
					// lands in the empty catch and leaves fresh false.
					fresh = fragment.isValidJson(fragment.rvJson.getString("rv"))
							&& (new JSONObject(fragment.rvJson.getString("rv"))).getInt("rs") == 2;
				} catch (Exception e) {

				}
			}
			if (fresh) {
				fragment.refreshDetail();
				fragment.saveRecord();
			} else {
				if(fragment.wxpModel != null && fragment.wxpModel.getJson() != null) {
					try {
						fragment.bindDetail(fragment.wxpModel.getJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				fragment.setupPager();
			}
		}else { 
			if (result.getDataResultType().equals(
					AJSONObject.ParseDataResultType.fhvwytSuccess)) {
				fragment.vwytWxp = (VWytWxp) result.getParseObject();
				if(fragment.vwytWxp.getRet()==1){
					fragment.dangerType = fragment.vwytWxp.getDt();
					fragment.dangerousModel.setDt(String.valueOf(fragment.dangerType));
					fragment.dangerousModel.setWxxxx(fragment.vwytWxp.getWxxxx());
					fragment.dangerousModel.setCyyq(fragment.vwytWxp.getCyyq());
					fragment.dangerousModel.setFhcs(fragment.vwytWxp.getFhcs());
					fragment.dangerousModel.setXlcl(fragment.vwytWxp.getXlcl());
					fragment.dangerousModel.setJj(fragment.vwytWxp.getJj());
					fragment.dangerousModel.setMhff(fragment.vwytWxp.getMhff());
					fragment.dangerousModel.setQzwh(fragment.vwytWxp.getQzwh());
					fragment.dangerousModel.setGzaq(fragment.vwytWxp.getGzaq());
					fragment.dangerousModel.setYjcs(fragment.vwytWxp.getYjcs());
					fragment.dangerousModel.setQzwh(fragment.vwytWxp.getQzwh());
					fragment.dangerousModel.setGzaq(fragment.vwytWxp.getGzaq());
					fragment.dangerousModel.setYjcs(fragment.vwytWxp.getYjcs());
					
					// vwytWxp takes dangerousModel's uncode and id, so it refers to the record
					// being shown.
					fragment.vwytWxp.setUncode(fragment.dangerousModel.getUncode());
					fragment.vwytWxp.setId(fragment.dangerousModel.getId());
					
					// Each time row is rebuilt: text fields turn null into empty strings, and the
					// four distance values go through formatSeconds. A null or empty list leaves
					// dangerousModel's earlier list in place.
					if(fragment.vwytWxp.getXlsj()!=null &&fragment.vwytWxp.getXlsj().size()>0){
						List<XlsjModel> xlList=new ArrayList<XlsjModel>();
						for(XlsjModel source:(List<XlsjModel>) fragment.vwytWxp.getXlsj()){
							XlsjModel model = new XlsjModel();
							model.setXlfl(CommonUtil.nullToEmpty(source.getXlfl()));
							model.setXxlcsjl(CommonUtil.nullToEmpty(source.getXxlcsjl()));
							model.setDxlcsjl(CommonUtil.nullToEmpty(source.getDxlcsjl()));
							model.setXxlbfhjl(CommonUtil.formatSeconds(source.getXxlbfhjl()));
							model.setXxlwfhjl(CommonUtil.formatSeconds(source.getXxlwfhjl()));
							model.setDxlbfhjl(CommonUtil.formatSeconds(source.getDxlbfhjl()));
							model.setDxlwfhjl(CommonUtil.formatSeconds(source.getDxlwfhjl()));
							xlList.add(model);
						}
						fragment.dangerousModel.setXlsj(xlList);
					}
					}else if(fragment.vwytWxp.getRet()==-1){
						fragment.showToast("有效标识无效，请重新登录！");
					}
				}
			// Pages are built whatever the result. After a failed or ret -1 reply, dangerType
			// keeps its earlier value and still picks the layout: 1 gives the hazard pages,
			// anything else gives the danger pages.
			if (fragment.dangerType == 1) {
				fragment.buildHazardPages();
			} else {
				fragment.buildDangerPages();
			}
		}
	}  
}
