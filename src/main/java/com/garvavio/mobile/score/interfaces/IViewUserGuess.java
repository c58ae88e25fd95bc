package com.garvavio.mobile.score.interfaces;

public interface IViewUserGuess {
	public void viewUserGuess(int guessKind, String guid, boolean bZD);

	public void viewUserPage(String userid);

	/**
	 * Lists that know the guess kind pass it along; the user page itself only needs the id.
	 */
	public default void viewUserPage(int guessKind, String userid) {
		viewUserPage(userid);
	}

}
