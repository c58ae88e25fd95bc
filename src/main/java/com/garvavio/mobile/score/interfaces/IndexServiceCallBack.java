/*
 * Declares completion callbacks for loading every company and for loading odds data, the second
 * with a partial-refresh flag.
 */
package com.garvavio.mobile.score.interfaces;

public interface IndexServiceCallBack {
	public void loadAllCompanyFinish(String responseCode);

	public void loadOddsDataFinish(String responseCode, boolean partialRefresh);

}
