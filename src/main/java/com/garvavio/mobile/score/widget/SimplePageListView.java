/*
 * A ListView that loads its data page by page and shows the load state in a footer row; the next
 * page is fetched when the user taps the footer or, in auto mode, when scrolling stops with the
 * footer on screen. Setup runs in the numbered order: set_2 builds the footer and scroll listener
 * that every setFooterState call relies on, set_3 supplies the listener whose LoadPageData fetches
 * a page, and set_4 or set_6 attach the adapter. After each fetch the caller reports back through
 * set_5_ResultListView, which clears isLoading, updates the page counters and footer state, and
 * restores the scroll position.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.interfaces.ISimplePageListViewListener;

import java.util.ArrayList;

public class SimplePageListView extends ListView {
    public SimplePageListView(Context context) {
        super(context);
    }

    public SimplePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ISimplePageListViewListener simplePageListViewListener;
    BaseAdapter listAdapter = null;

    /**
     * currentPage starts at 1 and is advanced before each fetch; scrollPos and scrollTop hold the
     * first visible row and its pixel offset, so a reload can return the user to where they were.
     */
    int currentPage = 1, totalPage = 0, scrollPos, scrollTop, visibleLastIndex = 0;
    /**
     * Set in refreshAction and cleared only in set_5_ResultListView, so only one fetch runs at a
     * time.
     */
    boolean isLoading;

    LinearLayout footerParent, footerLayout;
    TextView tv_footer_msg;
    boolean isLoadMoreAuto;
    EnumFooterState footerState = EnumFooterState.不显示;


    public boolean isLoading() {
        return isLoading;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * When false, which is the default, the next page is fetched only by tapping the footer.
     */
    public void set_1_LoadMoreAuto(boolean _boo) {
        isLoadMoreAuto = _boo;
    }

    /**
     * 次方法必须执行(底部加载更多和滚动监听事件添加)
     */
    public void set_2_FooterView(Context context) {
        footerLayout = new LinearLayout(context);

        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.guess_footer_item, footerLayout, true);
        tv_footer_msg = (TextView) footerLayout.findViewById(R.id.tv_footer_msg);

        footerParent = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        footerParent.addView(footerLayout, params);
        addFooterView(footerParent);

        setOnScrollListener(scrollListener);
    }

    /**
     * 设置具体的数据加载方法
     *
     * @param context
     */
    public void set_3_SetLoadDataEvent(ISimplePageListViewListener context) {
        simplePageListViewListener = context;
    }

    /**
     * 设置Adapter 数据集合不需要设置
     *
     * @param adapter
     */
    public void set_4_Adapter_Listener(BaseAdapter adapter) {
        listAdapter = adapter;

        setFooterState(EnumFooterState.正在加载);
        setAdapter(listAdapter);
    }

    public void set_5_ResultListView(int _currentPage, int _totalPage) {
        isLoading = false;

        // A nonzero page with a total of 0 means the source returned nothing, so the footer shows
        // 暂无数据.
        if (_currentPage != 0 && _totalPage == 0) {
            setFooterState(EnumFooterState.暂无数据);
        } else if (_currentPage == 0 && _totalPage == 0) {
            // A 0/0 result marks a failed fetch: currentPage is rolled back and totalPage is
            // raised so a retry passes refreshAction's guard. Example: a failed first page leaves
            // currentPage 1 and totalPage 0; this makes totalPage 1 and currentPage 0, and a retry
            // increments back to page 1.
            totalPage = Math.max(totalPage, currentPage);
            currentPage--;
            setFooterState(EnumFooterState.重新加载);
        } else {
            currentPage = _currentPage;
            totalPage = _totalPage;

            boolean hasMore = false;
            if (totalPage > currentPage) {
                hasMore = true;
            }

            if (hasMore) {
                setFooterState(EnumFooterState.加载更多);
            } else {
                setFooterState(EnumFooterState.不显示);
            }
            // Resetting the adapter jumps the list to the top, so the next lines restore the saved
            // row and offset unless this is page 1.
            setAdapter(listAdapter);

            if (currentPage == 1)
                setSelection(0);
            else
                setSelectionFromTop(scrollPos, scrollTop);

            listAdapter.notifyDataSetChanged();
        }
    }

    public void set_6_LoadFirstPage() {
        currentPage = 1;
        setFooterState(EnumFooterState.正在加载);
        if (listAdapter == null) {
            // With no adapter yet, an empty ScoreListAdapter is attached so the footer has a list
            // to appear under.
            listAdapter = new ScoreListAdapter(new ArrayList<Object>(), getContext());
            setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }

        // set_3_SetLoadDataEvent must have run first, or there is no listener to call here.
        simplePageListViewListener.LoadPageData();
    }

    public void setFooterState(EnumFooterState state) {
        footerState = state;
        // Only footerLayout is hidden, and footerParent stays in the list, so the footer row keeps
        // its position after the adapter's rows. Each visible state also sets or clears the tap
        // handler, so taps do something only in 加载更多 and 重新加载.
        if (state == EnumFooterState.不显示) {
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);

            if (state == EnumFooterState.加载更多) {
                tv_footer_msg.setText("点击加载更多");
                footerParent.setOnClickListener(loadMoreOnClick);
            } else if (state == EnumFooterState.正在加载) {
                tv_footer_msg.setText("正在加载...");
                footerParent.setOnClickListener(null);
            } else if (state == EnumFooterState.重新加载) {
                tv_footer_msg.setText("加载失败，点击重试");
                footerParent.setOnClickListener(loadAgainOnClick);
            } else if (state == EnumFooterState.暂无数据) {
                tv_footer_msg.setText("暂无数据");
                footerParent.setOnClickListener(null);
            }
        }
    }

    public void RemoveEmptyFooter() {
        if (footerState == EnumFooterState.暂无数据) {
            setFooterState(EnumFooterState.不显示);
        }
    }

    View.OnClickListener loadMoreOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshAction();
        }
    };

    View.OnClickListener loadAgainOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setFooterState(EnumFooterState.正在加载);
            refreshAction();
        }
    };

    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // The position is captured only once scrolling stops; this is the value restored after
            // the next page loads.
            if (scrollState == SCROLL_STATE_IDLE) {
                scrollPos = getFirstVisiblePosition();
            }

            if (getCount() > 1) {
                View v = getChildAt(0);
                scrollTop = (v == null) ? 0 : v.getTop();
            }

            if (isLoadMoreAuto) {
                // The footer sits right after the adapter's rows, so its position equals the
                // adapter count. For example, with 10 items the footer is position 10, and
                // visibleLastIndex reaches 10 only when it is on screen.
                int toLast = listAdapter.getCount() - 1 + 1;
                if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == toLast) {
                    refreshAction();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        }
    };

    private void refreshAction() {
        // Does nothing while a load is pending or when the last page is already shown; for
        // example, currentPage 3 with totalPage 3 fails the check.
        if (!isLoading && currentPage + 1 <= totalPage) {
            // 首先判断一下上拉加载更多的情况
            isLoading = true;
            setFooterState(EnumFooterState.正在加载);

            currentPage++;
            simplePageListViewListener.LoadPageData();
        }
    }

    public enum EnumFooterState {
        不显示(0), 加载更多(1), 正在加载(2), 重新加载(3), 暂无数据(4);

        final int value;

        EnumFooterState(int value) {
            this.value = value;
        }

        public int intValue() {
            return this.value;
        }
    }
}
