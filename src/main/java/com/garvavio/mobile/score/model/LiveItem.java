/*
 * Pairs a display text with a URL; the constructor sets both and only getters are public.
 */
package com.garvavio.mobile.score.model;

public class LiveItem {

	String txt;
	String url;

	public String getTxt() {
		return this.txt;
	}

	public String getUrl() {
		return this.url;
	}

	public LiveItem(String txt, String url) {
		this.txt = txt;
		this.url = url;
	}
}
