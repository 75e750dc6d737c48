/*
 * Adapts the record list it is given, each record a map with its text under MainActivity.KEY_NAME,
 * to list rows. A row's position also serves as its id.
 */
package com.cyvato.gk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one row per record: its question, the text of "name" before the first '|'.
 */
public class ListViewAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Held by reference, so records the owner appends show after notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, String>> data;

	public ListViewAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		}
		String name = data.get(position).get(MainActivity.KEY_NAME);
		((TextView) vi.findViewById(R.id.question)).setText(name.split("[|]")[0]);
		return vi;
	}
}
