package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.BasePageModelInfo;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

/**
 * 球吧帖子列表adapter基类
 */
public class QiuBaTopicBaseAdapter<T extends BasePageModelInfo> extends BasePageAdapter<T> {

    Activity activity;
    /**
     * Passed on as the width for inline images.
     */
    int contentWidth;

    public QiuBaTopicBaseAdapter() {
    }

    public QiuBaTopicBaseAdapter(List<T> list, Context context, IPagerListCallBack pageCallBack, Activity activity, int contentWidth) {
        super(list, context, pageCallBack);
        this.activity = activity;
        this.contentWidth = contentWidth;

    }

    /**
     * Paragraph and br tags first become U+0001 markers, then runs of markers are collapsed. For
     * example, "a<br><br><br>b" becomes "a<br /><br />b" and "a<br><br>b" becomes "a<br />b".
     * content must not be null.
     */
    public void SetHtmlContent(String mUserID, LinearLayout rootView, String content, int fontSize) {
        content = content.replaceAll("&nbsp;", " ")
                .replaceAll("</?u>", "")
                .replaceAll("</p>", "")
                .replaceAll("</?em>", "")
                .replaceAll("\t", "")
                .replaceAll("<p[^>]*?>", "\u0001")//上半部分是段落标签单独处理，下面是普通换行
                .replaceAll("<br[^>]*?>", "\u0001")
                .replaceAll("(\\s*?\u0001\\s*?){3,}", "<br /><br />")//连续3个或更多换行，换成2个
                .replaceAll("(\\s*?\u0001\\s*?)+", "<br />");//连续的1或2个换行，换成1个
        TopicContentUtil util = new TopicContentUtil();
        util.SetTextView_1_Table(context, mUserID, rootView, content, fontSize, contentWidth);
    }
}
