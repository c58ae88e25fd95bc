/*
 * Declares one callback that receives a response code when an action finishes.
 */
package com.garvavio.mobile.score.interfaces;

public interface FinishCallBack {
	public void actionFinish(String responseCode);

}
