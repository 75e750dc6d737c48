package com.cyvato.gk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

	static AndroidListViewWithLoadMoreButtonActivity open(Intent intent) {
		return Robolectric.buildActivity(AndroidListViewWithLoadMoreButtonActivity.class, intent).setup().get();
	}

	static int rows(AndroidListViewWithLoadMoreButtonActivity list) {
		return ((ListView) list.findViewById(R.id.list)).getAdapter().getCount();
	}

	@Test
	public void listsQuestionsAndLoadsTheNextPage() {
		AndroidListViewWithLoadMoreButtonActivity list = open(Flow.category(0));
		assertEquals("Basic \nGK", list.getTitle().toString());
		assertEquals(20, rows(list));
		ListView lv = (ListView) list.findViewById(R.id.list);
		TextView first = (TextView) lv.getAdapter().getView(0, null, lv);
		assertEquals("Which is the largest planet of the Solar System?", first.getText().toString());

		list.findViewById(R.id.btnLoadMore).performClick();
		assertEquals(25, rows(list));
		list.findViewById(R.id.btnLoadMore).performClick();
		assertEquals(25, rows(list));
		assertEquals("No More Records", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadMorePagingRule() {
		// An empty list asks for page 1.
		Intent empty = new Intent().putExtra("cid", 0)
				.putExtra("Menu", new ArrayList<HashMap<String, String>>());
		AndroidListViewWithLoadMoreButtonActivity list = open(empty);
		list.findViewById(R.id.btnLoadMore).performClick();
		assertEquals(20, rows(list));

		// An empty category's page is empty.
		list = open(Flow.category(2));
		list.findViewById(R.id.btnLoadMore).performClick();
		assertEquals(0, rows(list));
		assertEquals("No More Records", ShadowToast.getTextOfLatestToast());

		Flow.offline();
		list.findViewById(R.id.btnLoadMore).performClick();
		assertEquals("Plese Turn On Internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingARowOpensItsQuestion() {
		Intent category = Flow.category(0);
		Intent question = Flow.tap(AndroidListViewWithLoadMoreButtonActivity.class, category, R.id.list, 2);
		assertEquals(SingleMenuItemActivity.class.getName(), question.getComponent().getClassName());
		assertEquals("How many continents are there?|Five|Six|Seven|Eight|Seven",
				question.getStringExtra("name"));
		assertEquals(2, question.getIntExtra("qid", -1));
		assertEquals(0, question.getIntExtra("cid", -1));
		assertEquals("Basic \nGK", question.getStringExtra("title"));
		assertEquals(20, ((ArrayList<?>) question.getSerializableExtra("alldata")).size());
	}
}
