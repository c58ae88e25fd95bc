/*
 * Renders a paged list of topic posts, where view types 1 and 2 share one topic layout and any
 * other type uses the base adapter's message view. A topic row shows author avatar and name with a
 * role label, and optional badges for pinned, featured, paid, expert-share and the QiuBaV status.
 * It also shows the title in red or black, the content set through TopicContentUtil, the add time,
 * a reward amount, and view and reply counts. Rows with itemType 2 hide the avatar and name line.
 * Taps on the avatar or name report "UserClick" with the user ID, and taps elsewhere report
 * "TopicClick" with the topic ID.
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.QiuBaTopicBaseAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.TopicContentUtil;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiuBa_TopicInfo;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_TopicListAdapter extends QiuBaTopicBaseAdapter<QiuBa_TopicInfo> {

    ItemClickCallBackNew itemCallBack;


    public QiuBa_TopicListAdapter(List<QiuBa_TopicInfo> list, Context context, ItemClickCallBackNew _itemCallBack, Activity activity, int imgWidth, IPagerListCallBack callBack) {
        super(list, context ,callBack,activity,imgWidth);
        itemCallBack = _itemCallBack;
    }

    @Override
    public int getViewTypeCount() {
        // Three slots are needed: the two topic types and the message row.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type=getItemViewType(position);

        if (type == 1 ||type == 2) {
            return getView_itemData_Topic(position,convertView);
        } else {
            return getView_msgData();
        }
    }

    //======================QiuBa_TopicInfo=================================================
    public View getView_itemData_Topic(int position, View convertView) {
        Holder_Topic holderTopic;
        if (convertView == null) {
            // Debug logging records whether each row was inflated fresh or rebound from a recycled
            // view.
            LogTxt.debug("null createItemView_HotTopic");
            holderTopic = createItemView_Topic();
        } else {
            LogTxt.debug("not null getViewHolder");
            holderTopic = (Holder_Topic) ViewHolder.getViewHolder(convertView);
        }
        // Both topic types bind through the same method, which branches on the item's own
        // itemType.
        updateItemView_FollowTopic(holderTopic, position);

        return holderTopic.rootView;
    }

    private Holder_Topic createItemView_Topic() {
        int layoutID = R.layout.qiuba_topic_item;
        View convertView = LayoutInflater.from(context).inflate(layoutID, null);
        Holder_Topic holderTopic = new Holder_Topic(convertView);
        holderTopic.line_username=(RelativeLayout) convertView.findViewById(R.id.line_username);
        holderTopic.img_user = (ImageView) convertView.findViewById(R.id.img_user);
        holderTopic.img_user_gray = (ImageView) convertView.findViewById(R.id.img_user_gray);
        holderTopic.img_owner = (ImageView) convertView.findViewById(R.id.img_owner);
        holderTopic.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
        holderTopic.tv_rolevalue = (TextView) convertView.findViewById(R.id.tv_rolevalue);
        holderTopic.tv_tag_jinghua = (TextView) convertView.findViewById(R.id.tv_tag_jinghua);
        holderTopic.tv_tag_istop = (TextView) convertView.findViewById(R.id.tv_tag_istop);
        holderTopic.tv_tag_needmoney = (TextView) convertView.findViewById(R.id.tv_tag_needmoney);
        holderTopic.tv_tag_expert = (TextView) convertView.findViewById(R.id.tv_tag_expert);
        holderTopic.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holderTopic.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        holderTopic.tv_addtime = (TextView) convertView.findViewById(R.id.tv_addtime);
        holderTopic.tv_getmoney = (TextView) convertView.findViewById(R.id.tv_getmoney);
        holderTopic.tv_viewcout = (TextView) convertView.findViewById(R.id.tv_viewcout);
        holderTopic.tv_replycount = (TextView) convertView.findViewById(R.id.tv_replycount);
        holderTopic.tv_qiubv = (TextView) convertView.findViewById(R.id.tv_qiubv);

        return holderTopic;
    }

    private void updateItemView_FollowTopic(Holder_Topic holderTopic, int position) {
        final QiuBa_TopicInfo item = this.getItem(position);

        // Rows with itemType 2 drop the avatar, its gray overlay and the name line. Other rows
        // restore all three and load the avatar from the picture host plus the item's image path.
        if(item.itemType==2){
            holderTopic.img_user.setVisibility(View.GONE);
            holderTopic.img_user_gray.setVisibility(View.GONE);
            holderTopic.line_username.setVisibility(View.GONE);
        }
        else{
            holderTopic.img_user.setVisibility(View.VISIBLE);
            holderTopic.img_user_gray.setVisibility(View.VISIBLE);
            holderTopic.line_username.setVisibility(View.VISIBLE);
            Tools.GetImage(holderTopic.img_user, ServerConfig.GetHost_Pic() + item.getUserImgUrl());
        }
        // This runs before setText on tv_username, so any text SetRoleText writes to that view is
        // replaced by the user name further down.
        Tools.SetRoleText(context, item.getRoleType(), holderTopic.tv_username, holderTopic.tv_rolevalue);
        // Each flag is null-checked before comparing with "1", so a missing flag hides its badge
        // instead of throwing.
        if(item.getIsQiuBaV()!=null&&item.getIsQiuBaV().equals("1")){
            holderTopic.tv_qiubv.setText(item.getQiuBaVStr());
            holderTopic.tv_qiubv.setVisibility(View.VISIBLE);
        }
        else{
            holderTopic.tv_qiubv.setVisibility(View.GONE);
        }
        holderTopic.tv_username.setText(item.getUserName());
        // For example, isTop "1" shows the pinned tag, while "0" or null hides it. The paid tag
        // instead keys on viewType "2".
        holderTopic.tv_tag_istop.setVisibility((item.getIsTop() != null && item.getIsTop().equals("1")) ? View.VISIBLE : View.GONE);
        holderTopic.tv_tag_jinghua.setVisibility((item.getIsJingHua() != null && item.getIsJingHua().equals("1")) ? View.VISIBLE : View.GONE);
        holderTopic.tv_tag_needmoney.setVisibility((item.getViewType() != null && item.getViewType().equals("2")) ? View.VISIBLE : View.GONE);
        holderTopic.tv_tag_expert.setVisibility((item.getIsExpertShare() != null && item.getIsExpertShare().equals("1")) ? View.VISIBLE : View.GONE);
        holderTopic.tv_title.setText(item.getTitle());
        // Both branches set a color so a recycled row never keeps the red of a highlighted topic.
        if (item.getIsHighLight() != null && item.getIsHighLight().equals("1")){
            Tools.SetViewTextColorResource(holderTopic.tv_title,R.color.red,R.color.red_skin_yj);
        }
        else{
            Tools.SetViewTextColorResource(holderTopic.tv_title,R.color.black,R.color.black_skin_yj);
        }
        // The view is emptied before TopicContentUtil fills it from the content at text size 14.
        holderTopic.tv_content.setText("");
        new TopicContentUtil().SetTextView_3_Face(context, holderTopic.tv_content, item.getContent(),14);
        holderTopic.tv_addtime.setText(item.getAddTime());

        // For example, a reward of "50" parses to 50, so the badge shows "50", while "0" hides it.
        if(Tools.ParseInt(item.getGetMoney())>0){
            holderTopic.tv_getmoney.setVisibility(View.VISIBLE);
            holderTopic.tv_getmoney.setText(item.getGetMoney());
        }
        else{
            holderTopic.tv_getmoney.setVisibility(View.GONE);
        }
        holderTopic.tv_viewcout.setText(item.getViewCount());
        holderTopic.tv_replycount.setText(item.getReplyCount());

        //=============click===============
        holderTopic.img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCallBack.ItemClick(item,"UserClick",item.getUserID());
            }
        });
        holderTopic.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCallBack.ItemClick(item,"UserClick",item.getUserID());
            }
        });
        // Listeners are reassigned on every bind so they capture the current item rather than the
        // one a recycled view first held.
        holderTopic.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallBack.ItemClick(item,"TopicClick",item.getTopicID());
            }
        });
    }


//=============================holder=========================
    class Holder_Topic extends ViewHolder {
        public Holder_Topic(View rootView) {
            super(rootView);
        }
        RelativeLayout line_username;
        TextView tv_qiubv;
        ImageView img_user,img_user_gray,img_owner;
        TextView tv_username,tv_rolevalue;
        TextView tv_tag_istop,tv_tag_jinghua,tv_tag_needmoney,tv_tag_expert;
        TextView tv_title;
        TextView tv_content,tv_addtime;
        TextView tv_getmoney,tv_viewcout,tv_replycount;
    }
}
