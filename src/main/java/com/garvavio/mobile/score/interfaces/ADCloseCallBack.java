/*
 * Interface with one no-argument void method, CloseADItem, for implementers to supply.
 */
package com.garvavio.mobile.score.interfaces;

public interface ADCloseCallBack {
	public void CloseADItem();

}
