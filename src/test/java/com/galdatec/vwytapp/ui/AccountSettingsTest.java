/*
 * Exercises the logged-in user's screens under the "more" tab against the stub: password change,
 * name and mobile edit, feedback, logout and sync. Each test begins with loggedInMore, which logs
 * the account in before main starts and then opens the tab. The login and logout helpers drive the
 * tab's views and wait on the wyt_islogin preference, so they need that tab to be showing. Results
 * are read from preferences, the MyApplication object, shown toasts and what the stub recorded.
 */
package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.MyApplication;
import com.galdatec.vwytapp.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J20-J24: the logged-in user's screens on the "more" tab. */
public class AccountSettingsTest extends AppTestBase {

	/**
	 * Account number used both as login name and as mobile; the logout test expects it to survive
	 * logout.
	 */
	private static final String LN = "13700000003";

	private MainActivity loggedInMore() throws Exception {
		// Logging in before startMain makes the main screen open already in the logged-in state.
		loginAs(LN, "secret1");
		MainActivity main = startMain();
		click(main, R.id.tv_main_menu_more);
		return main;
	}

	private void login(MainActivity main, String pwd) throws Exception {
		click(main, R.id.tv_more_login);
		type(main, R.id.edt_more_login_ln, LN);
		type(main, R.id.edt_more_login_pwd, pwd);
		click(main, R.id.btn_login);
		// Both conditions are needed: the fragment can be back before the login answer has set the
		// preference.
		waitFor(() -> fragment(main) instanceof MoreFragment && prefs().getBoolean("wyt_islogin", false));
	}

	private void logout(MainActivity main) throws Exception {
		// The same view reads 注销 when logged in and 注册 when logged out, so the label is checked
		// before it is clicked as a logout.
		assertEquals("注销", text(main, R.id.tv_more_reg));
		click(main, R.id.tv_more_reg);
		// The default of true keeps a missing key from counting as logged out.
		waitFor(() -> !prefs().getBoolean("wyt_islogin", true));
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() throws Exception {
		MainActivity main = loggedInMore();
		click(main, R.id.layout_modify_pwd);
		type(main, R.id.edt_modify_pwd_old, "secret1");
		type(main, R.id.edt_modify_pwd_new, "secret2");
		type(main, R.id.edt_modify_pwd_new2, "secret2");
		click(main, R.id.btn_save);
		waitFor(() -> fragment(main) instanceof MoreFragment);
		assertTrue(ShadowToast.showedToast("修改密码成功！"));
		logout(main);
		// The new password is only proven if this login, which waits for wyt_islogin, succeeds
		// with secret2.
		login(main, "secret2");
	}

	@Test
	public void editedNameAndMobileAreStoredAndShownAgain() throws Exception {
		MainActivity main = loggedInMore();
		click(main, R.id.layout_modify_userinfo);
		// The form opens pre-filled with the current mobile, which is LN.
		assertEquals(LN, text(main, R.id.edt_more_modify_mb));
		type(main, R.id.edt_more_modify_xm, "张师傅");
		type(main, R.id.edt_more_modify_mb, "13700000004");
		click(main, R.id.btn_save);
		waitFor(() -> fragment(main) instanceof MoreFragment);
		assertEquals("张师傅", prefs().getString("wyt_xm", ""));
		assertEquals("13700000004", prefs().getString("wyt_mb", ""));
		// The name is also held by the application object, not only by preferences.
		assertEquals("张师傅", ((MyApplication) context()).getUserName());
		// Reopening the form checks that it reads the stored values back.
		click(main, R.id.layout_modify_userinfo);
		assertEquals("张师傅", text(main, R.id.edt_more_modify_xm));
		assertEquals("13700000004", text(main, R.id.edt_more_modify_mb));
	}

	@Test
	public void feedbackTextReachesTheServer() throws Exception {
		MainActivity main = loggedInMore();
		click(main, R.id.layout_yjfk);
		type(main, R.id.edt_more_feedback_ot, "希望增加夜间模式");
		click(main, R.id.btn_more_feedback_save);
		waitFor(() -> fragment(main) instanceof MoreFragment);
		assertTrue(ShadowToast.showedToast("提交数据成功！"));
		// Only the first recorded feedback is compared, which is enough for a single submission.
		assertEquals("希望增加夜间模式", stub.feedbacks().get(0));
	}

	@Test
	public void logoutRestoresTheLoggedOutMoreTabAndKeepsTheAccountName() throws Exception {
		MainActivity main = loggedInMore();
		assertEquals(LN, text(main, R.id.tv_more_logininfo));
		logout(main);
		// The default "x" makes this fail if wyt_uf was removed, so logout must leave it set to
		// the empty string.
		assertEquals("", prefs().getString("wyt_uf", "x"));
		assertFalse(((MyApplication) context()).isLoggedIn());
		assertEquals("", text(main, R.id.tv_more_logininfo));
		assertEquals("注册", text(main, R.id.tv_more_reg));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_more_login).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.layout_modify_pwd).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.layout_sjtb).getVisibility());
		click(main, R.id.tv_more_login);
		// After logout the login form is pre-filled with the last account name.
		assertEquals(LN, text(main, R.id.edt_more_login_ln));
	}

	@Test
	public void syncUploadsFavouritesAndPhonesAndKeepsTheirVersions() throws Exception {
		MainActivity main = loggedInMore();
		LocalDataStore store = new LocalDataStore(context());
		// One favourite (id 4) and one user phone are stored before syncing, so both uploads have
		// something to carry.
		store.saveWdsc(4, "1230", "甲醇", "3", LN);
		store.insertEmergencyPhone("车队调度", "010-2", "1");
		click(main, R.id.layout_sjtb);
		waitFor(() -> ShadowToast.showedToast("上传数据成功！"));
		assertEquals("4", stub.favourites(LN));
		assertTrue(stub.phones(LN).contains("车队调度"));
		// The type-1 version is kept under the account.
		assertEquals("1", store.getTbVersion(LN, 1));
		// The type-3 version is kept under an empty account and may be written after the toast,
		// hence the wait.
		waitFor(() -> "1".equals(store.getTbVersion("", 3)));
	}
}
