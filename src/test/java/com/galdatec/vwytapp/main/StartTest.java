/*
 * Walks the app's start-up in Robolectric. Without a server, the welcome screen must start the
 * first-run screen and finish. Ticking that screen's checkbox must start the main screen and
 * record a preference, and main must open on the home fragment. With the stub answering, a fresh
 * start must store the resource-pack version in both the local store and preferences and unpack
 * the pack's files. The last test checks that a version request with nothing listening still calls
 * back, on the main thread, with a result that is not a success.
 */
package com.galdatec.vwytapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.http.AJSONObject;
import com.galdatec.vwytapp.http.JSONClientHttp;
import com.galdatec.vwytapp.ui.HomeFragment;
import com.galdatec.vwytapp.util.AppState;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1 start and J2 first screen, with and without the server. */
public class StartTest extends AppTestBase {

	@Test
	public void withoutServerStartGoesOnToFirstAndTheBoxOpensMain() throws Exception {
		// The stub is stopped before the welcome screen is built, so its requests get no answer
		// and start-up must still move on.
		stub.stop();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = nextStarted(welcome);
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		FirstActivity first = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
		((CheckBox) first.findViewById(R.id.checkbox_ok)).setChecked(true);
		Intent main = shadowOf(first).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The default of 0 makes this fail unless ticking the box wrote 1 under wyt_jqss.
		assertEquals(1, prefs().getInt("wyt_jqss", 0));

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Runs queued main-looper work, so the fragment transaction has been committed before the
		// fragment is inspected.
		idle();
		assertTrue(fragment(activity) instanceof HomeFragment);
		assertTrue(activity.findViewById(R.id.edt_main_head).isShown());
	}

	@Test
	public void freshInstallDownloadsAndUnpacksTheResourcePack() throws Exception {
		Intent next = nextStarted(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
		// The same version string must reach both stores, so the two reads are checked separately.
		assertEquals("20141001", new LocalDataStore(context()).getResVersion());
		assertEquals("20141001", prefs().getString("wyt_res_version", ""));
		assertTrue(new File(AppState.resourceDir, "zsk.json").isFile());
	}

	@Test
	public void aRequestWithNothingListeningCallsBackOnTheMainThreadWithAFailure() throws Exception {
		stub.stop();
		// One-element arrays let the anonymous callback hand its result and thread to the test,
		// since captured locals must stay effectively final.
		final AJSONObject[] result = new AJSONObject[1];
		final Thread[] thread = new Thread[1];
		new JSONClientHttp(context()) {
			@Override
			protected void jsonClientHttpTaskfinished(AJSONObject json) {
				result[0] = json;
				thread[0] = Thread.currentThread();
			}
		}.executeResVersion();
		// result[0] stays null until the callback has run, so this waits for the asynchronous
		// answer.
		waitFor(() -> result[0] != null);
		assertEquals(Looper.getMainLooper().getThread(), thread[0]);
		assertEquals(AJSONObject.RequestDataType.vwytResVer, result[0].getRequestDataType());
		// Any result type other than success passes; the exact failure kind is not pinned.
		assertFalse(result[0].getDataResultType() == AJSONObject.ParseDataResultType.fhvwytSuccess);
	}
}
