/*
 * Holds one search result row as public string fields set in constructor argument order, and marks
 * itemType 1 so adapters can tell it from status rows, which report 0.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BaseModelInfo;

public class QiubaSearchObj extends BaseModelInfo {
	public QiubaSearchObj(String qiubaid, String qiubaname, String qiubalogo,
			String isv, String usercount, String topiccount, String qiubadesc) {
		super();
		this.itemType = 1;
		this.qiubaid = qiubaid;
		this.qiubaname = qiubaname;
		this.qiubalogo = qiubalogo;
		this.isv = isv;
		this.usercount = usercount;
		this.topiccount = topiccount;
		this.qiubadesc = qiubadesc;
	}

	public String qiubaid;
	public String qiubaname;
	public String qiubalogo;
	public String isv;
	public String usercount;
	public String topiccount;
	public String qiubadesc;

}
