package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.model.BaseModelInfo;

import java.util.List;

/**
 * List adapter whose row view type is each item's itemType. Subclasses draw the rows.
 */
public class BaseListAdapter<T extends BaseModelInfo> extends ScoreListAdapter<T> {

    public BaseListAdapter(Context context, List<T> list) {
        super(list, context);
    }

    /**
     * The item's itemType; getViewTypeCount must be above every type used.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).itemType;
    }

    public View getView_simpleView(int resID) {
        return LayoutInflater.from(context).inflate(resID, null);
    }

    /**
     * A one-line text row: isHtml parses msg as HTML; isTitle draws it as a subtitle row instead
     * of a message row.
     */
    public View getView_msgView(String msg, boolean isHtml, boolean isTitle) {
        View v;
        TextView textView;
        if (isTitle) {
            v = getView_simpleView(R.layout.simple_subtitle);
            textView = (TextView) v.findViewById(R.id.tv_subtitle);
        } else {
            v = getView_simpleView(R.layout.simple_msg_item);
            textView = (TextView) v.findViewById(R.id.tv_simple_msg);
        }
        if (isHtml)
            textView.setText(Html.fromHtml(msg));
        else
            textView.setText(msg);
        return v;
    }
}
