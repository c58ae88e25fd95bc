/*
 * Chained builder that records a tag, a click item, a layout resource and a content view for a
 * popup. setAdapterClick builds a ListView from an adapter, with a 1-pixel themed divider, and
 * stores it as the content view along with the item listener. create returns a new SimplePopwin
 * for the builder's context.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;

public class SimplePopwinBuilder {
	private Context context;
	private String tagString;
	private Object clickItem;
	private int popwinViewResId = R.layout.simple_filter;
	public static final int CONTENT_VIEW_ID = 200001;
	private View contentView;
	private OnFilterItemClickListener listener;

	public SimplePopwinBuilder setTagString(String tagString) {
		this.tagString = tagString;
		return this;
	}

	public SimplePopwinBuilder setClickItem(Object clickItem) {
		this.clickItem = clickItem;
		return this;
	}


	public SimplePopwinBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Non-positive ids are ignored, so the default layout is kept.
	 */
	public SimplePopwinBuilder setPopwinViewResId(int popwinViewResId) {
		if (popwinViewResId > 0)
			this.popwinViewResId = popwinViewResId;
		return this;
	}

	public SimplePopwinBuilder setContentView(View contentView) {
		this.contentView = contentView;
		return this;
	}

	public interface OnFilterItemClickListener {
		void onFilterItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id);
	}

	/**
	 * Replaces any content view set earlier. The divider color follows ConfigManager.bYJ(), and
	 * the null background, clear selector and zero cache color hint keep the list from painting
	 * its own highlight or background.
	 */
	public SimplePopwinBuilder setAdapterClick(ListAdapter adapter, OnFilterItemClickListener listener) {
		ListView contentView = new ListView(context);
		contentView.setDivider(new ColorDrawable(context.getResources().getColor(ConfigManager.bYJ() ? R.color.list_spanline_skin_yj : R.color.list_spanline)));
		contentView.setDividerHeight(1);
		contentView.setBackgroundDrawable(null);
		contentView.setSelector(new ColorDrawable(0x00000000));
		contentView.setCacheColorHint(0);
		contentView.setAdapter(adapter);
		setContentView(contentView);
		this.listener = listener;
		return this;
	}

	public SimplePopwin create() {
		SimplePopwin popwin = new SimplePopwin(context);
		return popwin;
	}


}
