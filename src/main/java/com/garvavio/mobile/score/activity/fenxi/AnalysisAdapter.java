/*
 * Builds the child rows of an expandable basketball analysis list whose groups hold AnalysisItem
 * objects in the inherited groupList. For each item, getChildView takes one of three paths. It
 * shows a placeholder row when the item has no data, an ad view when the item is an ad row, or
 * otherwise a table row whose layout is chosen by the item's group type, 1 to 9. Table rows reuse
 * the recycled convertView through a Holder tag that records which layout the view holds, and a
 * new layout is inflated only when that tag is missing or belongs to another type. When an ad view
 * is closed, the ADCloseCallBack method makes the list ask for its rows again.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.model.ColorCls;

import java.util.List;

/**
 * 篮球分析通用表格适配器
 */
class AnalysisAdapter extends LqFenXiExpandableAdapter<AnalysisItem> implements ADCloseCallBack {

    /**
     * Hands the groups and the context to the base adapter, which keeps them as the groupList and
     * context fields that getChildView reads on every call.
     */
    public AnalysisAdapter(List<LqFenXiGroup<AnalysisItem>> groupList, Context context) {
        super(groupList, context);
    }

    /**
     * Called by an ad view built in getChildView, which receives this adapter as its
     * ADCloseCallBack. Notifying a data change makes the list request every visible child view
     * again, so each row is rebuilt from whatever groupList holds at that moment.
     */
    @Override
    public void CloseADItem() {
        notifyDataSetChanged();
    }

