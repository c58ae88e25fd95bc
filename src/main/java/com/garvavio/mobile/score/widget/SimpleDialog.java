/*
 * Dialog that can carry two values set by the caller, a tag string and a clicked-item object. The
 * dialog only stores them for later reads and never uses them itself. Its constructors pass their
 * arguments straight to Dialog.
 */
package com.garvavio.mobile.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class SimpleDialog extends Dialog {
    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    public String getTagString() {
        return tagString;
    }

    public Object getClickItem() {
        return clickItem;
    }

    public void setClickItem(Object clickItem1) {
        clickItem = clickItem1;
    }

    /**
     * Stays null until setClickItem is called.
     */
    private Object clickItem;
    private String tagString;

    /**
     * The theme is a style resource that Dialog uses for the window.
     */
    public SimpleDialog(Context context, int theme) {
        super(context, theme);
    }

    public SimpleDialog(Context context) {
        super(context);
    }

    protected SimpleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
