/*
 * Integer match status codes: 0 to 4 run from not started through overtime. -1 and -10 to -14 mark
 * finished and interrupted states, and -1985 marks an unknown status.
 */
package com.garvavio.mobile.score.constants;

public class MatchStatusType {

    public static final int UnKnow =-1985;

    public static final int NOT_STARTED = 0;

    public static final int FIRST_HALF = 1;

    public static final int MIDDLE = 2;

    public static final int SECOND_HALF = 3;

    public static final int OVERTIME = 4;

    public static final int FINISH = -1;

    public static final int CANCEL = -10;

    public static final int TBD = -11;

    public static final int KILL = -12;

    public static final int PAUSE = -13;

    public static final int POSTPONE = -14;

}
