/*
 * Shows a grid of 21 quiz categories and opens the question list for whichever tile is tapped,
 * while loading a full-screen interstitial ad that appears as soon as it has loaded. The category
 * lists arrive as intent extras "menu" to "menu20" and are held in menuItems to menuItems21, and
 * the click handler passes the list for the tapped position on under the "Menu" key. The last tile
 * opens the favourites screen instead, and every tap first checks the network through functions.
 * UpdateFeedTask can also rebuild the first eight lists from a remote XML feed, in groups of
 * twenty items, behind a blocking progress dialog.
 */
package com.cyvato.gk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainActivity extends Activity {
	/**
	 * Created in onCreate with this activity, and asked whether the network is available before
	 * any tile is opened.
	 */
	functions functions;
	/**
	 * Shared with UpdateFeedTask, which creates and shows it in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	ProgressDialog pDialog;
	ListView lv;
	ListViewAdapter adapter;
	/**
	 * The parser, the raw XML text and the parsed DOM are all set by
	 * UpdateFeedTask.doInBackground.
	 */
	XMLParser parser;
	String xml;
	Document doc;
	// tag for each records
	static final String KEY_ITEM = "item"; // parent node
	static final String KEY_ID = "id";
	static final String KEY_NAME = "name";
	/**
	 * Each list holds one category's rows as maps with "id" and "name" keys. The initial empty
	 * lists are replaced in onCreate by the intent extras, so a list is null when its extra was
	 * not sent.
	 */
	ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems2 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems3 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems4 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems5 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems6 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems7 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems8 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems9 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems10 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems11 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems12 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems13 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems14 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems15 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems16 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems17 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems18 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems19 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems20 = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> menuItems21 = new ArrayList<HashMap<String, String>>();
	GridView gridView;
	/**
	 * The order in which tiles are added here fixes the positions that the click handler maps to
	 * lists, titles and the favourites screen.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	/**** Ad Mob Intial Code *******/
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		/***** Intinitial Code of Ad mob *****/
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// The emulator is registered as a test device, so ad requests made from it are treated as
		// test requests.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();

		interstitial.loadAd(adRequest);
		// Prepare an Interstitial Ad Listener
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Call displayInterstitial() function
				displayInterstitial();
			}
		});

		// Extra "menuN" fills list N+1, so "menu5" becomes menuItems6, which the sixth tile
		// (position 5, "World Orgnizations") later passes on.
		menuItems = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu");
		menuItems2 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu1");
		menuItems3 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu2");
		menuItems4 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu3");
		menuItems5 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu4");
		menuItems6 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu5");
		menuItems7 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu6");
		menuItems8 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu7");
		menuItems9 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu8");
		menuItems10 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu9");
		menuItems11 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu10");
		menuItems12 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu11");
		menuItems13 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu12");
		menuItems14 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu13");
		menuItems15 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu14");
		menuItems16 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu15");
		menuItems17 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu16");
		menuItems18 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu17");
		menuItems19 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu18");
		menuItems20 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu19");
		menuItems21 = (ArrayList<HashMap<String, String>>) getIntent()
				.getSerializableExtra("menu20");

		try {
			// Lifts the thread policy restrictions, so disk or network work done on the main
			// thread is not flagged or stopped.
			StrictMode
					.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
							.permitAll().build());
			functions = new functions(MainActivity.this);
			functions.isNetworkAvailable();
			// Each icon is decoded once here, and several tiles share the same Bitmap object.
			Bitmap GIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.gicon);
			Bitmap FIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.ficon);
			Bitmap HIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.hicon);
			Bitmap DIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.dicon);
			Bitmap OIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.oicon);
			Bitmap PIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.picon);
			Bitmap WIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.wicon);
			Bitmap BIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.bicon);
			Bitmap EIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.eicon);
			Bitmap TIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.ticon);
			Bitmap CIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.cicon);
			Bitmap SIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.sicon);
			Bitmap IIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.iicon);

			// The tiles take positions 0 to 20 in the order they are added. The embedded "\n"
			// splits a label over two lines in the grid cell and is kept in the title passed on.
			gridArray.add(new Item(GIcon, "Basic \nGK"));
			gridArray.add(new Item(FIcon, "Famous \nPersonality"));
			gridArray.add(new Item(WIcon, "World Geography"));
			gridArray.add(new Item(HIcon, "Honurs & \nAwards"));
			gridArray.add(new Item(BIcon, "Books & \nAuthores"));
			gridArray.add(new Item(OIcon, "World \nOrgnizations"));
			gridArray.add(new Item(HIcon, "Indian \nHistory"));
			gridArray.add(new Item(PIcon, "Indian \nPolitics"));
			gridArray.add(new Item(EIcon, "Indian \nEconomics"));

			gridArray.add(new Item(GIcon, "Indian \nGeography"));
			gridArray.add(new Item(PIcon, "Famous \nPlaces"));
			gridArray.add(new Item(CIcon, "Indian \nCulture"));
			gridArray.add(new Item(CIcon, "Chemestry"));
			gridArray.add(new Item(BIcon, "Biology"));
			gridArray.add(new Item(TIcon, "Technology"));

			gridArray.add(new Item(DIcon, "Days & \nYear"));
			gridArray.add(new Item(SIcon, "General \nScience"));

			gridArray.add(new Item(PIcon, "Physics"));
			gridArray.add(new Item(IIcon, "Invention"));
			gridArray.add(new Item(SIcon, "Sports"));
			gridArray.add(new Item(FIcon, "Favourite"));

			gridView = (GridView) findViewById(R.id.gridView1);
			customGridAdapter = new CustomGridViewAdapter(this,
					R.layout.row_grid, gridArray);
			gridView.setAdapter(customGridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The network is checked again on every tap, so going offline after launch
					// shows the toast instead of opening a list.
					if (functions.isNetworkAvailable()) {
						// Open the list for the selected category; the last
						// tile opens the favourites instead
						Intent i;
						i = new Intent(getApplicationContext(),
								AndroidListViewWithLoadMoreButtonActivity.class);
						// Position 20 is the "Favourite" tile, the 21st added, so it starts
						// FavoriteActivity and no list or title is sent.
						if (position == 20) {
							Intent j = new Intent(getApplicationContext(),
									FavoriteActivity.class);
							startActivity(j);
						} else {
							// The list screen receives the tile's label as its title and the
							// position as the category id, so position 3 sends cid 3 with the
							// "Honurs & \nAwards" label.
							i.putExtra("title", gridArray.get(position).title);
							i.putExtra("cid", position);
							// Position p sends list p+1, matching the extra "menup" read in
							// onCreate, for example position 9 ("Indian \nGeography") sends
							// menuItems10.
							if (position == 0) {
								i.putExtra("Menu", menuItems);
							} else if (position == 1) {
								i.putExtra("Menu", menuItems2);
							} else if (position == 2) {
								i.putExtra("Menu", menuItems3);
							} else if (position == 3) {
								i.putExtra("Menu", menuItems4);
							} else if (position == 4) {
								i.putExtra("Menu", menuItems5);
							} else if (position == 5) {
								i.putExtra("Menu", menuItems6);
							} else if (position == 6) {
								i.putExtra("Menu", menuItems7);
							} else if (position == 7) {
								i.putExtra("Menu", menuItems8);
							} else if (position == 8) {
								i.putExtra("Menu", menuItems9);
							} else if (position == 9) {
								i.putExtra("Menu", menuItems10);
							} else if (position == 10) {
								i.putExtra("Menu", menuItems11);
							} else if (position == 11) {
								i.putExtra("Menu", menuItems12);
							} else if (position == 12) {
								i.putExtra("Menu", menuItems13);
							} else if (position == 13) {
								i.putExtra("Menu", menuItems14);
							} else if (position == 14) {
								i.putExtra("Menu", menuItems15);
							} else if (position == 15) {
								i.putExtra("Menu", menuItems16);
							} else if (position == 16) {
								i.putExtra("Menu", menuItems17);
							} else if (position == 17) {
								i.putExtra("Menu", menuItems18);
							} else if (position == 18) {
								i.putExtra("Menu", menuItems19);
							} else if (position == 19) {
								i.putExtra("Menu", menuItems20);
							} else {
								i.putExtra("Menu", menuItems21);
							}
							// Only the first eight lists are checked. If all eight are empty, or
							// the lists were not sent at all, MainActivity is started again
							// instead of the category list, whichever tile was tapped.
							if (menuItems == null || menuItems.size() == 0 && menuItems2.size() == 0
									&& menuItems3.size() == 0
									&& menuItems4.size() == 0
									&& menuItems5.size() == 0
									&& menuItems6.size() == 0
									&& menuItems7.size() == 0
									&& menuItems8.size() == 0
									) {
								Intent homeintent = new Intent(getApplicationContext(), MainActivity.class);
								startActivity(homeintent);
							} else {
								startActivity(i);
							}
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Plese Turn on Internet !!", Toast.LENGTH_LONG)
								.show();
					}
				}
			});
		} catch (Exception e) {

		}

	}

	/***** Load ADMOB *********/
	public void displayInterstitial() {
		// Guards show so that it runs only when an ad has finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/** Extend the AsyncTask class and define the job you wanna do in background **/
	private class UpdateFeedTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mDialog;

		/**
		 * Runs on the main thread before the download. The dialog cannot be cancelled, so the user
		 * waits until onPostExecute dismisses it.
		 */
		protected void onPreExecute() {
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Please wait..");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		/**
		 * Runs on a worker thread. Only menuItems is replaced with a new list, so items for
		 * menuItems2 to menuItems8 are appended after whatever those lists already hold.
		 */
		protected Void doInBackground(Void... unused) {
			menuItems = new ArrayList<HashMap<String, String>>();
			String URL = "http://quiz.example/gk/allrecords.php";
			parser = new XMLParser();
			xml = parser.getXmlFromUrl(URL); // getting XML from URL
			doc = parser.getDomElement(xml); // getting DOM element
			// Collects every "item" element in document order, and that order decides which list
			// each record lands in.
			NodeList nl = doc.getElementsByTagName(KEY_ITEM);

			for (int i = 0; i < nl.getLength(); i++) {
				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();
				Element e = (Element) nl.item(i);
				// adding each child node to HashMap key => value
				map.put(KEY_ID, parser.getValue(e, KEY_ID));
				map.put(KEY_NAME, parser.getValue(e, KEY_NAME));

				// adding HashList to ArrayList
				if (i < 20) {
					menuItems.add(map);
				} else if (i < 40) {
					menuItems2.add(map);
				} else if (i < 60) {
					menuItems3.add(map);
				} else if (i < 80) {
					menuItems4.add(map);
				} else if (i < 100) {
					menuItems5.add(map);
				} else if (i < 120) {
					menuItems6.add(map);
				} else if (i < 140) {
					menuItems7.add(map);
				} else {
					menuItems8.add(map);
				}

			}
			// AsyncTask needs a return value even for a Void result, and null is the only value
			// Void can hold.
			return null;

		}

		protected void onPostExecute(Void unused) {

			// Runs on the main thread once doInBackground returns, removing the dialog shown in
			// onPreExecute.
			pDialog.dismiss();
		}

	}

}
