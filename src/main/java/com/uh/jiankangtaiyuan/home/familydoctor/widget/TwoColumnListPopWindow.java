/*
 * Builds a drop-down panel with two side-by-side ListViews, each with its own item list, item
 * layout and adapter. The Builder collects a context, a container, a listener with one bind method
 * per column, and optional mask, lists and layouts. build() calls the private constructor, which
 * creates both adapters, inflates the two-list layout, attaches one adapter to each list and adds
 * the inflated view to the container. Rows in the left list are bound through onConvertLeftItem
 * and rows in the right list through onConvertRightItem. open(), close(), closeWithoutAnim() and
 * toggle() only change the visibility of the container and, when present, the mask, with resource
 * animations. Coordination between the columns is left to callers, who can reach both lists and
 * adapters through the getters.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.rdsp.util.NullUtil;
import com.uh.rdsp.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * pop window（两列）
 */
public final class TwoColumnListPopWindow<L, R> {

    private final Context                   context;
    private final ViewGroup                 container;
    /**
     * Found by id in the inflated layout; it shows the rows of leftAdapter.
     */
    private final ListView                  leftListView;
    /**
     * Found by id in the inflated layout; it shows the rows of rightAdapter.
     */
    private final ListView                  rightListView;
    /**
     * Optional, may be null. Every visibility method checks it before use.
     */
    private final View                      maskView;
    /**
     * Never null after construction, and the same instance backs leftAdapter.
     */
    private final List<L>                   leftData;
    /**
     * Never null after construction, and the same instance backs rightAdapter.
     */
    private final List<R>                   rightData;

    private final MyQuickAdapter<L>         leftAdapter;
    private final MyQuickAdapter<R>         rightAdapter;
    /**
     * A single listener serves both columns, with each adapter calling its own method on it.
     */
    private final ConvertViewListener<L, R> convertViewListener;

    /**
     * construct of TwoColumnListPopWindow
     */
    private TwoColumnListPopWindow(Context context, ViewGroup container,
                           View maskView, List<L> leftData, @LayoutRes int leftItemLayoutRes,
                           List<R> rightData, @LayoutRes int rightItemLayoutRes,
                           ConvertViewListener<L, R> convertViewListener) {
        // The animations, the inflation and both adapters use this application context, not the
        // caller's.
        this.context = context.getApplicationContext();
        this.container = container;
        this.maskView = maskView;

        // A column with no data from the Builder gets an empty ArrayList, so either column can be
        // left unset.
        this.leftData = (leftData == null) ? new ArrayList<>() : leftData;
        this.rightData = (rightData == null) ? new ArrayList<>() : rightData;

        this.convertViewListener = convertViewListener;

        // Both adapter factories read context and their data field, so those assignments must come
        // first. Swapping the order would give an adapter a null list.
        this.leftAdapter = createLeftAdapter(leftItemLayoutRes);
        this.rightAdapter = createRightAdapter(rightItemLayoutRes);
        // The resource class is written in full because the type parameter R shadows the simple
        // name R inside this class.
        View view = LayoutInflater.from(this.context).inflate(com.uh.jiankangtaiyuan.R.layout.two_column_popup_listview, null);
        // Id lv_1 is the left list and lv_2 the right. Swapping them would bind each adapter to
        // the other column.
        this.leftListView = (ListView) view.findViewById(com.uh.jiankangtaiyuan.R.id.two_column_popup_lv_1);
        this.rightListView = (ListView) view.findViewById(com.uh.jiankangtaiyuan.R.id.two_column_popup_lv_2);
        this.leftListView.setAdapter(this.leftAdapter);
        this.rightListView.setAdapter(this.rightAdapter);
        // Each build adds another child to the container, so reusing one container stacks several
        // panels.
        this.container.addView(view);
    }

    /**
     * getter for leftListView
     */
    public ListView getLeftListView() {
        return leftListView;
    }

    /**
     * getter for rightListView
     */
    public ListView getRightListView() {
        return rightListView;
    }

    /**
     * getter for leftAdapter
     */
    public MyQuickAdapter<L> getLeftAdapter() {
        return leftAdapter;
    }

    /**
     * getter for rightAdapter
     */
    public MyQuickAdapter<R> getRightAdapter() {
        return rightAdapter;
    }

