/*
 * Password-change screen. On Save it checks the three fields and the network in turn, then builds
 * a CmdModifyPwd and sends it through ModifyPwdHttpClient, which reports the result and pops this
 * screen. The new password is sent as the MD5 of the login name plus the new password. The old
 * password is hashed the same way, then hashed again with a time tag that goes along with the
 * request.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.http.send.CmdModifyPwd;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;

public class ModifyPwdFragment extends BaseFragment implements View.OnClickListener {

    private EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    private JSONClientHttp client;
    private MyApplication app;
    private View rootView;
    private Button backButton;
    private Button saveButton;

    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            this.getFragmentManager().popBackStack();
        } else if (view.equals(saveButton)) {
            // Each check helper returns true when its check fails, so the first failure stops the
            // handler with nothing sent.
            if (checkNotEmpty(oldPwdEdit, "当前密码")) return;
            if (checkNotEmpty(newPwdEdit, "新密码")) return;
            String pwd = newPwdEdit.getText().toString();
            if (checkPassword(pwd, "密码应长度为6-32位！")) return;
            if (checkNotEmpty(confirmPwdEdit, "确认密码")) return;
            String confirmPwd = confirmPwdEdit.getText().toString();
            if (checkDiffer(pwd, confirmPwd, "两次输入密码不一致")) return;
            if (checkNetwork()) return;
            CmdModifyPwd modifyPwd = new CmdModifyPwd();
            String loginName = app.getLoginName();
            modifyPwd.setIi(getDeviceId());
            modifyPwd.setUf(app.getUserCode());
            // The field is read again and trimmed here, while the length and match checks above
            // used the untrimmed text.
            pwd = SEncoding.MD5(loginName + newPwdEdit.getText().toString().trim(), false);
            modifyPwd.setPd(pwd);
            // The same tag salts the old-password hash and is passed to executeModifyPwd. For
            // example, an old hash H and a tag of 123 give MD5(H + "123").
            int tag = SEncoding.intTime();
            pwd = SEncoding.MD5(loginName + oldPwdEdit.getText().toString().trim(), false);
            pwd = SEncoding.MD5(pwd + tag, false);
            modifyPwd.setOpd(pwd);
            // Location is always sent as "0","0" from this screen.
            modifyPwd.setLat("0");
            modifyPwd.setLon("0");
            client.executeModifyPwd(modifyPwd, tag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (MyApplication) getActivity().getApplicationContext();
        // The client keeps this fragment so its reply handler can show toasts and pop the back
        // stack.
        client = new ModifyPwdHttpClient(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.more_modify_pwd, container,
                false);
        backButton = (Button) rootView.findViewById(R.id.btn_more_back);
        backButton.setOnClickListener(this);
        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        oldPwdEdit = (EditText) rootView.findViewById(R.id.edt_modify_pwd_old);
        newPwdEdit = (EditText) rootView.findViewById(R.id.edt_modify_pwd_new);
        confirmPwdEdit = (EditText) rootView.findViewById(R.id.edt_modify_pwd_new2);
        return rootView;
    }

    @Override
    public void onPause() {
        // getCurrentFocus can be null when no view has focus; without this guard the token lookup
        // would throw.
        if(getActivity().getCurrentFocus() != null) {
            // 强制隐藏键盘
            ((InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            0);
        }
        super.onPause();
    }
}
