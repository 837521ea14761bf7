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
	protected void jsonClientHttpTaskfinished(AJSONObject obj) {
		if(obj.getRequestDataType().equals(AJSONObject.RequestDataType.vwytWdsc)){
			VWytLogin login = new VWytLogin();
			login =(VWytLogin)obj.getParseObject();
			if(login.getRet()==1){
				fragment.collectionDb.deleteScaByLn(fragment.app.getLoginName());
				fragment.collectionDb.deleteScdByLn(fragment.app.getLoginName());
			}else if(login.getRet()==-1){
				fragment.showToast("有效标识无效，请重新登录！");
			}
		}else if (obj.getRequestDataType().equals(AJSONObject.RequestDataType.vwytWxpNew)) {
			// Without a newer record (rs 2), also when there is no record or no answer, the basic
			// page is shown with the cached record.
			boolean fresh = false;
			if (obj.getDataResultType().equals(
					AJSONObject.ParseDataResultType.fhvwytSuccess)) {
				fragment.rvJson = (JSONObject) obj.getParseObject();
				try {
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
			if (obj.getDataResultType().equals(
					AJSONObject.ParseDataResultType.fhvwytSuccess)) {
				fragment.vwytWxp = (VWytWxp) obj.getParseObject();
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
					
					fragment.vwytWxp.setUncode(fragment.dangerousModel.getUncode());
					fragment.vwytWxp.setId(fragment.dangerousModel.getId());
					
					if(fragment.vwytWxp.getXlsj()!=null &&fragment.vwytWxp.getXlsj().size()>0){
						List<XlsjModel> xlList=new ArrayList<XlsjModel>();
						for(XlsjModel xxl:(List<XlsjModel>) fragment.vwytWxp.getXlsj()){
							XlsjModel model = new XlsjModel();
							model.setXlfl(CommonUtil.nullToEmpty(xxl.getXlfl()));
							model.setXxlcsjl(CommonUtil.nullToEmpty(xxl.getXxlcsjl()));
							model.setDxlcsjl(CommonUtil.nullToEmpty(xxl.getDxlcsjl()));
							model.setXxlbfhjl(CommonUtil.formatSeconds(xxl.getXxlbfhjl()));
							model.setXxlwfhjl(CommonUtil.formatSeconds(xxl.getXxlwfhjl()));
							model.setDxlbfhjl(CommonUtil.formatSeconds(xxl.getDxlbfhjl()));
							model.setDxlwfhjl(CommonUtil.formatSeconds(xxl.getDxlwfhjl()));
							xlList.add(model);
						}
						fragment.dangerousModel.setXlsj(xlList);
					}
					}else if(fragment.vwytWxp.getRet()==-1){
						fragment.showToast("有效标识无效，请重新登录！");
					}
				}
			if (fragment.dangerType == 1) {
				fragment.buildHazardPages();
			} else {
				fragment.buildDangerPages();
			}
		}
	}  
}
