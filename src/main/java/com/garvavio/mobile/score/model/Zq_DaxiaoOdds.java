package com.garvavio.mobile.score.model;

/**
 * One company's over/under odds for a football match: opening over odds, goal line and under
 * odds, then the instant ones.
 * Values are kept as the strings received. The instant values carry change flags from
 * EnumUpdateIntValue_DX in the UpValue and DownValue masks of Zq_Odds.
 */
public class Zq_DaxiaoOdds extends Zq_Odds {
	String bigChupan;
	String chupan;
	String smallChupan;
	String bigOdds;
	String instantOdds;
	String smallOdds;

	/**
	 * The six values come in feed order: the three opening values, then the three instant ones.
	 */
	public Zq_DaxiaoOdds(String matchId, String companyId, String oddsId, String leagueId,
			String bigChupan, String chupan, String smallChupan,
			String bigOdds, String instantOdds, String smallOdds) {
		super(matchId, companyId, oddsId, leagueId);
		this.bigChupan = bigChupan;
		this.chupan = chupan;
		this.smallChupan = smallChupan;
		this.bigOdds = bigOdds;
		this.instantOdds = instantOdds;
		this.smallOdds = smallOdds;
	}

	/**
	 * Stores new instant values (home side, middle, guest side). Each one that differs is stored
	 * and its flag added to UpValue when it rose or to DownValue when it fell, compared as numbers.
	 * lastModifyTime is stamped when anything changed.
	 */
	public void updateInstantOdds(String home, String middle, String guest) {
		boolean changed = false;
		if (home != null && !home.equals(bigOdds)) {
			flagChange(EnumUpdateIntValue_DX.js_home.intValue(), bigOdds, home);
			bigOdds = home;
			changed = true;
		}
		if (middle != null && !middle.equals(instantOdds)) {
			flagChange(EnumUpdateIntValue_DX.js_pk.intValue(), instantOdds, middle);
			instantOdds = middle;
			changed = true;
		}
		if (guest != null && !guest.equals(smallOdds)) {
			flagChange(EnumUpdateIntValue_DX.js_guest.intValue(), smallOdds, guest);
			smallOdds = guest;
			changed = true;
		}
		if (changed) {
			lastModifyTime = System.currentTimeMillis();
		}
	}

	public String getBigChupan() {
		return bigChupan;
	}

	public String getChupan() {
		return chupan;
	}

	public String getSmallChupan() {
		return smallChupan;
	}

	public String getBigOdds() {
		return bigOdds;
	}

	public String getInstantOdds() {
		return instantOdds;
	}

	public String getSmallOdds() {
		return smallOdds;
	}

	/**
	 * One distinct bit per instant value.
	 */
	public enum EnumUpdateIntValue_DX {
		js_home(1),
		js_pk(2),
		js_guest(4);

		final int value;

		EnumUpdateIntValue_DX(int i) {
			value = i;
		}

		public int intValue() {
			return value;
		}
	}
}
