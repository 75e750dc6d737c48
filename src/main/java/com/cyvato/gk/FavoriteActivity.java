/*
 * Reads every favourite through DatabaseHandler when created and shows their texts in the order
 * returned, each in the question TextView of the list_row layout.
 */
package com.cyvato.gk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the text of every stored favourite.
 */
public class FavoriteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);
		ArrayList<String> texts = new ArrayList<String>();
		for (favorite f : new DatabaseHandler(this).Get_favorites()) {
			texts.add(f.text);
		}
		ListView lv = (ListView) findViewById(R.id.list);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row, R.id.question, texts));
	}
}
