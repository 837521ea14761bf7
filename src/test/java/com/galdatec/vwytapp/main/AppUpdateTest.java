/*
 * Checks the app-update flow against the stub server. At Main's start, a newer version on record
 * opens UpdateDialog, whose OK downloads the package and asks the system to install it, while
 * Cancel or an equal version leaves nothing open. The More screen's check-update page shows the
 * current and latest versions and offers its own download button only when they differ.
 * awaitInstall and awaitDialog poll the main looper through waitFor because the version request
 * and the download run on worker threads.
 */
package com.galdatec.vwytapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galdatec.vwytapp.AppTestBase;
import com.galdatec.vwytapp.ui.AppUpdateFragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** J25 app update: the dialog at Main's start and the "check update" screen, both decided by the stub's record. */
public class AppUpdateTest extends AppTestBase {

	/**
	 * Waits for the install request and checks it is a view intent for an APK whose file is 8192
	 * bytes long and is saved as cbm.apk in the app's cache directory.
	 */
	private Intent awaitInstall(MainActivity main) throws Exception {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals("application/vnd.android.package-archive", started[0].getType());
		assertEquals(8192, new File(started[0].getData().getPath()).length());
		// kept in the app's own folder, where no other app can replace it before the install
		assertEquals(new File(context().getCacheDir(), "cbm.apk").getPath(), started[0].getData().getPath());
		return started[0];
	}

	/**
	 * Returns once the latest dialog is an UpdateDialog; any other dialog shown before it is
	 * passed over.
	 */
	private Dialog awaitDialog() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The stub's version record is left as it starts, newer than the app, and the dialog shows its
	 * version 1.1.0, size 2.6M and date 2014-10-20.
	 */
	@Test
	public void aNewerVersionAtStartShowsTheDialogAndOkDownloadsAndInstalls() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with a card
		MainActivity main = startMain();
		Dialog dialog = awaitDialog();
		assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.tv_dialog_appcode)).getText().toString());
		assertEquals("2.6M", ((TextView) dialog.findViewById(R.id.tv_dialog_appsize)).getText().toString());
		assertEquals("2014-10-20", ((TextView) dialog.findViewById(R.id.tv_dialog_apptime)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_appmemo)).getText().toString().contains("分页"));
		dialog.findViewById(R.id.btn_dialog_appupdate_ok).performClick();
		awaitInstall(main);
		// Once the install is asked for, the latest dialog is the download's progress dialog; its
		// progress equals the file's 8192 bytes and it has been closed.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertEquals(8192, ((ProgressDialog) progress).getProgress());
		assertFalse(progress.isShowing());
	}

	@Test
	public void cancelClosesTheDialogAndTheSameVersionShowsNone() throws Exception {
		MainActivity main = startMain();
		Dialog dialog = awaitDialog();
		dialog.findViewById(R.id.btn_dialog_appupdate_cancel).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Clears the recorded dialogs so the second Main is judged on its own; version code 1
		// named 1.0.0 is the same as the app's, so no dialog may appear.
		ShadowDialog.reset();
		stub.setAppVersion(1, "1.0.0");
		startMain();
		// There is no condition to wait for, so the looper is run ten times over about half a
		// second to let the version reply arrive.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			idle();
		}
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void checkUpdateScreenShowsBothVersionsAndItsButtonDownloads() throws Exception {
		// Starting at the same version keeps the start-up dialog away, so the clicks reach the
		// More menu.
		stub.setAppVersion(1, "1.0.0");
		MainActivity main = startMain();
		click(main, R.id.tv_main_menu_more);
		click(main, R.id.layout_jcgx);
		assertTrue(fragment(main) instanceof AppUpdateFragment);
		// tv_appupate_dqszxbb becomes visible once the reply says the app is current, and the
		// update button then stays hidden.
		waitFor(() -> main.findViewById(R.id.tv_appupate_dqszxbb).isShown());
		assertEquals("当前版本：1.0.0", text(main, R.id.tv_appdate_bbh));
		assertFalse(main.findViewById(R.id.btn_update).isShown());
		click(main, R.id.btn_more_back);

		// Raising the stub's record to code 2 before the screen is reopened makes the next check
		// find 1.1.0, which hides the up-to-date text and shows the button.
		stub.setAppVersion(2, "1.1.0");
		click(main, R.id.layout_jcgx);
		waitFor(() -> main.findViewById(R.id.btn_update).isShown());
		assertEquals("当前版本：1.0.0", text(main, R.id.tv_appdate_bbh));
		assertEquals("最新版本：1.1.0", text(main, R.id.tv_appupdate_new_bbh));
		assertEquals(View.GONE, main.findViewById(R.id.tv_appupate_dqszxbb).getVisibility());
		click(main, R.id.btn_update);
		awaitInstall(main);
	}
}
