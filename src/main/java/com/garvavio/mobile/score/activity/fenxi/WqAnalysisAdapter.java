/*
 * Builds the child rows of an expandable analysis list from groups of WqAnalysisItem, using the
 * groupList and context held by WqFenXiExpandableAdapter. getChildView picks one of three row
 * layouts from the item's group type. It reuses a recycled view only when the Holder tagged on it
 * was built for the same group type, then fills in the text, colours and visibility. Two private
 * helpers turn signed rank changes into coloured arrow text and add an optional blue superscript
 * to scores. Items flagged as having no data get a placeholder layout, chosen by the language
 * setting in ConfigManager.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Wq_Match;

import java.util.List;

/**
 * Adapter that only supplies child views; groups and their dataList come from the superclass, and
 * each child is read as groupList[groupPosition].dataList[childPosition].
 */
class WqAnalysisAdapter extends WqFenXiExpandableAdapter<WqAnalysisItem> {
    /**
     * Stores the group list and context in the superclass; the list is read on every getChildView
     * call, so later changes to it show up on the next redraw.
     */
    public WqAnalysisAdapter(List<WqFenXiGroup<WqAnalysisItem>> groupList, Context context) {
        super(groupList, context);
    }

    /**
     * Returns a filled row for one child, either the recycled convertView or a newly inflated one;
     * group types 1, 2 and 3 each have their own layout and Holder fields.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Both positions must be valid indices into the group list and its dataList, because the
        // lookup has no guard.
        WqAnalysisItem item = groupList.get(groupPosition).dataList.get(childPosition);
        // Holder stays null on the no-data path, so views inflated there carry no tag.
        Holder holder = null;
        // No-data rows are always inflated fresh and never tagged. If such a view is recycled
        // later, getTag returns null and the holder == null test below forces a fresh inflate.
        if (item.bNoData) {
            if (ConfigManager.isLangFanTi()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
        } else
            switch (item.getGroupType()) {
                // Type 1 is a three-column row: home value, a middle type label and guest value.
                case 1: {
                    if (convertView != null) {
                        holder = (Holder) convertView.getTag();
                    }
                    // A recycled view is reused only if its Holder was built for this group type.
                    // For example, a view tagged by a type-2 row has groupPosition 2, so a type-1
                    // item inflates its own layout instead of reading null fields.
                    if (convertView == null || holder == null ||
                            holder.groupPosition != item.getGroupType()) {
                        holder = new Holder();
                        holder.groupPosition = 1;
                        convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_gk_item, null);

                        holder.line_lq_gk_item = (LinearLayout) convertView.findViewById(R.id.line_lq_gk_item);
                        holder.tv_fenxi_lq_gk_home = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_home);
                        holder.tv_fenxi_lq_gk_type = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_type);
                        holder.tv_fenxi_lq_gk_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_guest);

                    }
                    // Tagging on every pass makes sure a newly inflated view carries its holder
                    // for the next recycle.
                    convertView.setTag(holder);
                    // Header rows and normal rows each pass a pair of colour resources to
                    // Tools.SetViewBackgroundResource; both the row and the middle label are set
                    // every time, so a recycled row never keeps the other kind's background.
                    if (item.isbRowsHead()) {
                        Tools.SetViewBackgroundResource(holder.line_lq_gk_item, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
                        Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_gk_type, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
                    } else {
                        Tools.SetViewBackgroundResource(holder.line_lq_gk_item, R.color.white, R.color.fx_item_skin_yj);
                        Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_gk_type, R.color.fx_tj_mid, R.color.fx_tj_mid_skin_yj);
                    }

                    // The type label is matched in both its simplified and traditional script
                    // forms. When it matches, the values are parsed as ints, rendered with
                    // showRankText and shown as HTML.
                    if (item.getJf_type().equals("变化") || item.getJf_type().equals("變化")) {
                        String homeString = showRankText(Tools.ParseInt(item.getJf_home()));
                        // A second value is appended after a slash only when it is non-empty. For
                        // example, home "3" and home2 "-2" give an up-arrow 3, then a slash, then
                        // a down-arrow 2. The getters must return non-null strings, because equals
                        // is called on them.
                        if (!item.getJf_home2().equals("")) {
                            homeString += "/" + showRankText(Tools.ParseInt(item.getJf_home2()));
                        }
                        holder.tv_fenxi_lq_gk_home.setText(Html.fromHtml(homeString));
                        String guestString = showRankText(Tools.ParseInt(item.getJf_guest()));
                        if (!item.getJf_guest2().equals("")) {
                            guestString += "/" + showRankText(Tools.ParseInt(item.getJf_guest2()));
                        }
                        holder.tv_fenxi_lq_gk_guest.setText(Html.fromHtml(guestString));
                    } else {
                        String homeString = item.getJf_home();
                        if (!item.getJf_home2().equals("")) {
                            homeString += "/" + item.getJf_home2();
                        }
                        holder.tv_fenxi_lq_gk_home.setText(homeString);
                        String guestString = item.getJf_guest();
                        if (!item.getJf_guest2().equals("")) {
                            guestString += "/" + item.getJf_guest2();
                        }
                        holder.tv_fenxi_lq_gk_guest.setText(guestString);
                    }


                    // The middle label is always the raw type text, whichever branch formatted the
                    // side values.
                    holder.tv_fenxi_lq_gk_type.setText(item.getJf_type());
                }
                break;
                // Type 2 is a match row: league, date, round, both team names, five per-column
                // scores plus a total on each side, and a handicap label on one side.
                case 2: {
                    if (convertView != null) {
                        holder = (Holder) convertView.getTag();
                    }
                    if (convertView == null || holder == null ||
                            holder.groupPosition != item.getGroupType()) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_wq_jfwj_item, null);
                        holder = new Holder();
                        holder.groupPosition = 2;

                        holder.tv_league = (TextView) convertView.findViewById(R.id.tv_league);
                        holder.tv_matchtime = (TextView) convertView.findViewById(R.id.tv_matchtime);
                        holder.tv_round = (TextView) convertView.findViewById(R.id.tv_round);
                        holder.tv_hometeam = (TextView) convertView.findViewById(R.id.tv_hometeam);
                        holder.tv_hscore1 = (TextView) convertView.findViewById(R.id.tv_hscore1);
                        holder.tv_hscore2 = (TextView) convertView.findViewById(R.id.tv_hscore2);
                        holder.tv_hscore3 = (TextView) convertView.findViewById(R.id.tv_hscore3);
                        holder.tv_hscore4 = (TextView) convertView.findViewById(R.id.tv_hscore4);
                        holder.tv_hscore5 = (TextView) convertView.findViewById(R.id.tv_hscore5);
                        holder.tv_hscore6 = (TextView) convertView.findViewById(R.id.tv_hscore6);
                        holder.tv_hrf = (TextView) convertView.findViewById(R.id.tv_hrf);
                        holder.tv_guestteam = (TextView) convertView.findViewById(R.id.tv_guestteam);
                        holder.tv_gscore1 = (TextView) convertView.findViewById(R.id.tv_gscore1);
                        holder.tv_gscore2 = (TextView) convertView.findViewById(R.id.tv_gscore2);
                        holder.tv_gscore3 = (TextView) convertView.findViewById(R.id.tv_gscore3);
                        holder.tv_gscore4 = (TextView) convertView.findViewById(R.id.tv_gscore4);
                        holder.tv_gscore5 = (TextView) convertView.findViewById(R.id.tv_gscore5);
                        holder.tv_gscore6 = (TextView) convertView.findViewById(R.id.tv_gscore6);
                        holder.tv_grf = (TextView) convertView.findViewById(R.id.tv_grf);
                    }
                    convertView.setTag(holder);

                    // The floor is appended after a hyphen only when it is non-empty, for example
                    // league "A" and floor "2" give "A-2".
                    String leagueAndFloor = item.getDz_league();
                    if (!item.getDz_floor().equals("")) {
                        leagueAndFloor = leagueAndFloor + "-" + item.getDz_floor();
                    }

                    holder.tv_league.setText(leagueAndFloor);
                    // The round string is parsed to an int before Wq_Match.GetRoundString turns it
                    // into display text.
                    holder.tv_round.setText(Wq_Match.GetRoundString(Tools.ParseInt(item.getDz_round())));
                    holder.tv_matchtime.setText(Tools.FormatTimeString(item.getDz_time(), "yy/MM/dd"));
                    // A second home name goes on a new line, so the cell grows to two lines only
                    // when that name is present.
                    String homeText = item.getDz_home();
                    if (!item.getDz_home2().equals("")) {
                        homeText += "\n" + item.getDz_home2();
                    }
                    holder.tv_hometeam.setText(homeText);

                    // Each score cell takes the extra value (the getter ending in 2) as the
                    // superscript and the plain value as the main text.
                    showScoreText(holder.tv_hscore1, item.getDz_hscore12(), item.getDz_hscore1());
                    showScoreText(holder.tv_hscore2, item.getDz_hscore22(), item.getDz_hscore2());
                    showScoreText(holder.tv_hscore3, item.getDz_hscore32(), item.getDz_hscore3());
                    showScoreText(holder.tv_hscore4, item.getDz_hscore42(), item.getDz_hscore4());
                    showScoreText(holder.tv_hscore5, item.getDz_hscore52(), item.getDz_hscore5());
                    // The total column is shown as plain text with no superscript.
                    String totalhStr = item.getDz_hscore();
                    holder.tv_hscore6.setText(totalhStr);
                    // The sign of the parsed value picks the side. Positive shows the label on the
                    // home side; negative shows it on the guest side with the sign removed, so
                    // "-1.5" gives the localized label followed by 1.5; zero hides both. Float
                    // concatenation prints "1" as "1.0".
                    float _pk = Tools.ParseFloat(item.getDz_pk());
                    if (_pk > 0) {
                        // recycled rows may have hidden this side before
                        holder.tv_hrf.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the hidden cell's space, so the columns
                        // stay aligned.
                        holder.tv_grf.setVisibility(View.INVISIBLE);
                        holder.tv_hrf.setText(LangCls.getString(R.string.wq_fenxi_rang) + _pk);
                    } else if (_pk < 0) {
                        holder.tv_grf.setVisibility(View.VISIBLE);
                        holder.tv_hrf.setVisibility(View.INVISIBLE);
                        holder.tv_grf.setText(LangCls.getString(R.string.wq_fenxi_rang) + (-_pk));
                    } else {
                        holder.tv_hrf.setVisibility(View.INVISIBLE);
                        holder.tv_grf.setVisibility(View.INVISIBLE);
                    }

                    String guestText = item.getDz_guest();
                    if (!item.getDz_guest2().equals("")) {
                        guestText += "\n" + item.getDz_guest2();
                    }
                    holder.tv_guestteam.setText(guestText);

                    // Colour code: 1 marks home with the win colour, 2 marks home with the lose
                    // colour, 3 and 4 do the same for the guest. Any other value leaves both
                    // black. Every branch sets both names, so recycled rows never keep old
                    // colours.
                    int dzColor = item.getDz_color();
                    if (dzColor == 1) {
                        holder.tv_hometeam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.win));
                        holder.tv_guestteam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                    } else if (dzColor == 2) {
                        holder.tv_hometeam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.lose));
                        holder.tv_guestteam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                    } else if (dzColor == 3) {
                        holder.tv_hometeam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                        holder.tv_guestteam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.win));
                    } else if (dzColor == 4) {
                        holder.tv_hometeam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                        holder.tv_guestteam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.lose));
                    } else {
                        holder.tv_hometeam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                        holder.tv_guestteam.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                    }

                    // Guest scores follow the same main-plus-superscript rule as the home side.
                    showScoreText(holder.tv_gscore1, item.getDz_gscore12(), item.getDz_gscore1());
                    showScoreText(holder.tv_gscore2, item.getDz_gscore22(), item.getDz_gscore2());
                    showScoreText(holder.tv_gscore3, item.getDz_gscore32(), item.getDz_gscore3());
                    showScoreText(holder.tv_gscore4, item.getDz_gscore42(), item.getDz_gscore4());
                    showScoreText(holder.tv_gscore5, item.getDz_gscore52(), item.getDz_gscore5());
                    String totalgStr = item.getDz_gscore();
                    holder.tv_gscore6.setText(totalgStr);

                }
                break;
                // Type 3 shows either a title banner or a data row inside the same layout,
                // switched by visibility.
                case 3: {
                    if (convertView != null) {
                        holder = (Holder) convertView.getTag();
                    }
                    if (convertView == null || holder == null ||
                            holder.groupPosition != item.getGroupType()) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_wq_jqzj_item, null);
                        holder = new Holder();
                        holder.groupPosition = 3;

                        holder.line_wq_jqzj_item = (LinearLayout) convertView.findViewById(R.id.line_wq_jqzj_item);
                        holder.tv_fenxi_wq_jqzj_time = (TextView) convertView.findViewById(R.id.tv_fenxi_wq_jqzj_time);
                        holder.tv_fenxi_wq_jqzj_league = (TextView) convertView.findViewById(R.id.tv_fenxi_wq_jqzj_league);
                        holder.tv_fenxi_wq_jqzj_round = (TextView) convertView.findViewById(R.id.tv_fenxi_wq_jqzj_round);
                        holder.tv_jqzj_home = (TextView) convertView.findViewById(R.id.tv_fenxi_wq_jqzj_home);
                        holder.tv_fenxi_wq_jqzj_socre = (TextView) convertView.findViewById(R.id.tv_fenxi_wq_jqzj_socre);
                        holder.tv_jqzj_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_wq_jqzj_guest);


                        holder.line_wq_jqzj_title = (LinearLayout) convertView.findViewById(R.id.line_wq_jqzj_title);
                        holder.tv_fenxi_wq_jqzj_title = (TextView) convertView.findViewById(R.id.tv_fenxi_wq_jqzj_title);

                    }
                    convertView.setTag(holder);

                    // A non-null, non-empty extend title hides the data row and shows only the
                    // title. The data fields below are still filled while hidden.
                    if (item.getExtendTitle() != null && !item.getExtendTitle().equals("")) {
                        holder.line_wq_jqzj_item.setVisibility(View.GONE);
                        holder.line_wq_jqzj_title.setVisibility(View.VISIBLE);
                        holder.tv_fenxi_wq_jqzj_title.setText(item.getExtendTitle());
                    } else {
                        holder.line_wq_jqzj_item.setVisibility(View.VISIBLE);
                        holder.line_wq_jqzj_title.setVisibility(View.GONE);
                        // Header rows show the time text unchanged, while normal rows format it as
                        // "MM-dd".
                        if (item.isbRowsHead()) {
                            Tools.SetViewBackgroundResource(holder.line_wq_jqzj_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                            holder.tv_jqzj_home.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                            holder.tv_jqzj_guest.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                            holder.tv_fenxi_wq_jqzj_time.setText(item.getZj_time());
                        } else {
                            Tools.SetViewBackgroundResource(holder.line_wq_jqzj_item, R.color.white, R.color.fx_item_skin_yj);
                            holder.tv_fenxi_wq_jqzj_time.setText(Tools.FormatTimeString(item.getZj_time(), "MM-dd"));
                        }
                    }

                    // These fields are set on every path, including title rows, so a recycled view
                    // always holds this item's values.
                    holder.tv_fenxi_wq_jqzj_league.setText(item.getZj_league());
                    holder.tv_fenxi_wq_jqzj_round.setText(Wq_Match.GetRoundString(Tools.ParseInt(item.getZj_round())));
                    holder.tv_jqzj_home.setText(item.getZj_home());
                    holder.tv_fenxi_wq_jqzj_socre.setText(item.getZj_score());
                    holder.tv_jqzj_guest.setText(item.getZj_guest());

                    // Uses the same 1 to 4 colour code as type 2, read from the same getter, and
                    // applies it to every type-3 row, header rows included.
                    int dzColor = item.getDz_color();

                    if (dzColor == 1) {
                        holder.tv_jqzj_home.setTextColor(ColorCls.gi(ColorCls.DayNightColor.win));
                        holder.tv_jqzj_guest.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                    } else if (dzColor == 2) {
                        holder.tv_jqzj_home.setTextColor(ColorCls.gi(ColorCls.DayNightColor.lose));
                        holder.tv_jqzj_guest.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                    } else if (dzColor == 3) {
                        holder.tv_jqzj_home.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                        holder.tv_jqzj_guest.setTextColor(ColorCls.gi(ColorCls.DayNightColor.win));
                    } else if (dzColor == 4) {
                        holder.tv_jqzj_home.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                        holder.tv_jqzj_guest.setTextColor(ColorCls.gi(ColorCls.DayNightColor.lose));
                    } else {
                        holder.tv_jqzj_home.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                        holder.tv_jqzj_guest.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
                    }
                }
                break;
                // Group types other than 1, 2 and 3 return no view.
                default:
                    convertView = null;
                    break;
            }

        return convertView;
    }

    /**
     * Turns a signed change into display text that callers parse as HTML. Positive values get an
     * up arrow and the red colour, negative values a down arrow with the absolute value and the
     * blue colour, so -4 gives a down-arrow 4. Both go through ColorCls.gf.
     */
    private String showRankText(int change) {
        String result;
        if (change > 0) {
            result = ColorCls.gf(ColorCls.DayNightColor.red, "\u2191" + change);
        } else if (change < 0) {
            result = ColorCls.gf(ColorCls.DayNightColor.blue, "\u2193" + Math.abs(change));
        } else {
            // Zero has no arrow or colour and gives the text "0".
            result = "" + change;
        }
        return result;
    }

