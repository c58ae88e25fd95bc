/*
 * Holds one cell of a schedule grid: up to two names, a score string with its display colour, an
 * image type and an index. The one-argument constructor marks the cell empty or not and leaves all
 * other fields at their defaults. The four-argument constructor fills names, score and colour, and
 * leaves bEmpty false.
 */
package com.garvavio.mobile.score.model;

public class Wq_ScheduleModel {
	String name1;
	String name2;
	String score;
	int imgType;
	boolean bEmpty;
	int scoreColor;
	/**
	 * Set only through setIndexAvalid; both constructors leave it 0.
	 */
	int indexAvalid;
	
	public int getIndexAvalid() {
		return indexAvalid;
	}

	public void setIndexAvalid(int indexAvalid) {
		this.indexAvalid = indexAvalid;
	}

	public int getScoreColor() {
		return scoreColor;
	}

	public void setScoreColor(int scoreColor) {
		this.scoreColor = scoreColor;
	}

	public boolean isbEmpty() {
		return bEmpty;
	}

	public void setbEmpty(boolean bEmpty) {
		this.bEmpty = bEmpty;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getImgType() {
		return imgType;
	}

	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	/**
	 * Builds an empty or placeholder cell: the names and score stay null, and imgType and
	 * scoreColor stay 0.
	 */
	public Wq_ScheduleModel(boolean _bEmpty)
	{
		bEmpty = _bEmpty;
	}
	
	public Wq_ScheduleModel(String name1, String name2, String score,
			int scoreColor) {
		super();
		this.name1 = name1;
		this.name2 = name2;
		this.score = score;
		this.scoreColor = scoreColor;
	}
	
}
