/*
 * Collects dialog settings through chained setters, then create builds a SimpleDialog by inflating
 * a layout and filling it in a fixed order: optional title and icon, a centered text message, a
 * custom or choice-list content view, and a footer row of buttons. addButton fills two parallel
 * lists together, so index i in each belongs to the same button. The choice-list helpers build a
 * ListView and store it as the content view, together with an item-click listener that create
 * wires up. Back-key and outside-touch behaviour and the cancel-as-first-button option are applied
 * last.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.ColorCls;

import java.util.ArrayList;
import java.util.List;

public class SimpleDialogBuilder {
	private Context context;
	private String tagString;
	private Object clickItem;
	/**
	 * Layout set on the dialog. create looks up the simple_dialog container, the title row and the
	 * icon and title views by id inside it, so a replacement layout needs those ids for the parts
	 * it uses.
	 */
	private int dialogViewResId = R.layout.simple_dialog;
	private int iconResId;
	/**
	 * Fixed ids given to the content view and the footer row, so callers can find them in the
	 * dialog with findViewById.
	 */
	public static final int CONTENT_VIEW_ID = 100001;
	public static final int FOOTER_VIEW_ID = 100002;
	private CharSequence title = "提示";
	/**
	 * 0 keeps the gravity from the layout; create applies this value only when it is positive.
	 */
	private int titleGravity;
	private String contentString;
	private int contentGravity;
	private View contentView;
	public boolean isShowTitle = true;
	/**
	 * When true, cancelling the dialog by back key or outside touch runs the first button's
	 * listener with which 0.
	 */
	private boolean isDismissEqualOK = false;
	/**
	 * Drives cancel-on-outside-touch, and when false also makes create install keyListener to
	 * swallow the back key.
	 */
	private boolean isDismissByBackOrOut = true;
	private int maxHeight;
	private OnChoiceItemClickListener listener;
	/**
	 * Consumes back-key events whose repeat count is 0, so the dialog's default cancel on back
	 * does not run; other keys fall through.
	 */
	DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;
			} else {
				return false;
			}
		}
	};
	/**
	 * Parallel to btnListeners: addButton appends to both, and create pairs them by index.
	 */
	private List<String> btnTexts = new ArrayList<String>(2);
	private List<DialogInterface.OnClickListener> btnListeners = new ArrayList<DialogInterface.OnClickListener>(2);

	public SimpleDialogBuilder setTagString(String tagString) {
		this.tagString = tagString;
		return this;
	}

	public SimpleDialogBuilder setClickItem(Object clickItem) {
		this.clickItem = clickItem;
		return this;
	}

	public SimpleDialogBuilder setContentString(String contentString) {
		this.contentString = contentString;
		return this;
	}

	public SimpleDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Non-positive ids are ignored, so the default layout stays in place.
	 */
	public SimpleDialogBuilder setDialogViewResId(int dialogViewResId) {
		if (dialogViewResId > 0)
			this.dialogViewResId = dialogViewResId;
		return this;
	}

	public SimpleDialogBuilder setIconResId(int iconResId) {
		this.iconResId = iconResId;
		return this;
	}

	public SimpleDialogBuilder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public SimpleDialogBuilder setTitleGravity(int titleGravity) {
		this.titleGravity = titleGravity;
		return this;
	}

	public SimpleDialogBuilder setContentGravity(int contentGravity) {
		this.contentGravity = contentGravity;
		return this;
	}

	public SimpleDialogBuilder setContentView(View contentView) {
		this.contentView = contentView;
		return this;
	}

	public SimpleDialogBuilder setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		return this;
	}

	public SimpleDialogBuilder setIsShowTitle(boolean isShowTitle) {
		this.isShowTitle = isShowTitle;
		return this;
	}

	public SimpleDialogBuilder setDismissEqualOK(boolean isDismissEqualOK) {
		this.isDismissEqualOK = isDismissEqualOK;
		return this;
	}

	public SimpleDialogBuilder setDismissByBackOrOut(boolean isDismissByBackOrOut) {
		this.isDismissByBackOrOut = isDismissByBackOrOut;
		return this;
	}

	/**
	 * A null listener is replaced by one that only dismisses the dialog, so every button gets a
	 * click handler.
	 */
	public SimpleDialogBuilder addButton(String text, DialogInterface.OnClickListener listener) {
		btnTexts.add(text);
		if (listener == null) {
			listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
		}
		btnListeners.add(listener);
		return this;
	}

	public interface OnChoiceItemClickListener {
		void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id);
	}

	/**
	 * Wraps the single checked index in a list and shares setChoiceItems with the multiple-choice
	 * path, using a 1-pixel divider.
	 */
	public SimpleDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedIndex, OnChoiceItemClickListener listener) {
		List<Integer> checkedIndexList = new ArrayList<Integer>();
		checkedIndexList.add(checkedIndex);
		return setChoiceItems(true, adapter, checkedIndexList, listener, 1);
	}

	public SimpleDialogBuilder setMultipleChoiceItems(ListAdapter adapter, List<Integer> checkedIndexList, OnChoiceItemClickListener listener) {
		return setChoiceItems(false, adapter, checkedIndexList, listener, 1);
	}

	/**
	 * Builds a transparent ListView (no background, clear selector, zero cache color) in the
	 * chosen choice mode. It checks each listed index, scrolls to the first one, and stores the
	 * list as the content view, replacing any earlier one. The divider color follows
	 * ConfigManager.bYJ(); a dividerHeight of zero or less only sets that height, with no divider
	 * drawable.
	 */
	private SimpleDialogBuilder setChoiceItems(boolean isSingle, ListAdapter adapter, List<Integer> checkedIndexList, OnChoiceItemClickListener listener, int dividerHeight) {
		ListView contentView = new ListView(context);
		if (dividerHeight > 0) {
			contentView.setDivider(new ColorDrawable(context.getResources().getColor(ConfigManager.bYJ() ? R.color.list_spanline_skin_yj : R.color.list_spanline)));
			contentView.setDividerHeight(dividerHeight);
		} else {
			contentView.setDividerHeight(dividerHeight);
		}
		contentView.setBackgroundDrawable(null);
		contentView.setSelector(new ColorDrawable(0x00000000));
		contentView.setCacheColorHint(0);
		contentView.setChoiceMode(isSingle ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
		contentView.setAdapter(adapter);
		for (int i = 0; i < checkedIndexList.size(); i++) {
			contentView.setItemChecked(checkedIndexList.get(i), true);
		}
		if (checkedIndexList.size() > 0) {
			// An empty index list leaves the scroll position alone.
			contentView.setSelection(checkedIndexList.get(0));
		}
		setContentView(contentView);
		this.listener = listener;
		return this;
	}

	public SimpleDialog create() {
		SimpleDialog dialog = new SimpleDialog(context, R.style.dialog_simple);
		// The layout must be set before any findViewById below, since they search it.
		dialog.setContentView(dialogViewResId);
		dialog.setCanceledOnTouchOutside(isDismissByBackOrOut);
		// A null or empty tag leaves the dialog's tag unset.
		if (tagString != null && !tagString.equals(""))
			dialog.setTagString(tagString);
		if (clickItem != null)
			dialog.setClickItem(clickItem);
		LinearLayout container = (LinearLayout) dialog.findViewById(R.id.simple_dialog);
		LinearLayout line_title = (LinearLayout) dialog.findViewById(R.id.line_title);
		View line_title_span = dialog.findViewById(R.id.line_title_span);
		// Hides both the title row and the span line beneath it.
		if (!isShowTitle) {
			line_title.setVisibility(View.GONE);
			line_title_span.setVisibility(View.GONE);
		}
		// 0 keeps whatever icon the layout declares.
		if (iconResId > 0) {
			ImageView iconView = (ImageView) dialog.findViewById(R.id.simple_dialog_icon);
			iconView.setImageResource(iconResId);
		}
		if (title != null) {
			TextView titleText = (TextView) dialog.findViewById(R.id.simple_dialog_title);
			titleText.setText(title);
			if (titleGravity > 0)
				titleText.setGravity(titleGravity);
		}
		if (contentString != null) {
			View view = LayoutInflater.from(context).inflate(R.layout.simple_dialog_textview, null);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_content.setText(contentString);
			// The message uses the theme tip color and falls back to centered gravity. It gets
			// weight 1, so it shares leftover height with a content view.
			tv_content.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.tip));

			if (contentGravity > 0)
				tv_content.setGravity(contentGravity);
			else
				tv_content.setGravity(Gravity.CENTER);
			container.addView(tv_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		}
		if (contentView != null) {
			contentView.setId(CONTENT_VIEW_ID);
			// The click handler reads the builder's listener field when an item is clicked and
			// passes along the built dialog, so handlers can dismiss it.
			if (listener != null && contentView instanceof ListView) {
				ListView listView = (ListView) contentView;
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						listener.onChoiceItemClick(dialog, parent, view, position, id);

					}
				});
			}
			// A view can have only one parent, so a content view already attached elsewhere is
			// detached before it is added here.
			if (contentView.getParent() instanceof ViewGroup)
				((ViewGroup) contentView.getParent()).removeView(contentView);
			container.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		}
		if (btnTexts != null && btnTexts.size() > 0) {
			LinearLayout footer = new LinearLayout(context);
			footer.setId(FOOTER_VIEW_ID);
			footer.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The top margin is 15 raw pixels, unlike the button sizes, which are converted from
			// dp.
			layout.setMargins(0, 15, 0, 0);
			container.addView(footer, layout);
			DisplayMetrics dm = new DisplayMetrics();
			dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
			int marginValue = Tools.dip2px(context, 10);
			int buttonWidth = Tools.dip2px(context, 95);
			int buttonHeight = Tools.dip2px(context, 35);
			// Each button is 95x35 dp, and every button after the first gets a 10 dp left margin.
			// For example, two buttons take 95 + 10 + 95 = 200 dp, centered in the footer.
			for (int i = 0, len = btnTexts.size(); i < len; i++) {
				final int index = i;
				Button button = new Button(context);
				button.setText(btnTexts.get(i));
				button.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.white));
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				button.setPadding(0, 0, 0, 0);
				button.setBackgroundResource(ConfigManager.bYJ() ? R.drawable.selector_bg_button_dialog_skin_yj : R.drawable.simple_btn_selector);
				// The listener receives the dialog and the button's position as which, so the
				// first button added reports 0.
				final DialogInterface.OnClickListener btnListener = btnListeners.get(index);
				if (btnListener != null) {
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							btnListener.onClick(dialog, index);
						}
					});
				}
				button.setWidth(buttonWidth);
				button.setHeight(buttonHeight);
				LinearLayout.LayoutParams btnLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, buttonHeight);
				if (i > 0)
					btnLayout.setMargins(marginValue, 0, 0, 0);
				footer.addView(button, btnLayout);
			}
		}
		// Replaces the layout params set at addView with a fixed height and no weight, so the
		// content view becomes exactly maxHeight pixels tall.
		if (maxHeight > 0 && contentView != null) {
			contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight));
		}
		if (!isDismissByBackOrOut) {
			dialog.setOnKeyListener(keyListener);
		}
		// Needs at least one button. onCancel runs on back or outside touch, not on dismiss(), and
		// reuses the first listener, which by default only dismisses.
		if (isDismissEqualOK && btnListeners.size() > 0) {
			final DialogInterface.OnClickListener btnListener = btnListeners.get(0);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					btnListener.onClick(dialog, 0);
				}
			});
		}
		return dialog;
	}
}
