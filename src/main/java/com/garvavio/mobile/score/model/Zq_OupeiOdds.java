package com.garvavio.mobile.score.model;

/**
 * One company's 1x2 odds for a football match: opening home win, draw and away win odds,
 * then the instant ones.
 * Values are kept as the strings received. The instant values carry change flags from
 * EnumUpdateIntValue_OP in the UpValue and DownValue masks of Zq_Odds.
 */
public class Zq_OupeiOdds extends Zq_Odds {
	String homeWinChupei;
	String drawWinChupei;
	String awayWinChupei;
	String homeWinInstantOdds;
	String drawInstantOdds;
	String awayWinInstantOdds;

	/**
	 * The six values come in feed order: the three opening values, then the three instant ones.
	 */
	public Zq_OupeiOdds(String matchId, String companyId, String oddsId, String leagueId,
			String homeWinChupei, String drawWinChupei, String awayWinChupei,
			String homeWinInstantOdds, String drawInstantOdds, String awayWinInstantOdds) {
		super(matchId, companyId, oddsId, leagueId);
		this.homeWinChupei = homeWinChupei;
		this.drawWinChupei = drawWinChupei;
		this.awayWinChupei = awayWinChupei;
		this.homeWinInstantOdds = homeWinInstantOdds;
		this.drawInstantOdds = drawInstantOdds;
		this.awayWinInstantOdds = awayWinInstantOdds;
	}

	/**
	 * Stores new instant values (home side, middle, guest side). Each one that differs is stored
	 * and its flag added to UpValue when it rose or to DownValue when it fell, compared as numbers.
	 * lastModifyTime is stamped when anything changed.
	 */
	public void updateInstantOdds(String home, String middle, String guest) {
		boolean changed = false;
		if (home != null && !home.equals(homeWinInstantOdds)) {
			flagChange(EnumUpdateIntValue_OP.js_home.intValue(), homeWinInstantOdds, home);
			homeWinInstantOdds = home;
			changed = true;
		}
		if (middle != null && !middle.equals(drawInstantOdds)) {
			flagChange(EnumUpdateIntValue_OP.js_pk.intValue(), drawInstantOdds, middle);
			drawInstantOdds = middle;
			changed = true;
		}
		if (guest != null && !guest.equals(awayWinInstantOdds)) {
			flagChange(EnumUpdateIntValue_OP.js_guest.intValue(), awayWinInstantOdds, guest);
			awayWinInstantOdds = guest;
			changed = true;
		}
		if (changed) {
			lastModifyTime = System.currentTimeMillis();
		}
	}

	public String getHomeWinChupei() {
		return homeWinChupei;
	}

	public String getDrawWinChupei() {
		return drawWinChupei;
	}

	public String getAwayWinChupei() {
		return awayWinChupei;
	}

	public String getHomeWinInstantOdds() {
		return homeWinInstantOdds;
	}

	public String getDrawInstantOdds() {
		return drawInstantOdds;
	}

	public String getAwayWinInstantOdds() {
		return awayWinInstantOdds;
	}

	/**
	 * One distinct bit per instant value.
	 */
	public enum EnumUpdateIntValue_OP {
		js_home(1),
		js_pk(2),
		js_guest(4);

		final int value;

		EnumUpdateIntValue_OP(int i) {
			value = i;
		}

		public int intValue() {
			return value;
		}
	}
}
