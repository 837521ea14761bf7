/*
 * Drives Main's outer shell through Robolectric: the first-run guide and its remember box, the
 * bottom tabs and which icon is lit, the risk-alert overlay and its back button, and the back
 * presses that close Main. It also covers the saved font size and the About and user-manual pages
 * under More. NATIVE graphics mode lets the news tab draw its pictures. Screens are told apart by
 * the fragment class in R.id.fragment, and tab highlighting by comparing drawable constant states.
 */
package com.galdatec.vwytapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.ui.AboutFragment;
import com.galdatec.vwytapp.ui.AgreementFragment;
import com.galdatec.vwytapp.ui.EmergencyPhoneFragment;
import com.galdatec.vwytapp.ui.HomeFragment;
import com.galdatec.vwytapp.ui.MoreFragment;
import com.galdatec.vwytapp.ui.ThemeSettingsFragment;
import com.galdatec.vwytapp.ui.ZskFragment;
import com.galdatec.vwytapp.ui.ZxxxDetailFragment;
import com.galdatec.vwytapp.ui.ZxxxListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** J2 first screen, J3 Main's tabs and back, J26 font size, J27 about and user manual. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the news tab shows pictures
public class ShellTest extends AppTestBase {

	/**
	 * A tab counts as lit when its top compound drawable (index 1 of left, top, right, bottom)
	 * shares its constant state with the given icon; constant states are compared because the
	 * Drawable objects themselves are separate instances.
	 */
	private boolean lit(MainActivity main, int tab, int icon) {
		return ((TextView) main.findViewById(tab)).getCompoundDrawables()[1].getConstantState()
				== main.getResources().getDrawable(icon).getConstantState();
	}

	@Test
	public void guidePageOpensAndReturnsAndATickedBoxSkipsTheFirstScreenNextTime() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// A first launch with nothing saved stays on this screen instead of jumping to Main.
		assertNull(shadowOf(first).getNextStartedActivity());
		first.findViewById(R.id.tv_first_sysc).performClick();
		assertEquals(View.GONE, first.findViewById(R.id.layout_0001).getVisibility());
		assertTrue(first.findViewById(R.id.btn_vwyt_first001).isShown());
		first.findViewById(R.id.btn_vwyt_first001).performClick();
		assertTrue(first.findViewById(R.id.checkbox_ok).isShown());
		assertEquals(View.GONE, first.findViewById(R.id.layout_0002).getVisibility());
		// Ticking the box opens Main and, as the second launch shows, also remembers the choice.
		first.findViewById(R.id.checkbox_ok).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		// A second FirstActivity reads the saved choice, goes straight to Main and finishes
		// itself.
		FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void eachTabReplacesTheScreenAndLightsItsIconAndBackTwiceWithinASecondCloses() throws Exception {
		MainActivity main = startMain();
		assertTrue(lit(main, R.id.tv_main_menu_home, R.drawable.tv_main_home_y));
		// Each pair is a tab view and the icon it shows when selected; home comes last, so the
		// loop ends on the tab Main started with.
		int[][] tabs = {
			{R.id.tv_main_menu_emephone, R.drawable.tv_main_emephone_y},
			{R.id.tv_main_menu_zsk, R.drawable.tv_main_zsk_y},
			{R.id.tv_main_menu_zxxx, R.drawable.tv_main_zxxx_y},
			{R.id.tv_main_menu_more, R.drawable.tv_main_more_y},
			{R.id.tv_main_menu_home, R.drawable.tv_main_home_y}};
		Class<?>[] screens = {EmergencyPhoneFragment.class, ZskFragment.class, ZxxxListFragment.class,
			MoreFragment.class, HomeFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i][0]);
			assertSame(screens[i], fragment(main).getClass());
			// Exactly one tab may be lit, the one just clicked.
			for (int[] tab : tabs) {
				assertEquals(tab == tabs[i], lit(main, tab[0], tab[1]));
			}
		}

		// The risk-alert entry opens the news list in the separate main_fragmen container above
		// the tab's screen; its back button removes it and leaves HomeFragment underneath.
		click(main, R.id.tv_main_menu_riskalert);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragmen) instanceof ZxxxListFragment);
		assertTrue(main.findViewById(R.id.main_fragmen).findViewById(R.id.btn_back).isShown());
		click(main, R.id.btn_back);
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.main_fragmen));
		assertTrue(fragment(main) instanceof HomeFragment);

		// The first press only arms the close. Sleeping 1.1 seconds lets that lapse, so the second
		// press arms it again, and the third, within a second of the second, finishes Main.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		Thread.sleep(1100); // MainActivity reads the wall clock
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void savedFontSizeIsUsedByMainAndTheWebPages() throws Exception {
		MainActivity main = startMain();
		click(main, R.id.tv_main_menu_more);
		click(main, R.id.layout_grsz);
		assertTrue(fragment(main) instanceof ThemeSettingsFragment);
		// raidio_02 is checked when no theme is saved; choosing raidio_01 and saving stores
		// R.style.appstyle3 under wyt_theme and returns to More.
		assertTrue(((android.widget.RadioButton) main.findViewById(R.id.raidio_02)).isChecked());
		click(main, R.id.raidio_01);
		click(main, R.id.btn_more_save);
		assertEquals(R.style.appstyle3, prefs().getInt("wyt_theme", 0));
		assertTrue(fragment(main) instanceof MoreFragment);

		MainActivity next = startMain();
		// The large style sets tab text to 19 sp, converted to pixels with the test display's
		// metrics and compared within 0.01.
		float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, next.getResources().getDisplayMetrics());
		assertEquals(large, ((TextView) next.findViewById(R.id.tv_main_menu_home)).getTextSize(), 0.01);
		click(next, R.id.tv_main_menu_zxxx);
		ListView list = (ListView) next.findViewById(R.id.lv_zxxx);
		// More than two rows are awaited because the list fills from a background request; the
		// second row is then opened.
		waitFor(() -> list.getAdapter().getCount() > 2);
		shadowOf(list).performItemClick(1);
		idle();
		assertTrue(fragment(next) instanceof ZxxxDetailFragment);
		// The same saved size sets the detail web page's text zoom to 150 percent.
		assertEquals(150, ((WebView) next.findViewById(R.id.webview_zsxx)).getSettings().getTextZoom());
	}

	@Test
	public void aboutAndTheUserManualOpenFromMoreAndTheirBackButtonsReturn() {
		MainActivity main = startMain();
		click(main, R.id.tv_main_menu_more);
		click(main, R.id.layout_about);
		assertTrue(fragment(main) instanceof AboutFragment);
		click(main, R.id.btn_more_back);
		assertTrue(fragment(main) instanceof MoreFragment);
		click(main, R.id.layout_sysc);
		assertTrue(fragment(main) instanceof AgreementFragment);
		click(main, R.id.btn_more_back);
		assertTrue(fragment(main) instanceof MoreFragment);
	}
}
