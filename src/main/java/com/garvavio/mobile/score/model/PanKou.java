/*
 * Holds a pankou value, its display string and a count of matches that callers raise with
 * increaseMatchCount. Instances sort by the numeric value through compareTo.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.Tools;

public class PanKou implements Comparable<PanKou>{
	String pankouValue;
	String pankouString;
	/**
	 * Starts at 0 because the constructor leaves it unset.
	 */
	int matchCount;

	public String getPankouValue() {
		return pankouValue;
	}

	public void setPankouValue(String pankouValue) {
		this.pankouValue = pankouValue;
	}

	public String getPankouString() {
		return pankouString;
	}

	public void setPankouString(String pankouString) {
		this.pankouString = pankouString;
	}

	public int getMatchCount() {
		return matchCount;
	}

	public void setMatchCount(int matchCount) {
		this.matchCount = matchCount;
	}

	public void increaseMatchCount() {
		matchCount++;
	}

	public PanKou(String pankouValue, String pankouString) {
		super();
		this.pankouValue = pankouValue;
		this.pankouString = pankouString;
	}

	/**
	 * An empty value maps to 20 and any other value to its parsed float plus 10. For example,
	 * "0.5" becomes 10.5 and sorts before an empty value at 20.
	 */
	@Override
	public int compareTo(PanKou another) {
		Float myV=getPankouValue().equals("")?20:Tools.ParseFloat(getPankouValue())+10;
		Float hisV=another.getPankouValue().equals("")?20:Tools.ParseFloat(another.getPankouValue())+10;
		return myV.compareTo(hisV);
	}
}
