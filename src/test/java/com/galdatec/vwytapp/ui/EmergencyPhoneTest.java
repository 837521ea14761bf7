/*
 * Drives the emergency-phones tab: six preset entries, calling a number, adding, editing and
 * deleting user entries, form validation, and the picture kept with an entry. openTab sets the
 * main and list fields that every helper reads, so each test calls it first. row scrolls the list
 * until the wanted row has a child view, and tap and the picture checks act on that view.
 * shownForm reads the ViewFlipper child: 0 is the list, 1 the edit form.
 */
package com.galdatec.vwytapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.EmePhoneModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J15 the emergency-phones tab and the rules it rests on. */
public class EmergencyPhoneTest extends AppTestBase {

	private MainActivity main;
	private ListView list;

	private void openTab() throws Exception {
		main = startMain();
		// Main's resource check toasts the version and may show the update dialog: let them pass first
		waitFor(() -> "20141001".equals(new LocalDataStore(context()).getResVersion()));
		click(main, R.id.tv_main_menu_emephone);
		list = (ListView) main.findViewById(R.id.iv_vwyt_emephone);
		// Lets the list lay out its rows before any child view is read.
		idleFor(100);
	}

	private List<String> entries() {
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			EmePhoneModel phone = (EmePhoneModel) list.getItemAtPosition(i);
			// Presets without a number produce "null" here through string concatenation.
			entries.add(phone.getDhmc() + ":" + phone.getDhhm());
		}
		return entries;
	}

	/** Scrolls the row with that name into view, as a finger does, and returns it. */
	private View row(String name) {
		int position = 0;
		// Linear search by name with no end check, so the name must be in the list.
		while (!((EmePhoneModel) list.getItemAtPosition(position)).getDhmc().equals(name)) {
			position++;
		}
		while (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			// Scrolls 40 pixels toward the row and idles so new children are laid out, until the
			// position lies between the first and last visible positions.
			list.scrollListBy(position < list.getFirstVisiblePosition() ? -40 : 40);
			idle();
		}
		// Child indexes count from the first visible position, not from the top of the adapter.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private void tap(String name) {
		View row = row(name);
		// The position is taken from the view after scrolling, so it matches the row actually
		// clicked.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, position);
		idle();
	}

	private void addContact(String name, String number, int picture) {
		click(main, R.id.btn_vwyt_emehphone_add);
		type(main, R.id.edt_eme_phname, name);
		type(main, R.id.edt_eme_phnum, number);
		// A negative picture skips the picker; otherwise it is the zero-based grid cell to choose.
		if (picture >= 0) {
			click(main, R.id.iv_eme_item_photo_plus);
			Dialog picker = ShadowDialog.getLatestDialog();
			GridView grid = (GridView) picker.findViewById(R.id.gv_eme_pic_dialog);
			// Lets the grid create its cells before getChildAt is used.
			idleFor(100);
			grid.performItemClick(grid.getChildAt(picture), picture, picture);
			picker.findViewById(R.id.btn_eme_pic_dialog_ok).performClick();
		}
		click(main, R.id.btn_save_contact);
		idleFor(100);
	}

	private int shownForm() {
		return ((ViewFlipper) main.findViewById(R.id.vf_emephone)).getDisplayedChild();
	}

	@Test
	public void phonesTabListsCallsAddsEditsAndDeletes() throws Exception {
		openTab();
		assertEquals(Arrays.asList("火警:119", "急救中心:120", "安全监督部门:null", "环境监测中心:null", "运输管理部门:null",
				"公司（单位）电话:null"), entries());
		tap("火警");
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_oper_con);
		assertEquals("预置应急电话不能进行编辑操作！", message.getText().toString());
		// Tapping a preset only shows the refusal dialog and leaves the list showing.
		assertEquals(0, shownForm());
		row("火警").findViewById(R.id.iv_eme_item_photo).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:119", call.getDataString());
		row("运输管理部门").findViewById(R.id.iv_eme_item_photo).performClick(); // a row made for another position
		assertTrue(toasted("请先设置电话号码!"));
		// With no number set, no call activity is started.
		assertNull(shadowOf(main).getNextStartedActivity());

		addContact("车队调度", "13800138000", 2);
		assertEquals(0, shownForm());
		// A user entry is appended after the six presets, at index 6.
		assertEquals("车队调度:13800138000", entries().get(6));
		row("车队调度").findViewById(R.id.iv_eme_item_photo).performClick();
		assertEquals("tel:13800138000", shadowOf(main).getNextStartedActivity().getDataString());

		tap("车队调度");
		assertEquals("车队调度", text(main, R.id.edt_eme_phname));
		// Only the number is retyped; the name keeps the value the form loaded.
		type(main, R.id.edt_eme_phnum, "02112345678");
		click(main, R.id.btn_save_contact);
		assertEquals("车队调度:02112345678", entries().get(6));

		tap("车队调度");
		// Typing the name leaves a field focused before deleting; the other test deletes with no
		// field focused.
		type(main, R.id.edt_eme_phname, "车队调度");
		click(main, R.id.btn_del_contact);
		// Deletion happens only after the confirm dialog's OK.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_eme_dialog_ok).performClick();
		idle();
		assertEquals(0, shownForm());
		assertEquals(6, entries().size());
	}

	@Test
	public void formGoesBackAndDeletesWithNoFieldFocused() throws Exception {
		openTab();
		click(main, R.id.btn_vwyt_emehphone_add);
		click(main, R.id.btn_vwyt_emehphone_back);
		assertEquals(0, shownForm());
		addContact("车队调度", "13800138000", -1);
		// The entry shows up after a fresh screen, so it was stored rather than only listed.
		main.finish();
		openTab(); // a new screen: nothing typed, no field focused
		tap("车队调度");
		click(main, R.id.btn_del_contact);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_eme_dialog_ok).performClick();
		idle();
		assertEquals(0, shownForm());
		assertEquals(6, entries().size());
	}

	@Test
	public void formNeedsANameAndANumberOfThreeToEighteenCharacters() throws Exception {
		openTab();
		// With an empty name, the name toast appears before the number is checked.
		addContact("", "110", -1);
		assertTrue(toasted("名称不能为空！"));
		type(main, R.id.edt_eme_phname, "报警");
		type(main, R.id.edt_eme_phnum, "");
		click(main, R.id.btn_save_contact);
		assertTrue(toasted("号码不能为空！"));
		// Both 2 and 19 characters are out of the 3-to-18 range; toasts are reset each time so the
		// second check can't pass on the first toast.
		for (String number : new String[] {"12", "1234567890123456789"}) {
			ShadowToast.reset();
			type(main, R.id.edt_eme_phnum, number);
			click(main, R.id.btn_save_contact);
			assertTrue(toasted("电话号码3至18位"));
		}
		// Failed saves stay on the form and add no entry.
		assertEquals(1, shownForm());
		assertEquals(6, entries().size());
	}

	@Test
	public void pictureChoiceIsSavedWithTheRow() throws Exception {
		openTab();
		addContact("车队调度", "13800138000", 2);
		List<EmePhoneModel> saved = new ArrayList<EmePhoneModel>();
		new LocalDataStore(context()).loadEmergencyPhones(saved);
		// Grid cell 2 is stored as "3" and shown as photo3, so the stored picture number is the
		// cell index plus one.
		assertEquals("3", saved.get(saved.size() - 1).getFltb());
		ImageView picture = (ImageView) row("车队调度").findViewById(R.id.iv_eme_item_pic);
		assertEquals(R.drawable.iv_eme_item_photo3, shadowOf(picture.getBackground()).getCreatedFromResId());

		tap("车队调度");
		ImageView formPicture = (ImageView) main.findViewById(R.id.iv_eme_item_photo_plus);
		assertEquals(R.drawable.iv_eme_item_photo3, shadowOf(formPicture.getDrawable()).getCreatedFromResId());
		click(main, R.id.iv_eme_item_photo_plus);
		// Cancelling the picker keeps the earlier choice, so saving again still stores "3".
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_eme_pic_dialog_cancel).performClick();
		click(main, R.id.btn_save_contact);
		saved.clear();
		new LocalDataStore(context()).loadEmergencyPhones(saved);
		assertEquals("3", saved.get(saved.size() - 1).getFltb());
		assertTrue(entries().contains("车队调度:13800138000"));
	}
}
