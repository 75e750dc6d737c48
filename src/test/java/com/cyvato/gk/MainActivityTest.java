/*
 * Checks the home grid built from the splash intent. A category tile opens its list with that
 * tile's records as Menu, and tile 20 opens the favourites. The empty-feed, offline and
 * interstitial cases are checked too. Taps go through Flow.tap, which returns the next started
 * intent, or null when none is started.
 */
package com.cyvato.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public final ExternalResource server = Flow.server();

	@Test
	public void tilesOpenTheirCategoryOrTheFavourites() {
		Intent main = Flow.splash();
		MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Twenty category tiles, 0 to 19, plus the favourites tile at 20.
		assertEquals(21, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());

		Intent list = Flow.tap(MainActivity.class, main, R.id.gridView1, 0);
		assertEquals(AndroidListViewWithLoadMoreButtonActivity.class.getName(),
				list.getComponent().getClassName());
		assertEquals("Basic \nGK", list.getStringExtra("title"));
		assertEquals(0, list.getIntExtra("cid", -1));
		// The category list gets tile 0's records, one page of 20.
		assertEquals(20, ((ArrayList<?>) list.getSerializableExtra("Menu")).size());

		Intent favourites = Flow.tap(MainActivity.class, main, R.id.gridView1, 20);
		assertEquals(FavoriteActivity.class.getName(), favourites.getComponent().getClassName());
	}

	@Test
	public void emptyFeedReopensHome() {
		// Every extra from menu to menu20 is present but empty.
		Intent main = new Intent();
		for (int k = 0; k <= 20; k++) {
			main.putExtra(k == 0 ? "menu" : "menu" + k, new ArrayList<String>());
		}
		// With an empty list, the tap restarts MainActivity instead of opening a category.
		Intent next = Flow.tap(MainActivity.class, main, R.id.gridView1, 3);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// That restart sends no lists; a tap there reopens home again.
		next = Flow.tap(MainActivity.class, next, R.id.gridView1, 3);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withoutNetworkATapOnlyToasts() {
		Flow.offline();
		// null means no activity was started while offline.
		assertNull(Flow.tap(MainActivity.class, new Intent(), R.id.gridView1, 0));
		assertEquals("Plese Turn on Internet !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadedInterstitialIsShown() {
		// The interstitial loads later on the main looper; idling it runs the load callback, which
		// is expected to show the ad.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("Ads").stream()
				.anyMatch(log -> log.msg.equals("interstitial shown")));
	}
}
