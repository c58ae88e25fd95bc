/*
 * Declares one completion callback that carries a response code and a partial-refresh flag.
 */
package com.garvavio.mobile.score.interfaces;

public interface FinishCallBack2 {
	public void actionFinish(String responseCode, boolean partialRefresh);

}
