/*
 * Shows the records handed over in the intent as a question list and grows it page by page.
 * onCreate reads the Menu list, the title and the cid extras, wraps the list in a ListViewAdapter,
 * and wires Load More and row taps. menuItems is shared by the adapter, loadMore and the question
 * intent. loadMore appends parsed records to it on the main thread and then notifies the adapter.
 * A row tap passes the whole list, the row's position as qid, and the cid to
 * SingleMenuItemActivity.
 */
package com.cyvato.gk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the questions of one category, with a Load More button under the list that fetches the
 * category's next page from the web service.
 */
public class AndroidListViewWithLoadMoreButtonActivity extends Activity {
	functions functions;
	ListView lv;
	ListViewAdapter adapter;
	/**
	 * The same list object the adapter holds, so appending to it here and calling
	 * notifyDataSetChanged is enough to show new rows.
	 */
	ArrayList<HashMap<String, String>> menuItems;
	String title;
	/**
	 * Category id from the cid extra, 0 when absent; it is sent with each page request and passed
	 * on to the question screen.
	 */
	int CID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_main);
		functions = new functions(this);
		Intent in = getIntent();
		menuItems = (ArrayList<HashMap<String, String>>) in.getSerializableExtra("Menu");
		title = in.getStringExtra("title");
		this.setTitle(title);
		CID = in.getIntExtra("cid", 0);

		lv = (ListView) findViewById(R.id.list);
		adapter = new ListViewAdapter(this, menuItems);
		lv.setAdapter(adapter);

		Button btnLoadMore = (Button) findViewById(R.id.btnLoadMore);
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getApplicationContext(), SingleMenuItemActivity.class);
				i.putExtra("name", menuItems.get(position).get(MainActivity.KEY_NAME));
				i.putExtra("title", title);
				i.putExtra("cid", CID);
				// qid is the row's position, which indexes the alldata list the question screen
				// receives.
				i.putExtra("qid", position);
				i.putExtra("alldata", menuItems);
				startActivity(i);
			}
		});
	}

	/**
	 * Appends the next page of 20 records, as SingleMenuItemActivity's Next does at the list's end.
	 */
	void loadMore() {
		if (!functions.isNetworkAvailable()) {
			Toast.makeText(getApplicationContext(), "Plese Turn On Internet", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only a list of full pages may have another page.
		if (menuItems.size() % 20 != 0) {
			// A remainder means the last page came back short: 25 records leave 5, so no request
			// is made. An empty list passes, since 0 % 20 is 0.
			Toast.makeText(getApplicationContext(), "No More Records", Toast.LENGTH_SHORT).show();
			return;
		}
		// Next page after the full pages held: 0 records give page 1, 20 give page 2, 40 give page
		// 3.
		final int npage = menuItems.size() / 20 + 1;
		final XMLParser parser = new XMLParser();
		// The page is fetched off the UI thread, with Load More off until it is in.
		final Button btnLoadMore = (Button) findViewById(R.id.btnLoadMore);
		btnLoadMore.setEnabled(false);
		new AsyncTask<Void, Void, NodeList>() {
			@Override
			protected NodeList doInBackground(Void... unused) {
				// Runs on a worker thread; the request carries the category id and the page
				// computed above.
				String xml = parser.getXmlFromUrl("http://quizdata.example/gk/data.php?cid=" + CID + "&page=" + npage);
				Document doc = parser.getDomElement(xml);
				// Each element named KEY_ITEM is one record; the NodeList is handed to
				// onPostExecute on the main thread.
				return doc.getElementsByTagName(MainActivity.KEY_ITEM);
			}

			@Override
			protected void onPostExecute(NodeList nl) {
				// Re-enabled before the records are read, so the next page can be asked for once
				// this one is in.
				btnLoadMore.setEnabled(true);
				for (int i = 0; i < nl.getLength(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					Element e = (Element) nl.item(i);
					map.put(MainActivity.KEY_ID, parser.getValue(e, MainActivity.KEY_ID));
					map.put(MainActivity.KEY_NAME, parser.getValue(e, MainActivity.KEY_NAME));
					// Appended in document order after the existing rows, so positions of rows
					// already shown do not change.
					menuItems.add(map);
				}
				// An empty page leaves menuItems unchanged and only toasts. For example, 20
				// records whose page 2 is empty stay at 20.
				if (nl.getLength() == 0) {
					Toast.makeText(getApplicationContext(), "No More Records", Toast.LENGTH_SHORT).show();
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		}.execute();
	}
}
