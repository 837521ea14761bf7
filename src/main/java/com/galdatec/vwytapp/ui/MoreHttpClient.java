/*
 * Handles this screen's logout and upload replies. Any logout reply clears the stored user code,
 * name, mobile and login flag, then refreshes the fragment's layout. A successful upload saves the
 * returned version. For type 1 it also sets notifyUpload and starts the type 3 upload.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWtyUpLoad;

class MoreHttpClient extends JSONClientHttp {

	final MoreFragment fragment;

	MoreHttpClient(MoreFragment frg, Context context) {
		super(context);
		this.fragment = frg;
	}

	@Override
	protected void jsonClientHttpTaskfinished(AJSONObject result) {
		if (result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytLogout)) {
			// The login name (wyt_ln and app) is left in place; updateLoginState shows the
			// logged-out layout because the flag is false.
			SharedPreferences.Editor editor = fragment.prefs.edit();
			editor.putString("wyt_uf", "");
			editor.putString("wyt_xm", "");
			editor.putString("wyt_mb", "");
			editor.putBoolean("wyt_islogin", false);
			editor.commit();

			fragment.app.setUserCode("");
			fragment.app.setUserName("");
			fragment.app.setMobile("");
			fragment.app.setLoggedIn(false);

			fragment.updateLoginState();
		} else if (result.getRequestDataType().equals(AJSONObject.RequestDataType.vwytUpWDSC)){
			if (result.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)) {
				//更新数据到服务器
				VWtyUpLoad upload = (VWtyUpLoad) result.getParseObject();
				// This is checked before notifyUpload is set below, so the type 1 reply itself
				// shows no toast, but the chained type 3 reply does.
				if(fragment.notifyUpload && upload.getRet() == 1){
					fragment.showToast("上传数据成功！");
				}
				if (upload.getRet() == 1) {

					// The version is saved under the login name for type 1 and under "" for the
					// other types.
					fragment.dataStore.saveTbVersion(upload.getDt() == 1? fragment.app.getLoginName() : "",
							upload.getDt(), upload.getDv());
					if (upload.getDt() == 1) {
						fragment.notifyUpload = true;
						// The chain stops after one step: the type 3 reply fails the dt == 1 test
						// and starts no further upload.
						fragment.uploadData(3);
					}
				}else if (upload.getRet() == -1) {
					//提示信息
					fragment.showToast("有效标识无效，请重新登录！");
				}
			}else{
				fragment.showToast("上传数据失败！");
			}
		}
	}
}
