/*
 * Checks that a first launch with no connection shows the no-internet message and that its ok
 * button closes the splash screen.
 */
package com.alnolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void firstLaunchOfflineTellsAndClosesTheApp() {
		AppTestSupport.goOffline();

		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		// Idling the main looper runs the splash screen's posted work, so the dialog is shown
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("No internet connection.",
				((TextView) dialog.findViewById(R.id.xTvText)).getText().toString());
		dialog.findViewById(R.id.xIvok).performClick();
		assertTrue(controller.get().isFinishing());
	}
}
