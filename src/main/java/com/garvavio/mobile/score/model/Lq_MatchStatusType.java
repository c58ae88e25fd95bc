/*
 * Integer match-status codes: negatives for finished and interrupted states, 0 for not started,
 * 1–4 for periods, 5–9 for overtimes.
 */
package com.garvavio.mobile.score.model;

public class Lq_MatchStatusType {
    public static final int DAIDING = -2;
    public static final int PAUSE =-3;
    public static final int CANCEL = -4;
    public static final int DELAY = -5;
    public static final int NOT_STARTED = 0;
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    public static final int OT_1 = 5;
    public static final int OT_2 = 6;
    public static final int OT_3 = 7;
    public static final int OT_4 = 8;
    public static final int OT_5 = 9;
    /**
     * FINISH sits at -1 among the negatives, and MIDDLE at 50 lies outside the 0–9 period range.
     */
    public static final int FINISH= -1;
    public static final int MIDDLE = 50;
}
