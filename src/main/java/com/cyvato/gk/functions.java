/*
 * Wraps a Context to give activities two helpers: a check for a connected network and copying text
 * to the clipboard with feedback.
 */
package com.cyvato.gk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.widget.Toast;

public class functions {
	Context mContext;
	public functions(Context c) {
		mContext = c;
	}public boolean isNetworkAvailable() {
		//creates object and passes through connectivitymanager
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    //checks for active internet connection
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    //returns boolean statement of network connectivity
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	public void copy( String CopyMessage) {
	   // Gets a handle to the clipboard service.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			// Below Honeycomb only the older text clipboard exists, so the text is set directly;
			// newer versions wrap it in a plain-text ClipData.
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) 
	                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
	        // Sets the clipboard's contents to the specified text.
	        clipboard.setText(CopyMessage +"\n Click Here : http://goo.gl/15jAX1");
		}else{
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) 
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Both branches append the same link line used by the share button, so copied and shared
        // text match.
        android.content.ClipData clip = android.content.ClipData.newPlainText(
                "text label", 
                CopyMessage +"\n Click Here : http://goo.gl/15jAX1");
        clipboard.setPrimaryClip(clip);
		}
        Toast.makeText(mContext.getApplicationContext(),"Copied !!", Toast.LENGTH_LONG).show(); 
        // Feedback is a long toast plus a 500 ms vibration, which needs the VIBRATE permission.
        Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }
}
