/*
 * Shows one quiz record at a time, where each record's name value holds a question, four options
 * and the answer separated by pipes, and lets the user step through the list passed in by the
 * caller. The current position lives in nid and is mirrored as text in the cost label, which the
 * back and next handlers write and read back before changing it. When next is pressed on the last
 * record and the list holds whole pages of 20, another page for the same category is fetched in
 * the background, appended to the list, and then shown. Share, favorite and copy all act on the
 * text currently shown in the name label.
 */
package com.cyvato.gk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Shows a single question with its options and answer in detail view.
 * Lets the user share, copy, add to favorites and move back and forth,
 * loading the next page of data from the web service when needed.
 * 
 * */
public class SingleMenuItemActivity extends Activity {
	// XML node keys
	static final String KEY_ITEM = "item"; // parent node
	static final String KEY_ID = "id";
	static final String KEY_NAME = "name";
	static final String KEY_DESC = "description";
	

	XMLParser parser;
    String xml;
    Document doc;
    functions functions;
    ArrayList<HashMap<String, String>> arl;
    /**
     * Zero-based index into arl of the record on screen; the header always shows it plus one.
     */
    int nid;
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.action_settings:
	            Toast.makeText(this, "Settings selected", Toast.LENGTH_SHORT).show();
	            break;
	        case R.id.action_refresh:
	        	// The refresh item closes this screen and returns to the one that started it;
	        	// every item, known or not, is reported as handled by returning true.
	        	finish();
	            break;
	        default:
	            break;
	    }

	    return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_list_item);
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    // Ads are requested with the emulator registered as a test device.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
	    adView.loadAd(adRequest);
		functions = new functions(this);
		// getting intent data
		Intent in = getIntent();

		// Get XML values from previous intent
		String name = in.getStringExtra("name");
		// The pipe sits in a character class because a bare pipe is regex alternation; fields 0 to
		// 5 are question, options A to D and answer, so a value with fewer than six fields throws
		// when it is shown below.
		String spvals[] = name.split("[|]"); 
		String title = in.getStringExtra("title");
		this.setTitle(title);
		// Kept final so the next button's listener can capture it when building the page URL.
		final int CID = in.getExtras().getInt("cid");
		nid = in.getExtras().getInt("qid");
		TextView lblHeader = (TextView) findViewById(R.id.hdr);
		lblHeader.setText("Quizly Trivia (" + String.valueOf(nid + 1) + ")");
		
		//To Show Array Detail
		arl = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("alldata");
		
		
		//Share
		final Button btnShare = (Button) findViewById(R.id.button5);
        btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				  sharingIntent.setType("text/plain");
				  TextView lblSharedata = (TextView) findViewById(R.id.name_label);
				  sharingIntent.putExtra(Intent.EXTRA_TEXT,lblSharedata.getText() +"\n Click Here :http://goo.gl/15jAX1");
				  startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		
		// Favorite 
		final Button btnFav = (Button) findViewById(R.id.button4);
        btnFav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatabaseHandler h = new DatabaseHandler(getApplicationContext());
				TextView lblFav = (TextView) findViewById(R.id.name_label);
				// Stores the displayed text, not the record id, so a favorite is whatever the
				// label shows at that moment, options and answer included.
				h.Add_favorite(new favorite(lblFav.getText().toString()));
				Toast.makeText(getApplicationContext(),"Added to favorite !!", Toast.LENGTH_SHORT).show();
                // Gives a 500 ms buzz as confirmation; the vibrate call needs the VIBRATE
                // permission.
                Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE); 
                vibrator.vibrate(500); 
			}
		});

		// Back Button Handler
        final Button btnBack = (Button) findViewById(R.id.button1);
        btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView lblCost = (TextView) findViewById(R.id.cost_label);
				TextView lblHeader = (TextView) findViewById(R.id.hdr);
				// The index is written into the cost label, read back and decremented: from nid 3
				// the label holds 3, nid becomes 2 and record 2 is shown.
				if (nid >= 0)
					lblCost.setText(String.valueOf(nid));
				String getqid = lblCost.getText().toString();
				if (getqid != "") {
					nid = Integer.parseInt(getqid)-1;
					if (nid >=0)
					lblCost.setText(nid + "");
				}
				TextView lblName = (TextView) findViewById(R.id.name_label);
				// Stepping back from the first record gives -1, which shows a notice and resets
				// nid to 0 without changing the displayed text.
				if (nid >=0){
				String pvals[] = arl.get(nid).get(KEY_NAME).split("[|]");
				lblName.setText(pvals[0] + "\n\n A: " + pvals[1] + "\n B: "
						+ pvals[2] + "\n C: " + pvals[3] + "\n D: " + pvals[4]
						+ "\n\n Answer : " + pvals[5]);
				}else{
					Toast.makeText(getApplicationContext(), "No Records to Back...", Toast.LENGTH_SHORT).show();
					nid = 0;	
					}
				lblHeader.setText("Quizly Trivia (" + (nid + 1) + ")");
			}
		});
        
        
        // Next Button Handler
       final Button btnNext = (Button) findViewById(R.id.button2);
        btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int TotalNextRecord = arl.size();
				// While a later record is already loaded this just advances; otherwise this is the
				// last record and more may need fetching.
				if(nid < (TotalNextRecord-1)){
					GetNextRecordValue();
				}
				else{
					//for Last Content Handler
				
					double npage = arl.size() / 20;
					 // npage is the number of whole pages of 20 already held, from integer
					 // division before the widening to double.
					 if (functions.isNetworkAvailable()) {	
					  // Only a multiple of 20 suggests the server may have more; a short last page
					  // means the list is complete. With 40 records npage becomes 3.0 and that
					  // value goes into the query.
					  if (arl.size() % 20 == 0) {
							
							npage = npage + 1;
							final String URL = "http://quizdata.example/gk/data.php?cid="+ CID + "&page=" + npage;
							// The page is fetched off the UI thread, with Next off until it is in.
							btnNext.setEnabled(false);
							new AsyncTask<Void, Void, NodeList>() {
								@Override
								protected NodeList doInBackground(Void... unused) {
						// Runs on a worker thread and reuses the activity's parser, xml and doc
						// fields; onPostExecute later reads values through the same parser.
						parser = new XMLParser();
						xml = parser.getXmlFromUrl(URL); 
                		doc = parser.getDomElement(xml); 
                		
                		return doc.getElementsByTagName(KEY_ITEM);
								}

								@Override
								protected void onPostExecute(NodeList nl) {
                	    // Next is re-enabled first so it works again even when the page came back
                	    // empty.
                	    btnNext.setEnabled(true);
                	    for (int i = 0; i < nl.getLength(); i++) {
                	    	HashMap<String, String> map = new HashMap<String, String>();
                	        Element e = (Element) nl.item(i);
                	        map.put(KEY_ID, parser.getValue(e, KEY_ID));
                	        map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
                	        // New records are appended after the old ones, so existing indexes,
                	        // including nid, stay valid.
                	        arl.add(map);
                	    }
                	    if (nl.getLength() != 0){
                	    // nid still points at the former last record, so advancing lands on the
                	    // first newly fetched one.
                	    GetNextRecordValue();
                	    }else{
        					Toast.makeText(getApplicationContext(),"No More Records", Toast.LENGTH_SHORT).show();
                	    }
								}
							}.execute();
		          	}	 else{
						Toast.makeText(getApplicationContext(),"No More Records", Toast.LENGTH_SHORT).show();
					}
				  } else{
					  Toast.makeText(getApplicationContext(),"Plese Turn On Internet", Toast.LENGTH_SHORT).show();
				  }
				}
			}
		});
        
        /**
         * This Handler is for Copy to Clipboard
         * */
        Button btnCopy = (Button) findViewById(R.id.button3);
        btnCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View vw) {
				//get current questions and answers for copy to clipboard
				TextView lblSharedata = (TextView) findViewById(R.id.name_label);
				functions.copy(lblSharedata.getText().toString());
			}
		});
		
		TextView lblName = (TextView) findViewById(R.id.name_label);
		TextView lblCost = (TextView) findViewById(R.id.cost_label);
		TextView lblDesc = (TextView) findViewById(R.id.description_label);

		// The starting record comes from the name extra rather than from arl, so it is shown
		// before the list is ever read.
		lblName.setText(spvals[0] + "\n\n A: " + spvals[1] + "\n B: "
				+ spvals[2] + "\n C: " + spvals[3] + "\n D: " + spvals[4]
				+ "\n\n Answer : " + spvals[5]);
		lblDesc.setText("- Quizly Trivia ");
		
		  String lblNfontPath = "Bellota.otf";
	   	  Typeface lblNTypeface = Typeface.createFromAsset(getAssets(), lblNfontPath);
	   	  lblName.setTypeface(lblNTypeface);
	}
	/**
	 * Moves to the next record and shows it.
	 * */
	public void GetNextRecordValue(){
		TextView lblCost = (TextView) findViewById(R.id.cost_label);
		TextView lblHeader = (TextView) findViewById(R.id.hdr);
		// Writes nid to the cost label, reads it back and adds one, leaving the label holding the
		// new index; from nid 4 the label ends at 5 and record 5 is shown.
		lblCost.setText(String.valueOf(nid));
		String getqid = lblCost.getText().toString();
		if (getqid != "") {
			nid = Integer.parseInt(getqid)+1;
			lblCost.setText(nid + "");
		}
		//showed in header
		lblHeader.setText("Quizly Trivia ("+ (nid+1) +")");
		TextView lblName = (TextView) findViewById(R.id.name_label);
		// Callers must ensure the incremented nid is below arl.size(), which the next handler
		// checks before calling.
		String spvals[] = arl.get(nid).get(KEY_NAME).split("[|]");
		lblName.setText(spvals[0] + "\n\n A: " + spvals[1] + "\n B: "
				+ spvals[2] + "\n C: " + spvals[3] + "\n D: " + spvals[4]
				+ "\n\n Answer : " + spvals[5]);
	}
}
