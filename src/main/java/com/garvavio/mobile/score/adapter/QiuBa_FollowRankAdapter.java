/*
 * Shows a paged ranking of users, with a picture, an optional rank, a name, a fan count and a
 * follow button. Type 1 rows are bound by getView_itemData_FollowRank, and every other type goes
 * to the inherited message view. Taps on a row or on its follow button go to the
 * ItemClickCallBackNew with an action tag. setCurrentUserID decides which row hides its follow
 * button, and it affects rows on their next bind.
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
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.QiuBa_FollowRankInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_FollowRankAdapter extends BasePageAdapter<QiuBa_FollowRankInfo> {
    ItemClickCallBackNew itemCallBack;
    /**
     * Stays null until setCurrentUserID is called. While it is null, every row shows the follow
     * button.
     */
    String currentUserID;

    public void setCurrentUserID(String currentUserID) {
        this.currentUserID = currentUserID;
    }

    public QiuBa_FollowRankAdapter(List<QiuBa_FollowRankInfo> list, Context context, ItemClickCallBackNew itemCallBack, IPagerListCallBack pageCallBack) {
        super(list, context, pageCallBack);
        this.itemCallBack = itemCallBack;
    }

    @Override
    public int getViewTypeCount() {
        // The types in use are 1 for ranking rows and any other value for the message row from
        // BasePageAdapter.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        return viewType == 1 ? getView_itemData_FollowRank(position, convertView)
                : getView_msgData();
    }

    //region getView_itemData_FollowRank
    public View getView_itemData_FollowRank(int position, View convertView) {
        Holder_FollowRank holder;
        if (convertView == null) {
            holder = createItemView_FollowRank();
        } else {
            // A recycled view arrives only with a matching type, so it always holds a
            // Holder_FollowRank.
            holder = (Holder_FollowRank) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_FollowRank(holder, position);
        return holder.rootView;
    }

    private Holder_FollowRank createItemView_FollowRank() {
        int itemResId = R.layout.qiuba_follow_rank_item;
        if (ConfigManager.bYJ()) {
        }
        View convertView = LayoutInflater.from(context).inflate(itemResId, null);
        Holder_FollowRank holder = new Holder_FollowRank(convertView);
        holder.img_user = (ImageView) convertView.findViewById(R.id.img_user);
        holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
        holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
        holder.tv_fanscount = (TextView) convertView.findViewById(R.id.tv_fanscount);
        holder.tv_follow = (TextView) convertView.findViewById(R.id.tv_follow);
        return holder;
    }

    private void updateItemView_FollowRank(Holder_FollowRank holder, final int position) {
        final QiuBa_FollowRankInfo item = getItem(position);
        // The picture URL is the picture host followed by the user's relative image path.
        Tools.GetImage(holder.img_user, ServerConfig.GetHost_Pic() + item.getUserImgUrl());
        // getIndex must be non-null.
        if (item.getIndex().equals("")) {
            holder.tv_index.setVisibility(View.GONE);
        } else {
            holder.tv_index.setVisibility(View.VISIBLE);
            holder.tv_index.setText(item.getIndex());
        }
        holder.tv_username.setText(item.getUserName());
        // The fan count is wrapped in a red day/night colour through ColorCls.gf and rendered as
        // HTML after the "粉丝：" label.
        holder.tv_fanscount.setText(Html.fromHtml("粉丝：" + ColorCls.gf(ColorCls.DayNightColor.red, item.getFansCount())));
        // Follow value "2" shows "已关注" and "3" shows "相互关注", both with the done background. Any
        // other value shows "+关注".
        if (!item.getFollowValue().equals("2") && !item.getFollowValue().equals("3")) {
            holder.tv_follow.setText("+关注");
            holder.tv_follow.setBackgroundResource(ConfigManager.bYJ() ? R.drawable.bg_skin_yj : R.drawable.bg_qiuba_follow);
        } else {
            holder.tv_follow.setText(item.getFollowValue().equals("3") ? "相互关注" : "已关注");
            holder.tv_follow.setBackgroundResource(ConfigManager.bYJ() ? R.drawable.bg_on_skin_yj : R.drawable.bg_qiuba_follow_done);
        }
        // The follow button is hidden on the row of the current user.
        if (currentUserID != null && currentUserID.equals(item.getUserID())) {
            holder.tv_follow.setVisibility(View.GONE);
        } else {
            holder.tv_follow.setVisibility(View.VISIBLE);
        }
        // Both listeners are replaced on each bind so that they capture this row's item. The
        // callback receives the action "user" or "follow" and an empty third argument.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCallBack.ItemClick(item, "user", "");
            }
        });
        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallBack.ItemClick(item, "follow", "");
            }
        });
    }

    /**
     * Caches the ranking row's child views. rootView comes from the ViewHolder base class and is
     * what the row returns.
     */
    class Holder_FollowRank extends ViewHolder {
        ImageView img_user;
        TextView tv_index;//空字符串表示不显示
        TextView tv_username;
        TextView tv_fanscount;
        TextView tv_follow;

        public Holder_FollowRank(View rootView) {
            super(rootView);
        }
    }
    //endregion
}
