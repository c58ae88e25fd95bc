/*
 * Declares a callback for a finished load of followed matches and a call that follows or unfollows
 * a match by id.
 */
package com.garvavio.mobile.score.interfaces;

public interface FollowMatchCallBack {
	public void loadFollowMatchFinish(String responseCode);

	public void followUnfollowMatch(String matchId);

}