    /**
     * Returns the view for one child row, found at
     * groupList[groupPosition].dataList[childPosition]. The no-data and ad paths always build a
     * new view and ignore convertView. The typed paths rebind every column on each call, because a
     * recycled view still shows the text, colours and visibility of the row that used it last.
     * Example: a type 5 item that is neither a title nor a header gets the lspk layout, eight
     * filled columns, and team colours chosen by getColor().
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // Both positions must be in range for groupList and for that group's dataList, or List.get
        // throws. Note that bNoData and bTongJiRow are read as fields, while everything else goes
        // through getters.
        AnalysisItem Obj = groupList.get(groupPosition).dataList.get(childPosition);
        // Stays null on the no-data and ad paths, which attach no Holder to the view they return.
        Holder holder = null;
        // A placeholder row for an item that has nothing to show. The second layout variant is
        // used when ConfigManager.isLangFanTi() returns true. Inflating with a null parent means
        // the layout's root layout parameters are not resolved against the list.
        if (Obj.bNoData) {
            if (ConfigManager.isLangFanTi()){
                convertView=LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            }else {
                convertView=LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
        } else {
            // Ad rows are built by Tools.GetADView from the item's ad info. Passing this adapter
            // as the callback is what lets closing the ad reach CloseADItem and refresh the list.
            if (Obj.isbADRow()) {// 广告行
                convertView = Tools.GetADView(context,Obj.getAdItemInfo(), this);
            } else {
                // Every case follows the same order. Read the Holder from the recycled view.
                // Inflate the type's layout and look up its views only if there is no Holder or it
                // was made for another type. Re-tag the view. Then fill either the title bar or
                // the data row.
                switch (Obj.getGroupType()) {
                    case 1:
                        // convertView may be any earlier child of this list, so its tag is read
                        // before anything is assumed. If the tag is null, holder stays null and
                        // the branch below inflates a fresh layout.
                        if (convertView != null) {
                            holder = (Holder) convertView.getTag();
                        }
                        // The stored type is what ties a recycled view to one layout. Without this
                        // comparison, a view inflated for another type would be bound through
                        // Holder fields that were never looked up for it, and those fields are
                        // null.
                        if (convertView == null || holder == null|| holder.groupPosition != Obj.getGroupType()) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_jfpm_item, null);
                            holder = new Holder();
                            // The Holder records the group type here, not a list position. Every
                            // typed case stores its own type number this way.
                            holder.groupPosition = 1;
                            holder.line_lq_jfpm_item = (LinearLayout) convertView.findViewById(R.id.line_lq_jfpm_item);
                            holder.line_lq_jfpm_title = (LinearLayout) convertView.findViewById(R.id.line_lq_jfpm_title);

                            holder.tv_fenxi_lq_jfpm_title = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_title);
                            holder.tv_fenxi_lq_jfpm_type = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_type);
                            holder.tv_fenxi_lq_jfpm_count = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_count);
                            holder.tv_fenxi_lq_jfpm_wincount = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_wincount);
                            holder.tv_fenxi_lq_jfpm_losecount = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_losecount);
                            holder.tv_fenxi_lq_jfpm_getscore = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_getscore);
                            holder.tv_fenxi_lq_jfpm_losescore = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_losescore);
                            holder.tv_fenxi_lq_jfpm_score = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_score);
                            holder.tv_fenxi_lq_jfpm_rank = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_rank);
                            holder.tv_fenxi_lq_jfpm_percent = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_percent);
                        }
                        // The view is tagged on both the reuse path and the fresh path, so the
                        // view and its Holder stay paired for the next recycle.
                        convertView.setTag(holder);
                        // A non-empty extend title turns the row into a section title: the data
                        // row is hidden and only the title bar shows. Null and the empty string
                        // both count as no title. Types 1, 6 and 7 set no background on their
                        // title bar, unlike the other types.
                        if (Obj.getExtendTitle() != null &&!Obj.getExtendTitle().equals("")) {
                            holder.line_lq_jfpm_item.setVisibility(View.GONE);
                            holder.line_lq_jfpm_title.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_lq_jfpm_title.setText(Obj.getExtendTitle());
                        } else {
                            holder.line_lq_jfpm_item.setVisibility(View.VISIBLE);
                            holder.line_lq_jfpm_title.setVisibility(View.GONE);
                            // Header rows get the header colour pair and data rows get the
                            // white/item pair. Both resources are passed to
                            // Tools.SetViewBackgroundResource, which decides which one to apply.
                            if (Obj.isbRowsHead()) {
                                Tools.SetViewBackgroundResource(holder.line_lq_jfpm_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj );
                            } else {
                                Tools.SetViewBackgroundResource(holder.line_lq_jfpm_item, R.color.white, R.color.fx_item_skin_yj );
                            }
                            // All nine ranking columns are set on every bind, header or data, so
                            // no text from a previously bound row survives when the view is
                            // reused.
                            holder.tv_fenxi_lq_jfpm_type.setText(Obj.getJf_type());
                            holder.tv_fenxi_lq_jfpm_count.setText(Obj.getJf_count());
                            holder.tv_fenxi_lq_jfpm_wincount.setText(Obj.getJf_wincount());
                            holder.tv_fenxi_lq_jfpm_losecount.setText(Obj.getJf_losecount());
                            holder.tv_fenxi_lq_jfpm_getscore.setText(Obj.getJf_getscore());
                            holder.tv_fenxi_lq_jfpm_losescore.setText(Obj.getJf_losescore());
                            holder.tv_fenxi_lq_jfpm_score.setText(Obj.getJf_score());
                            holder.tv_fenxi_lq_jfpm_rank.setText(Obj.getJf_rank());
                            holder.tv_fenxi_lq_jfpm_percent.setText(Obj.getJf_percent());
                        }
                        break;
                    // Group types 2 and 3 share one layout and one set of columns: time, league,
                    // home, score, guest and rf. The Holder records 2 for both types.
                    case 2:
                    case 3:
                        if (convertView != null) {
                            holder = (Holder) convertView.getTag();
                        }
                        if (convertView == null ||   holder == null|| holder.groupPosition != Obj.getGroupType()) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_tswj_item, null);
                            holder = new Holder();
                            holder.groupPosition = 2;
                            holder.line_lq_tswj_item = (LinearLayout) convertView.findViewById(R.id.line_lq_tswj_item);
                            holder.line_lq_jcjz_title = (LinearLayout) convertView.findViewById(R.id.line_lq_jcjz_title);

                            holder.tv_fenxi_lq_jcjz_title = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jcjz_title);
                            holder.tv_fenxi_lq_tswj_time = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_time);
                            holder.tv_fenxi_lq_tswj_league = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_league);
                            holder.tv_fenxi_lq_tswj_home = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_home);
                            holder.tv_fenxi_lq_tswj_socre = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_socre);
                            holder.tv_fenxi_lq_tswj_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_guest);
                            holder.tv_fenxi_lq_tswj_rf = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_rf);
                        }
                        convertView.setTag(holder);
                        // There are three row kinds here. A non-empty extend title goes in the
                        // title bar on the team colour pair. A statistics row (isbTongJiRow)
                        // reuses the same title bar to show getTongJiData on the white/item pair.
                        // Anything else shows the data columns.
                        if (Obj.getExtendTitle() != null && !Obj.getExtendTitle().equals("")) {
                            holder.line_lq_tswj_item.setVisibility(View.GONE);
                            holder.line_lq_jcjz_title.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_lq_jcjz_title.setText(Obj.getExtendTitle());
                            Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_jcjz_title, R.color.fx_team_color, R.color.fx_team_skin_yj);
                        }else if(Obj.isbTongJiRow()){
                            holder.line_lq_tswj_item.setVisibility(View.GONE);
                            holder.line_lq_jcjz_title.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_lq_jcjz_title.setText(Obj.getTongJiData());
                            Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_jcjz_title, R.color.white, R.color.fx_item_skin_yj);
                        } else {
                            holder.line_lq_tswj_item.setVisibility(View.VISIBLE);
                            holder.line_lq_jcjz_title.setVisibility(View.GONE);
                            // Header rows show time and score exactly as given and force black
                            // text on home, guest and rf. This undoes any win or lose colour left
                            // behind by a recycled data row.
                            if (Obj.isbRowsHead()) {
                                Tools.SetViewBackgroundResource(holder.line_lq_tswj_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                                holder.tv_fenxi_lq_tswj_time.setText(Obj.getDz_time());
                                holder.tv_fenxi_lq_tswj_socre.setText(Obj.getDz_score());
                                holder.tv_fenxi_lq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                holder.tv_fenxi_lq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                holder.tv_fenxi_lq_tswj_rf.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                            } else {
                                Tools.SetViewBackgroundResource(holder.line_lq_tswj_item, R.color.white, R.color.fx_item_skin_yj);
                                // Data rows reformat the time through Tools.FormatTimeString with
                                // the pattern yy/MM/dd, so only header rows show the raw time
                                // string.
                                holder.tv_fenxi_lq_tswj_time.setText(Tools.FormatTimeString(Obj.getDz_time(), "yy/MM/dd"));
                                // The getColor() checks below assign team colours. Code 1 puts
                                // home in the win colour and code 2 puts home in the lose colour,
                                // with guest black in both cases. Code 3 puts guest in the win
                                // colour and code 4 puts guest in the lose colour, with home
                                // black. Any other value makes both teams black.
                                holder.tv_fenxi_lq_tswj_socre.setText(Obj.getDz_score());
                                if (Obj.getGroupType() == 3){
                                }
                                //主队
                                if (Obj.getColor() == 1) {
                                    holder.tv_fenxi_lq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                                    holder.tv_fenxi_lq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                } else if (Obj.getColor() == 2) {//主队
                                    holder.tv_fenxi_lq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                                    holder.tv_fenxi_lq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                } else if (Obj.getColor() == 3) {//客队
                                    holder.tv_fenxi_lq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                    holder.tv_fenxi_lq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                                } else if (Obj.getColor() == 4) {//客队
                                    holder.tv_fenxi_lq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                    holder.tv_fenxi_lq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                                } else {
                                    holder.tv_fenxi_lq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                    holder.tv_fenxi_lq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                }
                                // getColor2() colours only the rf column: 1 gives the win colour,
                                // 2 gives the lose colour, and any other value, including 0, gives
                                // the draw colour.
                                if (Obj.getColor2() == 1) {
                                    holder.tv_fenxi_lq_tswj_rf.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                                }else if (Obj.getColor2() == 2){
                                    holder.tv_fenxi_lq_tswj_rf.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                                }else {
                                    holder.tv_fenxi_lq_tswj_rf.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
                                }
                            }
                            // League, both team names and rf are set after the header/data branch,
                            // so they are refreshed for header rows and data rows alike.
                            holder.tv_fenxi_lq_tswj_league.setText(Obj.getDz_league());
                            holder.tv_fenxi_lq_tswj_home.setText(Obj.getDz_home());
                            holder.tv_fenxi_lq_tswj_guest.setText(Obj.getDz_guest());
                            holder.tv_fenxi_lq_tswj_rf.setText(Obj.getDz_rf());
                        }

                        break;
                    // Type 4 uses the plzs layout. It has a type column and up to nine value
                    // columns, six of which can be hidden.
                    case 4:
                        if (convertView != null) {
                            holder = (Holder) convertView.getTag();
                        }
                        if (convertView == null ||  holder == null|| holder.groupPosition != Obj.getGroupType()) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_plzs_item, null);
                            holder = new Holder();
                            holder.groupPosition = 4;
                            holder.line_lq_plzs_item = (LinearLayout) convertView.findViewById(R.id.line_lq_plzs_item);
                            holder.line_lq_plzs_title = (LinearLayout) convertView.findViewById(R.id.line_lq_plzs_title);

                            holder.tv_fenxi_lq_plzs_title = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_title);
                            holder.tv_fenxi_lq_plzs_type = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_type);
                            holder.tv_fenxi_lq_plzs_win = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_win);
                            holder.tv_fenxi_lq_plzs_zs = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_zs);
                            holder.tv_fenxi_lq_plzs_lose = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_lose);
                            holder.tv_fenxi_lq_plzs_winp = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_winp);
                            holder.tv_fenxi_lq_plzs_dq = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_dq);
                            holder.tv_fenxi_lq_plzs_zs2 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_zs2);
                            holder.tv_fenxi_lq_plzs_xq = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_xq);
                            holder.tv_fenxi_lq_plzs_winp2 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_winp2);
                        }
                        convertView.setTag(holder);
                        if (Obj.getExtendTitle() != null &&!Obj.getExtendTitle().equals("")) {
                            holder.line_lq_plzs_item.setVisibility(View.GONE);
                            holder.line_lq_plzs_title.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_lq_plzs_title.setText(Obj.getExtendTitle());
                            // For this type the team colour pair goes on the whole title container
                            // rather than on the title text view, as in types 2 and 5.
                            Tools.SetViewBackgroundResource(holder.line_lq_plzs_title, R.color.fx_team_color, R.color.fx_team_skin_yj );
                        } else {
                            holder.line_lq_plzs_item.setVisibility(View.VISIBLE);
                            holder.line_lq_plzs_title.setVisibility(View.GONE);
                            if (Obj.isbRowsHead()) {
                                Tools.SetViewBackgroundResource(holder.line_lq_plzs_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj );
                            } else {
                                Tools.SetViewBackgroundResource(holder.line_lq_plzs_item, R.color.white, R.color.fx_item_skin_yj );
                            }
                            // A statistics row keeps only the type, win and zs columns and hides
                            // the other six. Win and zs are passed through Html.fromHtml, so
                            // markup in those strings is rendered rather than shown literally.
                            if(Obj.bTongJiRow){
                                holder.tv_fenxi_lq_plzs_lose.setVisibility(View.GONE);
                                holder.tv_fenxi_lq_plzs_winp.setVisibility(View.GONE);
                                holder.tv_fenxi_lq_plzs_dq.setVisibility(View.GONE);
                                holder.tv_fenxi_lq_plzs_zs2.setVisibility(View.GONE);
                                holder.tv_fenxi_lq_plzs_xq.setVisibility(View.GONE);
                                holder.tv_fenxi_lq_plzs_winp2.setVisibility(View.GONE);

                                holder.tv_fenxi_lq_plzs_type.setText(Obj.getZs_type());
                                holder.tv_fenxi_lq_plzs_win.setText(Html.fromHtml(Obj.getZs_win()));
                                holder.tv_fenxi_lq_plzs_zs.setText(Html.fromHtml(Obj.getZs_zs()));
                            }else {
                                // Ordinary rows must make all six columns visible again, because a
                                // recycled view may have been a statistics row that hid them. Here
                                // win and zs are set as plain text, so markup in them would show
                                // literally.
                                holder.tv_fenxi_lq_plzs_lose.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_plzs_winp.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_plzs_dq.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_plzs_zs2.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_plzs_xq.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_plzs_winp2.setVisibility(View.VISIBLE);

                                holder.tv_fenxi_lq_plzs_type.setText(Obj.getZs_type());
                                holder.tv_fenxi_lq_plzs_win.setText(Obj.getZs_win());
                                holder.tv_fenxi_lq_plzs_zs.setText(Obj.getZs_zs());
                                holder.tv_fenxi_lq_plzs_lose.setText(Obj.getZs_lose());
                                holder.tv_fenxi_lq_plzs_winp.setText(Obj.getZs_winp());
                                holder.tv_fenxi_lq_plzs_dq.setText(Obj.getZs_dq());
                                holder.tv_fenxi_lq_plzs_zs2.setText(Obj.getZs_zs2());
                                holder.tv_fenxi_lq_plzs_xq.setText(Obj.getZs_xq());
                                holder.tv_fenxi_lq_plzs_winp2.setText(Obj.getZs_winp2());
                            }

                        }
                        break;
                    // Type 5 uses the lspk layout with eight columns: league, time, home, score,
                    // guest, fc, pk and pl.
                    case 5:
                        if (convertView != null) {
                            holder = (Holder) convertView.getTag();
                        }
                        if (convertView == null || holder == null|| holder.groupPosition != Obj.getGroupType()) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_lspk_item, null);
                            holder = new Holder();
                            holder.groupPosition = 5;
                            holder.line_lq_lspk_item = (LinearLayout) convertView.findViewById(R.id.line_lq_lspk_item);
                            holder.line_lq_lspk_title = (LinearLayout) convertView.findViewById(R.id.line_lq_lspk_title);

                            holder.tv_fenxi_lq_lspk_title = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_title);
                            holder.tv_fenxi_lq_lspk_ss = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_ss);
                            holder.tv_fenxi_lq_lspk_time = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_time);
                            holder.tv_fenxi_lq_lspk_home = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_home);
                            holder.tv_fenxi_lq_lspk_score = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_score);
                            holder.tv_fenxi_lq_lspk_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_guest);
                            holder.tv_fenxi_lq_lspk_fc = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_fc);
                            holder.tv_fenxi_lq_lspk_pk = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_pk);
                            holder.tv_fenxi_lq_lspk_pl = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_pl);
                        }
                        convertView.setTag(holder);
                        if (Obj.getExtendTitle() != null&&!Obj.getExtendTitle().equals("")) {
                            holder.line_lq_lspk_item.setVisibility(View.GONE);
                            holder.line_lq_lspk_title.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_lq_lspk_title.setText(Obj.getExtendTitle());
                            // The team colour pair is applied to the title text view itself here,
                            // matching the handling in types 2 and 3.
                            Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_lspk_title, R.color.fx_team_color, R.color.fx_team_skin_yj );
                        } else {
                            holder.line_lq_lspk_item.setVisibility(View.VISIBLE);
                            holder.line_lq_lspk_title.setVisibility(View.GONE);
                            if (Obj.isbRowsHead()) {
                                Tools.SetViewBackgroundResource(holder.line_lq_lspk_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj );
                            } else {
                                Tools.SetViewBackgroundResource(holder.line_lq_lspk_item, R.color.white, R.color.fx_item_skin_yj );
                            }
                            holder.tv_fenxi_lq_lspk_ss.setText(Obj.getLs_league());
                            holder.tv_fenxi_lq_lspk_time.setText(Obj.getLs_time());
                            holder.tv_fenxi_lq_lspk_home.setText(Obj.getLs_home());
                            holder.tv_fenxi_lq_lspk_score.setText(Obj.getLs_score());
                            holder.tv_fenxi_lq_lspk_guest.setText(Obj.getLs_guest());
                            holder.tv_fenxi_lq_lspk_fc.setText(Obj.getLs_fc());
                            holder.tv_fenxi_lq_lspk_pk.setText(Obj.getLs_pk());
                            // In this layout only the pl column is parsed as HTML; the other seven
                            // columns are set as plain strings.
                            holder.tv_fenxi_lq_lspk_pl.setText(Html.fromHtml(Obj.getLs_pl()));
                            // These are the same four colour codes as in types 2 and 3. This check
                            // sits outside the header branch, so it also runs for header rows: a
                            // header whose code is outside 1 to 4 gets black text on both teams.
                            if (Obj.getColor() == 1) {
                                holder.tv_fenxi_lq_lspk_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                                holder.tv_fenxi_lq_lspk_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                            } else if (Obj.getColor() == 2) {
                                holder.tv_fenxi_lq_lspk_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                                holder.tv_fenxi_lq_lspk_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                            } else if (Obj.getColor() == 3) {
                                holder.tv_fenxi_lq_lspk_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                holder.tv_fenxi_lq_lspk_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                            } else if (Obj.getColor() == 4) {//客队
                                holder.tv_fenxi_lq_lspk_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                holder.tv_fenxi_lq_lspk_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                            } else {
                                holder.tv_fenxi_lq_lspk_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                holder.tv_fenxi_lq_lspk_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                            }
                        }
                        break;
                    // Type 6 inflates fenxi_zq_wlsc_item, whose columns are time, league, home,
                    // guest and days.
                    case 6:
                        if (convertView != null) {
                            holder = (Holder) convertView.getTag();
                        }
                        if (convertView == null || holder == null || holder.groupPosition != Obj.getGroupType()) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_wlsc_item, null);
                            holder = new Holder();
                            holder.groupPosition = 6;
                            holder.line_zq_wlsc_item = (LinearLayout) convertView.findViewById(R.id.line_zq_wlsc_item);
                            holder.line_zq_wlsc_title = (LinearLayout) convertView.findViewById(R.id.line_zq_wlsc_title);

                            holder.tv_fenxi_zq_wlsc_title = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_title);
                            holder.tv_fenxi_zq_wlsc_time = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_time);
                            holder.tv_fenxi_zq_wlsc_league = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_league);
                            holder.tv_fenxi_zq_wlsc_home = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_home);
                            holder.tv_fenxi_zq_wlsc_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_guest);
                            holder.tv_fenxi_zq_wlsc_days = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_days);
                        }
                        convertView.setTag(holder);
                        if (Obj.getExtendTitle() != null&&!Obj.getExtendTitle().equals("")) {
                            holder.line_zq_wlsc_item.setVisibility(View.GONE);
                            holder.line_zq_wlsc_title.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_zq_wlsc_title.setText(Obj.getExtendTitle());
                        } else {
                            holder.line_zq_wlsc_item.setVisibility(View.VISIBLE);
                            holder.line_zq_wlsc_title.setVisibility(View.GONE);
                            // Header rows show the raw time and set both teams to black. Data
                            // rows, below, reformat the time with yy/MM/dd, as in types 2 and 3.
                            if (Obj.isbRowsHead()) {
                                Tools.SetViewBackgroundResource(holder.line_zq_wlsc_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                                holder.tv_fenxi_zq_wlsc_time.setText(Obj.getWl_time());
                                holder.tv_fenxi_zq_wlsc_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                holder.tv_fenxi_zq_wlsc_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                            } else {
                                Tools.SetViewBackgroundResource(holder.line_zq_wlsc_item, R.color.white, R.color.fx_item_skin_yj);
                                holder.tv_fenxi_zq_wlsc_time.setText(Tools.FormatTimeString(Obj.getWl_time(), "yy/MM/dd"));
                                // This type uses only two codes, and both pick which team is shown
                                // in red: 1 for home and 2 for guest, with the other team black.
                                // No other value changes either team's text colour.
                                if (Obj.getColor() == 1) {
                                    holder.tv_fenxi_zq_wlsc_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
                                    holder.tv_fenxi_zq_wlsc_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                } else if (Obj.getColor() == 2) {
                                    holder.tv_fenxi_zq_wlsc_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                                    holder.tv_fenxi_zq_wlsc_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
                                }
                            }
                            // League, teams and days are set for header and data rows alike. The
                            // days text comes from getWl_span.
                            holder.tv_fenxi_zq_wlsc_league.setText(Obj.getWl_league());
                            holder.tv_fenxi_zq_wlsc_home.setText(Obj.getWl_home());
                            holder.tv_fenxi_zq_wlsc_guest.setText(Obj.getWl_guest());
                            holder.tv_fenxi_zq_wlsc_days.setText(Obj.getWl_span());
                        }
                        break;
                    // Type 7 uses the yjzr layout, with three zx columns and three hb columns.
                    case 7:
                        if (convertView != null) {
                            holder = (Holder) convertView.getTag();
                        }
                        if (convertView == null ||  holder == null|| holder.groupPosition != Obj.getGroupType()) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_yjzr_item, null);
                            holder = new Holder();
                            holder.groupPosition = 7;
                            holder.line_lq_yjzr_item = (LinearLayout) convertView.findViewById(R.id.line_lq_yjzr_item);
                            holder.line_lq_yjzr_title = (LinearLayout) convertView.findViewById(R.id.line_lq_yjzr_title);

                            holder.tv_fenxi_lq_yjzr_title = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_title);
                            holder.tv_fenxi_lq_yjzr_zx1 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_zx1);
                            holder.tv_fenxi_lq_yjzr_zx2 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_zx2);
                            holder.tv_fenxi_lq_yjzr_zx3 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_zx3);
                            holder.tv_fenxi_lq_yjzr_hb1 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_hb1);
                            holder.tv_fenxi_lq_yjzr_hb2 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_hb2);
                            holder.tv_fenxi_lq_yjzr_hb3 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_hb3);
                        }
                        convertView.setTag(holder);
                        if (Obj.getExtendTitle() != null&&!Obj.getExtendTitle().equals("")) {
                            holder.line_lq_yjzr_item.setVisibility(View.GONE);
                            holder.line_lq_yjzr_title.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_lq_yjzr_title.setText(Obj.getExtendTitle());
                        } else {
                            holder.line_lq_yjzr_item.setVisibility(View.VISIBLE);
                            holder.line_lq_yjzr_title.setVisibility(View.GONE);
                            if (Obj.isbRowsHead()) {
                                Tools.SetViewBackgroundResource(holder.line_lq_yjzr_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                                // Header rows hide the zx1, zx2, hb1 and hb2 columns, leaving only
                                // zx3 and hb3, whose text is centred.
                                holder.tv_fenxi_lq_yjzr_zx1.setVisibility(View.GONE);
                                holder.tv_fenxi_lq_yjzr_zx2.setVisibility(View.GONE);
                                holder.tv_fenxi_lq_yjzr_hb1.setVisibility(View.GONE);
                                holder.tv_fenxi_lq_yjzr_hb2.setVisibility(View.GONE);

                                holder.tv_fenxi_lq_yjzr_zx3.setGravity(Gravity.CENTER);
                                holder.tv_fenxi_lq_yjzr_hb3.setGravity(Gravity.CENTER);
                            } else {
                                Tools.SetViewBackgroundResource(holder.line_lq_yjzr_item, R.color.white, R.color.fx_item_skin_yj);
                                // Data rows restore the four hidden columns and align zx3 and hb3
                                // to the left, centred vertically. Both resets are needed because
                                // a recycled view may have been a header row with those columns
                                // gone.
                                holder.tv_fenxi_lq_yjzr_zx1.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_yjzr_zx2.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_yjzr_hb1.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_yjzr_hb2.setVisibility(View.VISIBLE);
                                holder.tv_fenxi_lq_yjzr_zx1.setText(Obj.getZr_zx1());
                                holder.tv_fenxi_lq_yjzr_zx2.setText(Obj.getZr_zx2());
                                holder.tv_fenxi_lq_yjzr_hb1.setText(Obj.getZr_hb1());
                                holder.tv_fenxi_lq_yjzr_hb2.setText(Obj.getZr_hb2());

                                holder.tv_fenxi_lq_yjzr_zx3.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                                holder.tv_fenxi_lq_yjzr_hb3.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                            }
                            // zx3 and hb3 receive text in both header and data rows. They are the
                            // only columns a header row shows.
                            holder.tv_fenxi_lq_yjzr_zx3.setText(Obj.getZr_zx3());
                            holder.tv_fenxi_lq_yjzr_hb3.setText(Obj.getZr_hb3());
                        }
                        break;
                    // Type 8 uses the stqk layout, with five text columns: qd, qy, wz, yy and bz.
                    case 8:
                        if (convertView != null) {
                            holder = (Holder) convertView.getTag();
                        }
                        if (convertView == null ||holder == null || holder.groupPosition != Obj.getGroupType()) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_stqk_item, null);
                            holder = new Holder();
                            holder.groupPosition = 8;
                            holder.line_lq_stqk_item = (LinearLayout) convertView.findViewById(R.id.line_lq_stqk_item);
                            holder.line_lq_stqk_title = (LinearLayout) convertView.findViewById(R.id.line_lq_stqk_title);
                            holder.tv_fenxi_lq_stqk_title = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_title);
                            holder.tv_fenxi_lq_stqk_qd = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_qd);
                            holder.tv_fenxi_lq_stqk_qy = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_qy);
                            holder.tv_fenxi_lq_stqk_wz = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_wz);
                            holder.tv_fenxi_lq_stqk_yy = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_yy);
                            holder.tv_fenxi_lq_stqk_bz = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_bz);
                        }
                        convertView.setTag(holder);
                        if (Obj.getExtendTitle() != null&&!Obj.getExtendTitle().equals("")) {
                            holder.line_lq_stqk_item.setVisibility(View.GONE);
                            holder.line_lq_stqk_title.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_lq_stqk_title.setText(Obj.getExtendTitle());
                            // This title bar takes the white/item colour pair, as in type 9,
                            // rather than the team pair used by types 2, 4 and 5.
                            Tools.SetViewBackgroundResource(holder.line_lq_stqk_title, R.color.white, R.color.fx_item_skin_yj);
                        } else {
                            holder.line_lq_stqk_item.setVisibility(View.VISIBLE);
                            holder.line_lq_stqk_title.setVisibility(View.GONE);
                            if (Obj.isbRowsHead()) {
                                Tools.SetViewBackgroundResource(holder.line_lq_stqk_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                            } else {
                                Tools.SetViewBackgroundResource(holder.line_lq_stqk_item, R.color.white, R.color.fx_item_skin_yj);
                            }
                            // All five columns are rewritten on every bind. The background is
                            // chosen just before, so header and data rows differ only in colour.
                            holder.tv_fenxi_lq_stqk_qd.setText(Obj.getSt_qd());
                            holder.tv_fenxi_lq_stqk_qy.setText(Obj.getSt_qy());
                            holder.tv_fenxi_lq_stqk_wz.setText(Obj.getSt_wz());
                            holder.tv_fenxi_lq_stqk_yy.setText(Obj.getSt_yy());
                            holder.tv_fenxi_lq_stqk_bz.setText(Obj.getSt_bz());
                        }
                        break;
                    // Type 9 uses the xstj layout. Its title container and title text use the tj
                    // ids in place of a title name.
                    case 9:
                        if (convertView != null) {
                            holder = (Holder) convertView.getTag();
                        }
                        if (convertView == null || holder == null|| holder.groupPosition != Obj.getGroupType()) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_xstj_item, null);
                            holder = new Holder();
                            holder.groupPosition = 9;
                            holder.line_lq_xstj_item = (LinearLayout) convertView.findViewById(R.id.line_lq_xstj_item);
                            holder.line_lq_xstj_tj = (LinearLayout) convertView.findViewById(R.id.line_lq_xstj_tj);

                            holder.tv_fenxi_lq_xstj_tj = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_tj);
                            holder.tv_fenxi_lq_xstj_team = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_team);
                            holder.tv_fenxi_lq_xstj_zs = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_zs);
                            holder.tv_fenxi_lq_xstj_pl = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_pl);
                            holder.tv_fenxi_lq_xstj_sxppl = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_sxppl);
                        }
                        convertView.setTag(holder);
                        if (Obj.getExtendTitle() != null&&!Obj.getExtendTitle().equals("")) {
                            holder.line_lq_xstj_item.setVisibility(View.GONE);
                            holder.line_lq_xstj_tj.setVisibility(View.VISIBLE);
                            holder.tv_fenxi_lq_xstj_tj.setText(Obj.getExtendTitle());
                            Tools.SetViewBackgroundResource(holder.line_lq_xstj_tj, R.color.white, R.color.fx_item_skin_yj);
                        } else {
                            holder.line_lq_xstj_item.setVisibility(View.VISIBLE);
                            holder.line_lq_xstj_tj.setVisibility(View.GONE);
                            if (Obj.isbRowsHead()) {
                                Tools.SetViewBackgroundResource(holder.line_lq_xstj_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                            } else {
                                Tools.SetViewBackgroundResource(holder.line_lq_xstj_item, R.color.white, R.color.fx_item_skin_yj);
                            }
                            // There are four value columns: team from getXs_qd, zs from
                            // getXs_jqzs, pl from getXs_plsy and sxppl from getXs_sxppl.
                            holder.tv_fenxi_lq_xstj_team.setText(Obj.getXs_qd());
                            holder.tv_fenxi_lq_xstj_zs.setText(Obj.getXs_jqzs());
                            holder.tv_fenxi_lq_xstj_pl.setText(Obj.getXs_plsy());
                            holder.tv_fenxi_lq_xstj_sxppl.setText(Obj.getXs_sxppl());
                        }
                        break;
                    // Any group type outside 1 to 9 makes the method return null for an item that
                    // has data and is not an ad row.
                    default:
                        convertView = null;
                        break;
                }
            }
        }
        // Returns whichever view the chosen path left in convertView: a new placeholder, an ad
        // view, a reused or newly inflated table row, or null.
        return convertView;
    }

    /**
     * One Holder class serves all nine typed layouts. Each instance has only the fields of the
     * layout it was created for set, and the rest stay null. This is why getChildView reuses a
     * Holder only when its recorded type matches the row.
     */
    class Holder {
        /**
         * The group type the tagged view was inflated for, set once when the Holder is created: 1,
         * 2 (shared by types 2 and 3), or 4 to 9.
         */
        int groupPosition;

