/*
 * A BaseAdapter over a List<T>: count and items come straight from the list, and the position is
 * used as the id. getView returns null, so rows come from subclasses that override it, and those
 * can use the empty-row and layout helpers.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreListAdapter<T> extends BaseAdapter {
    /**
     * The constructor overwrites this empty list with lst, so a null lst makes getCount throw.
     */
    protected List<T> list = new ArrayList<T>();
    protected Context context;

    public ScoreListAdapter(List<T> lst, Context ctx) {
        this.list = lst;
        this.context = ctx;
    }

    public int getCount() {
        return this.list.size();
    }

    public T getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Swaps the reference only; the view refreshes after notifyDataSetChanged.
     */
    public void updateList(List<T> lst) {
        this.list = lst;
    }

    public List<T> getList() {
        return this.list;
    }

    public View getView_emptyData(View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.empty, null);
        }
        return convertView;
    }

    /**
     * Height is spaceHeight dp converted to pixels, and width is a fixed 88 px. The size is set
     * only on a fresh inflate, so a recycled convertView keeps its own.
     */
    public View getView_emptyData(View convertView, int spaceHeight) {
        if (convertView == null) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.empty, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(88, Tools.dip2px(this.context, spaceHeight));
            view.setLayoutParams(lp);
            convertView = view;
        }
        return convertView;
    }

    public View getView_simpleView(int defaultResourceID, int resourceID_yj) {
        // When ConfigManager.bYJ() is true, resourceID_yj is used; otherwise defaultResourceID is.
        return LayoutInflater.from(this.context).inflate(!ConfigManager.bYJ() ? defaultResourceID : resourceID_yj, null);
    }
}
