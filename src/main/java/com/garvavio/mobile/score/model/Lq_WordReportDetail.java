/*
 * Holds one row of a match's text report: row index, home and guest scores, description, step
 * text, time left and an integer report type, each readable and settable. Sorting a collection of
 * these relies on compareTo, which ranks rows by rowIndex in descending order.
 */
package com.garvavio.mobile.score.model;

public class Lq_WordReportDetail implements Comparable<Lq_WordReportDetail> {
	String rowIndex;
	String homeScore;
	String guestScore;
	String description;
	String stepText;
	String leftTime;
	int wordReportType;

	public String getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(String rowIndex) {
		this.rowIndex = rowIndex;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}

	public String getGuestScore() {
		return guestScore;
	}

	public void setGuestScore(String guestScore) {
		this.guestScore = guestScore;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStepText() {
		return stepText;
	}

	public void setStepText(String stepText) {
		this.stepText = stepText;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public int getWordReportType() {
		return wordReportType;
	}

	public void setWordReportType(int wordReportType) {
		this.wordReportType = wordReportType;
	}

	public Lq_WordReportDetail(String rowIndex, String homeScore,
			String guestScore, String description, String stepText,
			String leftTime, int wordReportType) {
		super();
		this.rowIndex = rowIndex;
		this.homeScore = homeScore;
		this.guestScore = guestScore;
		this.description = description;
		this.stepText = stepText;
		this.leftTime = leftTime;
		this.wordReportType = wordReportType;
	}

	/**
	 * Comparing the other row's index to this one reverses natural order, so larger indexes come
	 * first. Indexes are strings compared character by character: "10" compares below "9", so
	 * descending order places "9" before "10". A null rowIndex on the other row throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(Lq_WordReportDetail another) {
		return another.rowIndex.compareTo(this.rowIndex);
	}

}
