/*
 * Row of guess prize detail holding desc, money, date and percent strings. The constructor sets
 * the inherited itemType to 1 and stores its four arguments in that order.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class GuessDetailPrizeItem extends BasePageModelInfo {
    String desc;
    String money;
    String date;
    String percent;

    public String getPercent() {
        return percent;
    }

    public String getDesc() {
        return desc;
    }

    public String getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }

    public GuessDetailPrizeItem(String _desc, String _money, String _date, String _percent) {
        itemType = 1;
        desc = _desc;
        money = _money;
        date = _date;
        percent = _percent;
    }
}
