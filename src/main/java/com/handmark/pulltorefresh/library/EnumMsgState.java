/*
 * States of BasePageAdapter's message row, each with a fixed int from intValue().
 */
package com.handmark.pulltorefresh.library;

public enum EnumMsgState {
	不显示(0), 加载更多(1), 正在加载(2) , 重新加载(3), 暂无数据(4);
	final int value;

	private EnumMsgState(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}
}
