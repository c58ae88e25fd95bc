/*
 * Tracks one odds entry for a match by its ids and records which odds values rose or fell as bit
 * flags in UpValue and DownValue. flagChange compares old and new odds text as numbers and,
 * through AddIntValue, sets the caller's flag bit in one of the two masks; ReduceIntValue clears a
 * bit again. lastModifyTime, set at construction, feeds isOddsJustUpdate.
 */
package com.garvavio.mobile.score.model;

public class Zq_Odds {
	public int homeTeamOddsFlag = 0;
    public int awayTeamOddsFlag = 0;
    
    public int pankouFlag = 0;
    public long lastModifyTime = System.currentTimeMillis();
    /**
     * Ten seconds in milliseconds; isOddsJustUpdate stays true while at most this much time has
     * passed since lastModifyTime.
     */
    static int MIN_SCORE_UPDATE_INTERVAL = 10 * 1000;
    public boolean isOddsJustUpdate() {
        return (System.currentTimeMillis() - lastModifyTime) <= MIN_SCORE_UPDATE_INTERVAL;
    }
	String matchId;
	String companyId;
	String oddsId;
	String leageuId;
	int UpValue;
	int DownValue;
	public int getUpValue() {
		return UpValue;
	}
	public void setUpValue(int upValue) {
		UpValue = upValue;
	}
	public int getDownValue() {
		return DownValue;
	}
	public void setDownValue(int downValue) {
		DownValue = downValue;
	}

	public Zq_Odds(String matchId, String companyId, String oddsId, String leageuId){
		this.matchId = matchId;
		this.companyId = companyId;
		this.oddsId = oddsId;
		this.leageuId = leageuId;
	}
	
	public String getLeageuId() {
		return leageuId;
	}
	public void setLeageuId(String leageuId) {
		this.leageuId = leageuId;
	}
	public String getMatchId() {
		return matchId;
	}
	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getOddsId() {
		return oddsId;
	}
	public void setOddsId(String oddsId) {
		this.oddsId = oddsId;
	}
	
	/**
	 * Adds the flag only when its bits are not all set already, so a repeated single-bit flag is
	 * counted once, e.g. UpValue 4 plus 4 stays 4, plus 2 gives 6.
	 */
	public void AddIntValue(int value, boolean isUp){
		if(isUp){
			if((this.UpValue & value) != value){
				this.UpValue += value;
			}
		} else {
			if((this.DownValue & value) != value){
				this.DownValue += value;
			}
		}
	}
	
	/**
	 * Subtracts only when every bit of the flag is present, so clearing an absent flag leaves the
	 * mask unchanged.
	 */
	public void ReduceIntValue(int value,boolean isUp){
		if(isUp){
			if((this.UpValue & value) == value){
				this.UpValue -= value;
			}
		} else {
			if((this.DownValue & value) == value){
				this.DownValue -= value;
			}
		}
	}

	/**
	 * Adds the value's flag to UpValue when the new odds are higher than the old, to DownValue when
	 * lower, compared as numbers (text that is no number counts as 0).
	 */
	protected void flagChange(int value, String oldValue, String newValue) {
		float diff = parseOdds(newValue) - parseOdds(oldValue);
		if (diff > 0) {
			AddIntValue(value, true);
		} else if (diff < 0) {
			AddIntValue(value, false);
		}
	}

	/**
	 * Null or any text Float.parseFloat rejects becomes 0.
	 */
	private static float parseOdds(String value) {
		try {
			return Float.parseFloat(value);
		} catch (Exception e) {
			return 0;
		}
	}
}
