/*
 * Groups five schedule cells into one row, one per column. The constructor fills all five at once,
 * and getters and setters read or replace single columns. Any column may be null, since nothing
 * here checks its arguments.
 */
package com.garvavio.mobile.score.model;

public class Wq_InfoScheduleItem {

	Wq_ScheduleModel col1;
	Wq_ScheduleModel col2;
	Wq_ScheduleModel col3;
	Wq_ScheduleModel col4;
	Wq_ScheduleModel col5;
	
	public Wq_ScheduleModel getCol1() {
		return col1;
	}
	public void setCol1(Wq_ScheduleModel col1) {
		this.col1 = col1;
	}
	public Wq_ScheduleModel getCol2() {
		return col2;
	}
	public void setCol2(Wq_ScheduleModel col2) {
		this.col2 = col2;
	}
	public Wq_ScheduleModel getCol3() {
		return col3;
	}
	public void setCol3(Wq_ScheduleModel col3) {
		this.col3 = col3;
	}
	public Wq_ScheduleModel getCol4() {
		return col4;
	}
	public void setCol4(Wq_ScheduleModel col4) {
		this.col4 = col4;
	}
	public Wq_ScheduleModel getCol5() {
		return col5;
	}
	public void setCol5(Wq_ScheduleModel col5) {
		this.col5 = col5;
	}
	
	/**
	 * Arguments map to columns in order. There is no no-argument constructor, so every row must
	 * name all five cells, even when some are null.
	 */
	public Wq_InfoScheduleItem(Wq_ScheduleModel col1, Wq_ScheduleModel col2, Wq_ScheduleModel col3, Wq_ScheduleModel col4,
			Wq_ScheduleModel col5) {
		super();
		this.col1 = col1;
		this.col2 = col2;
		this.col3 = col3;
		this.col4 = col4;
		this.col5 = col5;
	}
	
}
