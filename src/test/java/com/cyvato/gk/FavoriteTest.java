/*
 * Checks that the question screen's favourite button stores the shown text, and that
 * FavoriteActivity lists the stored texts in the order they were added. The second test expects an
 * empty list when nothing has been stored in it.
 */
package com.cyvato.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
	@Rule
	public final ExternalResource server = Flow.server();

	/**
	 * Opens the favourites screen anew, so its list reflects the database at that moment.
	 */
	static ListAdapter favourites() {
		FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		return ((ListView) screen.findViewById(R.id.list)).getAdapter();
	}

	@Test
	public void favoriteButtonStoresTheShownQuestions() {
		SingleMenuItemActivity q = Flow.question(0, 0);
		TextView shown = (TextView) q.findViewById(R.id.name_label);
		String first = shown.getText().toString();
		// button4 stores the shown text as a favourite, then toasts and vibrates.
		q.findViewById(R.id.button4).performClick();
		assertEquals("Added to favorite !!", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf((Vibrator) q.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// button2 is Next, so the second stored text is that of the next record.
		q.findViewById(R.id.button2).performClick();
		String second = shown.getText().toString();
		q.findViewById(R.id.button4).performClick();

		ListAdapter listed = favourites();
		// Two clicks give two rows, in insertion order, matching Get_favorites' ordering by id.
		assertEquals(2, listed.getCount());
		assertEquals(first, listed.getItem(0));
		assertEquals(second, listed.getItem(1));
	}

	@Test
	public void withNoneStoredTheListIsEmpty() {
		assertEquals(0, favourites().getCount());
	}
}
