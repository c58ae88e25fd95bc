/*
 * Shows a paged list of guess messages as swipeable rows, each made of the message content plus a
 * delete view revealed behind it. Binding a row sets a read or unread label with skin-dependent
 * colour and icon, the title, the formatted add time and a selection toggle. The toggle's state is
 * stored on the GuessMessageItem. Tapping the delete view hands the item and its message id to the
 * ItemClickCallBackNew with action "delete". View type 1 is a message row and every other type
 * falls to the base class's getView_msgData.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.GuessMessageItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.swipelist.SwipeItemLayout;

import java.util.List;

public class GuessMessageAdapter extends BasePageAdapter<GuessMessageItem>  {

    ItemClickCallBackNew clickCallBack;

    public GuessMessageAdapter(List<GuessMessageItem> list, Context mContext, ItemClickCallBackNew callBack, IPagerListCallBack iPagerListCallBack) {
        super(list, mContext, iPagerListCallBack);
        this.clickCallBack = callBack;
    }


    @Override
    public int getViewTypeCount() {
        // One message row type plus the base class's message view. Must exceed every value
        // getItemViewType returns.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                return getView_itemData(position, convertView);
            default:
                return getView_msgData();
        }
    }

    public View getView_itemData(int position, View convertView) {
        Holder viewHolder;
        if (convertView == null) {
            viewHolder = createItemView();
        } else {
            viewHolder = (com.garvavio.mobile.score.adapter.GuessMessageAdapter.Holder)ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, position);
        return viewHolder.rootView;
    }

    private Holder createItemView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.guess_msg_item, null);
        View backView = LayoutInflater.from(context).inflate(R.layout.swipe_del_item, null);
        // The SwipeItemLayout wrapping content and delete views becomes the holder's root. The
        // findViewById calls below therefore search both inflated layouts.
        SwipeItemLayout rootView = new SwipeItemLayout(contentView, backView, null, null);

        Holder holder = new Holder(rootView);
        // The delete view is kept so a listener bound to the current item can be attached on every
        // bind.
        holder.actionView = backView;
        holder.tv_status = (TextView) rootView.findViewById(R.id.tv_status);
        holder.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        holder.tv_addtime = (TextView) rootView.findViewById(R.id.tv_addtime);
        holder.img_select = (ImageView) rootView.findViewById(R.id.img_select);
        return holder;
    }

    private void updateItemView(com.garvavio.mobile.score.adapter.GuessMessageAdapter.Holder holder, int position) {

        final GuessMessageItem item = getItem(position);

        // Selection is restored from the item on each bind so recycled rows never show another
        // item's state. The click flips the view and writes the result back to the item so it
        // survives scrolling.
        holder.img_select.setSelected(item.isSelected());
        holder.img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.img_select.setSelected(!holder.img_select.isSelected());
                item.setSelected( holder.img_select.isSelected() );
            }
        });

        // Only the exact value "1" counts as read, and any other value shows unread. getIsread
        // must not be null.
        if (item.getIsread().equals("1")) {
            holder.tv_status.setText("已读");
            Tools.SetViewTextColorResource(holder.tv_status, R.color.gray_feedback, R.color.white_skin_yj);
            int r = ConfigManager.bYJ() ? R.drawable.icon_read_skin_yj : R.drawable.icon_read;
            Tools.SetTextViewDrawable(context, holder.tv_status, 0, r, 0, 0);

        } else {
            holder.tv_status.setText("未读");
            Tools.SetViewTextColorResource(holder.tv_status, R.color.red_guess,R.color.red_skin_yj);
            int r = ConfigManager.bYJ() ? R.drawable.icon_unread_skin_yj : R.drawable.icon_unread;
            Tools.SetTextViewDrawable(context, holder.tv_status, 0, r, 0, 0);
        }
        holder.tv_title.setText(item.getTitle());
        // The raw add time is reformatted to the pattern "yyyy-MM-dd HH:mm:ss" before display.
        holder.tv_addtime.setText(Tools.FormatTimeString(item.getAddtime(),"yyyy-MM-dd HH:mm:ss"));

        // 删除
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not remove the item itself. Removal is left to the callback,
                // which gets the item, the "delete" action and the message id.
                clickCallBack.ItemClick(item, "delete", item.getMsgid());
            }
        });
    }

    class Holder extends ViewHolder {
        TextView tv_status;
        ImageView img_select;
        TextView tv_title;
        TextView tv_addtime;
        View actionView;

        public Holder(View view) {
            super(view);
        }

    }
}
