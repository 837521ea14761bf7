/*
 * Edit-profile screen for the user's name and mobile. The fields are filled from the application
 * object. Save checks that both fields are filled and that the network is up, then sends a
 * CmdModifyReg through ModifyRegHttpClient. On success that client reads these fields, prefs and
 * app directly to store the new values.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.send.CmdModifyReg;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;

public class ModifyRegFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-visible so ModifyRegHttpClient can read the entered values when the reply arrives.
     */
    EditText nameEdit, mobileEdit;
    MyApplication app;
    SharedPreferences prefs;
    private JSONClientHttp client;
    private View rootView;
    private Button backButton;
    private Button saveButton;

    @Override
    public void onClick(View view) {

        if (view.equals(backButton)) {
            this.getFragmentManager().popBackStack();
        } else if (view.equals(saveButton)) {
            if (checkNotEmpty(nameEdit, "用户姓名")) return;
            if (checkNotEmpty(mobileEdit, "手机号码")) return;
            if (checkNetwork()) return;
            CmdModifyReg modifyReg = new CmdModifyReg();
            modifyReg.setUf(app.getUserCode());
            // The name is sent as typed; only the mobile is trimmed before sending.
            modifyReg.setXm(nameEdit.getText().toString());
            modifyReg.setMb(mobileEdit.getText().toString().trim());
            modifyReg.setIi(getDeviceId());
            modifyReg.setLat("0");
            modifyReg.setLon("0");
            client.executeModifyReg(modifyReg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the same "share" file that MoreFragment and the login flow write the wyt_ keys
        // to.
        prefs = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
        app = (MyApplication) getActivity().getApplicationContext();
        client = new ModifyRegHttpClient(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.more_modify_reginfo, container,
                false);
        backButton = (Button) rootView.findViewById(R.id.btn_more_back);
        backButton.setOnClickListener(this);
        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        nameEdit = (EditText) rootView.findViewById(R.id.edt_more_modify_xm);
        mobileEdit = (EditText) rootView.findViewById(R.id.edt_more_modify_mb);

        // Depends on app being set in onCreate, which the fragment lifecycle runs before
        // onCreateView.
        nameEdit.setText(app.getUserName());
        mobileEdit.setText(app.getMobile());

        return rootView;
    }

    @Override
    public void onPause() {
        // Guards against no focused view, as in the password screen.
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
