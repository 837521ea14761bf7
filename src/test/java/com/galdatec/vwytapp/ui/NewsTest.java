package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.ZxxxModel;
import com.galdatec.vwytapp.util.AppState;
import com.galdatec.vwytapp.util.AutoListView;
import com.galdatec.vwytapp.util.CommonUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** J12 the home notice, J13 the news tab, and the list rules they rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the news pictures the rows show from files
public class NewsTest extends AppTestBase {

	/** A finger drag over the list, slow enough not to fling. */
	private void drag(View list, int fromY, int toY) {
		// Ten moves 100 ms apart over 1.1 s; from 20 to 300 each step is 28 pixels.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, toY, 0));
		// Lets the pull header settle and any load it starts run.
		idleFor(1000);
	}

	/** Scrolls to the footer and drags on, as a user reaching the end of the list. */
	private void scrollToEnd(AutoListView list) {
		// The last position is the footer.
		list.setSelection(list.getCount() - 1);
		idleFor(100);
		drag(list, 300, 100);
	}

	private List<ZxxxModel> rows(AutoListView list) {
		List<ZxxxModel> rows = new ArrayList<ZxxxModel>();
		// Positions 0 and getCount() - 1 hold the header and footer, so there are getCount() - 2
		// rows.
		for (int i = 1; i < list.getCount() - 1; i++) { // between the pull header and the footer
			rows.add((ZxxxModel) list.getItemAtPosition(i));
		}
		return rows;
	}

