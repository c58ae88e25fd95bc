/*
 * Declares a pair of calls: one shows a progress dialog with a message and the other hides it.
 */
package com.garvavio.mobile.score.interfaces;

public interface IShowDoingDialog {
	public void showDoingDialog(String msg);

	public void hideDoingDialog();

}
