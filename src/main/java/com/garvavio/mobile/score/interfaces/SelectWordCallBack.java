/*
 * Declares one callback that receives a selected word as a string.
 */
package com.garvavio.mobile.score.interfaces;

public interface SelectWordCallBack {
	public void SelectWord(String word);

}