        /**
         * Each pair below is the data row container and the title container of one layout.
         * getChildView makes one of the pair visible and hides the other on every bind.
         */
        LinearLayout line_lq_jfpm_item;
        LinearLayout line_lq_jfpm_title;

        /**
         * The tswj layout's title container carries the jcjz id. For types 2 and 3 it shows either
         * the extend title or the statistics text.
         */
        LinearLayout line_lq_tswj_item;
        LinearLayout line_lq_jcjz_title;

        LinearLayout line_lq_plzs_item;
        LinearLayout line_lq_plzs_title;

        LinearLayout line_lq_lspk_item;
        LinearLayout line_lq_lspk_title;

        /**
         * These two containers belong to the layout used by type 6, whose ids carry the zq prefix.
         */
        LinearLayout line_zq_wlsc_item;
        LinearLayout line_zq_wlsc_title;

        LinearLayout line_lq_yjzr_item;
        LinearLayout line_lq_yjzr_title;

        LinearLayout line_lq_stqk_item;
        LinearLayout line_lq_stqk_title;

        /**
         * The xstj title container uses the tj id and is shown when the item has an extend title.
         */
        LinearLayout line_lq_xstj_item;
        LinearLayout line_lq_xstj_tj;

        /**
         * The column text views follow, grouped by layout in the same order as the cases in
         * getChildView. Each group is looked up only when its layout is inflated.
         */
        TextView tv_fenxi_lq_jfpm_title;
        TextView tv_fenxi_lq_jfpm_type;
        TextView tv_fenxi_lq_jfpm_count;
        TextView tv_fenxi_lq_jfpm_wincount;
        TextView tv_fenxi_lq_jfpm_losecount;
        TextView tv_fenxi_lq_jfpm_getscore;
        TextView tv_fenxi_lq_jfpm_losescore;
        TextView tv_fenxi_lq_jfpm_score;
        TextView tv_fenxi_lq_jfpm_rank;
        TextView tv_fenxi_lq_jfpm_percent;


