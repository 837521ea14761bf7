package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J5 search drop-down, J6 full result list, and how matches are ranked. */
public class SearchTest extends GoodsTestBase {

	private List<String> history() {
		List<String> names = new ArrayList<String>();
		for (Object o : new LocalDataStore(context()).queryJqjsList()) {
			names.add(((BaseModel) o).getZwmc());
		}
		return names;
	}

	@Test
	public void pickingASuggestionOpensTheDetailAndRecordsTheSearch() throws Exception {
		MainActivity main = home();
		assertSuggestions(main, "qy", "汽油", "氢氧化钠溶液");
		pickSuggestion(main, 1);
		shownDetail(main);
		assertEquals("氢氧化钠溶液", text(main, R.id.tv_infor_basic_zwmc));
		assertEquals("1824", text(main, R.id.tv_infor_basic_unno));
		assertEquals("[氢氧化钠溶液]", history().toString());
	}

	@Test
	public void searchButtonListsEveryMatchAndARowOpensTheDetail() throws Exception {
		MainActivity main = home();
		click(main, R.id.tv_main_head);
		assertTrue(toasted("请输入查询内容"));

		assertSuggestions(main, "ys", "盐酸", "氮", "氢", "氧");
		click(main, R.id.tv_main_head);
		assertTrue(fragment(main) instanceof ResearchResultFragment);
		ListView list = (ListView) main.findViewById(R.id.lv_vwyt_res);
		assertEquals("[盐酸, 氮, 氢, 氧]", names(list.getAdapter()).toString());
		clickRow(list, 2);
		shownDetail(main);
		assertEquals("1049", text(main, R.id.tv_infor_basic_unno));
		assertEquals("[氢]", history().toString());
	}

	@Test
	public void exactMatchesComeBeforePrefixesBeforeContainedTextEachOnce() throws Exception {
		MainActivity main = home();
		// name, then alias (氢氯酸, 氢氰酸) prefixes, then the name that starts with it
		assertSuggestions(main, "氢", "氢", "盐酸", "氰化氢", "氢氧化钠溶液");
		assertSuggestions(main, "酒精", "乙醇");
		// pinyin initials: 硫酸 "ls" exact before 盐酸 "qls" contained
		assertSuggestions(main, "ls", "硫酸", "盐酸");
		// UN numbers: each code starting with the digits once
		assertSuggestions(main, "10", "氯", "氨", "氮", "丙酮", "氢", "氧");
		assertSuggestions(main, "1203", "汽油");
	}

	@Test
	public void aSingleInitialListsEachMatchOnceOnTheResultScreen() throws Exception {
		MainActivity main = home();
		type(main, R.id.edt_main_head, "q");
		waitFor(() -> {
			click(main, R.id.tv_main_head);
			return fragment(main) instanceof ResearchResultFragment;
		});
		ListView list = (ListView) main.findViewById(R.id.lv_vwyt_res);
		assertEquals("[氢, 汽油, 盐酸, 氰化氢, 氢氧化钠溶液]", names(list.getAdapter()).toString());
	}
}
