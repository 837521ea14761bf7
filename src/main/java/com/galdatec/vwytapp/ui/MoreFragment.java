/*
 * Settings menu screen, laid out by login state. initViews binds each row, and updateLoginState
 * shows or hides rows and sets the register/logout label. Most rows open a sub-screen by replacing
 * the R.id.fragment container and adding the change to the back stack. The register text starts a
 * logout instead when its label reads tv_more_zx. The sync row uploads type 1, and MoreHttpClient
 * follows a successful reply with a type 3 upload. Fields without private are shared with
 * MoreHttpClient.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.LogoutModel;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.http.send.CmdUpLoad;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;

public class MoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-visible so MoreHttpClient can reset the user, save sync versions and refresh the
     * view.
     */
    MyApplication app;
    SharedPreferences prefs;
    LocalDataStore dataStore;
    private View splitView;
    private TextView loginInfoText;
    private Button logoutButton;
    private View rootView;
    private RelativeLayout modifyUserInfoLayout,modifyPwdLayout,
            aboutLayout, feedbackLayout, checkUpdateLayout, syncLayout, agreementLayout, personalSettingsLayout;
    private JSONClientHttp httpClient;
    private TextView regText, loginText;
    private Fragment currentFragment = null;
    private FragmentTransaction transaction = null;
    /**
     * The reply handler sets this after a successful type 1 upload, so the type 3 reply that
     * follows shows a success toast.
     */
    boolean notifyUpload = false;

    private void initViews() {
        // Reset each time the view is rebuilt, so a returning screen does not announce an old
        // upload.
        notifyUpload = false;

        logoutButton = (Button) rootView.findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);

        modifyUserInfoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_modify_userinfo);
        modifyUserInfoLayout.setOnClickListener(this);	// 个人资料

        modifyPwdLayout = (RelativeLayout) rootView.findViewById(R.id.layout_modify_pwd);
        modifyPwdLayout.setOnClickListener(this);

        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.layout_about);
        aboutLayout.setOnClickListener(this);

        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.layout_yjfk);
        feedbackLayout.setOnClickListener(this);

        checkUpdateLayout = (RelativeLayout) rootView.findViewById(R.id.layout_jcgx);
        checkUpdateLayout.setOnClickListener(this);		// 检查更新

        syncLayout = (RelativeLayout) rootView.findViewById(R.id.layout_sjtb);
        syncLayout.setOnClickListener(this);
        agreementLayout = (RelativeLayout) rootView.findViewById(R.id.layout_sysc);
        agreementLayout.setOnClickListener(this);

        personalSettingsLayout = (RelativeLayout) rootView.findViewById(R.id.layout_grsz);
        personalSettingsLayout.setOnClickListener(this);

        loginInfoText = (TextView) rootView.findViewById(R.id.tv_more_logininfo);
        splitView = rootView.findViewById(R.id.tv_more_split);
        loginText = (TextView) rootView.findViewById(R.id.tv_more_login);
        loginText.setOnClickListener(this);
        regText = (TextView) rootView.findViewById(R.id.tv_more_reg);
        regText.setOnClickListener(this);
        // Must come after every lookup above, because it changes the visibility of those views.
        updateLoginState();
    }

    final void updateLoginState() {
        // Both the flag and a non-blank login name are required. For example, a flag of true with
        // a login name of "  " still shows the logged-out layout.
        if (app.isLoggedIn() && (app.getLoginName() != null && app.getLoginName().trim().length() > 0)) {
            syncLayout.setVisibility(View.VISIBLE);
            loginInfoText.setText(app.getLoginName());
            // The button is GONE in both states, so logout is reached through regText when it
            // shows tv_more_zx.
            logoutButton.setVisibility(View.GONE);
            modifyPwdLayout.setVisibility(View.VISIBLE);
            modifyUserInfoLayout.setVisibility(View.VISIBLE);
            regText.setVisibility(View.VISIBLE);
            // onClick compares against this label to choose between register and logout.
            regText.setText(R.string.tv_more_zx);
            splitView.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
        } else {
            loginInfoText.setText("");
            syncLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            modifyPwdLayout.setVisibility(View.GONE);
            modifyUserInfoLayout.setVisibility(View.GONE);
            regText.setVisibility(View.VISIBLE);
            regText.setText(R.string.tv_more_zc);

            splitView.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.equals(aboutLayout)) {
            // 关于我们
            currentFragment = new AboutFragment();
            // Adding to the back stack lets Back return to this menu from the sub-screen.
            transaction = this.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (view.equals(feedbackLayout)) {
            // 意见反馈
            currentFragment = new FeedbackFragment();
            transaction = this.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (view.equals(loginText)) {
            // 登录
            currentFragment = new LoginFragment();
            transaction = this.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (view.equals(regText)) {
            // 注册 或 注销
            if (regText.getText().toString().equals(this.getString(R.string.tv_more_zc))) {
                currentFragment = new RegisterFragment();
                transaction = this.getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment, currentFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                // MoreHttpClient clears the stored user on any logout reply, even one that failed.
                LogoutModel model = new LogoutModel();
                model.setLn(app.getLoginName());
                model.setUf(app.getUserCode());
                model.setLat("0");
                model.setLon("0");
                httpClient.executeLogout(model);
            }
        } else if (view.equals(checkUpdateLayout)) {
            // 检查更新
            currentFragment = new AppUpdateFragment();
            transaction = this.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (view.equals(syncLayout)) {
            // Only type 1 starts here; the type 3 upload is chained from the reply handler.
            uploadData(1);
        } else if (view.equals(logoutButton)) {
            // This builds the same request as the regText logout path.
            LogoutModel model = new LogoutModel();
            model.setLn(app.getLoginName());
            model.setUf(app.getUserCode());
            model.setLat("0");
            model.setLon("0");
            httpClient.executeLogout(model);
        } else if (view.equals(modifyUserInfoLayout)) {
            // 修改用户信息
            currentFragment = new ModifyRegFragment();
            transaction = this.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment,currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (view.equals(modifyPwdLayout)) {
            // 修改密码
            currentFragment = new ModifyPwdFragment();
            transaction = this.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment,currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (view.equals(agreementLayout)) {
            currentFragment = new AgreementFragment();
            transaction = this.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment,currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }  else if (view.equals(personalSettingsLayout)) {
            // 个人设置
            currentFragment = new ThemeSettingsFragment();
            transaction = this.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, currentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are created here, before onCreateView, because updateLoginState reads app.
        dataStore = new LocalDataStore(getActivity());
        app = (MyApplication) getActivity().getApplicationContext();
        prefs = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
        httpClient = new MoreHttpClient(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vwyt_more, container, false);
        initViews();
        return rootView;
    }

    /**
     * Returns with nothing sent when the network check fails. Type 1 sends the id list stored for
     * the current login name; any other type sends the emergency phones as JSON.
     */
    void uploadData(int dt){
        if (checkNetwork()) return;
        CmdUpLoad upLoad = new CmdUpLoad();
        upLoad.setUf(app.getUserCode());
        upLoad.setDt(dt);
        if (dt == 1) {
            List<String> wdscIds = dataStore.queryWdscIds(app.getLoginName());
            String wdscIdsDc = SEncoding.listToString(wdscIds);
            upLoad.setDc(wdscIdsDc);
        }else{
            upLoad.setDc(dataStore.emergencyPhonesToJson());
        }
        httpClient.executeUpLoad(upLoad);
    }
}