        /**
         * The title text for types 2 and 3 shows either getExtendTitle or getTongJiData. Its
         * background is set separately in each of the two cases.
         */
        TextView tv_fenxi_lq_jcjz_title;
        TextView tv_fenxi_lq_tswj_time;
        TextView tv_fenxi_lq_tswj_league;
        TextView tv_fenxi_lq_tswj_home;
        TextView tv_fenxi_lq_tswj_socre;
        TextView tv_fenxi_lq_tswj_guest;
        TextView tv_fenxi_lq_tswj_rf;

        /**
         * The plzs group has ten views: the title, the type column, and the win and zs values kept
         * by statistics rows, followed by six columns hidden on those rows.
         */
        TextView tv_fenxi_lq_plzs_title;
        TextView tv_fenxi_lq_plzs_type;
        TextView tv_fenxi_lq_plzs_win;
        TextView tv_fenxi_lq_plzs_zs;
        TextView tv_fenxi_lq_plzs_lose;
        TextView tv_fenxi_lq_plzs_winp;
        TextView tv_fenxi_lq_plzs_dq;
        TextView tv_fenxi_lq_plzs_zs2;
        TextView tv_fenxi_lq_plzs_xq;
        TextView tv_fenxi_lq_plzs_winp2;

        /**
         * The lspk group holds the title and the eight type 5 columns. Of these, only pl is filled
         * through Html.fromHtml.
         */
        TextView tv_fenxi_lq_lspk_title;
        TextView tv_fenxi_lq_lspk_ss;
        TextView tv_fenxi_lq_lspk_time;
        TextView tv_fenxi_lq_lspk_home;
        TextView tv_fenxi_lq_lspk_score;
        TextView tv_fenxi_lq_lspk_guest;
        TextView tv_fenxi_lq_lspk_fc;
        TextView tv_fenxi_lq_lspk_pk;
        TextView tv_fenxi_lq_lspk_pl;

