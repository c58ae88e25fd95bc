/*
 * Holds one points-table row in one of three shapes, chosen by constructor: a no-data placeholder,
 * a description-only row carrying HTML in descriptionRow, or a full standings row with every
 * column as a string. ZqPointsAdapter tests bNoData first and bDescript second to choose the
 * layout.
 */
package com.garvavio.mobile.score.activity.repository;

/*
 * 足球积分榜  item
 */
class ZqPointsItem extends ZqItemCls{

	/**
	 * When true, the adapter renders only descriptionRow and ignores the standings columns.
	 */
	boolean bDescript;
	String 	rank;  
	String 	teamId;
	String 	teamName;  //简体队名
	String 	teamName2; //繁体队名	
	String 	totalCount;  
	String 	winCount;  
	String 	pingCount;  
	String 	loseCount;  
	String 	getScore;  
	String 	loseScore;  
	String 	totalScore;  
	/**
	 * This is subtracted from totalScore, after both are parsed as floats, to give the points the
	 * adapter displays.
	 */
	String  reduceScore;
	/**
	 * When non-empty, this is parsed as a colour for the team cell's background; an empty string
	 * gives a transparent background.
	 */
	String  colorValue;  
	/**
	 * If non-blank after trimming, this is shown in the row's extra note strip.
	 */
	String  description;
	String  description_e;
	
	public String getDescriptionRow() {
		return descriptionRow;
	}


	public String getReduceScore() {
		return reduceScore;
	}


	public String getDescription() {
		return description;
	}


	public String getDescription_e() {
		return description_e;
	}


	public String getColorValue() {
		return colorValue;
	}

	public boolean isbDescript() {
		return bDescript;
	}	

	public String getRank() {
		return rank;
	}
	
	public String getTeamId() {
		return teamId;
	}
	
	public String getTeamName() {
		return teamName;
	}
	
	public String getTeamName2() {
		return teamName2;
	}
	
	public String getTotalCount() {
		return totalCount;
	}
	
	public String getWinCount() {
		return winCount;
	}
	
	public String getPingCount() {
		return pingCount;
	}
	
	public String getLoseCount() {
		return loseCount;
	}
	
	public String getGetScore() {
		return getScore;
	}
	
	public String getLoseScore() {
		return loseScore;
	}
	
	public String getTotalScore() {
		return totalScore;
	}
	
	/**
	 * Only the two-argument constructor sets this; every other item leaves it null.
	 */
	String descriptionRow;
	public ZqPointsItem(boolean bNoData) {
		super(bNoData);
	}

	/**
	 * This leaves bNoData false and the standings columns null. Pass true so the adapter draws the
	 * HTML row rather than a standings row, where a null description would fail on trim().
	 */
	public ZqPointsItem(boolean bShowDescription,String descriptionRow) {
		this.bDescript = bShowDescription;
		this.descriptionRow = descriptionRow;
	}
	
	/**
	 * When bShowDescription is false, description and colorValue must be non-null, because the
	 * adapter calls trim() and equals() on them. This constructor implicitly calls ZqItemCls(), so
	 * bNoData stays false.
	 */
	public ZqPointsItem(boolean bShowDescription,String rank,String teamId,String teamName,String teamName2,String totalCount,String winCount,String pingCount,String loseCount,String getScore,String loseScore,String totalScore,String reduceScore,String colorValue,String description,String description_e) {		
		this.bDescript = bShowDescription;
		this.rank = rank;
		this.teamId = teamId;
		this.teamName = teamName;
		this.teamName2 = teamName2;
		this.totalCount = totalCount;
		this.winCount = winCount;
		this.pingCount = pingCount;
		this.loseCount = loseCount;
		this.getScore = getScore;
		this.loseScore = loseScore;
		this.totalScore = totalScore;
		this.reduceScore = reduceScore;
		this.colorValue = colorValue;
		this.description = description;
		this.description_e = description_e;
	}

}
