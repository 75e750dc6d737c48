/*
 * Downloads every quiz record from one XML feed while showing a blocking progress dialog, then
 * hands them to MainActivity and closes. The work runs in UpdateFeedTask: onPreExecute shows the
 * dialog, doInBackground parses each item into an id and name map and sorts it into one of 21
 * lists by position, and onPostExecute puts those lists into the intent under keys menu and menu1
 * to menu20. Without a network at start the task is never run and the user is asked to restart, so
 * the splash stays up. The lists are created in the constructor and filled only by the task.
 */
package com.cyvato.gk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Splash screen that fetches all data from the web service URL in XML form
 * and passes it to MainActivity in groups of 20 records.
 * 
 * */
public class SplashScreen extends Activity {

	// XML node keys
	static final String KEY_ITEM = "item"; // parent node
	static final String KEY_ID = "id";
	static final String KEY_NAME = "name";
	ListViewAdapter adapter;
	
	ProgressDialog pDialog;
	XMLParser parser;
    String xml;
    Document doc;
	ListView lv;
	
	/**
	 * Twenty-one buckets of feed records: each of the first 20 holds up to 20 consecutive items
	 * and the last takes everything from position 400 on.
	 */
	ArrayList<HashMap<String, String>> menuItems;
	ArrayList<HashMap<String, String>> menuItems2;
	ArrayList<HashMap<String, String>> menuItems3;
	ArrayList<HashMap<String, String>> menuItems4;
	ArrayList<HashMap<String, String>> menuItems5;
	ArrayList<HashMap<String, String>> menuItems6;
	ArrayList<HashMap<String, String>> menuItems7;
	ArrayList<HashMap<String, String>> menuItems8;
	ArrayList<HashMap<String, String>> menuItems9;
	ArrayList<HashMap<String, String>> menuItems10;
	ArrayList<HashMap<String, String>> menuItems11;
	ArrayList<HashMap<String, String>> menuItems12;
	ArrayList<HashMap<String, String>> menuItems13;
	ArrayList<HashMap<String, String>> menuItems14;
	ArrayList<HashMap<String, String>> menuItems15;
	ArrayList<HashMap<String, String>> menuItems16;
	ArrayList<HashMap<String, String>> menuItems17;
	ArrayList<HashMap<String, String>> menuItems18;
	ArrayList<HashMap<String, String>> menuItems19;
	ArrayList<HashMap<String, String>> menuItems20;
	ArrayList<HashMap<String, String>> menuItems21;
	
