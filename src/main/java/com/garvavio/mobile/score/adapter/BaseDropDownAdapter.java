/*
 * Feeds a dropdown list whose rows take one of three shapes, chosen by each DropDownListItem's
 * itemType: checkable text rows, action buttons or an empty row. getView picks the builder by
 * type. Each builder either inflates a new row with its holder or reuses the holder recovered from
 * convertView, then writes the item's name into it.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.DropDownListItem;

import java.util.List;

public class BaseDropDownAdapter extends ScoreListAdapter<DropDownListItem> {
    boolean isSingle;

    public BaseDropDownAdapter(List<DropDownListItem> list, Context context, boolean isSingle) {
        super(list, context);
        this.isSingle = isSingle;
    }

    @Override
    public int getItemViewType(int position) {
        DropDownListItem item = list.get(position);
        return item.itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        int itemType = getItemViewType(position);
        // Types 1 and 2 become checkable text rows and 3 and 4 become button rows. Every other
        // value, 0 included, goes to getView_emptyData from ScoreListAdapter.
        if (itemType >= 1 && itemType <= 2) {
            v = getView_itemData(itemType, position, convertView);
        } else if (itemType >= 3 && itemType <= 4) {
            v = getView_button(position, convertView);
        } else {
            v = getView_emptyData(convertView);
        }
        return v;
    }

    public View getView_itemData(int itemType, int position, View convertView) {
        Holder_Check viewHolder;
        if (convertView == null) {
            viewHolder = createItemView(itemType);
        } else {
            // The cast relies on per-type recycling handing back only views that createItemView
            // built.
            viewHolder = (Holder_Check) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, position);
        return viewHolder.rootView;
    }

    public View getView_button(int position, View convertView) {
        Holder_Button viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_button();
        } else {
            // Same reliance on per-type recycling, so the convertView here holds a Holder_Button.
            viewHolder = (Holder_Button) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_button(viewHolder, position);
        return viewHolder.rootView;
    }

    private Holder_Check createItemView(int itemType) {
        int itemResId = R.layout.index_dropdown_item;
        // Type 2 uses the multiple-choice layout and type 1 keeps the single one; both layouts
        // must contain a tv_Title CheckedTextView.
        if (itemType == 2) {
            itemResId = R.layout.dropdown_item_multiple;
        }
        View convertView = LayoutInflater.from(context).inflate(itemResId, null);

        Holder_Check holder = new Holder_Check(convertView);
        holder.itemText = (CheckedTextView) (convertView.findViewById(R.id.tv_Title));
        return holder;
    }

    private Holder_Button createItemView_button() {
        int itemResId = R.layout.dropdown_item_button;
        View convertView = LayoutInflater.from(context).inflate(itemResId, null);

        Holder_Button holder = new Holder_Button(convertView);
        // The dropdown_item_button layout must contain a Button with id btn_action.
        holder.btn_action = (Button) (convertView.findViewById(R.id.btn_action));
        return holder;
    }

    private void updateItemView(Holder_Check holder, int position) {
        DropDownListItem item = list.get(position);

        holder.itemText.setText(item.name);
    }

    private void updateItemView_button(Holder_Button holder, int position) {
        DropDownListItem item = list.get(position);

        holder.btn_action.setText(item.name);
    }

    class Holder_Check extends ViewHolder {
        CheckedTextView itemText;

        public Holder_Check(View rootView) {
            super(rootView);
        }
    }

    class Holder_Button extends ViewHolder {
        Button btn_action;

        public Holder_Button(View rootView) {
            super(rootView);
        }
    }
}
