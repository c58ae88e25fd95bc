/*
 * An activity with no title bar whose onCreate only copies the "url" string extra from its
 * launching intent into the url field and sets no content view.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Bundle;
import android.view.Window;

import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;

public class GIFViewActivity extends BaseActivity{
	String url;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        url = Tools.GetIntentString(getIntent(), "url");
    }
}
