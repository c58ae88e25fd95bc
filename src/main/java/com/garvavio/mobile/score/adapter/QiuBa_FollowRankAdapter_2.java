/*
 * Builds the rows of a paged follow-ranking list, where each data row shows a user's avatar, an
 * optional rank number, the name, the fan count and a follow-state button. getView sends rows of
 * type Type_ItemData to getView_itemData_FollowRank and every other row to the base class's
 * getView_msgData. A new data row is inflated and its child views are cached in a
 * Holder_FollowRank. A recycled row reuses its holder, and updateItemView_FollowRank then rewrites
 * every field from the item at that position.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.QiuBa_FollowRankInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_FollowRankAdapter_2 extends BasePageAdapter<QiuBa_FollowRankInfo> {
    public QiuBa_FollowRankAdapter_2(List<QiuBa_FollowRankInfo> ListData, Context mContext, IPagerListCallBack pageCallBack) {
        super(ListData, mContext, pageCallBack);
    }

    /**
     * Two view types, data rows and the base class's message row, so the list recycles views
     * separately for each type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.getItemViewType(position) == Type_ItemData ? getView_itemData_FollowRank(position, convertView) : getView_msgData();
    }

    /**
     * The value getView compares with the base class's getItemViewType to pick a rank row.
     */
    final private int Type_ItemData = 1;

    public View getView_itemData_FollowRank(int position, View convertView) {
        Holder_FollowRank viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_FollowRank();
        } else {
            // The holder is looked up through ViewHolder on the recycled row instead of calling
            // findViewById again.
            viewHolder = (Holder_FollowRank) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_FollowRank(viewHolder, position);
        return viewHolder.rootView;
    }

    private Holder_FollowRank createItemView_FollowRank() {
        if (ConfigManager.bYJ()) {

        }
        View convertView = LayoutInflater.from(context).inflate(R.layout.qiuba_follow_rank_item, null);
        Holder_FollowRank holder = new Holder_FollowRank(convertView);
        holder.img_user = convertView.findViewById(R.id.img_user);
        holder.tv_index = convertView.findViewById(R.id.tv_index);
        holder.tv_username = convertView.findViewById(R.id.tv_username);
        holder.tv_fanscount = convertView.findViewById(R.id.tv_fanscount);
        holder.tv_follow = convertView.findViewById(R.id.tv_follow);

        return holder;
    }

    class Holder_FollowRank extends ViewHolder {
        ImageView img_user;
        TextView tv_index, tv_username, tv_fanscount, tv_follow;

        public Holder_FollowRank(View rootView) {
            super(rootView);
        }
    }

    private void updateItemView_FollowRank(Holder_FollowRank holder, int position) {
        final QiuBa_FollowRankInfo item = getItem(position);

        Tools.GetImage(holder.img_user, ServerConfig.GetHost_Pic() + item.getUserImgUrl());
        // A blank index hides the rank label. Both branches set visibility because a recycled row
        // may still carry the previous row's state.
        if (item.getIndex().equals("")) {
            holder.tv_index.setVisibility(View.GONE);
        } else {
            holder.tv_index.setVisibility(View.VISIBLE);
            holder.tv_index.setText(item.getIndex());
        }

        holder.tv_username.setText(item.getUserName());
        // ColorCls wraps the fan count in red font markup and Html.fromHtml parses it, so only the
        // number after the label is coloured.
        holder.tv_fanscount.setText(Html.fromHtml("粉丝：" + ColorCls.wrapFontColor(ColorCls.ThemeColor.red, item.getFansCount())));

        // "2" = following, "3" = mutual follow
        if (item.getFollowValue().equals("2") || item.getFollowValue().equals("3")) {
            // A value of "3" gets the mutual label and "2" gets the followed label. Both use the
            // done background.
            holder.tv_follow.setText(item.getFollowValue().equals("3") ? "相互关注" : "已关注");
            holder.tv_follow.setBackgroundResource(R.drawable.bg_qiuba_follow_done);
        } else {
            // Any other value, an empty one included, shows the plain follow prompt with the
            // default background.
            holder.tv_follow.setText("+关注");
            holder.tv_follow.setBackgroundResource(R.drawable.bg_qiuba_follow);
        }

    }

}
