package com.galdatec.vwytapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galdatec.vwytapp.main.WelcomeActivity;
import com.galdatec.vwytapp.util.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.StubServer;

/**
 * The start command: plays the host's part only. It brings the server stand-in up, launches the
 * launcher activity, lets the clock run and starts each activity the app asks for, until a screen
 * waits for the user; then it prints that screen's texts and saves target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		StubServer stub = StubServer.start();
		AppState.serverAddress = stub.address();
		Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The loop ends only after 20 passes in a row start no activity. That is about two seconds
		// of wall time and ten seconds of looper time. Any started activity resets the count, so a
		// chain of screens is followed to its end.
		for (int quiet = 0; quiet < 20; ) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next == null) {
				quiet++;
				continue;
			}
			quiet = 0;
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			current = Robolectric.buildActivity(type, next).setup().get();
		}
		View root = current.getWindow().getDecorView().getRootView();
		System.out.println("Screen: " + current.getClass().getSimpleName());
		for (String text : AppTestBase.visibleTexts(root)) {
			System.out.println("  " + text);
		}
		// createBitmap rejects a zero width or height, so a root that was never laid out still
		// gets a 1x1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/launcher.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
		stub.stop();
	}
}
