/*
 * Binds the rows of a topic-reply list: the opening post, replies, section title rows and a
 * fallback message row, with the layout picked per position by getItemViewType. Each getView_*
 * helper inflates a holder when no recycled view is given, or else recovers the holder from the
 * recycled view, and then refills the widgets from the QiuBa_ReplyInfo at that position.
 * Opening-post and reply rows share one inflated layout and holder, so each update method sets the
 * visibility of the parts it uses. User actions are forwarded to one ItemClickCallBackNew as the
 * row's item, an action string and an id or empty string.
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.QiuBaTopicBaseAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.TopicContentUtil;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiuBa_PrizeInfo;
import com.garvavio.mobile.score.model.QiuBa_ReplyInfo;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_TopicReplyAdapter extends QiuBaTopicBaseAdapter<QiuBa_ReplyInfo>
{
	/**
	 * Receives the clicks from all rows as (item, action, argument), where action is one of the
	 * literals used below, such as "join", "pay", "follow", "showprize" or "replyitem".
	 */
	ItemClickCallBackNew itemCallBack;

	public QiuBa_TopicReplyAdapter(List<QiuBa_ReplyInfo> list,
			Activity activity, Context context,
			ItemClickCallBackNew itemCallBack, int contentWidth,
			IPagerListCallBack pageCallBack)
	{
		super(list, context, pageCallBack, activity, contentWidth);
		this.itemCallBack = itemCallBack;
	}

	@Override
	public int getViewTypeCount()
	{
		// Four types keep separate recycling pools for the row kinds; Android requires
		// getItemViewType to return values from 0 to 3 here, or views from the wrong pool could be
		// handed back.
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Type 1 is the opening post, 2 a reply and 3 a section title; anything else, including 0,
		// falls through to the message row.
		int itemType = getItemViewType(position);
		if (itemType == 1)
		{
			return getView_itemData_Main(position, convertView);
		}
		else if (itemType == 2)
		{
			return getView_itemData_Reply(position, convertView);
		}
		else if (itemType == 3)
		{
			return getView_itemData_Title(position, convertView);
		}
		else
		{
			// The message row ignores both position and convertView.
			return getView_msgData();
		}
	}

	public View getView_itemData_Title(int position, View convertView)
	{
		Holder_Reply_Title holder;
		if (convertView == null)
		{
			holder = createItemView_Title();
		}
		else
		{
			// The cast holds because Android only passes back views from the type-3 pool for
			// type-3 positions.
			holder = (Holder_Reply_Title) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Title(holder, position);
		return holder.rootView;
	}

	public View getView_itemData_Main(int position, View convertView)
	{
		Holder_Reply holder;
		if (convertView == null)
		{
			holder = createItemView();
		}
		else
		{
			holder = (Holder_Reply) ViewHolder.getViewHolder(convertView);
		}
		// Main and reply rows inflate the same layout; only the update step tells them apart.
		updateItemView_Main(holder, position);
		return holder.rootView;
	}

	public View getView_itemData_Reply(int position, View convertView)
	{
		Holder_Reply holder;
		if (convertView == null)
		{
			holder = createItemView();
		}
		else
		{
			holder = (Holder_Reply) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Reply(holder, position);
		return holder.rootView;
	}

	private Holder_Reply createItemView()
	{
		Holder_Reply holder;
		// Inflated with a null parent, so no parent layout parameters are applied at inflation
		// time.
		int itemResID = R.layout.qiuba_topic_reply_item;
		View convertView = LayoutInflater.from(context).inflate(itemResID,
				null);
		holder = new Holder_Reply(convertView);
		holder.tv_time_info = (TextView) convertView
				.findViewById(R.id.tv_time_info);

		holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
		holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
		holder.tv_right_msg = (TextView) convertView
				.findViewById(R.id.tv_right_msg);
		holder.line_right = (LinearLayout) convertView
				.findViewById(R.id.line_right);

		holder.img_user = (ImageView) convertView.findViewById(R.id.img_user);
		holder.img_owner = (ImageView) convertView.findViewById(R.id.img_owner);
		holder.tv_follow_user = (TextView) convertView
				.findViewById(R.id.tv_follow_user);
		holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.tv_rolevalue = (TextView) convertView
				.findViewById(R.id.tv_rolevalue);
		holder.tv_floor = (TextView) convertView.findViewById(R.id.tv_floor);
		holder.tv_floor_ref = (TextView) convertView
				.findViewById(R.id.tv_floor_ref);

		holder.line_content = (LinearLayout) convertView
				.findViewById(R.id.line_content);
		holder.line_content_ref = (LinearLayout) convertView
				.findViewById(R.id.line_content_ref);

		holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		holder.tv_upcount = (TextView) convertView
				.findViewById(R.id.tv_upcount);

		holder.line_ref = (LinearLayout) convertView
				.findViewById(R.id.line_ref);

		holder.gv_images_ref = (GridView) convertView
				.findViewById(R.id.gv_images_ref);
		holder.line_sublistview = (LinearLayout) convertView
				.findViewById(R.id.line_sublistview);

		holder.gv_images = (GridView) convertView.findViewById(R.id.gv_images);

		return holder;
	}

	private Holder_Reply_Title createItemView_Title()
	{
		Holder_Reply_Title holder;
		int itemResID = R.layout.qiuba_topic_reply_title;
		View convertView = LayoutInflater.from(context).inflate(itemResID,
				null);
		holder = new Holder_Reply_Title(convertView);

		holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

		return holder;
	}

	private void updateItemView_Title(Holder_Reply_Title holder, int position)
	{
		final QiuBa_ReplyInfo item = getItem(position);
		holder.tv_title.setText(item.getTitleStr());
	}

	private void updateItemView_Main(Holder_Reply holder, int position)
	{
		final QiuBa_ReplyInfo item = getItem(position);

		// The view-right code chooses what is shown: "1" shows the full content; "2" and "4" show
		// a join prompt; "3" shows a paid-view prompt. Any other value hides the content and
		// leaves the prompt texts as they were. A null value throws here, because equals is called
		// on it.
		if (item.getM_viewRight().equals("1"))
		{
			holder.line_content.setVisibility(LinearLayout.VISIBLE);
			holder.line_right.setVisibility(LinearLayout.GONE);
			// Cleared first so that content views from a recycled row are not kept alongside the
			// new content.
			holder.line_content.removeAllViews();
			SetHtmlContent(item.getM_UserID(), holder.line_content,
					item.getM_Content(), 20);
		}
		else
		{
			holder.line_content.setVisibility(LinearLayout.GONE);
			holder.line_right.setVisibility(LinearLayout.VISIBLE);

			if (item.getM_viewRight().equals("2")
					|| item.getM_viewRight().equals("4"))
			{
				holder.tv_right_msg.setText("需要加入才能查看话题内容");
				holder.tv_tag.setText("加入球吧");
				holder.tv_tag.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// The join action passes the group id, while the pay action below passes
						// the topic id.
						itemCallBack.ItemClick(item, "join",
								item.getM_QiubaID());
					}
				});
			}
			else if (item.getM_viewRight().equals("3"))
			{
				// For example, money "10" and pay count "5" give "10球币，已有5人查看".
				holder.tv_right_msg.setText(item.getM_Money() + "球币，已有"
						+ item.getM_PayCount() + "人查看");
				holder.tv_tag.setText("支付查看");
				holder.tv_tag.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						itemCallBack.ItemClick(item, "pay", item.getM_TopicID());
					}
				});
			}
		}
		// The follow button is hidden on the current user's own post. Otherwise a follow value of
		// "1" shows the follow action, and any other value shows the followed state with an
		// "unfollow" action.
		if (UserContext.IsCurrentUser(item.getM_UserID()))
		{
			holder.tv_follow_user.setVisibility(LinearLayout.GONE);
		}
		else
		{
			holder.tv_follow_user.setVisibility(LinearLayout.VISIBLE);
			if (item.getM_isFollowValue().equals("1"))
			{
				holder.tv_follow_user.setText("+关注");
				// ConfigManager.bYJ() selects between two background sets for the same state.
				if (ConfigManager.bYJ())
				{
					holder.tv_follow_user
							.setBackgroundResource(R.drawable.bg_skin_yj);
				}
				else
				{
					holder.tv_follow_user
							.setBackgroundResource(R.drawable.bg_qiuba_follow);
				}

				holder.tv_follow_user
						.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								itemCallBack.ItemClick(item, "follow", "");
							}
						});
			}
			else
			{
				holder.tv_follow_user.setText("已关注");
				if (ConfigManager.bYJ())
				{
					holder.tv_follow_user
							.setBackgroundResource(R.drawable.bg_on_skin_yj);
				}
				else
				{
					holder.tv_follow_user
							.setBackgroundResource(R.drawable.bg_qiuba_follow_done);
				}
				holder.tv_follow_user
						.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								itemCallBack.ItemClick(item, "unfollow", "");
							}
						});
			}
		}

		// Tools.ParseInt is only used to test for zero. For example, "12" is shown as "12", while
		// "0" leaves the count blank so that only the icon shows.
		int iUpCount = Tools.ParseInt(item.getM_UpCount());
		if (iUpCount != 0)
		{
			holder.tv_upcount.setText(item.getM_UpCount());
		}
		else
		{
			holder.tv_upcount.setText("");
		}

		// The "on" icon is set when isM_isUpDone is true. Both branches set an icon, so a recycled
		// row never keeps the previous row's icon.
		if (item.isM_isUpDone())
		{
			Tools.SetTextViewDrawable(context, holder.tv_upcount,
					R.drawable.icon_qiuba_up_on, 0, 0, 0);
		}
		else
		{
			Tools.SetTextViewDrawable(context, holder.tv_upcount,
					R.drawable.icon_qiuba_up, 0, 0, 0);
		}

		// The avatar URL is the picture host followed by the relative path stored on the item.
		Tools.GetImage(holder.img_user, ServerConfig.GetHost_Pic()
				+ item.getM_UserImage());
		holder.tv_name.setText(item.getM_UserName());
		// Only the main row writes the fixed floor label and the edit-time line; reply rows set
		// their own floor text and never touch tv_time_info.
		holder.tv_floor.setText("楼主");
		holder.tv_time_info.setVisibility(View.VISIBLE);
		holder.tv_time_info.setText("本帖最后编辑时间 "
				+ Tools.FormatTimeString(item.getM_EditTime(),
						"yyyy-MM-dd HH:mm:ss"));

		holder.tv_time.setText(Tools.FormatTimeString(item.getM_AddTime(),
				"yyyy-MM-dd HH:mm:ss"));

		// Prize rows are rebuilt on every bind, and a tap anywhere on their container reports
		// "showprize".
		CreatePrizeList(item.getPrizeList(), holder.line_sublistview);

		holder.line_sublistview.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				itemCallBack.ItemClick(item, "showprize", "");
			}
		});

		holder.img_user.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				itemCallBack.ItemClick(item, "viewuser_main", item.getM_UserID());
			}
		});

		// The background colour depends on the active skin, with white as the default.
		Tools.SetViewBackgroundResource(holder.rootView, R.color.white,
				R.color.fx_item_skin_yj);

		holder.rootView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				itemCallBack.ItemClick(item, "mainitem", "");
			}
		});
	}

	/**
	 * Rebuilds the prize container as a type-title header followed by one row per prize whose
	 * itemType is 2 or 3; other types are skipped. Type-2 rows get head colours and type-3 rows
	 * get normal item colours. An empty list returns before the container is touched, leaving it
	 * unchanged.
	 */
	private void CreatePrizeList(List<QiuBa_PrizeInfo> info,
			LinearLayout rootView)
	{
		if (info.size() == 0)
		{
			return;
		}

		rootView.removeAllViews();
		rootView.addView(getView_simpleView(R.layout.qiuba_subprize_typetitle));

		for (int i = 0; i < info.size(); i++)
		{
			QiuBa_PrizeInfo item = info.get(i);
			if (item.itemType == 2
					|| item.itemType == 3)
			{
				View convertView=getView_simpleView(R.layout.qiuba_subprize_item);
						
				TextView tv_user = (TextView) convertView.findViewById(R.id.tv_user);
				TextView tv_prize = (TextView) convertView.findViewById(R.id.tv_prize);
				TextView tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);

				// User name, prize and reason are HTML fragments, so they are parsed rather than
				// set as plain text.
				tv_user.setText(Html.fromHtml(item.getUserName()));
				tv_prize.setText(Html.fromHtml(item.getPrize()));
				tv_reason.setText(Html.fromHtml(item.getReason()));

				if (item.itemType == 2)
				{
					Tools.SetViewBackgroundResource(convertView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
				}
				else
				{
					Tools.SetViewBackgroundResource(convertView, R.color.white, R.color.fx_item_skin_yj);
				}

				rootView.addView(convertView);

			}

		}
		// The container is made visible only after it has been filled, which undoes the GONE set
		// by updateItemView_Reply on a recycled view.
		rootView.setVisibility(View.VISIBLE);
	}

	private void updateItemView_Reply(Holder_Reply holder, int position)
	{
		final QiuBa_ReplyInfo item = getItem(position);

		Tools.GetImage(holder.img_user, ServerConfig.GetHost_Pic()
				+ item.getUserImgUrl());

		// The owner badge is shown when getIsLouZhu equals "1", and the role text is styled before
		// the name is written.
		Tools.SetRoleImage(item.getIsLouZhu().equals("1"), holder.img_owner);
		Tools.SetRoleText(context, item.getRoleValue(), holder.tv_name,
				holder.tv_rolevalue);
		holder.tv_name.setText(item.getUserName());
		holder.tv_floor.setText(item.getFloor() + "楼");

		// The quote code chooses the quoted block: "1" hides it, "3" shows fixed deleted-quote
		// text with no floor label, and any other value shows the quoted floor, user and content.
		if (item.getRefValue().equals("1"))
		{

			holder.line_ref.setVisibility(LinearLayout.GONE);

		}
		else
		{

			holder.line_ref.setVisibility(LinearLayout.VISIBLE);
			if (item.getRefValue().equals("3"))
			{
				holder.tv_floor_ref.setVisibility(LinearLayout.GONE);
				holder.line_content_ref.removeAllViews();
				// A fresh TextView is built on each bind, because the container was just emptied.
				TextView textView = new TopicContentUtil().CreateTextView(
						context, false);
				textView.append("引用已删除");
				holder.line_content_ref.addView(textView);

			}
			else
			{
				holder.tv_floor_ref.setVisibility(LinearLayout.VISIBLE);

				// For example, quoted floor "5" and user "abc" give "回复5楼 abc".
				holder.tv_floor_ref.setText("回复" + item.getFloor_ref() + "楼 "
						+ item.getUserName_ref());

				holder.line_content_ref.removeAllViews();
				SetHtmlContent("", holder.line_content_ref,
						item.getContent_ref(), 20);
			}

		}
		holder.line_content.removeAllViews();
		// Reply content passes an empty user id, while the main row passes the poster's id to
		// SetHtmlContent.
		SetHtmlContent("", holder.line_content, item.getContent(), 20);
		holder.tv_time.setText(Tools.FormatTimeString(item.getAddtime(),
				"yyyy-MM-dd HH:mm:ss"));

		// Same zero-hides-count rule as the main row, applied to the reply's own upvote fields.
		int iUpCount = Tools.ParseInt(item.getUpcount());
		if (iUpCount != 0)
		{
			holder.tv_upcount.setText(item.getUpcount());
		}
		else
		{
			holder.tv_upcount.setText("");
		}

		if (item.isUpDone())
		{
			Tools.SetTextViewDrawable(context, holder.tv_upcount,
					R.drawable.icon_qiuba_up_on, 0, 0, 0);
		}
		else
		{
			Tools.SetTextViewDrawable(context, holder.tv_upcount,
					R.drawable.icon_qiuba_up, 0, 0, 0);
		}

		// Tapping a reply row sends "replyitem" with "reply", and tapping its avatar sends
		// "viewuser_reply" with the reply author's id.
		holder.rootView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				itemCallBack.ItemClick(item, "replyitem", "reply");
			}
		});

		holder.img_user.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				itemCallBack.ItemClick(item, "viewuser_reply", item.getUserID());
			}
		});

		// Hides the prize container, which only the main row fills, because this holder may come
		// from a recycled main row.
		holder.line_sublistview.setVisibility(LinearLayout.GONE);
	}

	/**
	 * Holds the widgets of the layout shared by post and reply rows; the fields are looked up once
	 * in createItemView and reused while the view is recycled.
	 */
	class Holder_Reply extends ViewHolder
	{
		ImageView img_user;
		ImageView img_owner;
		TextView tv_follow_user;
		TextView tv_name;
		TextView tv_floor;
		TextView tv_rolevalue;
		TextView tv_floor_ref;
		TextView tv_time;
		LinearLayout line_content;
		LinearLayout line_content_ref;
		TextView tv_upcount;
		LinearLayout line_ref;
		GridView gv_images_ref;
		LinearLayout line_sublistview;
		GridView gv_images;
		TextView tv_time_info;

		TextView tv_tag;
		TextView tv_money;
		TextView tv_right_msg;
		LinearLayout line_right;

		public Holder_Reply(View rootView)
		{
			super(rootView);
		}
	}

	/**
	 * Holds the one text view of a title row, which updateItemView_Title fills from getTitleStr.
	 */
	class Holder_Reply_Title extends ViewHolder
	{
		TextView tv_title;

		public Holder_Reply_Title(View rootView)
		{
			super(rootView);
		}
	}
}
