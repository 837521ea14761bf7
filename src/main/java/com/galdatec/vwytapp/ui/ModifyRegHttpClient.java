/*
 * Reports a profile-update reply. With ret 1, it stores the field values under wyt_xm and wyt_mb
 * and in the application object so other screens see them, then toasts and pops back. ret -1
 * reports an invalid token, and any other result reports failure.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.rev.VWytLogin;

class ModifyRegHttpClient extends JSONClientHttp {

    final ModifyRegFragment fragment;

    ModifyRegHttpClient(ModifyRegFragment frg, Context context) {
        super(context);
        this.fragment = frg;
    }

    @Override
    protected void jsonClientHttpTaskfinished(AJSONObject result) {

        if (result.getDataResultType().equals(AJSONObject.ParseDataResultType.fhvwytSuccess)) {
            VWytLogin ltResponse = (VWytLogin) result.getParseObject();
            if (ltResponse.getRet() == 1) {
                // The values are read from the edit fields when the reply arrives, not from the
                // request, so the fields must still be intact at that point.
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putString("wyt_xm", fragment.nameEdit.getText().toString());
                editor.putString("wyt_mb", fragment.mobileEdit.getText().toString());
                // commit writes synchronously, before the screen is popped.
                editor.commit();

                fragment.app.setUserName(fragment.nameEdit.getText().toString());
                fragment.app.setMobile(fragment.mobileEdit.getText().toString());

                fragment.showToast("操作成功!");
                fragment.getFragmentManager().popBackStack();
            } else if (ltResponse.getRet() == -1) {
                fragment.showToast("有效标识无效，请重新登录！");
            } else {
                fragment.showToast("操作失败！");
            }

        } else {
            fragment.showToast("操作失败！");
        }
    }
}
