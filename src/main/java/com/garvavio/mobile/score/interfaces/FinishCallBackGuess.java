/*
 * Declares one completion callback that carries status, alert message, result data, request type,
 * request tag and extra data.
 */
package com.garvavio.mobile.score.interfaces;

public interface FinishCallBackGuess {
	public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData);

}