        /**
         * The wlsc group for type 6. Home and guest are recoloured only by colour codes 1 and 2 or
         * by a header row.
         */
        TextView tv_fenxi_zq_wlsc_title;
        TextView tv_fenxi_zq_wlsc_time;
        TextView tv_fenxi_zq_wlsc_league;
        TextView tv_fenxi_zq_wlsc_home;
        TextView tv_fenxi_zq_wlsc_guest;
        TextView tv_fenxi_zq_wlsc_days;

        /**
         * The yjzr group for type 7. zx3 and hb3 also change gravity between header rows (centre)
         * and data rows (left, vertically centred).
         */
        TextView tv_fenxi_lq_yjzr_title;
        TextView tv_fenxi_lq_yjzr_zx1;
        TextView tv_fenxi_lq_yjzr_zx2;
        TextView tv_fenxi_lq_yjzr_zx3;
        TextView tv_fenxi_lq_yjzr_hb1;
        TextView tv_fenxi_lq_yjzr_hb2;
        TextView tv_fenxi_lq_yjzr_hb3;

        /**
         * The stqk group for type 8: the title plus five plain text columns, all rewritten on
         * every bind.
         */
        TextView tv_fenxi_lq_stqk_title;
        TextView tv_fenxi_lq_stqk_qd;
        TextView tv_fenxi_lq_stqk_qy;
        TextView tv_fenxi_lq_stqk_wz;
        TextView tv_fenxi_lq_stqk_yy;
        TextView tv_fenxi_lq_stqk_bz;

        /**
         * The xstj group for type 9: the title text plus four plain text columns.
         */
        TextView tv_fenxi_lq_xstj_tj;
        TextView tv_fenxi_lq_xstj_team;
        TextView tv_fenxi_lq_xstj_zs;
        TextView tv_fenxi_lq_xstj_pl;
        TextView tv_fenxi_lq_xstj_sxppl;

    }
}
