package com.cyvato.gk;

/**
 * One stored favourite: the text shown on the question screen.
 */
public class favorite {
	String text;

	public favorite(String text) {
		this.text = text;
	}
}
