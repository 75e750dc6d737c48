// Stand-in for the ads SDK's AdListener (no registry here serves the SDK): the called member only.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