    /**
     * open pop window
     */
    public void open() {
        // The animation is attached before the container is made visible, so it applies when the
        // container is next drawn. The mask uses the same enter animation.
        this.container.setAnimation(AnimationUtils.loadAnimation(context, com.uh.jiankangtaiyuan.R.anim.dd_menu_in));
        this.container.setVisibility(View.VISIBLE);
        if (this.maskView != null) {
            this.maskView.setAnimation(AnimationUtils.loadAnimation(context, com.uh.jiankangtaiyuan.R.anim.dd_menu_in));
            this.maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * close pop window
     */
    public void close() {
        this.container.setAnimation(AnimationUtils.loadAnimation(context, com.uh.jiankangtaiyuan.R.anim.dd_menu_out));
        this.container.setVisibility(View.GONE);
        if (this.maskView != null) {
            // The mask leaves with dd_mask_out while the container uses dd_menu_out.
            this.maskView.setAnimation(AnimationUtils.loadAnimation(context, com.uh.jiankangtaiyuan.R.anim.dd_mask_out));
            this.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * close pop window without the animation
     */
    public void closeWithoutAnim() {
        // Visibility changes without any animation, so both views vanish immediately.
        this.container.setVisibility(View.GONE);
        if (this.maskView != null) {
            this.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * toggle mode switch
     */
    public void toggle() {
        // Only the container's visibility, as judged by ViewUtil.isVisible, decides the branch,
        // even when the mask's state differs.
        if (ViewUtil.isVisible(container)) {
            close();
        } else {
            open();
        }
    }

    /**
     * create listview adapter (left)
     */
    private MyQuickAdapter<L> createLeftAdapter(@LayoutRes int leftItemLayoutRes) {
        // Raw subclass: convert gets an Object and a BaseAdapterHelper. The cast to L is
        // unchecked, so a wrong element type only fails when onConvertLeftItem uses it.
        return new MyQuickAdapter(context, leftItemLayoutRes, leftData) {

            @Override
            protected void convert(BaseAdapterHelper helper, Object item, int position) {
                convertItem((MyBaseAdapterHelper) helper, (L) item, position);
            }

            protected void convertItem(MyBaseAdapterHelper helper, L item, int position) {
                // Goes through the outer instance to reach the shared listener at bind time.
                TwoColumnListPopWindow.this.convertViewListener.onConvertLeftItem(helper, item, position);
            }
        };
    }

    /**
     * create listview adapter (right)
     */
    private MyQuickAdapter<R> createRightAdapter(@LayoutRes int rightItemLayoutRes) {
        // Same pattern as the left adapter, but over rightData with its own item layout. The cast
        // to R here refers to the type parameter, not the resource class.
        return new MyQuickAdapter(context, rightItemLayoutRes, rightData) {
            @Override
            protected void convert(BaseAdapterHelper helper, Object item, int position) {
                convertItem((MyBaseAdapterHelper) helper, (R) item, position);
            }

            protected void convertItem(MyBaseAdapterHelper helper, R item, int position) {
                // Routes right-column rows to the right-column method of the shared listener.
                TwoColumnListPopWindow.this.convertViewListener.onConvertRightItem(helper, item, position);
            }
        };
    }

    /**
     * pop window item convert listener
     */
    public interface ConvertViewListener<L, R> {

        /**
         * 绑定左视图数据
         */
        void onConvertLeftItem(MyBaseAdapterHelper helper, L item, int position);

        /**
         * 绑定右视图数据
         */
        void onConvertRightItem(MyBaseAdapterHelper helper, R item, int position);
    }

    /**
     * builder of TwoColumnListPopWindow
     */
    public static class Builder<L, R> {

        // MANDATORY (必填参数)
        private Context                 context;
        private ViewGroup               container;
        private ConvertViewListener<L, R>     convertViewListener;

        // OPTIONAL
        private View                    maskView;
        /**
         * Null unless leftData() is called, and then replaced by an empty list in the constructor.
         */
        private List<L>                 leftData;
        private List<R>                 rightData;
        /**
         * Stays 0 unless leftItemLayoutRes() is called, and is passed to the adapter as it is.
         */
        @LayoutRes
        private int                     leftItemLayoutRes;
        /**
         * Stays 0 unless rightItemLayoutRes() is called, and is passed to the adapter as it is.
         */
        @LayoutRes
        private int                     rightItemLayoutRes;

        /**
         * construct of TwoColumnListPopWindow.Builder
         */
        public Builder(Context context, ViewGroup container, ConvertViewListener<L, R> convertV) {
            // check the necessary arguments
            NullUtil.checkNotNull(context, "mContext cannot be null.");
            NullUtil.checkNotNull(container, "containerView cannot be null.");
            NullUtil.checkNotNull(convertV, "convertViewListener cannot be null.");

            // Only the context, container and listener are checked. The context is kept as given,
            // and the window converts it to the application context.
            this.context = context;
            this.container = container;
            this.convertViewListener = convertV;
        }

        /**
         * set maskView
         */
        public Builder maskView(View maskView) {
            // The raw Builder return type means later chained calls do not enforce L and R at
            // compile time.
            this.maskView = maskView;
            return this;
        }

        /**
         * set leftListView data
         */
        public Builder leftData(List<L> leftData) {
            this.leftData = leftData;
            return this;
        }

        /**
         * set rightListView data
         */
        public Builder rightData(List<R> rightData) {
            this.rightData = rightData;
            return this;
        }

        /**
         * set leftListView item layout resource id
         */
        public Builder leftItemLayoutRes(@LayoutRes int leftItemLayoutRes) {
            this.leftItemLayoutRes = leftItemLayoutRes;
            return this;
        }

        /**
         * set rightListView item layout resource id
         */
        public Builder rightItemLayoutRes(@LayoutRes int rightItemLayoutRes) {
            this.rightItemLayoutRes = rightItemLayoutRes;
            return this;
        }

        /**
         * build a TwoColumnListPopWindow
         */
        public TwoColumnListPopWindow build() {
            // Left and right values are passed in matching positions of the constructor. Mixing
            // them up would compile, because of the raw Builder, and put the wrong data in a
            // column.
            return new TwoColumnListPopWindow<>(context, container, maskView, leftData, leftItemLayoutRes,
                    rightData, rightItemLayoutRes, convertViewListener);
        }
    }
}