    /**
     * Shows Score alone when Score2 is empty. Otherwise it wraps Score2 in sup tags, passes it to
     * ColorCls.gf with blue, appends it to Score and parses the result as HTML, so "6" and "4"
     * show 6 with a raised 4. Score2 must be non-null.
     */
    private void showScoreText(TextView tvShow, String Score2, String Score) {
        if (Score2.equals("")) {
            tvShow.setText(Score);
        } else {
            tvShow.setText(Html.fromHtml(Score + ColorCls.gf(ColorCls.DayNightColor.blue, "<sup>" + Score2 + "</sup>")));
        }
    }

    /**
     * Holds the views for all three layouts in one class; only the fields of the type recorded in
     * groupPosition are looked up, and the rest stay null.
     */
    class Holder {
        /**
         * Holds the group type (1 to 3), not a list position; getChildView compares it with the
         * item's group type before reusing a view.
         */
        int groupPosition;

        /**
         * Fields used only by group type 1 rows.
         */
        LinearLayout line_lq_gk_item;
        TextView tv_fenxi_lq_gk_home;
        TextView tv_fenxi_lq_gk_type;
        TextView tv_fenxi_lq_gk_guest;

        //group type 2
        TextView tv_league;
        TextView tv_matchtime;
        TextView tv_round;
        TextView tv_hometeam;
        TextView tv_hscore1;
        TextView tv_hscore2;
        TextView tv_hscore3;
        TextView tv_hscore4;
        TextView tv_hscore5;
        TextView tv_hscore6;
        TextView tv_hrf;
        TextView tv_guestteam;
        TextView tv_gscore1;
        TextView tv_gscore2;
        TextView tv_gscore3;
        TextView tv_gscore4;
        TextView tv_gscore5;
        TextView tv_gscore6;
        TextView tv_grf;

        //group type 3
        LinearLayout line_wq_jqzj_item
                ;
        TextView tv_fenxi_wq_jqzj_time
                ;
        TextView tv_fenxi_wq_jqzj_league
                ;
        TextView tv_fenxi_wq_jqzj_round
                ;
        TextView tv_jqzj_home
                ;
        TextView tv_fenxi_wq_jqzj_socre
                ;
        TextView tv_jqzj_guest
                ;
        LinearLayout line_wq_jqzj_title
                ;
        TextView tv_fenxi_wq_jqzj_title
                ;
    }
}
