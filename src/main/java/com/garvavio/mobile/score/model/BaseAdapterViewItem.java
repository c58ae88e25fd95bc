/*
 * Base for list rows built around a ViewHolder. GetView reuses the holder of a recycled view, or
 * asks GetHolder for a new one. It then lets SetHolder fill that holder and returns the holder's
 * rootView.
 */
package com.garvavio.mobile.score.model;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;

public abstract class BaseAdapterViewItem<T extends ViewHolder> {

    public abstract T GetHolder();

    public abstract void SetHolder(T holder, int groupPosition, int position);

    /**
     * Alternates row backgrounds by parity; for example, position 3 is odd and takes the resources
     * ending in 2. isSelector picks drawable selectors instead of plain colours.
     */
    public void SetSpanLine(T holder, int position, boolean isSelector){
        if (position % 2 == 0){
            if(isSelector)
                Tools.SetViewBackgroundResource(holder.rootView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
            else
                Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }else{
            if(isSelector)
                Tools.SetViewBackgroundResource(holder.rootView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
            else
                Tools.SetViewBackgroundResource(holder.rootView, R.color.white2, R.color.fx_item_skin_yj2);
        }
    }

    public View GetView(int groupPosition, int position, View convertView){
        T viewHolder;
        if (convertView == null) {
            viewHolder = GetHolder();
        } else {
            // The cast is unchecked, so a recycled view must carry a holder of type T.
            viewHolder = (T)ViewHolder.getViewHolder(convertView);
        }
        SetHolder(viewHolder, groupPosition, position);
        return viewHolder.rootView;
    }
}
