/*
 * Pairs a group title with its list of rows, both kept in public fields set by the constructor.
 * The list is stored by reference.
 */
package com.garvavio.mobile.score.activity.repository;

import java.util.List;

/*
 * 足球资料库 集合外层列表 
 */
class ZqRepositoryGroup<T> {
	
	public String groupTitle;
	public List<T> dataList;
	
	public ZqRepositoryGroup(String groupTitle,List<T> dataList)
	{
		this.groupTitle= groupTitle;
		this.dataList = dataList;
	}
	
}
