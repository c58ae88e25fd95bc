/*
 * A fixed set of tags, each carrying an int from 1 to 6 that intValue returns.
 */
package com.garvavio.mobile.score.constants;

public enum ActivityTag {
	文字直播(1), 
	比分动态(2),
    即时比分(3),
    即时指数(4),
    资料库(5),
    更多(6);

    final int value;

    private ActivityTag(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
