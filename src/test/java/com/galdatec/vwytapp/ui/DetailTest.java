/*
 * Checks the goods detail screen that openDetail opens from a UN number, a name and an expected
 * page count. Pages are read through the fragment's pageViews list, with page 0 as the basic page.
 * The first tests compare field text and visibility for several goods, including how the
 * emergency-guide page places section titles and risk values and how a two-page good renumbers its
 * titles. Another test shows that a record cached with version v1 is displayed when the stub has
 * nothing newer, is stopped, or the device is offline. The rest open a linked page from the
 * downloaded pack, submit a correction, and split guide text into sections.
 */
package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.SEncoding;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.InfoModel;
import com.galdatec.vwytapp.model.WxpModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J9 the detail screen and its cache, J11 correction. */
public class DetailTest extends GoodsTestBase {

	/**
	 * Looks the view up inside one page, so a field is read from the page it belongs to.
	 */
	private static String text(DangerousDetailFragment detail, int page, int id) {
		return ((TextView) detail.pageViews.get(page).findViewById(id)).getText().toString();
	}

	/**
	 * Collects each row's getC text; every adapter item must be an InfoModel or the cast fails.
	 */
	private static List<String> rows(DangerousDetailFragment detail, int page, int id) {
		ListView list = (ListView) detail.pageViews.get(page).findViewById(id);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(((InfoModel) list.getItemAtPosition(i)).getC());
		}
		return rows;
	}

	@Test
	public void detailShowsTheBasicPageAndTheServerPagesAndCachesTheRecord() throws Exception {
		MainActivity main = home();
		DangerousDetailFragment detail = openDetail(main, "1789", "盐酸", 6);
		assertEquals("1789-盐酸", text(main, R.id.txt_info_title));
		assertEquals("HYDROCHLORIC ACID", text(detail, 0, R.id.tv_infor_basic_ywmc));
		assertEquals("氢氯酸", text(detail, 0, R.id.tv_infor_basic_jc));
		assertEquals("8类", text(detail, 0, R.id.tv_infor_basic_lb));
		assertEquals("强腐蚀性", text(detail, 0, R.id.tv_infor_basic_bz02));
		assertEquals(View.VISIBLE, detail.pageViews.get(0).findViewById(R.id.iv_infor_basic_bz01).getVisibility());
		assertEquals("III", text(detail, 0, R.id.tv_infor_basic_bzlb2));

		assertEquals("[特殊规定 520]", rows(detail, 1, R.id.lv_infor_tsgd).toString());
		assertEquals("1L", text(detail, 2, R.id.tv_infor_basic_yysl));
		assertEquals("E2", text(detail, 2, R.id.tv_infor_basic_lwsl));
		assertEquals("[P001, IBC02]", rows(detail, 3, R.id.lv_infor_bzzn_zn).toString());
		assertEquals("L4BN", text(detail, 3, R.id.tv_infor_gctx_dm));
		assertEquals("3 (E)", text(detail, 4, R.id.tv_infor_zxzn_sd));
		assertTrue(text(detail, 5, R.id.tv_yjzn_danger).startsWith("具有强腐蚀性"));
		// For this good the layoutFhjl block on page 5 is hidden, while chlorine below shows risk
		// values.
		assertEquals(View.GONE, detail.pageViews.get(5).findViewById(R.id.layoutFhjl).getVisibility());
		// The record is cached under id 3 with the server's version v1.
		assertEquals("v1", new LocalDataStore(context()).findWxp(3).getDv());

		// Tapping the packing-group value opens a dialog titled with the full group name.
		click(main, R.id.tv_infor_basic_bzlb2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Ⅲ类包装", ((TextView) dialog.findViewById(R.id.tv_dialog_bzlb_title)).getText().toString());
	}

	@Test
	public void emergencyGuideLayoutFollowsDtAndDstDropsTheMiddlePages() throws Exception {
		MainActivity main = home();
		DangerousDetailFragment detail = openDetail(main, "1017", "氯", 6);
		assertEquals("2类3项", text(detail, 0, R.id.tv_infor_basic_lb));
		// Secondary hazards are joined with two spaces between classes.
		assertEquals("5类1项  8类", text(detail, 0, R.id.tv_infor_basic_cywxx));
		assertEquals("剧毒", text(detail, 0, R.id.tv_infor_basic_bz01));
		assertEquals(View.VISIBLE, detail.pageViews.get(0).findViewById(R.id.iv_infor_basic_bz03).getVisibility());
		// The hzhbz view holds the health heading and the jk view the fire heading, so which view
		// a title lands in follows the record, not the view id.
		assertEquals("健康危害", text(detail, 5, R.id.tv_infor_hazards_hzhbz));
		assertEquals("火灾或爆炸", text(detail, 5, R.id.tv_infor_hazards_jk));
		// Risk views are numbered per scenario, 0 and 1, and distances are shown with two
		// decimals.
		assertEquals("罐车或大型容器泄漏", text(detail, 5, R.id.tv_risk_title_0));
		assertEquals("0.40", text(detail, 5, R.id.tv_risk_xxl_fhjlbt_val_0));
		assertEquals("钢瓶泄漏", text(detail, 5, R.id.tv_risk_title_1));
		assertEquals("4.00", text(detail, 5, R.id.tv_risk_dxl_fhjlws_val_1));
		click(main, R.id.btn_info_back_detail);

		detail = openDetail(main, "1614", "氰化氢", 6);
		assertEquals("400", text(detail, 5, R.id.tv_risk_dxl_csgljl_val_0));
		assertEquals("0.20", text(detail, 5, R.id.tv_risk_xxl_fhjlbt_val_0));
		click(main, R.id.btn_info_back_detail);

		// This good has only two pages, so the emergency guide is page 1 and its title is numbered
		// 2.
		detail = openDetail(main, "1066", "氮", 2);
		assertEquals("2、应急指南", text(detail, 1, R.id.tv_infor_basic_title));
		assertEquals("公路运输不受有关规定限制", text(detail, 0, R.id.tv_info_base_igb));
	}

	@Test
	public void theCachedRecordIsShownWhenTheServerHasNothingNewerIsUnreachableOrOffline() throws Exception {
		MainActivity main = home();
		openDetail(main, "1203", "汽油", 6);
		LocalDataStore store = new LocalDataStore(context());
		WxpModel cached = store.findWxp(1);
		// The cached JSON is changed from 1L to 9L but keeps version v1, so showing 9L proves the
		// cached copy was used.
		store.saveWxp(1, cached.getJson().replace("\"yx\":\"1L\"", "\"yx\":\"9L\""), "v1");
		click(main, R.id.btn_info_back_detail);

		DangerousDetailFragment detail = openDetail(main, "1203", "汽油", 6);
		assertEquals("9L", text(detail, 2, R.id.tv_infor_basic_yysl));
		click(main, R.id.btn_info_back_detail);

		// With the stub stopped, the unreachable server must fall back to the cache.
		stub.stop();
		detail = openDetail(main, "1203", "汽油", 6);
		assertEquals("9L", text(detail, 2, R.id.tv_infor_basic_yysl));
		click(main, R.id.btn_info_back_detail);

		// Offline, the cached record still fills the pages and the basic page.
		offline();
		detail = openDetail(main, "1203", "汽油", 6);
		assertEquals("9L", text(detail, 2, R.id.tv_infor_basic_yysl));
		assertEquals("1203", text(main, R.id.tv_infor_basic_unno));
	}

	@Test
	public void aLinkedRowOpensItsEncryptedPageFromTheResourcePack() throws Exception {
		// The pack is downloaded before main starts, so its page files exist when the row is
		// tapped.
		downloadPack();
		MainActivity main = home();
		DangerousDetailFragment detail = openDetail(main, "1203", "汽油", 6);
		clickRow((ListView) detail.pageViews.get(1).findViewById(R.id.lv_infor_tsgd), 0);
		assertTrue(fragment(main) instanceof InformationWebFragment);
		assertEquals("特殊规定", text(main, R.id.tv_head_title));
		WebView web = (WebView) main.findViewById(R.id.webview_zsxx);
		// The page text passed to loadDataWithBaseURL must contain readable content from the pack.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用于火花点火发动机的汽油"));

		click(main, R.id.btn_back);
		assertTrue(fragment(main) == detail);
		// Back returns to the same fragment instance, whose pages are rebuilt afterwards, hence
		// the wait for six.
		waitFor(() -> detail.pageViews.size() == 6);
	}

	@Test
	public void aCorrectionNeedsTextAndIsStoredByTheServer() throws Exception {
		MainActivity main = home();
		openDetail(main, "1203", "汽油", 6);
		click(main, R.id.btn_info_collection);
		click(main, R.id.tv_infor_jc);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("汽油", ((TextView) dialog.findViewById(R.id.tv_jc_mc)).getText().toString());

		// Submitting with an empty text field is rejected with a toast.
		clickView(dialog.findViewById(R.id.btn_dialog_jc_submit));
		assertTrue(toasted("纠错内容不能为空！"));
		// The pause and idle give any stray request time to reach the stub before checking that
		// none arrived.
		Thread.sleep(300);
		idle();
		assertTrue(stub.corrections().isEmpty());

		((EditText) dialog.findViewById(R.id.edt_jc)).setText("闪点应为 -45℃");
		clickView(dialog.findViewById(R.id.btn_dialog_jc_submit));
		waitFor(() -> !dialog.isShowing());
		// The stub records a correction as id:text, with id 1 for gasoline.
		assertEquals("[1:闪点应为 -45℃]", stub.corrections().toString());
		assertTrue(toasted("纠错成功！"));
	}

	@Test
	public void anEmptyGuideSectionBetweenTwoTitlesStaysEmpty() {
		// Sections are split at lines starting with ——; an empty section between two titles is
		// kept as "", so sections and titles stay paired by index.
		String text = "——健康危害\n——火灾或爆炸\n本品不燃。";
		assertEquals("[, 本品不燃。]", SEncoding.subStrings(text).toString());
		assertEquals("[健康危害, 火灾或爆炸]", SEncoding.subTitles(text).toString());
	}
}