	/**
	 * Used in Grid view
	 * Not Used 
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
    GridView gridView;
    functions functions;
    /** Duration of wait **/
    private static int SPLASH_TIME_OUT = 30000;
	/**
	 * The lists must exist before the task runs, since doInBackground only adds to most of them.
	 */
	public SplashScreen() {
		menuItems = new ArrayList<HashMap<String, String>>();
		menuItems2 = new ArrayList<HashMap<String, String>>();
		menuItems3 = new ArrayList<HashMap<String, String>>();
		menuItems4 = new ArrayList<HashMap<String, String>>();
		menuItems5 = new ArrayList<HashMap<String, String>>();
		menuItems6 = new ArrayList<HashMap<String, String>>();
		menuItems7 = new ArrayList<HashMap<String, String>>();
		menuItems8 = new ArrayList<HashMap<String, String>>();
		menuItems9 = new ArrayList<HashMap<String, String>>();
		menuItems10 = new ArrayList<HashMap<String, String>>();
		menuItems11 = new ArrayList<HashMap<String, String>>();
		menuItems12 = new ArrayList<HashMap<String, String>>();
		menuItems13 = new ArrayList<HashMap<String, String>>();
		menuItems14 = new ArrayList<HashMap<String, String>>();
		menuItems15 = new ArrayList<HashMap<String, String>>();
		menuItems16 = new ArrayList<HashMap<String, String>>();
		menuItems17 = new ArrayList<HashMap<String, String>>();
		menuItems18 = new ArrayList<HashMap<String, String>>();
		menuItems19 = new ArrayList<HashMap<String, String>>();
		menuItems20 = new ArrayList<HashMap<String, String>>();
		menuItems21 = new ArrayList<HashMap<String, String>>();
	}
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash); 
	
             // permitAll lifts the default thread checks, so network calls on the main thread do
             // not throw. The policy stays set on that thread.
             StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
             StrictMode.setThreadPolicy(policy); 
		   functions = new functions(this);
		  // isNetworkAvailable only checks for a connected active network, not that the feed
		  // server answers.
		  if (functions.isNetworkAvailable())
           new UpdateFeedTask().execute();
		   else {
			   Toast.makeText(getApplicationContext(),"Plese Turn on Internet And Restart App!!", Toast.LENGTH_LONG).show();
			   
		   }
	}

	/**
	 * Background Async Task to get all data from URL
	 * Also override other handlers
	 * */
	private class UpdateFeedTask extends AsyncTask <Void, Void, Void>{
		private ProgressDialog mDialog;
		
		@Override
		protected void onPreExecute() {
			// Stored in the activity's pDialog field so onPostExecute can dismiss it;
			// setCancelable(false) stops the back key from closing it during the load.
			pDialog = new ProgressDialog(SplashScreen.this);
			pDialog.setMessage("Please wait..");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... unused){
			// Only the first list is replaced here; the other twenty keep the empty lists the
			// constructor gave them.
			menuItems = new ArrayList<HashMap<String, String>>();
			
			String URL = "http://quizdata.example/gk/allrecords.php";
				
			parser = new XMLParser();
			// Runs on the worker thread, so the main-thread policy set in onCreate does not govern
			// this fetch.
			xml = parser.getXmlFromUrl(URL); 
            doc = parser.getDomElement(xml); 
            
            
            // Each item element becomes one map holding its id and name child values, read through
            // the parser.
            NodeList nl = doc.getElementsByTagName(KEY_ITEM);
            // looping through all item nodes <item>
            for (int i = 0; i < nl.getLength(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);
                map.put(KEY_ID, parser.getValue(e, KEY_ID));
                map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
                
                // Buckets are 20 wide: position 45 fails the tests below 20 and 40 and lands in
                // menuItems3 as its sixth entry; position 523 passes none and lands in
                // menuItems21.
                if (i<20){
                	menuItems.add(map);
                }
                else if(i<40){	
                	menuItems2.add(map);
                }
                else if(i<60){	
                	menuItems3.add(map);
                }
                else if(i<80){	
                	menuItems4.add(map);
                }
                else if(i<100){	
                	menuItems5.add(map);
                }
                else if(i<120){	
                	menuItems6.add(map);
                }
                else if(i<140){	
                	menuItems7.add(map);
                }
                else if(i<160){	
                	menuItems8.add(map);
                }
                else if(i<180){	
                	menuItems9.add(map);
                }
                else if(i<200){	
                	menuItems10.add(map);
                }
                else if(i<220){	
                	menuItems11.add(map);
                }
                else if(i<240){	
                	menuItems12.add(map);
                }
                else if(i<260){	
                	menuItems13.add(map);
                }
                else if(i<280){	
                	menuItems14.add(map);
                }
                else if(i<300){	
                	menuItems15.add(map);
                }
                else if(i<320){	
                	menuItems16.add(map);
                }
                else if(i<340){	
                	menuItems17.add(map);
                }
                else if(i<360){	
                	menuItems18.add(map);
                }
                else if(i<380){	
                	menuItems19.add(map);
                }
                else if(i<400){	
                	menuItems20.add(map);
                }else{
                	menuItems21.add(map);
                }
                
            }	
			return null;
		}
		
		
		@Override
		protected void onPostExecute(Void unused){
			// Runs on the UI thread after the download, so the dialog is closed before the next
			// screen starts.
			pDialog.dismiss();
			// Launching new screen on Selecting Single ListItem
			Intent i = new Intent(SplashScreen.this, MainActivity.class);
			// sending data to main activity
			i.putExtra("menu", menuItems);
			// Extra keys run one behind the list names, so menuItems2 travels as menu1 and
			// menuItems21 as menu20; the receiving screen must read these keys.
			i.putExtra("menu1", menuItems2);
			i.putExtra("menu2", menuItems3);
			i.putExtra("menu3", menuItems4);
			i.putExtra("menu4", menuItems5);
			i.putExtra("menu5", menuItems6);
			i.putExtra("menu6", menuItems7);
			i.putExtra("menu7", menuItems8);
			i.putExtra("menu8", menuItems9);
			i.putExtra("menu9", menuItems10);
			i.putExtra("menu10", menuItems11);
			i.putExtra("menu11", menuItems12);
			i.putExtra("menu12", menuItems13);
			i.putExtra("menu13", menuItems14);
			i.putExtra("menu14", menuItems15);
			i.putExtra("menu15", menuItems16);
			i.putExtra("menu16", menuItems17);
			i.putExtra("menu17", menuItems18);
			i.putExtra("menu18", menuItems19);
			i.putExtra("menu19", menuItems20);
			i.putExtra("menu20", menuItems21);

			// Finishing right after the start removes the splash from the back stack, so back from
			// MainActivity does not return here.
			startActivity(i);

			// closing this screen
			finish();
		}
	}
	
}
