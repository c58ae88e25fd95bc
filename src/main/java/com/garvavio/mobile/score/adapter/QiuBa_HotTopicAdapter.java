/*
 * Builds the rows of a paged hot-topic list, where each data row shows up to three square
 * thumbnails, a title, the content, the author, a forum name, a reply count and the post time.
 * getView sends rows of type Type_ItemData to getView_itemData_HotToipc and other rows to the base
 * class's getView_msgData. A new row is inflated once, with its thumbnails sized from imageWidth
 * and imageMargin. A recycled row has its bitmaps cleared first. updateItemView_HotTopic then
 * fills the row and attaches click listeners that report the item, an action string and an id
 * through itemCallBack.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiuBa_IndexInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_HotTopicAdapter extends BasePageAdapter<QiuBa_IndexInfo> {
    /**
     * Side length in pixels of each square thumbnail. It is applied only when a row is inflated.
     */
    int imageWidth;
    /**
     * Left and right margin of each thumbnail, also applied only when a row is inflated.
     */
    int imageMargin;
    ItemClickCallBackNew itemCallBack;

    public QiuBa_HotTopicAdapter(List<QiuBa_IndexInfo> ListData, Context mContext, ItemClickCallBackNew itemCallBack, IPagerListCallBack pageCallBack, int _imageWidth, int _imageMargin) {
        super(ListData, mContext, pageCallBack);
        this.itemCallBack = itemCallBack;
        this.imageWidth = _imageWidth;
        this.imageMargin = _imageMargin;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.getItemViewType(position) == Type_ItemData ? getView_itemData_HotToipc(position, convertView) : getView_msgData();
    }


    final private int Type_ItemData = 1;

    public View getView_itemData_HotToipc(int position, View convertView) {
        Holder_HotTopic viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_HotTopic();
        } else {
            viewHolder = (Holder_HotTopic) ViewHolder.getViewHolder(convertView);
            // Clearing the recycled row's bitmaps means a slot this topic does not refill shows
            // nothing instead of the previous topic's image.
            viewHolder.img1.setImageBitmap(null);
            viewHolder.img2.setImageBitmap(null);
            viewHolder.img3.setImageBitmap(null);
            // Each image is tagged under R.id.image_item4 with the current position. This is the
            // same value updateItemView_HotTopic passes to Tools.GetImage as tagId.
            viewHolder.img1.setTag(R.id.image_item4, position);
            viewHolder.img2.setTag(R.id.image_item4, position);
            viewHolder.img3.setTag(R.id.image_item4, position);
        }
        updateItemView_HotTopic(viewHolder, position);
        return viewHolder.rootView;
    }

    private Holder_HotTopic createItemView_HotTopic() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.qiuba_hot_topic_item, null);
        Holder_HotTopic holder = new Holder_HotTopic(convertView);
        holder.line_image = convertView.findViewById(R.id.line_image);
        holder.img1 = convertView.findViewById(R.id.img1);
        holder.img2 = convertView.findViewById(R.id.img2);
        holder.img3 = convertView.findViewById(R.id.img3);

        // All three images share one params object. Each image is imageWidth square with
        // imageMargin on both sides, so a width of 100 and a margin of 8 take 116 pixels across
        // per image, or 348 for the strip.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        params.setMargins(imageMargin, 0, imageMargin, 0);
        holder.img1.setLayoutParams(params);
        holder.img2.setLayoutParams(params);
        holder.img3.setLayoutParams(params);


        holder.tv_from = convertView.findViewById(R.id.tv_from);
        holder.tv_title = convertView.findViewById(R.id.tv_title);
        holder.tv_content = convertView.findViewById(R.id.tv_content);

        holder.tv_user = convertView.findViewById(R.id.tv_user);
        holder.tv_qiuba = convertView.findViewById(R.id.tv_qiuba);
        holder.tv_replycount = convertView.findViewById(R.id.tv_replycount);
        return holder;
    }

    class Holder_HotTopic extends ViewHolder {
        LinearLayout line_image;
        ImageView img1, img2, img3;
        TextView tv_from, tv_title, tv_content, tv_user, tv_qiuba, tv_replycount;

        public Holder_HotTopic(View rootView) {
            super(rootView);
        }
    }


    /**
     * URLs starting with "http" (https too) are used as they are. Any other non-empty value is treated as
     * relative and prefixed with imageHost, so "a.jpg" becomes imageHost + "a.jpg". An empty value loads nothing.
     */
    private void GetTopicImage(String imageUrl, String imageHost, ImageView img, int tagId) {
        if (imageUrl.isEmpty()) {
            return;
        }
        if (imageUrl.startsWith("http")) {
            Tools.GetImage(img, imageUrl, tagId);
        } else {
            Tools.GetImage(img, imageHost + imageUrl, tagId);
        }
    }

    private void updateItemView_HotTopic(Holder_HotTopic holder, int position) {
        final QiuBa_IndexInfo item = getItem(position);
        //HandleImages
        if (!item.ht_images.equals("")) {
            holder.line_image.setVisibility(View.VISIBLE);

            // The -1 limit keeps trailing empty entries, so "x.jpg," yields two entries and the
            // second (empty) loads nothing. Entries past the third are ignored.
            String[] aryImg = item.ht_images.split("\\,", -1);
            // For a non-empty string, split always returns at least one entry. So "a.jpg,b.jpg"
            // fills img1 and img2 and leaves img3 untouched.
            if (aryImg.length > 0) {
                GetTopicImage(aryImg[0], item.ht_imageHost, holder.img1, position);
            }
            if (aryImg.length > 1) {
                GetTopicImage(aryImg[1], item.ht_imageHost, holder.img2, position);
            }
            if (aryImg.length > 2) {
                GetTopicImage(aryImg[2], item.ht_imageHost, holder.img3, position);
            }
        } else {
            holder.line_image.setVisibility(View.GONE);
        }

        holder.tv_title.setText(item.ht_title);
        holder.tv_content.setText(item.ht_content);
        holder.tv_user.setText(item.ht_username);
        // The forum name is shown inside 【】 brackets and is also a tap target below.
        holder.tv_qiuba.setText("【" + item.ht_qiubaname + "】");
        holder.tv_replycount.setText(item.ht_replycount);
        // The post time is followed by a label meaning "posted in".
        holder.tv_from.setText(item.ht_addtime + " 发表于 ");

        //HandleEvent
        holder.tv_qiuba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the forum name reports "View_Qiuba_Detail" with the forum id.
                itemCallBack.ItemClick(item, "View_Qiuba_Detail", item.ht_qiubaid);

            }
        });

        holder.tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author reports "View_User_Detail" with the user id.
                itemCallBack.ItemClick(item, "View_User_Detail", item.ht_userid);
            }
        });
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap elsewhere on the row reports "View_Topic_Detail" with the topic id. The
                // author and forum labels handle their own clicks, so taps on them do not reach
                // this listener.
                itemCallBack.ItemClick(item, "View_Topic_Detail", item.ht_topicid);
            }
        });

    }


}
