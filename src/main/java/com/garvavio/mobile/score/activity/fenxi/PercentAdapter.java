/*
 * Renders a flat list of PercentItem rows as seven kinds of view: two message styles, section
 * titles, match rows with two three-value groups and a result, slash-joined pairs, and two-column
 * type/data rows. getView picks a branch from the row's view type. For the three row kinds with
 * fields, it hands off to inner BaseAdapterViewItem subclasses. In each of them, GetHolder
 * inflates and looks up the views and SetHolder copies one PercentItem into them through
 * getItem(position). All binders therefore read the one list given to the constructor, and
 * CloseADItem is the single refresh hook.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.BaseListAdapter;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.model.BaseAdapterViewItem;
import com.garvavio.mobile.score.model.ColorCls;

import java.util.List;

class PercentAdapter extends BaseListAdapter<PercentItem> implements ADCloseCallBack {

    /**
     * The arguments are handed to the base constructor in the opposite order, context first.
     */
    public PercentAdapter(List<PercentItem> list, Context context) {
        super(context, list);
    }

    @Override
    public void CloseADItem() {
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Types 1, 3, 4, 5 and 6 are the same numbers PercentItem's fixed-type constructors store
        // in itemType; type 2 has no fixed-type constructor, and any number outside 1 to 6 falls
        // to the empty layout.
        int type = getItemViewType(position);
        // Types 1 and 4 share one message builder, differing in the text field read (tj or title)
        // and in the third flag.
        if (type == 1)
            return getView_msgView(getItem(position).tj, true, false);
        else if (type == 2)
            return getView_Title(position);
        else if (type == 3)
            return new Item_3().GetView(0, position, convertView);
        else if (type == 4)
            return getView_msgView(getItem(position).title, true, true);
        else if (type == 5)
            return new Item_5().GetView(0, position, convertView);
        else if (type == 6)
            return new Item_6().GetView(0, position, convertView);
        else
            return getView_simpleView(R.layout.empty);
    }

    /**
     * Inflates a new title row on every call without using convertView; dataType 1, 2 or 3 picks
     * one of three fixed captions, and any other value leaves tv_result with the layout's own
     * text.
     */
    public View getView_Title(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_percent_title, null);
        PercentItem o = getItem(position);
        TextView tv_result = (TextView) v.findViewById(R.id.tv_result);
        if (o.dataType == 1)
            tv_result.setText("盘路");
        else if (o.dataType == 2)
            tv_result.setText("胜负");
        else if (o.dataType == 3)
            tv_result.setText("大小");
        return v;
    }

    /**
     * Binder for type-3 rows: league, two teams with scores, the cp and js three-value groups, and
     * a result.
     */
    class Item_3 extends BaseAdapterViewItem<Holder_3> {
        @Override
        public Holder_3 GetHolder() {
            View v = getView_simpleView(R.layout.fenxi_zq_percent_item);
            Holder_3 holder = new Holder_3(v);
            holder.tv_league = (TextView) v.findViewById(R.id.tv_league);
            holder.tv_home = (TextView) v.findViewById(R.id.tv_home);
            holder.tv_home_score = (TextView) v.findViewById(R.id.tv_home_score);
            holder.tv_cp_w = (TextView) v.findViewById(R.id.tv_cp_w);
            holder.tv_cp_d = (TextView) v.findViewById(R.id.tv_cp_d);
            holder.tv_cp_l = (TextView) v.findViewById(R.id.tv_cp_l);
            holder.tv_guest = (TextView) v.findViewById(R.id.tv_guest);
            holder.tv_guest_score = (TextView) v.findViewById(R.id.tv_guest_score);
            holder.tv_js_w = (TextView) v.findViewById(R.id.tv_js_w);
            holder.tv_js_d = (TextView) v.findViewById(R.id.tv_js_d);
            holder.tv_js_l = (TextView) v.findViewById(R.id.tv_js_l);
            holder.tv_result = (TextView) v.findViewById(R.id.tv_result);
            return holder;
        }

        @Override
        public void SetHolder(Holder_3 holder, int groupPosition, int position) {
            PercentItem o = getItem(position);
            holder.tv_league.setText(o.league);
            holder.tv_home.setText(o.hometeam);
            holder.tv_home_score.setText(o.homescore);
            holder.tv_cp_w.setText(o.cp_w);
            // For dataType 1 or 3 the middle cp value goes through DataUtils.toDaxiaoPanKouString
            // before display; for any other dataType it is shown as received.
            if (o.dataType == 1 || o.dataType == 3)
                holder.tv_cp_d.setText(DataUtils.toDaxiaoPanKouString(o.cp_d));
            else
                holder.tv_cp_d.setText(o.cp_d);
            holder.tv_cp_l.setText(o.cp_l);
            holder.tv_guest.setText(o.guestteam);
            holder.tv_guest_score.setText(o.guestscore);
            // Each js cell is passed the cp value of the same column; the middle one also gets
            // whether dataType is 1 and whether it is 1 or 3, the same test used for formatting
            // cp_d above.
            Tools.SetOddsTxtAndColor(holder.tv_js_w, o.js_w, o.cp_w);
            Tools.SetOddsTxtAndColor(holder.tv_js_d, o.js_d, o.cp_d, o.dataType == 1, o.dataType == 1 || o.dataType == 3);
            Tools.SetOddsTxtAndColor(holder.tv_js_l, o.js_l, o.cp_l);
            // The text from ColorCls.gr is parsed as HTML, so markup in it is rendered rather than
            // shown literally.
            holder.tv_result.setText(Html.fromHtml(ColorCls.gr(o.result)));
            SetSpanLine(holder, position, false);
        }
    }

    /**
     * View references for one type-3 row, looked up once in GetHolder and written in SetHolder.
     */
    class Holder_3 extends ViewHolder {
        public Holder_3(View rootView) {
            super(rootView);
        }

        TextView tv_league, tv_home, tv_home_score, tv_cp_w, tv_cp_d, tv_cp_l, tv_guest, tv_guest_score, tv_js_w, tv_js_d, tv_js_l, tv_result;
    }

    /**
     * Binder for type-6 rows: zf_type and zf_data are copied into the two texts as they are.
     */
    class Item_6 extends BaseAdapterViewItem<Holder_6> {
        @Override
        public Holder_6 GetHolder() {
            View v = getView_simpleView(R.layout.fenxi_zq_zf_item);
            Holder_6 holder = new Holder_6(v);
            holder.tv_zf_type = (TextView) v.findViewById(R.id.tv_zf_type);
            holder.tv_zf_data = (TextView) v.findViewById(R.id.tv_zf_data);
            return holder;
        }

        @Override
        public void SetHolder(Holder_6 holder, int groupPosition, int position) {
            PercentItem o = getItem(position);
            holder.tv_zf_type.setText(o.zf_type);
            holder.tv_zf_data.setText(o.zf_data);
        }
    }

    class Holder_6 extends ViewHolder {
        public Holder_6(View rootView) {
            super(rootView);
        }

        TextView tv_zf_type, tv_zf_data;
    }

    /**
     * Binder for type-5 rows. Each side joins its two values with a slash: jtl_h_3 "2" and
     * jtl_h_10 "6" show as "2/6". A null value prints as "null", since string concatenation
     * converts it.
     */
    class Item_5 extends BaseAdapterViewItem<Holder_5> {
        @Override
        public Holder_5 GetHolder() {
            View v = getView_simpleView(R.layout.fenxi_zq_jtl_item);
            Holder_5 holder = new Holder_5(v);
            holder.tv_jtl_home = (TextView) v.findViewById(R.id.tv_jtl_home);
            holder.tv_jtl_type = (TextView) v.findViewById(R.id.tv_jtl_type);
            holder.tv_jtl_guest = (TextView) v.findViewById(R.id.tv_jtl_guest);
            return holder;
        }

        @Override
        public void SetHolder(Holder_5 holder, int groupPosition, int position) {
            PercentItem o = getItem(position);
            holder.tv_jtl_home.setText(o.jtl_h_3 + "/" + o.jtl_h_10);
            holder.tv_jtl_type.setText(o.jtl_type);
            holder.tv_jtl_guest.setText(o.jtl_g_3 + "/" + o.jtl_g_10);
        }
    }

    class Holder_5 extends ViewHolder {
        public Holder_5(View rootView) {
            super(rootView);
        }

        TextView tv_jtl_home, tv_jtl_type, tv_jtl_guest;
    }
}
