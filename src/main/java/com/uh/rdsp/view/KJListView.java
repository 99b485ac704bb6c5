/*
 * A ListView with a pull-down header for refresh and a footer for loading more, driven by the
 * flags mRefreshing, mLoading, mHasMore and mPullLoadEnable. A refresh starts from a pull past the
 * header threshold or from startRefresh; a load starts from the footer or from scrolling to the
 * end. Each start sets a flag and calls the listener. The caller must then call stopRefreshData,
 * which clears both busy flags. Until it does, a running refresh blocks further refreshes and
 * loads, and a running load blocks further loads.
 */
package com.uh.rdsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.util.DisplayUtil;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 数据取完后调用 stopRefreshData(n)：n &gt; 0 表示还有更多，n &lt;= 0 表示没有更多了。
 */
public class KJListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 刷新、加载更多回调
     */
    public interface KJListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger movement is divided by this, so a 90 px pull opens the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private KJListViewListener mListener;
    private KJListViewHeader mHeaderView;
    private TextView mHeaderTimeView;
    private TextView mFooterView;
    private int mHeaderViewHeight;
    /**
     * -1 marks that no earlier touch position is known.
     */
    private float mLastY = -1;
    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private boolean mPullLoadEnable = false;
    private boolean mHasMore = true;

    public KJListView(Context context) {
        super(context);
        initView(context);
    }

    public KJListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KJListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The view is its own scroll listener for the end-of-list trigger; a later
        // setOnScrollListener call replaces it and stops automatic load-more.
        super.setOnScrollListener(this);
        mHeaderView = new KJListViewHeader(context);
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.pagination_header_time);
        // 60 dp is both the open header height and the pull distance that arms a refresh.
        mHeaderViewHeight = DisplayUtil.dp2Px_Int(60, context);
        mHeaderView.setVisibleHeight(0);
        // The header starts collapsed and, like the footer, is not selectable.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setMinHeight(DisplayUtil.dp2Px_Int(48, context));
        mFooterView.setText("加载更多");
        // Stays hidden until setPullLoadEnable(true) is called.
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
    }

    public void setKJListViewListener(KJListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        if (mHeaderTimeView != null) {
            mHeaderTimeView.setText("最后更新：" + time);
        }
    }

    /**
     * 显示刷新状态并回调 onRefresh
     */
    public void startRefresh() {
        if (mListener == null || mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHeaderView.setState(KJListViewHeader.RefreshState.STATE_REFRESHING);
        mHeaderView.setVisibleHeight(mHeaderViewHeight);
        // Jumps to the top so the opened header is on screen.
        setSelection(0);
        mListener.onRefresh();
    }

    /**
     * 只显示刷新状态，不回调 onRefresh（调用方自己发起请求）
     */
    public void startRefreshNotCallOnRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHeaderView.setState(KJListViewHeader.RefreshState.STATE_REFRESHING);
        mHeaderView.setVisibleHeight(mHeaderViewHeight);
        setSelection(0);
    }

    /**
     * 结束刷新或加载更多
     *
     * @param hasMoreFlag 大于0还有更多数据，否则没有更多
     */
    public void stopRefreshData(int hasMoreFlag) {
        mRefreshing = false;
        mLoading = false;
        // For example, 0 or -1 both switch the footer to its no-more text and block further
        // load-more.
        mHasMore = hasMoreFlag > 0;
        mHeaderView.setState(KJListViewHeader.RefreshState.STATE_NORMAL);
        mHeaderView.setVisibleHeight(0);
        updateFooter();
    }

    private void updateFooter() {
        if (!mPullLoadEnable) {
            mFooterView.setVisibility(View.GONE);
            return;
        }
        mFooterView.setVisibility(View.VISIBLE);
        // The loading text takes precedence over the more/no-more text.
        if (mLoading) {
            mFooterView.setText("正在加载…");
        } else {
            mFooterView.setText(mHasMore ? "加载更多" : "没有更多了");
        }
    }

    private void startLoadMore() {
        if (mListener == null || !mPullLoadEnable || !mHasMore || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        updateFooter();
        mListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // Fallback for a gesture whose down event this method did not receive, so the first
            // move measures from its own position.
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Acts only at the top of the list and when not refreshing. The header must
                // already be open or the finger moving down, so pushing up shrinks an open header
                // while normal upward scrolling is left alone.
                if (!mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    mHeaderView.setVisibleHeight((int) (mHeaderView.getVisibleHeight() + deltaY / OFFSET_RADIO));
                    // Above the threshold the header switches to its ready state, which a release
                    // turns into a refresh.
                    mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderViewHeight
                            ? KJListViewHeader.RefreshState.STATE_READY
                            : KJListViewHeader.RefreshState.STATE_NORMAL);
                    setSelection(0);
                }
                break;
            // Any action other than down and move, such as up or cancel, ends the gesture.
            default:
                mLastY = -1;
                if (!mRefreshing && getFirstVisiblePosition() == 0) {
                    if (mHeaderView.getVisibleHeight() > mHeaderViewHeight && mListener != null) {
                        mRefreshing = true;
                        mHeaderView.setState(KJListViewHeader.RefreshState.STATE_REFRESHING);
                        mHeaderView.setVisibleHeight(mHeaderViewHeight);
                        mListener.onRefresh();
                    } else {
                        // If the finger is released below the threshold, or there is no listener,
                        // the header snaps closed.
                        mHeaderView.setVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts only data rows: with one header, one footer and 20 rows, totalItemCount is 22,
        // and load-more fires once first + visible reaches 22. An empty list never triggers it.
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
