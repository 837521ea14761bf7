/*
 * Covers the two home grids and favourites: recent searches, the favourites grid with its "more"
 * cell, marking from the detail menu, the offline queues, and the cap of twenty. Favourites are
 * stored per account in LocalDataStore under PHONE. While offline, adds and removals wait in two
 * queues that queued reads, and the next online change sends them along. The stub's favourites
 * string then lists the account's ids joined by commas. cells gathers the texts of the grid's
 * laid-out children, so it sees only cells currently built.
 */
package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.DangerousModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J7 home grids, J10 favourites from the detail menu, and the offline favourites queue. */
public class FavouritesTest extends GoodsTestBase {

	private static final String PHONE = "13800000001";

	private static List<String> cells(AbsListView grid) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			texts.addAll(visibleTexts(grid.getChildAt(i)));
		}
		return texts;
	}

	private void tapFavourite(MainActivity main) {
		click(main, R.id.btn_info_collection);
		// The first click opens the menu and the second toggles the favourite, so each call flips
		// the state.
		click(main, R.id.tv_infor_sc);
	}

	private List<Long> queued(boolean adds) {
		LocalDataStore store = new LocalDataStore(context());
		// true returns the queued adds, false the queued removals.
		return adds ? store.queryScaIds(PHONE) : store.queryScdIds(PHONE);
	}

	@Test
	public void searchHistoryGridShowsRecentSearchesNewestFirstAndATapOpensOne() throws Exception {
		MainActivity main = home();
		assertEquals("暂无搜索记录", text(main, R.id.tv_vwyt_main_search_null));
		openDetail(main, "1017", "氯", 6);
		click(main, R.id.btn_info_back_detail);
		openDetail(main, "1824", "氢氧化钠溶液", 6);
		click(main, R.id.btn_info_back_detail);

		GridView grid = (GridView) main.findViewById(R.id.gv_main_research);
		idleFor(100);
		// Newest search comes first; a long name is cut to five characters plus "...", so 氢氧化钠溶液
		// shows as 氢氧化钠溶....
		assertEquals("[氢氧化钠溶..., 氯]", cells(grid).toString());
		// Cell 1 is chlorine, searched first.
		clickRow(grid, 1);
		shownDetail(main);
		assertEquals("1017", text(main, R.id.tv_infor_basic_unno));
	}

	@Test
	public void thirteenFavouritesShowElevenAndMoreWhichListsAllWhereOneIsDeleted() throws Exception {
		loginAs(PHONE, "secret1");
		LocalDataStore store = new LocalDataStore(context());
		DataRepository goods = new DataRepository(context());
		for (long id = 1; id <= 13; id++) {
			DangerousModel d = goods.findDangerous(id);
			store.saveWdsc(id, d.getUncode(), d.getZwmc(), d.getLxb(), PHONE);
		}
		MainActivity main = home();
		GridView grid = (GridView) main.findViewById(R.id.gv_main_collection);
		idleFor(100);
		List<String> cells = cells(grid);
		// Thirteen are saved but the grid holds 11 favourites plus the "更多" cell, 12 cells in all.
		assertEquals(12, cells.size());
		// The newest-saved favourite (id 13) comes first and id 3 falls in cell 10.
		assertEquals("硫酸", cells.get(0));
		assertEquals("盐酸", cells.get(10));
		assertEquals("更多", cells.get(11));

		clickRow(grid, 11);
		assertTrue(fragment(main) instanceof CollectionFragment);
		ListView list = (ListView) main.findViewById(R.id.lv_vwyt_col);
		assertEquals(13, list.getCount());
		// The list's first row is id 13, the newest, as the count check below confirms.
		clickView(list.getChildAt(0).findViewById(R.id.iv_col_item_delete));
		assertEquals(12, list.getCount());
		assertEquals(12, store.queryWdscList(PHONE).size());
		assertEquals(0, store.countWdsc(13, PHONE));

		click(main, R.id.btn_col_back_detail);
		grid = (GridView) main.findViewById(R.id.gv_main_collection);
		idleFor(100);
		// The next newest now leads; 12 favourites still exceed 11, so the grid stays at 12 cells.
		assertEquals("氢氧化钠溶...", cells(grid).get(0));
		assertEquals(12, cells(grid).size());
	}

	@Test
	public void favouritingAsksToLogInWhenLoggedOut() throws Exception {
		MainActivity main = home();
		openDetail(main, "1203", "汽油", 6);
		tapFavourite(main);
		assertTrue(toasted("亲，收藏是需要先登录的哟"));
		// The label still offers 收藏, so nothing was saved.
		assertEquals("收藏", text(main, R.id.tv_infor_sc));
	}

	@Test
	public void favouriteAndUnfavouriteReachTheServerAndStayLocalWithoutAnAnswer() throws Exception {
		loginAs(PHONE, "secret1");
		MainActivity main = home();
		openDetail(main, "1203", "汽油", 6);
		tapFavourite(main);
		assertTrue(toasted("已收藏"));
		assertEquals("取消收藏", text(main, R.id.tv_infor_sc));
		assertEquals(1, new LocalDataStore(context()).countWdsc(1, PHONE));
		// The stub's list for the account becomes gasoline's id 1.
		waitFor(() -> stub.favourites(PHONE).equals("1"));

		tapFavourite(main);
		assertTrue(toasted("已取消收藏"));
		assertEquals(0, new LocalDataStore(context()).countWdsc(1, PHONE));
		waitFor(() -> stub.favourites(PHONE).isEmpty());

		stub.stop(); // no answer: the change stays local
		tapFavourite(main);
		// The pause and idle let the failed request finish before the local copy is checked.
		Thread.sleep(500);
		idle();
		assertEquals(1, new LocalDataStore(context()).countWdsc(1, PHONE));
	}

	@Test
	public void offlineChangesWaitInTheQueueAndGoWithTheNextOnlineChange() throws Exception {
		loginAs(PHONE, "secret1");
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		MainActivity main = home();
		offline();
		// Offline, only the basic page is built, so one page is expected.
		openDetail(main, "1203", "汽油", 1);
		tapFavourite(main);
		click(main, R.id.btn_info_back_detail);
		openDetail(main, "1017", "氯", 1);
		tapFavourite(main);
		tapFavourite(main); // un-favouriting a queued add cancels it
		// Gasoline's add (id 1) stays queued, and chlorine's add-then-remove leaves neither queue
		// holding it.
		assertEquals("[1]", queued(true).toString());
		assertEquals("[]", queued(false).toString());
		click(main, R.id.btn_info_back_detail);

		// Restores the network info saved while online.
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
		openDetail(main, "1005", "氨", 6);
		tapFavourite(main);
		// "1,5" shows the queued add of id 1 sent together with the new id 5.
		waitFor(() -> stub.favourites(PHONE).equals("1,5"));
		waitFor(() -> queued(true).isEmpty());
	}

	@Test
	public void anOnlineFavouriteGoesWithAQueuedRemovalWhenNoAddIsQueued() throws Exception {
		loginAs(PHONE, "secret1");
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		MainActivity main = home();
		openDetail(main, "1203", "汽油", 6);
		tapFavourite(main);
		waitFor(() -> stub.favourites(PHONE).equals("1"));
		offline();
		tapFavourite(main);
		// The removal made offline waits in the removal queue.
		assertEquals("[1]", queued(false).toString());
		click(main, R.id.btn_info_back_detail);

		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
		openDetail(main, "1005", "氨", 6);
		tapFavourite(main);
		// Ending at "5" shows the queued removal of 1 was applied along with the add of 5.
		waitFor(() -> stub.favourites(PHONE).equals("5"));
		waitFor(() -> queued(false).isEmpty());
	}

	@Test
	public void twentyFavouritesAllowNoMoreButOneCanStillBeRemoved() throws Exception {
		loginAs(PHONE, "secret1");
		LocalDataStore store = new LocalDataStore(context());
		DataRepository goods = new DataRepository(context());
		for (long id = 1; id <= 21; id++) { // 20 favourites, not 氨 (5); 19 to 21 are goods this device lacks
			if (id != 5) {
				DangerousModel d = goods.findDangerous(id);
				// Ids with no goods on this device are saved with a placeholder code and name.
				store.saveWdsc(id, d == null ? "9999" : d.getUncode(), d == null ? "货物" + id : d.getZwmc(), "", PHONE);
			}
		}
		MainActivity main = home();
		openDetail(main, "1005", "氨", 6);
		tapFavourite(main);
		// The 21st add is refused and nothing is stored for id 5.
		assertTrue(toasted("亲， 每个帐号最多只能收藏20条的哟"));
		assertEquals(0, store.countWdsc(5, PHONE));
		click(main, R.id.btn_info_back_detail);

		openDetail(main, "1203", "汽油", 6);
		// At the cap, removing a favourite is still allowed.
		tapFavourite(main);
		assertTrue(toasted("已取消收藏"));
		assertEquals(0, store.countWdsc(1, PHONE));
	}
}
