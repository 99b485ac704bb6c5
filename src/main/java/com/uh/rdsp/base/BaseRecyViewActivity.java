/*
 * Drives a paged list screen: it inflates a shared RecyclerView layout, installs the subclass's
 * adapter, divider and click forwarding, shows a loading placeholder and calls onRefreshData for
 * the first page. The subclass fetches page mCurrentPageNo and answers with setData on success or
 * with onFail or onDataFail on failure. setData advances the page counter and stores the page
 * total, which onLoadMoreRequested compares to decide whether to fetch again or end paging.
 * Loading, empty and error placeholders are swapped in as the adapter's empty view, and tapping
 * the error view starts again from page 1.
 */
package com.uh.rdsp.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.R;
import com.uh.rdsp.rest.subscriber.RequestFailListener;

import java.util.List;

public abstract class BaseRecyViewActivity<T> extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, RequestFailListener {

    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;
    /**
     * mCurrentPageNo is the next page to request and starts at 1; mTotalPageNo holds the total
     * from the last setData call and stays 0 until then.
     */
    protected int mCurrentPageNo = 1, mTotalPageNo;
    private View emptyView, errorView;
    public TextView mTvEmptyText;

    @Override
    protected void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mRecyclerView = getRecyClerView();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(getItemDecoration());
        // The adapter is created after the layout manager and decoration are set, and it must
        // exist before the load-more listener is attached to it.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        // Item taps go to onListItemClick and taps on an item's child views go to
        // onListClildItemClick; long presses are ignored.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //注意是点击条目
                onListItemClick(adapter, view, position);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //注意是点击条目的子view
                onListClildItemClick(adapter, view, position);
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The placeholders are inflated against the list's parent for layout params but not
        // attached (false), so they can later be handed to the adapter as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mTvEmptyText = emptyView.findViewById(R.id.base_empty_view_id);
        errorView = getLayoutInflater().inflate(R.layout.common_error_view_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry resets paging to page 1 and shows the loading layout again before
                // refetching.
                mCurrentPageNo = 1;
                mAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup) mRecyclerView.getParent());
                onRefreshData();
            }
        });
        // initView runs after the placeholders exist and before the first fetch, so it can already
        // call setEmptyView to change the empty text or icon.
        initView();
        // The loading layout stays as the empty view until setData or a failure callback replaces
        // it.
        mAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup) mRecyclerView.getParent());
        onRefreshData();
    }

    public abstract void initView();

    public abstract void onListItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract BaseQuickAdapter getAdapter();

    public abstract void onRefreshData();

    public RecyclerView getRecyClerView() {
        return findViewById(R.id.recyclerview);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider.Builder(this).setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1.0F)
                .build();
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Example: after the first setData(..., 3), mCurrentPageNo is 2, so pages 2 and 3
                // are fetched; after page 3 it is 4, which is greater than 3, and loadMoreEnd()
                // stops further requests.
                if (mCurrentPageNo <= mTotalPageNo) {
                    onRefreshData();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Rows are appended, not replaced, and the counter moves one page ahead; the empty placeholder
     * only appears when the adapter holds no rows at all, so an empty later page keeps earlier
     * rows visible.
     */
    public void setData(List<T> data, int totalPageNo) {
        mTotalPageNo = totalPageNo;
        mAdapter.addData(data);
        mCurrentPageNo++;
        mAdapter.loadMoreComplete();
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onFail(int status, String msg) {
        // A failed request shows the error placeholder, whose tap handler restarts from page 1.
        mAdapter.loadMoreFail();
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public void onDataFail(int status, String msg) {
        // Shows the plain empty placeholder, which has no retry tap, unlike onFail.
        mAdapter.setEmptyView(emptyView);
    }

    public void setEmptyView(String text) {
        // Passing 0 as the drawable removes any top icon, because Android treats resource id 0 as
        // no drawable.
        setEmptyView(text, 0);
    }

    public void setEmptyView(int drawableResId) {
        setEmptyView(null, drawableResId);
    }

    /**
     * A null or empty text keeps the current text, and a negative drawableResId leaves the icon
     * unchanged.
     */
    public void setEmptyView(String text, int drawableResId) {
        if (!TextUtils.isEmpty(text))
            mTvEmptyText.setText(text);
        if (drawableResId >= 0)
            mTvEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
    }
}
