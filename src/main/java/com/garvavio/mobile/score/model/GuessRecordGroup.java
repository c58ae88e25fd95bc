/*
 * Pairs one GuessRecordTitle header with its list of GuessRecordItem rows, keeping the list
 * reference that was passed in.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class GuessRecordGroup {

	public GuessRecordTitle title;
	public List<GuessRecordItem> children;
	
	public GuessRecordGroup(GuessRecordTitle title, List<GuessRecordItem> children) {
		this.title = title;
		this.children = children;
	}
	
}
