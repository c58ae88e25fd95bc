/*
 * Lays out an odds value and five sub-values in one TextView as fixed-width cells, with
 * PlaceHolderSpan widths computed to center each value. Every constructor runs init, which picks
 * the sub-cell width; setSubSpan then rebuilds the whole text, one SetSubString call per cell from
 * left to right, and replaces any earlier text.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;

//球队界面，按固定宽度居中显示赔率及各项数值

public class TeamView_Lq extends TextView{
	int newSize;
	TextPaint hintPaint;

	public TeamView_Lq(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public TeamView_Lq(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public TeamView_Lq(Context context)
	{
		super(context);
		init();
	}

	protected void init()
	{
		if(!isInEditMode())
		{
			// Sub-cells are 24 wide on screens at least 720 pixels across and 19 otherwise; in the
			// layout editor init skips this, so subWidth stays 0.
			subWidth = 19;
			if (getContext().getResources().getDisplayMetrics().widthPixels >= 720)
				subWidth = 24;
			hintPaint = new TextPaint(getPaint());
			newSize = Tools.dip2px(getContext(), 14);
			hintPaint.setTextSize(newSize);
		}
	}

	int subWidth;

	public void setSubSpan(
			String odds,
			String sub1, String sub2, String sub3, String sub4, String sub5)
	{
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// The odds cell is always 35 wide and is the only tinted one.
		SetSubString(ssb, 35, odds, true);
		SetSubString(ssb, subWidth, sub1, false);
		SetSubString(ssb, subWidth, sub2, false);
		SetSubString(ssb, subWidth, sub3, false);
		SetSubString(ssb, subWidth, sub4, false);
		SetSubString(ssb, subWidth, sub5, false);
		setText(ssb);
	}

	private void SetSubString(SpannableStringBuilder ssb,
							  int width, String value, boolean bOdds)
	{
		int allW = Tools.dip2px(getContext(), width);
		int w = (int) getPaint().measureText(value);
		// The leftover width is split with the left side taking the truncated half: allW 60 and a
		// 25-pixel value give leftW 17 and rightW 18. A value wider than allW makes both negative.
		int leftW = (allW - w) / 2;
		int rightW = allW - w - leftW;

		int leftStart = ssb.length();
		ssb.append(" ");
		int valueStart = ssb.length();
		ssb.append(value);
		int valueEnd = ssb.length();
		ssb.append(" ");
		int rightEnd = ssb.length();

		// Each placeholder span covers exactly the single space appended on that side.
		ssb.setSpan(new PlaceHolderSpan(leftW), leftStart, valueStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The tint is dark_blue when ConfigManager.bYJ() is true, and blue otherwise.
		if (bOdds)
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(
							ConfigManager.bYJ() ? com.garvavio.mobile.score.R.color.dark_blue : com.garvavio.mobile.score.R.color.blue)),
					valueStart, valueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new PlaceHolderSpan(rightW), valueEnd, rightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
