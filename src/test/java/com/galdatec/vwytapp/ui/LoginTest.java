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

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J16 login with account and password, and the rules it rests on. */
public class LoginTest extends AppTestBase {

	/**
	 * Login name and phone number both; wyt_mb is expected to equal it.
	 */
	private static final String LN = "13800000001";

	private MainActivity openLogin() {
		MainActivity main = startMain();
		click(main, R.id.tv_main_menu_more);
		click(main, R.id.tv_more_login);
		assertTrue(fragment(main) instanceof LoginFragment);
		return main;
	}

	/**
	 * A failed attempt shows as the password field being cleared; the reset keeps an earlier toast
	 * from matching.
	 */
	private void failOnce(MainActivity main) throws Exception {
		ShadowToast.reset();
		type(main, R.id.edt_more_login_pwd, "wrongpw");
		click(main, R.id.btn_login);
		waitFor(() -> text(main, R.id.edt_more_login_pwd).isEmpty());
		assertTrue(ShadowToast.showedToast("您输入的账户或密码信息有误，请重新输入!"));
	}

	@Test
	public void loginRefusesBadInputThenStoresTheUserDownloadsHisDataAndOpensMore() throws Exception {
		stub.register(LN, "secret1");
		// Favourites 1, 3 and 5 and one phone, which a successful login downloads.
		stub.seed(LN, "1,3,5", "[{\"id\":9,\"dhmc\":\"车队调度\",\"dhhm\":\"010-1\",\"fltb\":\"1\"}]");
		MainActivity main = openLogin();
		click(main, R.id.btn_login);
		assertTrue(ShadowToast.showedToast("帐号不能为空！"));
		type(main, R.id.edt_more_login_ln, LN);
		// Five characters: one under the 6 to 32 limit.
		type(main, R.id.edt_more_login_pwd, "12345");
		click(main, R.id.btn_login);
		assertTrue(ShadowToast.showedToast("密码应长度为6-32位！"));
		failOnce(main);
		// Failed attempts store no login.
		assertFalse(prefs().getBoolean("wyt_islogin", false));

		type(main, R.id.edt_more_login_pwd, "secret1");
		click(main, R.id.btn_login);
		waitFor(() -> fragment(main) instanceof MoreFragment);
		assertTrue(prefs().getBoolean("wyt_islogin", false));
		assertEquals(LN, prefs().getString("wyt_ln", ""));
		assertEquals(LN, prefs().getString("wyt_mb", ""));
		String uf = prefs().getString("wyt_uf", "");
		// The user code comes from the server's answer, so it only has to be present.
		assertFalse(uf.isEmpty());
		MyApplication app = (MyApplication) context();
		assertTrue(app.isLoggedIn());
		assertEquals(uf, app.getUserCode());
		assertEquals(LN, app.getLoginName());
		LocalDataStore store = new LocalDataStore(context());
		// Compared as sets, since the download order is not fixed.
		assertEquals(new HashSet<Object>(Arrays.asList(1L, 3L, 5L)), new HashSet<Object>(store.queryWdscIds(LN)));
		assertTrue(store.emergencyPhonesToJson().contains("车队调度"));
		assertEquals(LN, text(main, R.id.tv_more_logininfo));
	}

	@Test
	public void fromTheThirdFailureTheCaptchaRowShowsAndIsCheckedOnThePhone() throws Exception {
		stub.register(LN, "secret1");
		MainActivity main = openLogin();
		type(main, R.id.edt_more_login_ln, LN);
		failOnce(main);
		failOnce(main);
		// After two failures the captcha row is still hidden; the third shows it.
		assertEquals(View.GONE, main.findViewById(R.id.layout_more_login_yzm).getVisibility());
		failOnce(main);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_more_login_yzm).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.view_more_login_yzm).getVisibility());

		type(main, R.id.edt_more_login_pwd, "secret1");
		type(main, R.id.edt_more_login_yzm, "x");
		click(main, R.id.btn_login);
		assertTrue(ShadowToast.showedToast("验证码输入错误！"));
		// The right answer is the text the phone itself shows, checked without the server.
		type(main, R.id.edt_more_login_yzm, text(main, R.id.tv_more_login_yzm));
		click(main, R.id.btn_login);
		waitFor(() -> fragment(main) instanceof MoreFragment);
		assertTrue(prefs().getBoolean("wyt_islogin", false));
	}

	@Test
	public void changePasswordWithAWrongOldOneIsRefusedByTheServer() throws Exception {
		loginAs(LN, "secret1");
		MainActivity main = startMain();
		click(main, R.id.tv_main_menu_more);
		click(main, R.id.layout_modify_pwd);
		// The old password is wrong, so the server refuses the change.
		type(main, R.id.edt_modify_pwd_old, "secret9");
		type(main, R.id.edt_modify_pwd_new, "secret2");
		type(main, R.id.edt_modify_pwd_new2, "secret2");
		click(main, R.id.btn_save);
		waitFor(() -> ShadowToast.showedToast("修改密码失败！"));
		// A refusal leaves the form open.
		assertTrue(fragment(main) instanceof ModifyPwdFragment);
	}

	@Test
	public void anExpiredUserCodeIsAnsweredMinusOneAndShown() throws Exception {
		loginAs(LN, "secret1");
		MainActivity main = startMain();
		click(main, R.id.tv_main_menu_more);
		click(main, R.id.layout_yjfk);
		for (int i = 0; i < 10; i++) { // lets Main's own start-up requests finish first
			Thread.sleep(50);
			idle();
		}
		// Clears the start-up toasts so only the feedback answer can match.
		ShadowToast.reset();
		// Expired only now, so Main's start-up requests were answered normally.
		stub.expire(LN);
		type(main, R.id.edt_more_feedback_ot, "很好用");
		click(main, R.id.btn_more_feedback_save);
		waitFor(() -> ShadowToast.showedToast("有效标识无效，请重新登录！"));
		// A refused request stores no feedback on the server.
		assertTrue(stub.feedbacks().isEmpty());
	}
}
