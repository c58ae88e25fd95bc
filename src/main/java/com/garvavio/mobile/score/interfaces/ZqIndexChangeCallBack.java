/*
 * Declares a call that requests odds changes for a company and a callback that reports when that
 * load has finished.
 */
package com.garvavio.mobile.score.interfaces;

public interface ZqIndexChangeCallBack {
	public void loadOddsChangeFinish(String responseCode, String companyId);

	public void loadOddsChange(String companyId);

}
