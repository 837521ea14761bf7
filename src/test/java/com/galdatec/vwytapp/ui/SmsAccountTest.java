package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J17 quick login, J18 register and J19 forgotten password, each by an SMS code read from the stub. */
public class SmsAccountTest extends AppTestBase {

	private static final String LN = "13900000002";

	private MainActivity openMore() {
		MainActivity main = startMain();
		click(main, R.id.tv_main_menu_more);
		return main;
	}

	@Test
	public void quickLoginBySmsCodeLogsInAndDownloads() throws Exception {
		stub.register(LN, "secret1");
		stub.seed(LN, "2,4,6", "");
		MainActivity main = openMore();
		click(main, R.id.tv_more_login);
		click(main, R.id.tv_more_login_ksdl);
		assertTrue(fragment(main) instanceof FastLoginFragment);
		type(main, R.id.edt_more_fast_login_phone, LN);
		click(main, R.id.tv_more_fast_login_yzm);
		waitFor(() -> stub.lastCode(LN) != null && ShadowToast.showedToast("请查收验证短信"));
		idleFor(1000);
		assertEquals("剩59秒", text(main, R.id.tv_more_fast_login_yzm));
		assertFalse(main.findViewById(R.id.tv_more_fast_login_yzm).isClickable());
		idleFor(60000);
		assertEquals("重新获取验证码", text(main, R.id.tv_more_fast_login_yzm));
		assertTrue(main.findViewById(R.id.tv_more_fast_login_yzm).isClickable());
		type(main, R.id.edt_more_fast_login_yzm, stub.lastCode(LN));
		click(main, R.id.btn_submit);
		waitFor(() -> fragment(main) instanceof MoreFragment);
		assertTrue(prefs().getBoolean("wyt_islogin", false));
		assertEquals(LN, prefs().getString("wyt_ln", ""));
		assertEquals(3, new LocalDataStore(context()).queryWdscIds(LN).size());
		assertEquals(LN, text(main, R.id.tv_more_logininfo));
	}

	@Test
	public void registerNeedsTheManualTickedRefusesAKnownPhoneThenLogsIn() throws Exception {
		stub.register("13900000009", "secret1");
		MainActivity main = openMore();
		click(main, R.id.tv_more_reg);
		assertTrue(fragment(main) instanceof RegisterFragment);
		type(main, R.id.edt_more_reg_ln, "13900000009");
		click(main, R.id.tv_more_reg_yzm);
		assertTrue(main.findViewById(R.id.tv_more_reg_yzm).isClickable()); // no code asked for
		click(main, R.id.checkbox_ok);
		click(main, R.id.tv_more_reg_yzm);
		waitFor(() -> ShadowToast.showedToast("手机号码已注册"));

		type(main, R.id.edt_more_reg_ln, LN);
		click(main, R.id.tv_more_reg_yzm);
		waitFor(() -> stub.lastCode(LN) != null && ShadowToast.showedToast("请查收验证短信"));
		type(main, R.id.edt_more_reg_pwd, "secret1");
		type(main, R.id.edt_more_reg_yzm, stub.lastCode(LN));
		click(main, R.id.btn_reg);
		waitFor(() -> fragment(main) instanceof MoreFragment);
		assertTrue(prefs().getBoolean("wyt_islogin", false));
		assertFalse(prefs().getString("wyt_uf", "").isEmpty());
		assertEquals(LN, text(main, R.id.tv_more_logininfo));
	}

	@Test
	public void forgottenPasswordIsResetByCodeAndTheNewOneLogsIn() throws Exception {
		stub.register(LN, "secret1");
		MainActivity main = openMore();
		click(main, R.id.tv_more_login);
		click(main, R.id.tv_more_login_wjmm);
		assertTrue(fragment(main) instanceof ForgetPwdFragment);
		type(main, R.id.edt_more_forget_phone, LN);
		click(main, R.id.tv_more_forget_yzm);
		waitFor(() -> stub.lastCode(LN) != null && ShadowToast.showedToast("请查收验证短信"));
		idleFor(1000);
		assertEquals("剩59秒", text(main, R.id.tv_more_forget_yzm));
		type(main, R.id.edt_more_forget_yzm, stub.lastCode(LN));
		click(main, R.id.btn_submit);
		waitFor(() -> fragment(main) instanceof ResetPwdFragment);
		assertEquals(LN, text(main, R.id.tv_more_reset_ln));
		type(main, R.id.edt_more_reset_pwd1, "secret2");
		type(main, R.id.edt_more_reset_pwd2, "secret2");
		click(main, R.id.btn_submit);
		waitFor(() -> fragment(main) instanceof LoginFragment);
		type(main, R.id.edt_more_login_ln, LN);
		type(main, R.id.edt_more_login_pwd, "secret2");
		click(main, R.id.btn_login);
		waitFor(() -> fragment(main) instanceof MoreFragment);
		assertTrue(prefs().getBoolean("wyt_islogin", false));
	}
}
