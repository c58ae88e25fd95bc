/*
 * Pastes are handled by this EditText itself instead of by the framework. The clipboard text comes
 * from Tools.getClipContent, its line breaks become "<br />" tags, and the result is passed to
 * TopicContentUtil.SetTextView_3_Face with this view. Every other context-menu action goes to
 * EditText unchanged.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.TopicContentUtil;

public class ClipEditText extends EditText {
	
	public ClipEditText(Context context) {
		super(context);
	}
	public ClipEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ClipEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private static final int ID_PASTE = android.R.id.paste;
	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean rtn = false;
		//当粘贴时进行一些处理
		if (id == ID_PASTE) {
			String strClipContent = Tools.getClipContent(getContext());
			// replaceAll takes a regular expression, so each "\n" in the clipboard text becomes
			// one "<br />" tag.
			String content = strClipContent.replaceAll("\n","<br />");
			new TopicContentUtil().SetTextView_3_Face(getContext(), this, content, 20);
			// Returning true marks the paste as handled, so EditText does not also insert the raw
			// clipboard text.
			rtn = true;
		} else {
			rtn = super.onTextContextMenuItem(id);
		}
		return rtn;
	}
	
}
