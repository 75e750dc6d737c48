/*
 * Checks the question screen reached from a category row. It covers the shown text, Back and Next
 * with the numbered header, and Next fetching the next page at the end of a full list. Share,
 * copy, the menu items and the banner request are checked too. Screens open through
 * Flow.question(tile, row), so they get the extras the list screen sends. Flow.click idles the
 * main looper, so background fetches finish before the asserts.
 */
package com.cyvato.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleMenuItemActivityTest {
	/**
	 * Record 0 of category 0 as shown: the question, the four options labelled A to D, then the
	 * answer, each taken from the '|'-separated name.
	 */
	static final String FIRST = "Which is the largest planet of the Solar System?\n\n A: Earth\n B: Jupiter"
			+ "\n C: Saturn\n D: Mars\n\n Answer : Jupiter";
	@Rule
	public final ExternalResource server = Flow.server();

	static String text(SingleMenuItemActivity q, int id) {
		return ((TextView) q.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheQuestionAndStepsBackAndNext() {
		SingleMenuItemActivity q = Flow.question(0, 0);
		assertEquals(FIRST, text(q, R.id.name_label));
		// The header number is the position plus one.
		assertEquals("Quizly Trivia (1)", text(q, R.id.hdr));
		Flow.click(q, R.id.button2);
		assertEquals("Quizly Trivia (2)", text(q, R.id.hdr));
		assertTrue(text(q, R.id.name_label).startsWith("What is the capital of Australia?"));
		Flow.click(q, R.id.button1);
		assertEquals(FIRST, text(q, R.id.name_label));
		// Back at position 0 toasts and leaves the header and the text unchanged.
		Flow.click(q, R.id.button1);
		assertEquals("No Records to Back...", ShadowToast.getTextOfLatestToast());
		assertEquals("Quizly Trivia (1)", text(q, R.id.hdr));
		assertEquals(FIRST, text(q, R.id.name_label));
	}

	@Test
	public void nextAtTheEndOfAFullListFetchesTheNextPage() {
		// Row 19 is the last of a full first page.
		SingleMenuItemActivity q = Flow.question(0, 19);
		// Clicked without idling, to see the state while the fetch runs.
		q.findViewById(R.id.button2).performClick();
		// The page loads in the background, with Next off until it is in.
		assertFalse(q.findViewById(R.id.button2).isEnabled());
		// The header stays at 20 until the page arrives.
		assertEquals("Quizly Trivia (20)", text(q, R.id.hdr));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(q.findViewById(R.id.button2).isEnabled());
		// Page 2's first record becomes position 20, shown as 21.
		assertEquals("Quizly Trivia (21)", text(q, R.id.hdr));
		assertTrue(text(q, R.id.name_label).startsWith("Which blood group is the universal donor?"));
	}

	@Test
	public void nextAtTheEndOfAPartialListStops() {
		// Tile 1 holds 3 records, so row 2 is the last, and 3 is not a multiple of 20.
		SingleMenuItemActivity q = Flow.question(1, 2);
		Flow.click(q, R.id.button2);
		assertEquals("No More Records", ShadowToast.getTextOfLatestToast());
		assertEquals("Quizly Trivia (3)", text(q, R.id.hdr));
		// Offline, the network check toasts before the end-of-list rule is reached.
		Flow.offline();
		Flow.click(q, R.id.button2);
		assertEquals("Plese Turn On Internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheShownText() {
		SingleMenuItemActivity q = Flow.question(0, 0);
		Flow.click(q, R.id.button5);
		Intent chooser = shadowOf(q).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the shown text followed by a fixed trailing line.
		assertEquals(FIRST + "\n Click Here :http://goo.gl/15jAX1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyPutsTheShownTextOnTheClipboard() {
		SingleMenuItemActivity q = Flow.question(0, 0);
		Flow.click(q, R.id.button3);
		ClipboardManager clipboard = (ClipboardManager) q.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(FIRST + "\n Click Here : http://goo.gl/15jAX1",
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied !!", ShadowToast.getTextOfLatestToast());
		// Copying also vibrates the device.
		assertTrue(shadowOf((Vibrator) q.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void menuSettingsToastsAndRefreshCloses() {
		SingleMenuItemActivity q = Flow.question(0, 0);
		shadowOf(q).clickMenuItem(R.id.action_settings);
		assertEquals("Settings selected", ShadowToast.getTextOfLatestToast());
		// Refresh finishes the screen.
		shadowOf(q).clickMenuItem(R.id.action_refresh);
		assertTrue(q.isFinishing());
	}

	@Test
	public void bannerIsLoaded() {
		Flow.question(0, 0);
		// Opening the screen requests its banner.
		assertTrue(ShadowLog.getLogsForTag("Ads").stream()
				.anyMatch(log -> log.msg.equals("banner requested")));
	}
}
