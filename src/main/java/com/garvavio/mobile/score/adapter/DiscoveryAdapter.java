package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.model.ADItemInfo;

import java.util.List;

/**
 * Discovery page list: one ad row per ADItemInfo, built by Tools.GetADView. Closing an ad
 * redraws the list, which then shows that row as an empty view.
 */
public class DiscoveryAdapter extends ScoreListAdapter<ADItemInfo> implements ADCloseCallBack {

    public DiscoveryAdapter(List<ADItemInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public void CloseADItem() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return Tools.GetADView(context, getItem(position), this);
    }
}
