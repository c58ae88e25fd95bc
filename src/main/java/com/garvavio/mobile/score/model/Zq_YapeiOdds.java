package com.garvavio.mobile.score.model;

/**
 * One company's Asian handicap odds for a football match: opening home odds, line and away
 * odds, then the instant ones.
 * Values are kept as the strings received. The instant values carry change flags from
 * EnumUpdateIntValue_YP in the UpValue and DownValue masks of Zq_Odds.
 */
public class Zq_YapeiOdds extends Zq_Odds {
	String homeTeamChupan;
	String chupan;
	String awayTemaChupan;
	String homeTeamOdds;
	String instantOdds;
	String awayTemaOdds;

	/**
	 * The six values come in feed order: the three opening values, then the three instant ones.
	 */
	public Zq_YapeiOdds(String matchId, String companyId, String oddsId, String leagueId,
			String homeTeamChupan, String chupan, String awayTemaChupan,
			String homeTeamOdds, String instantOdds, String awayTemaOdds) {
		super(matchId, companyId, oddsId, leagueId);
		this.homeTeamChupan = homeTeamChupan;
		this.chupan = chupan;
		this.awayTemaChupan = awayTemaChupan;
		this.homeTeamOdds = homeTeamOdds;
		this.instantOdds = instantOdds;
		this.awayTemaOdds = awayTemaOdds;
	}

	/**
	 * Stores new instant values (home side, middle, guest side). Each one that differs is stored
	 * and its flag added to UpValue when it rose or to DownValue when it fell, compared as numbers.
	 * lastModifyTime is stamped when anything changed.
	 */
	public void updateInstantOdds(String home, String middle, String guest) {
		boolean changed = false;
		if (home != null && !home.equals(homeTeamOdds)) {
			flagChange(EnumUpdateIntValue_YP.js_home.intValue(), homeTeamOdds, home);
			homeTeamOdds = home;
			changed = true;
		}
		if (middle != null && !middle.equals(instantOdds)) {
			flagChange(EnumUpdateIntValue_YP.js_pk.intValue(), instantOdds, middle);
			instantOdds = middle;
			changed = true;
		}
		if (guest != null && !guest.equals(awayTemaOdds)) {
			flagChange(EnumUpdateIntValue_YP.js_guest.intValue(), awayTemaOdds, guest);
			awayTemaOdds = guest;
			changed = true;
		}
		if (changed) {
			lastModifyTime = System.currentTimeMillis();
		}
	}

	public String getHomeTeamChupan() {
		return homeTeamChupan;
	}

	public String getChupan() {
		return chupan;
	}

	public String getAwayTemaChupan() {
		return awayTemaChupan;
	}

	public String getHomeTeamOdds() {
		return homeTeamOdds;
	}

	public String getInstantOdds() {
		return instantOdds;
	}

	public String getAwayTemaOdds() {
		return awayTemaOdds;
	}

	/**
	 * One distinct bit per instant value.
	 */
	public enum EnumUpdateIntValue_YP {
		js_home(1),
		js_pk(2),
		js_guest(4);

		final int value;

		EnumUpdateIntValue_YP(int i) {
			value = i;
		}

		public int intValue() {
			return value;
		}
	}
}
