/*
 * Builds the rows of a paged list that mixes section headers, two-cell rows of bars, hot topics, a
 * "more" row, fixed-height spacers and a fallback row, choosing the layout from getItemViewType
 * for each position. Each visual row kind pairs a create method, which inflates a layout and
 * caches its child views in a ViewHolder subclass, with an update method, which binds one
 * QiuBa_IndexInfo into that holder. Every click is routed through the shared itemCallBack with a
 * string action code and an extra argument, so the screen that owns the callback decides what each
 * tap does. Paging is handled through the IPagerListCallBack passed to the base class.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.QiuBa_IndexInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_IndexAdapter extends BasePageAdapter<QiuBa_IndexInfo> {
    /**
     * Receives every tap from the rows as ItemClick(item, action, extra); it is used without a
     * null check, so a listener that fires needs a non-null callback.
     */
    ItemClickCallBackNew itemCallBack;

    /**
     * The list and pager callback go to BasePageAdapter, which exposes them as list and context
     * used below; only the click callback is kept here.
     */
    public QiuBa_IndexAdapter(List<QiuBa_IndexInfo> mList, Context context, ItemClickCallBackNew callBack, IPagerListCallBack pageCallBack) {
        super(mList, context, pageCallBack);
        this.itemCallBack = callBack;
    }

    /**
     * ListView needs getItemViewType to return values from 0 up to this count minus one, so
     * returning 7 allows the codes 0 to 6, which covers the 1 to 6 branches in getView plus the
     * fallback.
     */
    @Override
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The type code picks both the layout and the holder class, so a recycled view reaching a
        // builder always came from the same type and the holder cast in that builder holds.
        int type = getItemViewType(i);
        if (type == 1) {
            return getView_titleData(i, view);
        } else if (type == 2 || type == 6) {
            return getView_itemData_Qiuba(i, view);
        } else if (type == 3) {
            return getView_itemData_More(i, view);
        } else if (type == 4) {
            return getView_itemData_HotToipc(i, view);
        } else if (type == 5) {
            // Spacer rows are drawn 6 dp tall.
            return getView_emptyData(view, 6);
        }
        // Any code not matched above, including 0, falls through here.
        return getView_msgData();
    }

    /**
     * height is in dp and is converted with Tools.dip2px; it is applied only when the view is
     * first inflated, so a recycled spacer keeps the height it was created with.
     */
    public View getView_emptyData(View convertView, int height) {
        View view = convertView;
        if (view == null) {
            view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.empty, null);
            // AbsListView.LayoutParams is required because the returned view becomes a direct
            // child of the list.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    Tools.dip2px(context, height));
            view.setLayoutParams(param);
        }
        return view;
    }

    /**
     * Reuses the view as is, since it holds no per-row data; only the click target is rebound to
     * the current item.
     */
    public View getView_itemData_More(int i, View view) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.qiuba_index_loadmore, null);
        }
        final QiuBa_IndexInfo item = list.get(i);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Action "0" with an empty extra marks a tap on the load-more row.
                itemCallBack.ItemClick(item, "0", "");
            }
        });
        return view;
    }

    /**
     * Either inflates a fresh holder or pulls the one cached on the recycled view, then rebinds
     * it; the holder's rootView is what the list displays.
     */
    public View getView_itemData_Qiuba(int i, View view) {
        Holder_QiuBa viewHolder = null;
        if (view == null) {
            viewHolder = createItemView_Qiuba();
        } else {
            viewHolder = (Holder_QiuBa) ViewHolder.getViewHolder(view);
        }
        updateItemView_QiuBa(viewHolder, i);
        return viewHolder.rootView;
    }

    /**
     * Same create-or-reuse pattern as the bar rows, for hot-topic rows.
     */
    public View getView_itemData_HotToipc(int i, View view) {
        Holder_HotTopic viewHolder = null;
        if (view == null) {
            viewHolder = createItemView_HotTopic();
        } else {
            viewHolder = (Holder_HotTopic) ViewHolder.getViewHolder(view);
        }
        updateItemView_HotTopic(viewHolder, i);
        return viewHolder.rootView;
    }

    /**
     * Caches the header views; the four margin and padding views are spacer views whose visibility
     * sets the gap above and below each header kind.
     */
    class Holder_Title extends ViewHolder {
        TextView tv_left;
        TextView tv_right;

        TextView tv_football;
        TextView tv_basket;
        TextView tv_more;
        LinearLayout line_more;

        View view_marginTop;
        View view_marginBottom;
        View view_paddingTop;
        View view_paddingBottom;


        public Holder_Title(View v) {
            super(v);
        }
    }

    /**
     * Looks up every header child once, so later rebinds avoid findViewById on each scroll.
     */
    private Holder_Title createItemView_Title() {
        View view = LayoutInflater.from(context).inflate(R.layout.qiuba_index_title_item, null);
        Holder_Title viewHolder = new Holder_Title(view);
        viewHolder.tv_left = (TextView) view.findViewById(R.id.tv_left);
        viewHolder.tv_right = (TextView) view.findViewById(R.id.tv_right);
        viewHolder.line_more = (LinearLayout) view.findViewById(R.id.line_more);
        viewHolder.tv_football = (TextView) view.findViewById(R.id.tv_football);
        viewHolder.tv_basket = (TextView) view.findViewById(R.id.tv_basket);
        viewHolder.tv_more = (TextView) view.findViewById(R.id.tv_more);
        viewHolder.view_marginTop = view.findViewById(R.id.view_marginTop);
        viewHolder.view_marginBottom = view.findViewById(R.id.view_marginBottom);
        viewHolder.view_paddingTop = view.findViewById(R.id.view_paddingTop);
        viewHolder.view_paddingBottom = view.findViewById(R.id.view_paddingBottom);
        return viewHolder;
    }

    /**
     * S_Type selects the header kind: 1 is the user's own bars with a create button, 2 is hot
     * topics, 3 is recommended bars with category links. Each branch sets the visibility of every
     * toggled view, because a recycled header may have shown a different kind before.
     */
    private void updateItemView_Title(Holder_Title viewHolder, int i) {
        final QiuBa_IndexInfo item = getItem(i);

        if (item.getS_Type() == 1) {
            viewHolder.line_more.setVisibility(View.GONE);
            viewHolder.tv_right.setVisibility(View.VISIBLE);

            viewHolder.view_marginTop.setVisibility(View.GONE);
            viewHolder.view_marginBottom.setVisibility(View.GONE);
            viewHolder.view_paddingTop.setVisibility(View.VISIBLE);
            viewHolder.view_paddingBottom.setVisibility(View.VISIBLE);

            // Adds the count in parentheses unless it is exactly "0"; for example a count of "3"
            // gives "我的球吧 (3)", and "0" gives just "我的球吧".
            viewHolder.tv_left.setText("我的球吧" + (item.getT_QiuBaCount().equals("0") ? "" : (" (" + item.getT_QiuBaCount() + ")")));
            Tools.SetTextViewDrawable(context, viewHolder.tv_left, 0, 0, 0, 0);
            // Removes any listener left on this TextView by an earlier binding of the recycled
            // header.
            viewHolder.tv_left.setOnClickListener(null);

            viewHolder.tv_right.setVisibility(View.VISIBLE);
            viewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Action "Create" reports a tap on the right-hand button of the own-bars
                    // header.
                    itemCallBack.ItemClick(item, "Create", "");
                }
            });

        } else if (item.getS_Type() == 2) {
            // The top margin of the hot-topics header is hidden when a logged-in user is present
            // and the list holds an entry with itemType 2 and S_Type 1; otherwise the margin is
            // shown.
            boolean isHideSpanLine = false;
            if (UserContext.getCurrentUser() != null) {
                // Linear scan of the whole list on each bind, stopping at the first match.
                for (int n = 0; n < list.size(); n++) {
                    QiuBa_IndexInfo o = list.get(n);
                    if (o.itemType == 2 && o.getS_Type() == 1) {
                        isHideSpanLine = true;
                        break;
                    }
                }
            }


            viewHolder.line_more.setVisibility(View.GONE);
            viewHolder.tv_right.setVisibility(View.GONE);

            viewHolder.view_marginTop.setVisibility(isHideSpanLine ? View.GONE : View.VISIBLE);
            viewHolder.view_marginBottom.setVisibility(View.GONE);
            viewHolder.view_paddingTop.setVisibility(View.VISIBLE);
            viewHolder.view_paddingBottom.setVisibility(View.VISIBLE);

            viewHolder.tv_left.setText("热门话题");
            Tools.SetTextViewDrawable(context, viewHolder.tv_left, 0, 0, 0, 0);
            viewHolder.tv_left.setOnClickListener(null);
            viewHolder.tv_right.setVisibility(View.GONE);

        } else if (item.getS_Type() == 3) {
            // Only this header kind shows the football, basketball and more links; the other kinds
            // hide line_more, so the listeners bound here have no effect there.
            viewHolder.line_more.setVisibility(View.VISIBLE);
            viewHolder.tv_right.setVisibility(View.GONE);

            viewHolder.view_marginTop.setVisibility(View.VISIBLE);
            viewHolder.view_marginBottom.setVisibility(View.GONE);
            viewHolder.view_paddingTop.setVisibility(View.VISIBLE);
            viewHolder.view_paddingBottom.setVisibility(View.VISIBLE);
            viewHolder.view_marginTop.setVisibility(View.VISIBLE);

            viewHolder.tv_left.setText("推荐球吧");
            viewHolder.tv_football.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three links share action "ShowType" and differ only in the extra,
                    // "football", "basket" or "more".
                    itemCallBack.ItemClick(item, "ShowType", "football");
                }
            });
            viewHolder.tv_basket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCallBack.ItemClick(item, "ShowType", "basket");
                }
            });
            viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCallBack.ItemClick(item, "ShowType", "more");
                }
            });

            viewHolder.tv_right.setVisibility(View.GONE);

        }
    }

    public View getView_titleData(int i, View view) {
        Holder_Title viewHolder = null;
        if (view == null) {
            viewHolder = createItemView_Title();
        } else {
            viewHolder = (Holder_Title) ViewHolder.getViewHolder(view);
        }
        updateItemView_Title(viewHolder, i);
        return viewHolder.rootView;
    }

    /**
     * Caches the avatar, title, source line and the reply and view counters of a hot-topic row.
     */
    class Holder_HotTopic extends ViewHolder {
        ImageView img_user;
        TextView tv_title;
        TextView tv_from;
        TextView tv_replyCount;
        TextView tv_viewCount;

        public Holder_HotTopic(View v) {
            super(v);
        }
    }

    /**
     * tv_center is not cached here; updateItemView_HotTopic looks it up on each bind.
     */
    private Holder_HotTopic createItemView_HotTopic() {
        View view = LayoutInflater.from(context).inflate(R.layout.qiuba_index_hottopic_item, null);
        Holder_HotTopic viewHolder = new Holder_HotTopic(view);
        viewHolder.img_user = (ImageView) view.findViewById(R.id.img_user);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_from = (TextView) view.findViewById(R.id.tv_from);
        viewHolder.tv_viewCount = (TextView) view.findViewById(R.id.tv_viewCount);
        viewHolder.tv_replyCount = (TextView) view.findViewById(R.id.tv_replyCount);

        return viewHolder;
    }

    /**
     * Binds one topic: position label, avatar, title colour, source line and counters, then sets
     * the row click.
     */
    private void updateItemView_HotTopic(Holder_HotTopic viewHolder, int i) {
        final QiuBa_IndexInfo item = getItem(i);

        TextView tv_center = (TextView) viewHolder.rootView.findViewById(R.id.tv_center);
        // Writes the adapter position as text, for example "4" for position 4.
        tv_center.setText(i + "");
        // The avatar address is the picture host from ServerConfig joined to the item's relative
        // image path.
        Tools.GetImage(viewHolder.img_user, ServerConfig.GetHost_Pic() + item.getH_UserImgUrl());
        viewHolder.tv_title.setText(item.getH_Title());

        // A highlight flag of exactly "1" gives a red title; any other value, including an empty
        // string, gives black, so a recycled row never keeps the previous colour.
        if (item.getH_HighLight().equals("1")) {
            viewHolder.tv_title.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
        } else {
            viewHolder.tv_title.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
        }

        // Only the user name is wrapped in the orange font markup before Html.fromHtml parses the
        // string; the rest of the line keeps the default colour. For a user "Tom" in bar "X" the
        // text reads "Tom 来自【X】吧" with "Tom" orange.
        Spanned span = Html.fromHtml(ColorCls.wrapFontColor(ColorCls.ThemeColor.orange, item.getH_UserName()) + " " +
                        "来自【" + item.getH_QiuBaName() + "】吧"
        );
        viewHolder.tv_from.setText(span);
        viewHolder.tv_replyCount.setText(item.getH_ReplyCount());
        viewHolder.tv_viewCount.setText(item.getH_ViewCount());

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action "View_Topic_Detail" carries the topic ID as the extra.
                itemCallBack.ItemClick(item, "View_Topic_Detail", item.getH_TopicID());
            }
        });
    }


    /**
     * Each row holds two bar cells side by side, with fields suffixed _l and _r for the left and
     * right cell.
     */
    class Holder_QiuBa extends ViewHolder {

        View sub_left;
        View sub_right;

        ImageView img_ba_l;
        ImageView img_owner_l;
        TextView tv_name_l;
        TextView tv_userCount_l;
        TextView tv_todayTopicCount_l;


        ImageView img_ba_r;
        ImageView img_owner_r;
        TextView tv_name_r;
        TextView tv_userCount_r;
        TextView tv_todayTopicCount_r;

        public Holder_QiuBa(View v) {
            super(v);
        }
    }

    /**
     * Both cells inflate the same child IDs, so each lookup runs on its sub_left or sub_right
     * container rather than the row, to get the view inside that cell.
     */
    private Holder_QiuBa createItemView_Qiuba() {
        View view = LayoutInflater.from(context).inflate(R.layout.qiuba_index_qiuba_item, null);
        Holder_QiuBa viewHolder = new Holder_QiuBa(view);
        viewHolder.sub_left = view.findViewById(R.id.sub_left);
        viewHolder.sub_right = view.findViewById(R.id.sub_right);

        viewHolder.img_ba_l = (ImageView) viewHolder.sub_left.findViewById(R.id.img_ba);
        viewHolder.img_owner_l = (ImageView) viewHolder.sub_left.findViewById(R.id.img_owner);
        viewHolder.tv_name_l = (TextView) viewHolder.sub_left.findViewById(R.id.tv_name);
        viewHolder.tv_userCount_l = (TextView) viewHolder.sub_left.findViewById(R.id.tv_userCount);
        viewHolder.tv_todayTopicCount_l = (TextView) viewHolder.sub_left.findViewById(R.id.tv_todayTopicCount);

        viewHolder.img_ba_r = (ImageView) viewHolder.sub_right.findViewById(R.id.img_ba);
        viewHolder.img_owner_r = (ImageView) viewHolder.sub_right.findViewById(R.id.img_owner);
        viewHolder.tv_name_r = (TextView) viewHolder.sub_right.findViewById(R.id.tv_name);
        viewHolder.tv_userCount_r = (TextView) viewHolder.sub_right.findViewById(R.id.tv_userCount);
        viewHolder.tv_todayTopicCount_r = (TextView) viewHolder.sub_right.findViewById(R.id.tv_todayTopicCount);

        return viewHolder;
    }

    /**
     * Binds both cells from one item, which carries separate _L and _R fields for each side.
     */
    private void updateItemView_QiuBa(Holder_QiuBa viewHolder, int i) {
        final QiuBa_IndexInfo item = getItem(i);
        TextView tv_center_l = (TextView) viewHolder.sub_left.findViewById(R.id.tv_center);
        TextView tv_center_r = (TextView) viewHolder.sub_right.findViewById(R.id.tv_center);
        tv_center_l.setText(i + "");
        tv_center_r.setText(i + "");
        //左边
        if (item.getQ_ID_L().equals("")) {
            viewHolder.sub_left.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.sub_left.setVisibility(View.VISIBLE);
            // itemType 6 is the selectable variant: it gets the selector background, and
            // setSelected below drives its checked look from isSelected_L.
            if (item.itemType == 6) {
                viewHolder.sub_left.setBackgroundResource(R.drawable.selector_bg_guess_change);
            }
            viewHolder.sub_left.setSelected(item.isSelected_L());
            // Icon address is the bar host from ServerConfig joined to the item's relative icon
            // path.
            Tools.GetImage(viewHolder.img_ba_l, ServerConfig.GetHost_Ba() + item.getQ_IconUrl_L());
            viewHolder.tv_name_l.setText(item.getQ_Name_L());
            viewHolder.tv_userCount_l.setText(String.valueOf(item.getQ_UserCount_L()));
            viewHolder.tv_todayTopicCount_l.setText(String.valueOf(item.getQ_TodayTopicCount_L()));

            // A verified flag of "1" puts the verified icon to the right of the name; otherwise
            // all drawables are cleared.
            Tools.SetTextViewDrawable(context, viewHolder.tv_name_l, 0, 0, item.getQ_IsV_L().equals("1") ? R.drawable.icon_qiuba_isv2 : 0, 0);

            // Role codes "1", "2" and "5" map to three badge icons, each with a separate skin
            // version when ConfigManager.bYJ() is true; any other code leaves 0 and hides the
            // badge.
            int roleTypeId = 0;
            String roleType = item.getQ_UserRoleType_L();
            if (roleType.equals("1")) {
                if (ConfigManager.bYJ()) {
                    roleTypeId = R.drawable.icon_qiuba_bazhu_skin_yj;
                } else {
                    roleTypeId = R.drawable.icon_qiuba_bazhu;
                }
            } else if (roleType.equals("2")) {
                if (ConfigManager.bYJ()) {
                    roleTypeId = R.drawable.icon_qiuba_fuba_skin_yj;
                } else {
                    roleTypeId = R.drawable.icon_qiuba_fuba;
                }
            } else if (roleType.equals("5")) {
                if (ConfigManager.bYJ()) {
                    roleTypeId = R.drawable.icon_qiuba_renzheng_skin_yj;
                } else {
                    roleTypeId = R.drawable.icon_qiuba_renzheng;
                }
            }
            if (roleTypeId != 0) {
                viewHolder.img_owner_l.setVisibility(View.VISIBLE);
                viewHolder.img_owner_l.setBackgroundResource(roleTypeId);
            } else {
                viewHolder.img_owner_l.setVisibility(View.GONE);
            }

            viewHolder.sub_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection rows the tap reports "SelectQiuba_L"; in normal rows it reports
                    // "View_Qiuba_Detail"; both pass the left bar ID.
                    itemCallBack.ItemClick(item, item.itemType == 6 ? "SelectQiuba_L" : "View_Qiuba_Detail", item.getQ_ID_L());
                }
            });
        }

        //右边
        if (item.getQ_ID_R().equals("")) {
            viewHolder.sub_right.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.sub_right.setVisibility(View.VISIBLE);
            if (item.itemType == 6) {
                viewHolder.sub_right.setBackgroundResource(R.drawable.selector_bg_guess_change);
            }
            viewHolder.sub_right.setSelected(item.isSelected_R());
            Tools.GetImage(viewHolder.img_ba_r, ServerConfig.GetHost_Ba() + item.getQ_IconUrl_R());
            viewHolder.tv_name_r.setText(item.getQ_Name_R());
            viewHolder.tv_userCount_r.setText(String.valueOf(item.getQ_UserCount_R()));
            viewHolder.tv_todayTopicCount_r.setText(String.valueOf(item.getQ_TodayTopicCount_R()));

            Tools.SetTextViewDrawable(context, viewHolder.tv_name_r, 0, 0, item.getQ_IsV_R().equals("1") ? R.drawable.icon_qiuba_isv2 : 0, 0);

            // Same role-to-badge mapping as the left cell, read from the right-side role code.
            int roleTypeId = 0;
            String roleType = item.getQ_UserRoleType_R();
            if (roleType.equals("1")) {
                if (ConfigManager.bYJ()) {
                    roleTypeId = R.drawable.icon_qiuba_bazhu_skin_yj;
                } else {
                    roleTypeId = R.drawable.icon_qiuba_bazhu;
                }
            } else if (roleType.equals("2")) {
                if (ConfigManager.bYJ()) {
                    roleTypeId = R.drawable.icon_qiuba_fuba_skin_yj;
                } else {
                    roleTypeId = R.drawable.icon_qiuba_fuba;
                }
            } else if (roleType.equals("5")) {
                if (ConfigManager.bYJ()) {
                    roleTypeId = R.drawable.icon_qiuba_renzheng_skin_yj;
                } else {
                    roleTypeId = R.drawable.icon_qiuba_renzheng;
                }
            }
            if (roleTypeId != 0) {
                viewHolder.img_owner_r.setVisibility(View.VISIBLE);
                viewHolder.img_owner_r.setBackgroundResource(roleTypeId);
            } else {
                viewHolder.img_owner_r.setVisibility(View.GONE);
            }

            viewHolder.sub_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports "SelectQiuba_R" in selection rows, otherwise "View_Qiuba_Detail",
                    // with the right bar ID.
                    itemCallBack.ItemClick(item, item.itemType == 6 ? "SelectQiuba_R" : "View_Qiuba_Detail", item.getQ_ID_R());
                }
            });
        }
    }
}