	private View rowView(AutoListView list, int position) {
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private AutoListView openNewsTab(MainActivity main) throws Exception {
		click(main, R.id.tv_main_menu_zxxx);
		AutoListView list = (AutoListView) main.findViewById(R.id.lv_zxxx);
		// The first page holds 10 rows.
		waitFor(() -> rows(list).size() == 10);
		idleFor(100);
		return list;
	}

	@Test
	public void homeShowsTheNewestNoticeAndOpensTheNoticeList() throws Exception {
		stub.addNews("值班通知");
		MainActivity main = startMain();
		waitFor(() -> "值班通知".equals(text(main, R.id.tv_home_zxxx_bt)));
		ZxxxModel notice = new LocalDataStore(context()).findLatestPublished();
		// The time shown is the hour and minute of the stored sj milliseconds.
		assertEquals(new SimpleDateFormat("HH时mm分").format(new Date(Long.parseLong(notice.getSj()))),
				text(main, R.id.tv_home_zxxx_time));
		ImageView icon = (ImageView) main.findViewById(R.id.iv_home_zxxx);
		// Equal constant states mean the icon is the "new" drawable.
		assertEquals(context().getDrawable(R.drawable.tv_home_zsxx_new).getConstantState(), icon.getDrawable().getConstantState());

		click(main, R.id.layout_zsxx);
		assertTrue(fragment(main) instanceof ZxxxListFragment);
		AutoListView list = (AutoListView) main.findViewById(R.id.lv_zxxx);
		waitFor(() -> rows(list).size() > 0);
		assertEquals("值班通知", rows(list).get(0).getBt());
		click(main, R.id.btn_back);
		assertTrue(fragment(main) instanceof HomeFragment);

		Thread heartbeat = ((HomeFragment) fragment(main)).noticeThread;
		click(main, R.id.tv_main_menu_more); // the home screen goes, and its notice heartbeat with it
		// Waits up to 5 s; the heartbeat must have stopped once the home screen is gone.
		heartbeat.join(5000);
		assertFalse(heartbeat.isAlive());
	}

	@Test
	public void newsTabLoadsRefreshesPagesOpensAPageAndVotes() throws Exception {
		MainActivity main = startMain();
		AutoListView list = openNewsTab(main);
		assertEquals("本资讯客户端上线资讯推送功能", rows(list).get(0).getBt());
		assertTrue(new File(rows(list).get(0).getTp()).isFile());
		ImageView picture = (ImageView) rowView(list, 1).findViewById(R.id.iv_zxxx_item_tp);
		assertEquals(80, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth()); // stubs/data/news/n2.png

		String vid = stub.addNews("最新资讯");
		drag(list, 20, 300); // pull to refresh
		// A refresh puts the one new item on top: 11 rows.
		waitFor(() -> rows(list).size() == 11 && "最新资讯".equals(rows(list).get(0).getBt()));
		scrollToEnd(list);
		// The next page brings 10 more: 21.
		waitFor(() -> rows(list).size() == 21);

		list.setSelection(0);
		idleFor(100);
		list.performItemClick(rowView(list, 1), 1, 1);
		idle();
		ZxxxDetailFragment detail = (ZxxxDetailFragment) fragment(main);
		// The detail loads the server's page for that vid.
		assertEquals(stub.address() + "news/" + vid + ".html", shadowOf(detail.webView).getLastLoadedUrl());
		// Opening an item marks its stored row as read.
		assertEquals(1, ((ZxxxModel) new LocalDataStore(context()).queryZxxxPage(0, 1).get(0)).getIsRead());
		click(main, R.id.btn_back);
		AutoListView back = (AutoListView) main.findViewById(R.id.lv_zxxx);
		waitFor(() -> rows(back).size() == 21);
		idleFor(100);

		// A dislike removes the row, so the next one moves up to position 1.
		rowView(back, 1).findViewById(R.id.iv_zxxx_item_no).performClick();
		idle();
		assertEquals("本资讯客户端上线资讯推送功能", rows(back).get(0).getBt());
		String liked = String.valueOf(rows(back).get(0).getVid());
		rowView(back, 1).findViewById(R.id.iv_zxxx_item_zan).performClick();
		// The dislike of vid is sent as "0" and the like of the next row as "1".
		waitFor(() -> stub.votes(vid, "0") == 1 && stub.votes(liked, "1") == 1);
		// A like does not remove the row.
		assertEquals(liked, String.valueOf(rows(back).get(0).getVid()));
	}

	@Test
	public void pagingStopsAtTheLastPageAndADislikeHidesTheRowShown() throws Exception {
		MainActivity main = startMain();
		AutoListView list = openNewsTab(main);
		scrollToEnd(list);
		waitFor(() -> rows(list).size() == 20);
		scrollToEnd(list);
		// The stub holds 23 items, so the third page brings 3 and a fourth scroll brings none.
		waitFor(() -> rows(list).size() == 23);
		scrollToEnd(list);
		Thread.sleep(1000);
		idle();
		HashSet<Long> vids = new HashSet<Long>();
		for (ZxxxModel row : rows(list)) {
			vids.add(row.getVid());
		}
		// No item appears twice across pages.
		assertEquals(23, vids.size());
		assertTrue(list.findViewById(R.id.loadFull).isShown());
		assertFalse(list.findViewById(R.id.more).isShown());

		// the rows on screen now reuse views made for the first rows
		int position = list.getFirstVisiblePosition() + 1;
		ZxxxModel shown = (ZxxxModel) list.getItemAtPosition(position);
		rowView(list, position).findViewById(R.id.iv_zxxx_item_no).performClick();
		idle();
		for (ZxxxModel row : rows(list)) {
			// The row hidden is the one shown, not the one the reused view was first made for.
			assertFalse(row.getBt().equals(shown.getBt()));
		}
		waitFor(() -> stub.votes(String.valueOf(shown.getVid()), "0") == 1);
	}

	@Test
	public void unreadRowsKeepTheirColourAfterScrollingAndTheHeaderOpensNothing() throws Exception {
		MainActivity main = startMain();
		AutoListView list = openNewsTab(main);
		list.performItemClick(rowView(list, 1), 1, 1);
		idle();
		click(main, R.id.btn_back);
		AutoListView back = (AutoListView) main.findViewById(R.id.lv_zxxx);
		waitFor(() -> rows(back).size() == 10);
		for (int position = 2; position <= 10; position++) { // each row shown in turn, in recycled views
			back.setSelection(position);
			idleFor(100);
			TextView title = (TextView) rowView(back, position).findViewById(R.id.tv_zxxx_item_bt);
			// Row 1 has been read; every other row keeps the unread colour, however its view is
			// reused.
			assertEquals(Color.rgb(33, 33, 33), title.getCurrentTextColor());
		}

		back.setSelection(0);
		idleFor(100);
		drag(back, 20, 300); // pull to refresh, then tap the header
		// Position 0 is the pull header; tapping it opens nothing.
		back.performItemClick(rowView(back, 0), 0, 0);
		idle();
		assertTrue(fragment(main) instanceof ZxxxListFragment);
	}

	@Test
	public void anEmptyListEndsItsFirstLoadAndAPullThenShowsTheNewRows() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		String startDate = AppState.startDate;
		AppState.startDate = "2099"; // the server has nothing that new
		try {
			offline(); // no home notice: nothing stored
			MainActivity main = startMain();
			// Back online after start, so the tab's first load reaches the server and gets
			// nothing.
			shadowOf(cm).setActiveNetworkInfo(online);
			click(main, R.id.tv_main_menu_zxxx);
			AutoListView list = (AutoListView) main.findViewById(R.id.lv_zxxx);
			// noData shows once the empty first load has ended.
			waitFor(() -> list.findViewById(R.id.noData).isShown());
			// Restored before the pull so the refresh finds rows.
			AppState.startDate = startDate;
			drag(list, 20, 300); // pull to refresh
			waitFor(() -> rows(list).size() == 10);
		} finally {
			// Restored even if an assertion fails, since the field is shared state.
			AppState.startDate = startDate;
		}
	}

	@Test
	public void aVoteAnsweredAfterTheListIsLeftIsDropped() throws Exception {
		loginAs("13800000002", "secret1");
		MainActivity main = startMain();
		AutoListView list = openNewsTab(main);
		stub.expire("13800000002"); // the answer will be "log in again"
		rowView(list, 1).findViewById(R.id.iv_zxxx_item_zan).performClick();
		main.findViewById(R.id.tv_main_menu_home).performClick();
		// Runs the switch now, so the list is gone before the vote's answer comes.
		main.getSupportFragmentManager().executePendingTransactions(); // gone before the answer
		long until = System.currentTimeMillis() + 1000;
		// Waits 1 s for the answer; the dropped answer must leave the home screen in place.
		waitFor(() -> System.currentTimeMillis() > until);
		assertTrue(fragment(main) instanceof HomeFragment);
	}

	@Test
	public void aPictureTheServerLacksGivesNoLocalPath() {
		// A picture the server does not have gives an empty path, not null.
		assertEquals("", CommonUtil.downloadFile(stub.address() + "news/none.png"));
	}
}
