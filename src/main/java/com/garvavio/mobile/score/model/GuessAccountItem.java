/*
 * Row of a guess-account history holding time, type, payqb, leftqb and desc strings. The
 * constructor sets the inherited itemType to 1, and the getters read the fields back unchanged.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class GuessAccountItem extends BasePageModelInfo{
    String time;
    String type;
    String payqb;
    String leftqb;
    String desc;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getPayqb() {
        return payqb;
    }

    public String getLeftqb() {
        return leftqb;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Every argument is a String, so passing them in a different order still compiles but fills
     * the wrong fields.
     */
    public GuessAccountItem(String _time, String _type, String _payqb, String _leftqb, String _desc) {
        itemType = 1;
        time = _time;
        type = _type;
        payqb = _payqb;
        leftqb = _leftqb;
        desc = _desc;
    }
}
