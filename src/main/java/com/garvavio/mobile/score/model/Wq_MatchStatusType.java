package com.garvavio.mobile.score.model;

/**
 * Match status codes. A set in play is n and its end is n repeated, e.g. 3 and 33. Negative codes
 * other than -2 and -4 fall in Wq_Match's FINISH bucket.
 */
public class Wq_MatchStatusType {
	/** -3 延迟 */
	public static final int DELAY = -3;// 延迟
	/** -1 完场 */
	public static final int FINISH = -1;// 完场
	/** 0 未开 */
	public static final int NOT_STARTED = 0;
	/** 1 第一局 */
	public static final int S1ING = 1;// 第一局
	/** 2 第二局 */
	public static final int S2ING = 2;// 第二局
	/** 3 第三局 */
	public static final int S3ING = 3;// 第三局
	/** 4 第四局 */
	public static final int S4ING = 4;// 第四局
	/** 5 第五局 */
	public static final int S5ING = 5;// 第五局
	/** -2 中断 */
	public static final int PAUSE = -2;// 中断
	/** -4 待定 */
	public static final int DAIDING = -4; // 待定
	/** 11 第一局结束 */
	public static final int S1END = 11;
	/** 22 第二局结束 */
	public static final int S2END = 22;
	/** 33 第三局结束 */
	public static final int S3END = 33;
	/** 44 第四局结束 */
	public static final int S4END = 44;
	/** 55 第五局结束 */
	public static final int S5END = 55;
	
	public static final int P1OUT = -5;
	public static final int P2OUT = -6;
}
