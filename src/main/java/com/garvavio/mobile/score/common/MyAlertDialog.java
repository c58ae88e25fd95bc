/*
 * ShowLoadingDialog ignores its context and returns null, never a Dialog.
 */
package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.content.Context;

public class MyAlertDialog {

    public Dialog ShowLoadingDialog(Context context) {
        return null;
    }
}
