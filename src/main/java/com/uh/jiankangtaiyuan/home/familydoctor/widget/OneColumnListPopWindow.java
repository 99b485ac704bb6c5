/*
 * Builds a drop-down panel holding one ListView. The Builder collects a context, a container, a
 * row-binding listener and an optional mask view, item list and item layout. build() then calls
 * the private constructor, which inflates the list layout, puts an adapter over the item list on
 * it and adds the inflated view to the container. The adapter binds each row by forwarding its
 * convert call to ConvertViewListener.onConvertItem. open(), close(), closeWithoutAnim() and
 * toggle() only change the visibility of the container, and of the mask when there is one, with
 * animations loaded from resources.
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
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.util.NullUtil;
import com.uh.rdsp.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * pop window（一列）
 */
public final class OneColumnListPopWindow<D> {

    private final Context       context;
    private final ViewGroup     container;
    private final ListView      listView;
    /**
     * Optional view that is shown and hidden along with the container. It may be null, and open(),
     * close() and closeWithoutAnim() each check for that and skip it.
     */
    private final View          maskView;
    /**
     * This same list instance is passed to the adapter.
     */
    private final List<D>       data;

    private final MyQuickAdapter<D>     adapter;
    private final ConvertViewListener<D>    convertViewListener;

    /**
     * construct of OneColumnListPopWindow
     */
    private OneColumnListPopWindow(Context context, ViewGroup container,
                                   View maskView, List<D> data, @LayoutRes int itemLayoutRes,
                                   ConvertViewListener<D> convertViewListener) {
        // The application context is stored instead of the one passed in. It is used to inflate
        // the list layout, to build the adapter and to load the animations.
        this.context = context.getApplicationContext();
        this.container = container;
        this.maskView = maskView;

        // A null list from the Builder becomes an empty ArrayList, so this field is never null
        // after construction.
        this.data = (data == null) ? new ArrayList<>() : data;

        this.convertViewListener = convertViewListener;

        // createAdapter reads the context and data fields, so both must be set before this call,
        // or the adapter would get nulls. The listener is only read later, when rows are bound.
        this.adapter = createAdapter(itemLayoutRes);
        // The layout is inflated with a null parent, so nothing is attached here. The view is
        // added to the container only at the end of the constructor.
        View view = LayoutInflater.from(this.context).inflate(R.layout.one_column_popup_listview, null);
        this.listView = (ListView) view.findViewById(R.id.one_column_popup_lv);
        this.listView.setAdapter(this.adapter);
        // Each build adds one more child to the container, so building twice with the same
        // container stacks two lists in it.
        this.container.addView(view);
    }

    /**
     * getter for listView
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * getter for adapter
     */
    public MyQuickAdapter<D> getAdapter() {
        return adapter;
    }

    /**
     * open O_C_POPWindow
     */
    public void open() {
        // The animation is attached before the view becomes visible, so it is in place when the
        // container is next drawn. The mask reuses the menu enter animation.
        this.container.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_in));
        this.container.setVisibility(View.VISIBLE);
        if (this.maskView != null) {
            this.maskView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_in));
            this.maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * close O_C_POPWindow
     */
    public void close() {
        this.container.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_out));
        this.container.setVisibility(View.GONE);
        if (this.maskView != null) {
            // On close the mask gets its own dd_mask_out animation, whereas open() gives it the
            // menu enter animation.
            this.maskView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_mask_out));
            this.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * close O_C_POPWindow without the animation
     */
    public void closeWithoutAnim() {
        // No animation is attached here, so the container and the mask are hidden at once.
        this.container.setVisibility(View.GONE);
        if (this.maskView != null) {
            this.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * toggle mode switch
     */
    public void toggle() {
        // The choice depends only on the container's visibility as judged by ViewUtil.isVisible.
        // The mask's state is not consulted.
        if (ViewUtil.isVisible(container)) {
            close();
        } else {
            open();
        }
    }

    /**
     * create listview adapter
     */
    private MyQuickAdapter<D> createAdapter(@LayoutRes int itemLayoutRes) {
        // This is a raw MyQuickAdapter subclass, so convert receives an Object and a
        // BaseAdapterHelper, which are cast to D and MyBaseAdapterHelper. The cast to D is
        // unchecked, so an element of another type fails only where the listener uses it as D.
        return new MyQuickAdapter(context, itemLayoutRes, data) {

            @Override
            protected void convert(BaseAdapterHelper helper, Object item, int position) {
                convertItem((MyBaseAdapterHelper) helper, (D) item, position);
            }

            protected void convertItem(MyBaseAdapterHelper helper, D item, int position) {
                // The listener is read through the outer instance each time a row is bound.
                OneColumnListPopWindow.this.convertViewListener.onConvertItem(helper, item, position);
            }
        };
    }

    /**
     * O_C_POPWindow convertItem listener
     */
    public interface ConvertViewListener<D> {

        /**
         * 绑定视图数据
         */
        void onConvertItem(MyBaseAdapterHelper helper, D item, int position);
    }

    /**
     * builder of O_C_POPWindow
     */
    public static class Builder<D> {

        // MANDATORY
        private Context                 context;
        private ViewGroup               container;
        private ConvertViewListener<D>  convertViewListener;

        // OPTIONAL
        private View                    maskView;
        /**
         * Stays null unless data() is called, in which case the window substitutes an empty list.
         */
        private List<D>                 data;
        /**
         * Stays 0 if itemLayoutRes() is never called, and that 0 is passed to the adapter
         * unchanged.
         */
        @LayoutRes
        private int                     itemLayoutRes;

        /**
         * construct of OneColumnListPopWindow.Builder
         */
        public Builder(Context context, ViewGroup container, ConvertViewListener<D> convertV) {
            // check the necessary arguments
            NullUtil.checkNotNull(context, "mContext cannot be null.");
            NullUtil.checkNotNull(container, "containerView cannot be null.");
            NullUtil.checkNotNull(convertV, "convertViewListener cannot be null.");

            // Only these three values are checked. The context is stored as given, and the window
            // switches to the application context itself.
            this.context = context;
            this.container = container;
            this.convertViewListener = convertV;
        }

        /**
         * set maskView
         */
        public Builder maskView(View maskView) {
            // The setters return the raw Builder type, so after the first chained call the
            // compiler no longer enforces the type argument D.
            this.maskView = maskView;
            return this;
        }

        /**
         * set listView data
         */
        public Builder data(List<D> data) {
            this.data = data;
            return this;
        }

        /**
         * set listView item layout resource id
         */
        public Builder itemLayoutRes(@LayoutRes int itemLayoutRes) {
            this.itemLayoutRes = itemLayoutRes;
            return this;
        }

        /**
         * build a OneColumnListPopWindow
         */
        public OneColumnListPopWindow build() {
            // Nothing ties the optional values together. The constructor copes with a null list
            // and a null mask, but passes the layout id through as it is.
            return new OneColumnListPopWindow<>(context, container, maskView, data, itemLayoutRes, convertViewListener);
        }
    }
}
