package com.garvavio.mobile.score.interfaces;

public interface FenXiZqCallBack extends ItemClickCallBackNew {
	public void loadBaseDataFinish(String responseCode);

	public void loadDataFinish(String responseCode, int intButtonId, String strButtonId);

	public void loadOddsChangeFinish(String responseCode, String oddsId, int ChangeType);

	public void viewOddsChange(String oddsId, int ChangeType);

	/**
	 * The analysis pages answer ViewGuess and the guess pages ViewTopUser; each page's adapter
	 * calls only the one its page answers.
	 */
	public default void ViewGuess(String guessid, String hasTopUser, String type, String goal, int guessKind) {
	}

	public default void ViewTopUser(String guessid, String hasTopUser, String type, String goal, int guessKind) {
	}

	public void JoinGuess(int itemType, String guessid, String pankou, String buy, int guessKind, String going_up, String going_down, String jc_detail);

	public void ViewVideo(String url);

}
