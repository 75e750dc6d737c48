package com.cyvato.gk;

import android.graphics.Bitmap;

/**
 * One tile of the home grid: its icon and its label.
 */
public class Item {
	Bitmap image;
	String title;

	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}
}
