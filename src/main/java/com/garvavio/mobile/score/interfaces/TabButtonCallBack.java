/*
 * Declares one completion callback that carries a response code and the button id, both as an int
 * and as a string.
 */
package com.garvavio.mobile.score.interfaces;

public interface TabButtonCallBack {
	public void loadDataFinish(String responseCode, int intButtonId, String strButtonId);

}
