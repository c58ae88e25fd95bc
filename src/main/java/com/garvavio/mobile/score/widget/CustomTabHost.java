package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * TabHost whose tab switching can be switched off, so adding tabs does not start the first tab's
 * activity before all tabs are in place.
 */
public class CustomTabHost extends TabHost {
    private boolean currentTabEnable = true;

    public CustomTabHost(Context context) {
        super(context);
    }

    public CustomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentTabEnable(boolean enable) {
        currentTabEnable = enable;
    }

    /**
     * Ignored while switching is off; addTab's switch to the first tab is skipped then too.
     */
    @Override
    public void setCurrentTab(int index) {
        if (currentTabEnable) {
            super.setCurrentTab(index);
        }
    }
}
