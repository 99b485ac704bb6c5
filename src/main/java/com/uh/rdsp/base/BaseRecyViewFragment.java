/*
 * Fragment version of the paged list screen: it inflates getLayoutResource(), builds loading,
 * empty and error placeholders, installs the subclass's adapter, click forwarding and divider, and
 * asks onRefreshData for the first page. The subclass fetches page mCurrentPageNo and calls
 * setData with the rows and page total, or onFail or onDataFail. setData advances the page
 * counter, and onLoadMoreRequested compares it with the total to fetch the next page or end
 * paging. Placeholders are swapped in as the adapter's empty view, and tapping the error view
 * resets to page 1 and refetches.
 */
package com.uh.rdsp.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.R;
import com.uh.rdsp.rest.subscriber.RequestFailListener;
import com.uh.rdsp.service.collect.BaseFragment;

import java.util.List;

public abstract class BaseRecyViewFragment<T> extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, RequestFailListener {

    protected BaseQuickAdapter mAdapter;
    /**
     * mCurrentPageNo is public here, so outside code can reset or read the next page to request;
     * mTotalPageNo stays 0 until the first setData.
     */
    public int mCurrentPageNo = 1;
    protected int mTotalPageNo;
    /**
     * Bound from R.id.recyclerview, so any layout returned by getLayoutResource must contain a
     * RecyclerView with that id.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private View emptyView, errorView;
    public TextView mTvEmptyText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // getExtraParam runs first, so whatever it sets is in place before the adapter is built
        // and before initView and onRefreshData run.
        getExtraParam();
        // mRecyclerView must already be bound here, since its parent is used to inflate the
        // placeholders without attaching them.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.common_empty_view_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mTvEmptyText = emptyView.findViewById(R.id.base_empty_view_id);
        errorView = getActivity().getLayoutInflater().inflate(R.layout.common_error_view_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPageNo = 1;
                mAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup) mRecyclerView.getParent());
                onRefreshData();
            }
        });
        mRecyclerView.setLayoutManager(getLayoutManager());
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
        mRecyclerView.addItemDecoration(getItemDecoration());
        // The loading view is set before initView here, so initView can still replace it or adjust
        // the empty text before the first fetch.
        mAdapter.setEmptyView(R.layout.common_loading_view_layout, (ViewGroup) mRecyclerView.getParent());
        initView();
        onRefreshData();
    }

    public abstract void initView();

    public int getLayoutResource() {
        return R.layout.fragment_recycler_view;
    }

    public abstract BaseQuickAdapter getAdapter();

    public abstract void onRefreshData();

    public abstract void onListItemClick(BaseQuickAdapter adapter, View view, int position);

    public void getExtraParam() {
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider.Builder(getActivity()).setStyle(3)
                .setColor(ContextCompat.getColor(getActivity(), R.color.main_bg))
                .setSize(1.0F)
                .build();
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Example: with setData(..., 2) after page 1, mCurrentPageNo is 2, so page 2 is
                // fetched; then it is 3, which is greater than 2, so loadMoreEnd() ends paging.
                if (mCurrentPageNo <= mTotalPageNo) {
                    onRefreshData();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * New rows are appended and the counter moves ahead one page; the empty placeholder only
     * appears when the adapter holds no rows at all.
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

    /**
     * Shows the empty placeholder when the adapter has no rows, without touching the page counters
     * or load-more state.
     */
    public void adapterIsEmpty() {
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onFail(int status, String msg) {
        // The error placeholder is set first and then load-more is marked failed; tapping that
        // placeholder restarts from page 1.
        mAdapter.setEmptyView(errorView);
        mAdapter.loadMoreFail();
    }

    @Override
    public void onDataFail(int status, String msg) {
        // Shows the empty placeholder, which has no retry tap, for a response that carried no
        // usable data.
        mAdapter.setEmptyView(emptyView);
    }

    public void setEmptyView(String text) {
        // A drawable of 0 removes any top icon, because Android treats resource id 0 as no
        // drawable.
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

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
