package com.galdatec.vwytapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.http.send.CmdUpLoad;
import com.galdatec.vwytapp.model.EmePhoneModel;
import com.galdatec.vwytapp.util.AppState;
import com.galdatec.vwytapp.util.DesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J4 MainActivity's background work, and the start-up download's change rule. */
public class BackgroundTest extends AppTestBase {

	private static final String LN = "13900000001";
	private static final String PHONES = "[{\"id\":7,\"dhmc\":\"车队\",\"dhhm\":\"13800138000\",\"fltb\":\"2\"}]";
	private final LocalDataStore db = new LocalDataStore(context());

	/** Puts a list on the stub the way the "upload" menu does (J24), with the user's uf. */
	private void upload(String uf, int dt, String dc) throws Exception {
		// The callback runs later on the main thread; the one-element array carries its reply out,
		// and waitFor polls until it is set.
		final AJSONObject[] done = new AJSONObject[1];
		CmdUpLoad cmd = new CmdUpLoad();
		cmd.setUf(uf);
		cmd.setDt(dt);
		cmd.setDc(dc);
		// Sends through the app's own client, so the stub stores the list just as the menu's
		// upload would.
		new JSONClientHttp(context()) {
			@Override
			protected void jsonClientHttpTaskfinished(AJSONObject json) {
				done[0] = json;
			}
		}.executeUpLoad(cmd);
		waitFor(() -> done[0] != null);
	}

	/**
	 * Stored emergency phones as "name number" strings, so a whole list can be compared with
	 * equals.
	 */
	private List<String> phones() {
		List<EmePhoneModel> list = new ArrayList<EmePhoneModel>();
		db.loadEmergencyPhones(list);
		List<String> names = new ArrayList<String>();
		for (EmePhoneModel phone : list) {
			names.add(phone.getDhmc() + " " + phone.getDhhm());
		}
		return names;
	}

	@Test
	public void mainSyncsTheNewsDownloadsTheUsersListsAndANewerPack() throws Exception {
		String uf = loginAs(LN, "secret1");
		// the login screen's Main has synced the stub's 23 rows and unpacked its pack
		waitFor(() -> db.queryZxxxPage(0, 100).size() == 23 && "20141001".equals(db.getResVersion()));
		for (int i = 0; i < 11; i++) {
			stub.addNews("新资讯" + i);
		}
		upload(uf, 1, "1,2,3");
		upload(uf, 3, PHONES);
		stub.setResVersion("20141002");

		MainActivity main = startMain();
		// 23 synced rows plus the 11 added on the stub make 34.
		waitFor(() -> db.queryZxxxPage(0, 100).size() == 34);
		assertEquals(2, main.newsCmd.getP()); // two pages of new rows, then it stops
		waitFor(() -> db.queryWdscIds(LN).size() == 3 && phones().equals(Arrays.asList("车队 13800138000")));
		waitFor(() -> "20141002".equals(db.getResVersion()));
		assertEquals("20141002", prefs().getString("wyt_res_version", ""));
		assertNotNull(DesUtil.decryptFile(AppState.resourceDir + "/zsk/bzbs.html", "20141002"));
	}

	@Test
	public void startUpDownloadAppliesOnlyTheListTheStubReportsChanged() throws Exception {
		String uf = loginAs(LN, "secret1");
		upload(uf, 1, "1,2,3");
		upload(uf, 3, PHONES);
		startMain();
		waitFor(() -> db.queryWdscIds(LN).size() == 3 && phones().equals(Arrays.asList("车队 13800138000")));

		db.deleteWdsc(1, LN); // removed on the phone; the server's favourites stay as they were
		upload(uf, 3, "[{\"id\":8,\"dhmc\":\"调度\",\"dhhm\":\"02112345678\",\"fltb\":\"0\"}]");
		startMain();
		// the phones request follows the favourites reply, so once the phones changed both were handled
		waitFor(() -> phones().equals(Arrays.asList("调度 02112345678")));
		// Only the phones were reported changed, so the favourites are not fetched again. Id 1
		// stays deleted and ids 3 and 2 remain.
		assertEquals(Arrays.asList(3L, 2L), db.queryWdscIds(LN));
	}

	@Test
	public void closingMainEndsItsBackgroundLoops() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		idle();
		controller.pause().stop().destroy();
		// The joins are bounded at five seconds each so a loop that keeps running fails the test
		// instead of hanging it.
		main.newsThread.join(5000);
		main.versionThread.join(5000);
		assertFalse(main.newsThread.isAlive());
		assertFalse(main.versionThread.isAlive());
	}
}
