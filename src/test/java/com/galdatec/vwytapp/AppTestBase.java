package com.galdatec.vwytapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdatec.vwytapp.main.MainActivity;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.util.AppState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Shared set-up for the app's tests: the server stand-in on a free port and helpers to drive the UI. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected StubServer stub;

	@Before
	public void startStub() throws Exception {
		// A fresh server for each test; pointing AppState at it sends every request from the app
		// there.
		stub = StubServer.start();
		AppState.serverAddress = stub.address();
	}

	@After
	public void stopStub() {
		stub.stop();
	}

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected SharedPreferences prefs() {
		return context().getSharedPreferences("share", Context.MODE_PRIVATE);
	}

	/** Runs the main looper until the condition holds, letting worker threads and the stub answer. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 15 seconds with a failed assertion.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling first runs callbacks the worker threads posted to the main looper; the sleep
			// lets those threads progress.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits until the activity asks for the next one, and returns that request. */
	protected Intent nextStarted(Activity activity) throws Exception {
		// A one-element array, so the lambda can hand back the intent it saw.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected void offline() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, for tests of the offline paths.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Logs a stub user in the way the login screen stores it, before an activity starts. */
	protected String loginAs(String phone, String pwd) throws Exception {
		stub.register(phone, pwd);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tv_main_menu_more);
		click(main, R.id.tv_more_login);
		type(main, R.id.edt_more_login_ln, phone);
		type(main, R.id.edt_more_login_pwd, pwd);
		click(main, R.id.btn_login);
		// Waits both for the stored flag and for the settings page to be shown again, so the login
		// flow has finished.
		waitFor(() -> prefs().getBoolean("wyt_islogin", false) && fragment(main) instanceof com.galdatec.vwytapp.ui.MoreFragment);
		// Finished after login; the stored preferences outlive it.
		main.finish();
		// Empty when no user code was stored.
		return prefs().getString("wyt_uf", "");
	}

	protected MainActivity startMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	protected Fragment fragment(FragmentActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	protected void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue("no view " + id, view != null);
		view.performClick();
		idle();
	}

	/** Focuses the field, as a user's tap does, then types into it. */
	protected void type(Activity activity, int id, String text) {
		EditText edit = (EditText) activity.findViewById(id);
		edit.requestFocus();
		shadowOf(activity).setCurrentFocus(edit);
		edit.setText(text);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Whether a toast with this text was shown (Main's own background toasts may come after it). */
	protected boolean toasted(String text) {
		return ShadowToast.showedToast(text);
	}

	/** Texts of the visible text views under a view, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden or gone view ends the walk, so the children of a hidden group are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
