/*
 * Walks the classification browser from the home screen: classes, divisions, goods, then the
 * detail screen. At each level it checks the ViewFlipper child shown and the header text. Back
 * climbs one level at a time to level 0, then leaves to the home fragment. A class with no
 * divisions jumps from level 0 straight to level 2, and back from there returns to 0.
 */
package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.ViewFlipper;

import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;

import org.junit.Test;

/** J8 browse by class: class -> division -> goods -> detail, and back up the levels. */
public class ClassificationTest extends GoodsTestBase {

	private ListView list(MainActivity main, int id) {
		return (ListView) main.findViewById(id);
	}

	/**
	 * The displayed child index is the level: 0 classes, 1 divisions, 2 goods.
	 */
	private int shownLevel(MainActivity main) {
		return ((ViewFlipper) main.findViewById(R.id.vf_classification)).getDisplayedChild();
	}

	@Test
	public void classThenDivisionThenGoodsOpensTheDetailAndBackClimbsTheLevels() throws Exception {
		MainActivity main = home();
		click(main, R.id.iv_home_classification);
		assertTrue(fragment(main) instanceof ClassificationFragment);
		// The class list holds nine rows.
		assertEquals(9, list(main, R.id.lv_vwyt_class).getCount());

		// Rows are zero-based, so row 1 is class 2.
		clickRow(list(main, R.id.lv_vwyt_class), 1);
		assertEquals("2-气体", text(main, R.id.tv_vwyt_class_name));
		assertEquals(1, shownLevel(main));
		ListView divisions = list(main, R.id.lv_vwyt_class_item);
		assertEquals(3, divisions.getCount());

		// Row 2 of class 2's divisions is division 2.3.
		clickRow(divisions, 2);
		assertEquals("2.3-毒性气体", text(main, R.id.tv_vwyt_class_name));
		assertEquals("[氯, 氨]", names(list(main, R.id.lv_vwyt_class_xitem).getAdapter()).toString());

		clickRow(list(main, R.id.lv_vwyt_class_xitem), 1);
		shownDetail(main);
		assertEquals("1005", text(main, R.id.tv_infor_basic_unno));

		// Back from the detail screen returns to the same fragment, still at level 2 with its
		// header kept.
		click(main, R.id.btn_info_back_detail);
		assertTrue(fragment(main) instanceof ClassificationFragment);
		assertEquals(2, shownLevel(main));
		assertEquals("2.3-毒性气体", text(main, R.id.tv_vwyt_class_name));
		click(main, R.id.btn_vwyt_class_back);
		assertEquals(1, shownLevel(main));
		assertEquals("2-气体", text(main, R.id.tv_vwyt_class_name));
		click(main, R.id.btn_vwyt_class_back);
		assertEquals(0, shownLevel(main));
		click(main, R.id.btn_vwyt_class_back);
		assertTrue(fragment(main) instanceof HomeFragment);
	}

	@Test
	public void aClassWithoutDivisionsListsItsGoodsAndBackReturnsToTheClasses() throws Exception {
		MainActivity main = home();
		click(main, R.id.iv_home_classification);
		// Row 2 is class 3, which has no divisions, so level 1 is skipped.
		clickRow(list(main, R.id.lv_vwyt_class), 2);
		assertEquals(2, shownLevel(main));
		assertEquals("3-易燃液体", text(main, R.id.tv_vwyt_class_name));
		assertEquals("[汽油, 甲醇, 丙酮, 苯, 乙醇]", names(list(main, R.id.lv_vwyt_class_xitem).getAdapter()).toString());

		// Back from goods reached this way goes to level 0, not level 1.
		click(main, R.id.btn_vwyt_class_back);
		assertEquals(0, shownLevel(main));
		// Row 7 is class 8, another class without divisions.
		clickRow(list(main, R.id.lv_vwyt_class), 7);
		assertEquals("8-腐蚀性物质", text(main, R.id.tv_vwyt_class_name));
		assertEquals("[盐酸, 氢氧化钠溶液, 硫酸]", names(list(main, R.id.lv_vwyt_class_xitem).getAdapter()).toString());
	}
}
