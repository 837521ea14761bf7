package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.main.WelcomeActivity;
import com.galdatec.vwytapp.model.AutoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers for the goods screens: search drop-down, list rows, the detail screen. */
public abstract class GoodsTestBase extends AppTestBase {

	/** MainActivity on the home tab, with no app update offered. */
	protected MainActivity home() {
		stub.setAppVersion(1, "1.0.0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Runs WelcomeActivity until it starts FirstActivity, so the resource pack is in place. */
	protected void downloadPack() throws Exception {
		nextStarted(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
	}

	protected static List<String> names(ListAdapter adapter) {
		List<String> names = new ArrayList<String>();
		// A null adapter gives an empty list, so the wait below keeps polling until the filter has
		// set one.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((AutoModel) adapter.getItem(i)).getZwmc());
		}
		return names;
	}

	/** Types the query into the search field and checks the drop-down once the filter has answered. */
	protected void assertSuggestions(MainActivity main, String query, String... expected) throws Exception {
		type(main, R.id.edt_main_head, query);
		AutoCompleteTextView input = (AutoCompleteTextView) main.findViewById(R.id.edt_main_head);
		List<String> want = Arrays.asList(expected);
		// The filter answers off the main thread; polls for up to 5 s, idling each turn so its
		// results are delivered.
		long end = System.currentTimeMillis() + 5000;
		while (!names(input.getAdapter()).equals(want) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
		// The query is the failure message, telling apart calls that share this helper.
		assertEquals(query, want, names(input.getAdapter()));
	}

	/** Taps row position of the search drop-down. */
	protected void pickSuggestion(MainActivity main, int position) {
		AutoCompleteTextView input = (AutoCompleteTextView) main.findViewById(R.id.edt_main_head);
		// the widget shows its drop-down itself in a focused window; Robolectric's window seldom is
		input.showDropDown();
		ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
		// The row view comes from the adapter, because the popup's list may not have laid out its
		// rows yet.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Searches, picks the first suggestion and waits until the detail screen has had the server's answer. */
	protected DangerousDetailFragment openDetail(MainActivity main, String query, String name, int pages) throws Exception {
		assertSuggestions(main, query, name);
		pickSuggestion(main, 0);
		DangerousDetailFragment detail = shownDetail(main);
		// The detail fills its pages once the server answers, so waiting for the count the caller
		// expects waits for that answer.
		waitFor(() -> detail.pageViews.size() == pages);
		return detail;
	}

	/** The detail screen now shown, once its basic page is in the pager. */
	protected DangerousDetailFragment shownDetail(MainActivity main) throws Exception {
		assertTrue(fragment(main) instanceof DangerousDetailFragment);
		DangerousDetailFragment detail = (DangerousDetailFragment) fragment(main);
		// The basic page counts as shown once the pager is its parent.
		waitFor(() -> detail.pageViews.get(0).getParent() == main.findViewById(R.id.vp_vwyt_infor_viewpager));
		return detail;
	}

	/** Taps a row of a laid-out list as a user's finger would. */
	protected void clickRow(AbsListView list, int position) {
		idleFor(100);
		// A missing child means the row is off screen.
		if (list.getChildAt(position - list.getFirstVisiblePosition()) == null) {
			list.setSelection(position); // scrolls the row into view
			idleFor(100);
		}
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position + " shown", row);
		// Passes the adapter's id, so listeners that read the id get the real one.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		idle();
	}

	protected void clickView(View view) {
		// performClick returns true only when a click listener is set.
		assertTrue(view.performClick());
		idle();
	}
}
