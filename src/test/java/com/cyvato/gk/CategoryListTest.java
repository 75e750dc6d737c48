/*
 * Checks the category list screen against the sample data served around each test: its title and
 * first page, the Load More paging rule, and what a row tap hands on. Screens are reached through
 * Flow, from the splash feed and a home-grid tap, so the intent extras are the ones the app builds
 * itself.
 */
package com.cyvato.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
	@Rule
	public final ExternalResource server = Flow.server();

	/**
	 * Builds the list screen through its lifecycle with the given intent.
	 */
	static AndroidListViewWithLoadMoreButtonActivity open(Intent intent) {
		return Robolectric.buildActivity(AndroidListViewWithLoadMoreButtonActivity.class, intent).setup().get();
	}

	/**
	 * Counts rows through the list's adapter, which reads menuItems.
	 */
	static int rows(AndroidListViewWithLoadMoreButtonActivity list) {
		return ((ListView) list.findViewById(R.id.list)).getAdapter().getCount();
	}

	@Test
	public void listsQuestionsAndLoadsTheNextPage() {
		AndroidListViewWithLoadMoreButtonActivity list = open(Flow.category(0));
		assertEquals("Basic \nGK", list.getTitle().toString());
		// Category 0 starts with one full page of 20.
		assertEquals(20, rows(list));
		ListView lv = (ListView) list.findViewById(R.id.list);
		TextView first = (TextView) lv.getAdapter().getView(0, null, lv);
		assertEquals("Which is the largest planet of the Solar System?", first.getText().toString());

		// Uses performClick rather than Flow.click, so the state before the main looper runs can
		// be checked.
		list.findViewById(R.id.btnLoadMore).performClick();
		// The page loads in the background, with Load More off until it is in.
		assertFalse(list.findViewById(R.id.btnLoadMore).isEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.findViewById(R.id.btnLoadMore).isEnabled());
		// Page 2 of category 0 adds 5 records, so the list reaches 25.
		assertEquals(25, rows(list));
		// 25 is not a multiple of 20, so no request is made and the count stays at 25.
		Flow.click(list, R.id.btnLoadMore);
		assertEquals(25, rows(list));
		assertEquals("No More Records", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadMorePagingRule() {
		// An empty list asks for page 1.
		Intent empty = new Intent().putExtra("cid", 0)
				.putExtra("Menu", new ArrayList<HashMap<String, String>>());
		// An empty list: 0 / 20 + 1 gives page 1, which brings 20 records.
		AndroidListViewWithLoadMoreButtonActivity list = open(empty);
		Flow.click(list, R.id.btnLoadMore);
		assertEquals(20, rows(list));

		// An empty category's page is empty.
		list = open(Flow.category(2));
		Flow.click(list, R.id.btnLoadMore);
		assertEquals(0, rows(list));
		assertEquals("No More Records", ShadowToast.getTextOfLatestToast());

		// The network check comes before the paging rule, so offline only toasts.
		Flow.offline();
		Flow.click(list, R.id.btnLoadMore);
		assertEquals("Plese Turn On Internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingARowOpensItsQuestion() {
		Intent category = Flow.category(0);
		Intent question = Flow.tap(AndroidListViewWithLoadMoreButtonActivity.class, category, R.id.list, 2);
		assertEquals(SingleMenuItemActivity.class.getName(), question.getComponent().getClassName());
		assertEquals("How many continents are there?|Five|Six|Seven|Eight|Seven",
				question.getStringExtra("name"));
		// qid is the tapped position.
		assertEquals(2, question.getIntExtra("qid", -1));
		assertEquals(0, question.getIntExtra("cid", -1));
		assertEquals("Basic \nGK", question.getStringExtra("title"));
		// alldata carries the whole list, here the first page of 20.
		assertEquals(20, ((ArrayList<?>) question.getSerializableExtra("alldata")).size());
	}
}
