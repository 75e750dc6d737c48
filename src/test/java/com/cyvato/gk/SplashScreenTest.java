/*
 * Checks that SplashScreen, once its feed loads, starts MainActivity with the records grouped per
 * category into the extras menu and menu1 to menu20. Offline, it only toasts. In the sample feed,
 * category 0 has 20 records, category 1 has 3, and the last group is empty.
 */
package com.cyvato.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	@Rule
	public final ExternalResource server = Flow.server();

	@Test
	public void feedIsSplitIntoGroupsOfTwentyForMainActivity() {
		Intent main = Flow.splash();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The first group is capped at 20 by the all-records feed.
		assertEquals(20, ((ArrayList<?>) main.getSerializableExtra("menu")).size());
		assertEquals(3, ((ArrayList<?>) main.getSerializableExtra("menu1")).size());
		// menu20 is present even though it is empty.
		assertEquals(0, ((ArrayList<?>) main.getSerializableExtra("menu20")).size());
	}

	@Test
	public void withoutNetworkItToastsAndStays() {
		Flow.offline();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("Plese Turn on Internet And Restart App!!", ShadowToast.getTextOfLatestToast());
		// Offline, no activity is started and the splash stays open, as its toast asks for a
		// restart.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}
}
