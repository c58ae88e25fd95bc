/*
 * Lays out generic table rows of up to ten text columns from a flat list of LqSimpleItem. getView
 * returns a no-data layout, or fills list_simple_item, whose ten column views are cached in a
 * Holder tag. Head rows take the head colour and data rows alternate two colours by position. The
 * item's column count then decides how many of tv_0 to tv_9 get text and stay visible, with the
 * rest set to GONE, so a reused row built for a wider item shrinks to the current width. No click
 * handling is attached to any row.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;

import java.util.List;

/**
 * Adds no state of its own; getView reads the list and context inherited from LqRepositoryAdapter.
 */
class LqSimpleAdapter extends LqRepositoryAdapter<LqSimpleItem> {


    /**
     * Hands the list and context to the base class, which keeps them as the list and context
     * fields used in getView.
     */
    public LqSimpleAdapter(List<LqSimpleItem> list, Context context) {
        super(list, context);
    }


    /**
     * Holds the row container and the ten column cells, looked up once per inflated view and
     * reused through the view's tag.
     */
    class Holder {
        LinearLayout line_simple_item;
        TextView tv_0;
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        TextView tv_5;
        TextView tv_6;
        TextView tv_7;
        TextView tv_8;
        TextView tv_9;
    }

    /**
     * Sets the background and the visibility of all ten cells on every call for data rows, so a
     * reused view keeps none of its previous layout.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        LqSimpleItem item = list.get(i);
        View curView;
        Holder holder;
        int count;
        int itemId;

        // Ten is the widest row the Holder can show, one cell each for tv_0 to tv_9.
        if (item.getColsCount() > 10) {


            return null;
        } else {

            // No-data rows are inflated fresh on each call and returned without a Holder;
            // isLangFanTi() selects the ..._item2 layout.
            if (item.isNoData()) {
                if (ConfigManager.isLangFanTi())
                    return LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
                else
                    return LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            } else {
                // A non-null view is taken to come from the branch below, so its tag is a Holder.
                if (view != null) {
                    curView = view;
                    holder = (Holder) curView.getTag();

                } else {
                    holder = new Holder();
                    itemId = R.layout.list_simple_item;
                    curView = LayoutInflater.from(context).inflate(itemId, null);
                    holder.line_simple_item = (LinearLayout) curView.findViewById(R.id.line_simple_item);
                    holder.tv_0 = (TextView) curView.findViewById(R.id.tv_0);
                    holder.tv_1 = (TextView) curView.findViewById(R.id.tv_1);
                    holder.tv_2 = (TextView) curView.findViewById(R.id.tv_2);
                    holder.tv_3 = (TextView) curView.findViewById(R.id.tv_3);
                    holder.tv_4 = (TextView) curView.findViewById(R.id.tv_4);
                    holder.tv_5 = (TextView) curView.findViewById(R.id.tv_5);
                    holder.tv_6 = (TextView) curView.findViewById(R.id.tv_6);
                    holder.tv_7 = (TextView) curView.findViewById(R.id.tv_7);
                    holder.tv_8 = (TextView) curView.findViewById(R.id.tv_8);
                    holder.tv_9 = (TextView) curView.findViewById(R.id.tv_9);
                    // Tagging the view lets the next call that reuses it skip all eleven
                    // findViewById lookups.
                    curView.setTag(holder);
                }

                // Head rows use one colour whatever their position, passing the plain colour and
                // its _skin_yj counterpart.
                if (item.isHeadData()) {
                    Tools.SetViewBackgroundResource(holder.line_simple_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                } else {
                    // Stripes go by list position, head rows included: i = 0 and 2 get white2, and
                    // i = 1 and 3 get white.
                    if (i % 2 == 0)
                        Tools.SetViewBackgroundResource(holder.line_simple_item, R.color.white2, R.color.fx_item_skin_yj2);
                    else
                        Tools.SetViewBackgroundResource(holder.line_simple_item, R.color.white, R.color.fx_item_skin_yj);
                }

                // count sets how many leading columns show; cols0 fills tv_0, cols1 fills tv_1,
                // and so on up to cols9 in tv_9.
                count = item.getColsCount();
                // Each case writes all ten visibilities, so a view that last showed 7 columns and
                // now binds a 3-column item hides tv_3 to tv_6 again.
                switch (count) {
                    // With one column only tv_0 shows, and GONE drops the other nine from layout
                    // so they take no space.
                    case 1:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.GONE);
                        holder.tv_2.setVisibility(View.GONE);
                        holder.tv_3.setVisibility(View.GONE);
                        holder.tv_4.setVisibility(View.GONE);
                        holder.tv_5.setVisibility(View.GONE);
                        holder.tv_6.setVisibility(View.GONE);
                        holder.tv_7.setVisibility(View.GONE);
                        holder.tv_8.setVisibility(View.GONE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With two columns, tv_0 and tv_1 get text and the eight cells from tv_2 on
                    // are hidden.
                    case 2:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.GONE);
                        holder.tv_3.setVisibility(View.GONE);
                        holder.tv_4.setVisibility(View.GONE);
                        holder.tv_5.setVisibility(View.GONE);
                        holder.tv_6.setVisibility(View.GONE);
                        holder.tv_7.setVisibility(View.GONE);
                        holder.tv_8.setVisibility(View.GONE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With three columns, cols0 to cols2 fill tv_0 to tv_2; the hidden seven keep
                    // their old text, and only GONE keeps it out of sight.
                    case 3:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_2.setText(item.getCols2());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_3.setVisibility(View.GONE);
                        holder.tv_4.setVisibility(View.GONE);
                        holder.tv_5.setVisibility(View.GONE);
                        holder.tv_6.setVisibility(View.GONE);
                        holder.tv_7.setVisibility(View.GONE);
                        holder.tv_8.setVisibility(View.GONE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With four columns, tv_4 to tv_9 are GONE rather than INVISIBLE, so no blank
                    // gap is left after the fourth cell.
                    case 4:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_2.setText(item.getCols2());
                        holder.tv_3.setText(item.getCols3());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_3.setVisibility(View.VISIBLE);
                        holder.tv_4.setVisibility(View.GONE);
                        holder.tv_5.setVisibility(View.GONE);
                        holder.tv_6.setVisibility(View.GONE);
                        holder.tv_7.setVisibility(View.GONE);
                        holder.tv_8.setVisibility(View.GONE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With five columns, exactly half the cells show: tv_0 to tv_4 are filled and
                    // tv_5 to tv_9 hidden.
                    case 5:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_2.setText(item.getCols2());
                        holder.tv_3.setText(item.getCols3());
                        holder.tv_4.setText(item.getCols4());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_3.setVisibility(View.VISIBLE);
                        holder.tv_4.setVisibility(View.VISIBLE);
                        holder.tv_5.setVisibility(View.GONE);
                        holder.tv_6.setVisibility(View.GONE);
                        holder.tv_7.setVisibility(View.GONE);
                        holder.tv_8.setVisibility(View.GONE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With six columns, getCols0 to getCols5 are read, and the last four cells are
                    // hidden.
                    case 6:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_2.setText(item.getCols2());
                        holder.tv_3.setText(item.getCols3());
                        holder.tv_4.setText(item.getCols4());
                        holder.tv_5.setText(item.getCols5());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_3.setVisibility(View.VISIBLE);
                        holder.tv_4.setVisibility(View.VISIBLE);
                        holder.tv_5.setVisibility(View.VISIBLE);
                        holder.tv_6.setVisibility(View.GONE);
                        holder.tv_7.setVisibility(View.GONE);
                        holder.tv_8.setVisibility(View.GONE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With seven columns, the pattern is the same: text is set before visibility,
                    // and only tv_7 to tv_9 are hidden.
                    case 7:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_2.setText(item.getCols2());
                        holder.tv_3.setText(item.getCols3());
                        holder.tv_4.setText(item.getCols4());
                        holder.tv_5.setText(item.getCols5());
                        holder.tv_6.setText(item.getCols6());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_3.setVisibility(View.VISIBLE);
                        holder.tv_4.setVisibility(View.VISIBLE);
                        holder.tv_5.setVisibility(View.VISIBLE);
                        holder.tv_6.setVisibility(View.VISIBLE);
                        holder.tv_7.setVisibility(View.GONE);
                        holder.tv_8.setVisibility(View.GONE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With eight columns, only tv_8 and tv_9 are left GONE.
                    case 8:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_2.setText(item.getCols2());
                        holder.tv_3.setText(item.getCols3());
                        holder.tv_4.setText(item.getCols4());
                        holder.tv_5.setText(item.getCols5());
                        holder.tv_6.setText(item.getCols6());
                        holder.tv_7.setText(item.getCols7());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_3.setVisibility(View.VISIBLE);
                        holder.tv_4.setVisibility(View.VISIBLE);
                        holder.tv_5.setVisibility(View.VISIBLE);
                        holder.tv_6.setVisibility(View.VISIBLE);
                        holder.tv_7.setVisibility(View.VISIBLE);
                        holder.tv_8.setVisibility(View.GONE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With nine columns, tv_9 is the single hidden cell, so a reused ten-column
                    // row loses its last cell here.
                    case 9:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_2.setText(item.getCols2());
                        holder.tv_3.setText(item.getCols3());
                        holder.tv_4.setText(item.getCols4());
                        holder.tv_5.setText(item.getCols5());
                        holder.tv_6.setText(item.getCols6());
                        holder.tv_7.setText(item.getCols7());
                        holder.tv_8.setText(item.getCols8());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_3.setVisibility(View.VISIBLE);
                        holder.tv_4.setVisibility(View.VISIBLE);
                        holder.tv_5.setVisibility(View.VISIBLE);
                        holder.tv_6.setVisibility(View.VISIBLE);
                        holder.tv_7.setVisibility(View.VISIBLE);
                        holder.tv_8.setVisibility(View.VISIBLE);
                        holder.tv_9.setVisibility(View.GONE);
                        break;
                    // With ten columns, every getter from getCols0 to getCols9 is read and all ten
                    // cells are made visible, undoing any GONE left by a narrower item.
                    case 10:
                        holder.tv_0.setText(item.getCols0());
                        holder.tv_1.setText(item.getCols1());
                        holder.tv_2.setText(item.getCols2());
                        holder.tv_3.setText(item.getCols3());
                        holder.tv_4.setText(item.getCols4());
                        holder.tv_5.setText(item.getCols5());
                        holder.tv_6.setText(item.getCols6());
                        holder.tv_7.setText(item.getCols7());
                        holder.tv_8.setText(item.getCols8());
                        holder.tv_9.setText(item.getCols9());
                        holder.tv_0.setVisibility(View.VISIBLE);
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_3.setVisibility(View.VISIBLE);
                        holder.tv_4.setVisibility(View.VISIBLE);
                        holder.tv_5.setVisibility(View.VISIBLE);
                        holder.tv_6.setVisibility(View.VISIBLE);
                        holder.tv_7.setVisibility(View.VISIBLE);
                        holder.tv_8.setVisibility(View.VISIBLE);
                        holder.tv_9.setVisibility(View.VISIBLE);
                        break;
                }
                // This is the match-row view, either reused or freshly inflated and tagged above.
                return curView;
            }
        }
    }

}
