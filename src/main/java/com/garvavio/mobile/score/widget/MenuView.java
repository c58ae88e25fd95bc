/*
 * Row of tappable menu entries that imitates an options menu. addMenuItem turns each MenuItem into
 * a view: a bare icon when it has no title, otherwise an icon above its title. A divider goes
 * between entries, and the MenuItem is stored as the view's tag. On a tap, onClick reads the tag
 * back and passes the MenuItem to the listener. Inside an Activity that listener defaults to the
 * Activity's own onOptionsItemSelected.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ViewLogic;

/**
 * 仿Menu的菜单栏
 */
public class MenuView extends LinearLayout implements View.OnClickListener{

    /** 菜单项间隔线颜色 */
    private int mDividerColor;
    /** 点击mneu item 后的监听器 */
    private OnOptionsItemSelectedListener mOnOptionsItemSelectedListener;
    /**
     * Number of entries added, used only to decide whether a divider is needed before the next
     * one.
     */
    private int mCount;

    public MenuView(Context context) {
        super(context);
        init();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDividerColor = ConfigManager.bYJ() ? Color.parseColor("#404040") : Color.parseColor("#6d6d6d");
        mCount = 0;

        // A later setOnOptionsItemSelectedListener call replaces this default forwarding. Outside
        // an Activity there is no listener until one is set.
        if (getContext() instanceof Activity) {
            setOnOptionsItemSelectedListener(new OnOptionsItemSelectedListener() {

                @Override
                public boolean onOptionsItemSelected(MenuItem item) {
                    // 派发监听事件
                    return ((Activity) getContext()).onOptionsItemSelected(item);
                }
            });
        }
    }

    public void setOnOptionsItemSelectedListener(OnOptionsItemSelectedListener onOptionsItemSelectedListener) {
        this.mOnOptionsItemSelectedListener = onOptionsItemSelectedListener;
    }

    /**
     * Entries are added in the menu's order, with dividers between them as addMenuItem decides.
     */
    public void addAllMenuItem(Menu menu) {
        for(int i = 0; i < menu.size(); i++) {
            addMenuItem(menu.getItem(i));
        }
    }

    /**
     * 添加菜单项
     * @param menuItem
     */
    public void addMenuItem(MenuItem menuItem) {
        // Only the first entry gets no divider, so N entries get N - 1 dividers.
        if(mCount > 0) {
            addDividerView();
        }
        View temp;
        // A null or empty title gives an icon-only entry with no fixed icon size.
        if(null == menuItem.getTitle() || "".equals(menuItem.getTitle())) {
            ImageView mImageView = new ImageView(getContext());
            mImageView.setImageDrawable(menuItem.getIcon());
            temp = (View)mImageView;
        }else {
            // 创建item layout
            LinearLayout linear = new LinearLayout(getContext());
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.setGravity(Gravity.CENTER);
            // The icon box is 38 dp square, converted to pixels.
            int wh = ViewLogic.dip2px(getContext(), 38);
            LinearLayout.LayoutParams im_params = new LinearLayout.LayoutParams(wh,wh);
            //添加图片
            ImageView mImageView = new ImageView(getContext());
            mImageView.setImageDrawable(menuItem.getIcon());
            // setMargins takes pixels, so these 8-pixel gaps do not scale with screen density.
            im_params.setMargins(0, 8, 0, 0);
            linear.addView(mImageView,im_params);
            //添加文字
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(menuItem.getTitle());
            textView.setTextColor(ConfigManager.bYJ()? 0XFF555555:Color.BLACK);
            // TextView.setTextSize without a unit means 14 sp.
            textView.setTextSize(14);
            LinearLayout.LayoutParams txt_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            txt_params.setMargins(0, 0, 0, 8);
            linear.addView(textView,txt_params);
            temp = (View)linear;
        }
        // 添加内容到view
        temp.setTag(itemId, menuItem);
        temp.setOnClickListener(this);
        // Weight 1.0 on every entry shares the space equally among entries along the layout's
        // orientation.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1.0f);
        addView(temp, params);
        mCount ++;
    }

    private void addDividerView() {
        // 生成分割条
        View dividerLine = new View(getContext());
        dividerLine.setBackgroundColor(mDividerColor);
        // A divider one pixel wide that fills the parent's height.
        addView(dividerLine, 1, LayoutParams.FILL_PARENT);
    }

    @Override
    public void onClick(View v) {
        if(null != mOnOptionsItemSelectedListener) {
            // Views without this tag give null and are ignored.
            MenuItem item = (MenuItem)v.getTag(itemId);
            if(null != item) {
                mOnOptionsItemSelectedListener.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Tag key shared by addMenuItem and onClick.
     */
    private final int itemId = 1210230838;

    public interface OnOptionsItemSelectedListener {
        /**
         * itemClick
         * @param item
         */
        boolean onOptionsItemSelected(MenuItem item);
    }
}
