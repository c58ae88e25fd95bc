/*
 * Static helpers for Android views: dismissing dialogs without letting errors escape, converting
 * between dp and pixels, typed findViewById shortcuts for activities, views and dialogs, and
 * copying a view tree. clone builds a new view of the same class through its Context constructor
 * and copies a few layout and style properties according to the view's type. It recurses into
 * ViewGroup children and uses cloneStyle for TextViews.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * @功     能：对View对象的查找，复制等操作
 */

public class ViewLogic {
	public static void dismissDialog(Dialog dialog)
	{
		// Null dialogs are ignored and anything thrown by dismiss is discarded, so callers can
		// invoke this whatever the dialog's state.
		if(null != dialog)
        {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
            }
        }
	}
	
	
	/**
	 * Adding 0.5 before the int cast rounds to the nearest value for positive input: 3dp at
	 * density 1.5 gives 4.5 + 0.5 = 5px.
	 */
	public static int dip2px(Context context, float dipValue) { 
		final float scale = context.getResources().getDisplayMetrics().density; 
		return (int) (dipValue * scale + 0.5f); 
	}


	/**
	 * The inverse of dip2px with the same rounding: 45px at density 1.5 gives 30 + 0.5, which
	 * truncates to 30dp.
	 */
	public static int px2dip(Context context, float pxValue) { 
		final float scale = context.getResources().getDisplayMetrics().density; 
		return (int) (pxValue / scale + 0.5f); 
	}
	
	public static Drawable resource(Activity activity, int drawable){
		return	activity.getResources().getDrawable(drawable);
	}
	
	/**
	 * The cast is unchecked, so a mismatched T fails with ClassCastException only when the caller
	 * assigns the result. The Class argument lets callers name T explicitly.
	 */
	public static <T extends View> T find(Activity activity,int id,Class<T> view){
		return (T)activity.findViewById(id);
	}
	
	public static <T extends View> T find(Activity activity,int id){
		return (T)activity.findViewById(id);
	}
	
	public static <T extends View> T find(View activity,int id,Class<T> view){
		return (T)activity.findViewById(id);
	}
	
	public static <T extends View> T find(View activity,int id){
		return (T)activity.findViewById(id);
	}
	
	public static <T extends View> T find(Dialog activity,int id){
		return (T)activity.findViewById(id);
	}
	
	public static<T extends View> T find(Dialog activity,int id,Class<T> view){
		return (T)activity.findViewById(id);
	}
	
	/**
	 * getTextSize returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling it a
	 * second time.
	 */
	public static <T extends TextView> void cloneStyle(T source,T newTexView){
		newTexView.setPadding(source.getPaddingLeft(), source.getPaddingTop(), source.getPaddingRight(), source.getPaddingBottom());
        newTexView.setText(source.getText());
        newTexView.setTypeface(source.getTypeface());
        newTexView.setTextSize(TypedValue.COMPLEX_UNIT_PX,source.getTextSize());
        newTexView.setTextColor(source.getTextColors());
        newTexView.setLayoutParams(source.getLayoutParams());
        newTexView.setBackgroundDrawable(source.getBackground());
	}
	

	/**
	 * Throws NoSuchMethodException unless the view's class has a public constructor taking only a
	 * Context.
	 */
	public static <T extends View> T  clone(T source) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException{
		Constructor<T> c = (Constructor<T>) source.getClass().getConstructor( Context.class );
		T t = c.newInstance(new Object[]{source.getContext()});
        // GridView is tested before ViewGroup because it is also a ViewGroup. As an AdapterView it
        // gets its children from an adapter and does not support addView, so its children are not
        // copied.
        if(GridView.class.isInstance(source)){
        	GridView gridView1 = (GridView)source;
        	GridView gridView2 = (GridView)t;
        	gridView2.setLayoutParams(gridView1.getLayoutParams());
        	gridView2.setStretchMode(gridView1.getStretchMode());
        	gridView2.setBackgroundDrawable(gridView1.getBackground());
        }else if(ViewGroup.class.isInstance(source)){
        	ViewGroup viewGroup1 = (ViewGroup)source;
        	ViewGroup viewGroup2 = (ViewGroup)t;
            viewGroup2.setLayoutParams(viewGroup1.getLayoutParams());
            viewGroup2.setBackgroundDrawable(viewGroup1.getBackground());
        	// LinearLayout is a ViewGroup, so it gets the generic copy above plus its orientation.
        	if(LinearLayout.class.isInstance(source)){
            	 LinearLayout linearLayout1 = (LinearLayout)viewGroup1;
                 LinearLayout linearLayout2 = (LinearLayout)viewGroup2;
                 linearLayout2.setOrientation(linearLayout1.getOrientation());
            }
            // 递归复制子View
            for(int i=0;i<viewGroup1.getChildCount();i++){
            	// Each child is cloned recursively and inserted at its original index, which keeps
            	// the child order.
            	viewGroup2.addView(clone(viewGroup1.getChildAt(i)),i);
            }
        }else if(TextView.class.isInstance(source)){
        	TextView textView1 = (TextView)source;
        	TextView textView2 = (TextView)t;
        	cloneStyle(textView1, textView2);
        }
		return t;
	}
}
