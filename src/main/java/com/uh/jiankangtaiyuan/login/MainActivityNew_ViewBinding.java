/*
 * Each bottom layout of a MainActivityNew is looked up once, cast into a CheckableLinearLayout
 * field, kept in a private field and given a debounced listener. The listeners call
 * onNewsLayoutClick, onHomeLayoutClick and onMineLayoutClick. unbind then clears the activity
 * fields, removes the three listeners and drops the target.
 */
package com.uh.jiankangtaiyuan.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.CheckableLinearLayout;

/**
 * Binds the three bottom layouts to their fields and click methods on the target activity.
 */
public class MainActivityNew_ViewBinding<T extends MainActivityNew> implements Unbinder {
    protected T target;

    /**
     * These private copies exist so unbind can still reach the layouts and detach their listeners
     * after the activity fields are nulled.
     */
    private View viewActMainNewNewsLayout;
    private View viewActMainNewHomeLayout;
    private View viewActMainNewMineLayout;

    @UiThread
    public MainActivityNew_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id. That
        // description names both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.act_main_new_news_layout, "field 'newsBottomLayout' and method 'onNewsLayoutClick'");
        // castView throws if the view is not a CheckableLinearLayout, for example if the layout
        // swaps it for a plain LinearLayout.
        target.newsBottomLayout = Utils.castView(view, R.id.act_main_new_news_layout, "field 'newsBottomLayout'", CheckableLinearLayout.class);
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
        viewActMainNewNewsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on; each layout has its own method without
                // arguments.
                target.onNewsLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.act_main_new_home_layout, "field 'homeBottomLayout' and method 'onHomeLayoutClick'");
        target.homeBottomLayout = Utils.castView(view, R.id.act_main_new_home_layout, "field 'homeBottomLayout'", CheckableLinearLayout.class);
        viewActMainNewHomeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.act_main_new_mine_layout, "field 'mineBottomLayout' and method 'onMineLayoutClick'");
        target.mineBottomLayout = Utils.castView(view, R.id.act_main_new_mine_layout, "field 'mineBottomLayout'", CheckableLinearLayout.class);
        viewActMainNewMineLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMineLayoutClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these lets the activity drop its view references once unbound.
        target.newsBottomLayout = null;
        target.homeBottomLayout = null;
        target.mineBottomLayout = null;

        // Each listener captures target, so it is removed before its reference is nulled; swapping
        // the two lines would throw NullPointerException.
        viewActMainNewNewsLayout.setOnClickListener(null);
        viewActMainNewNewsLayout = null;
        viewActMainNewHomeLayout.setOnClickListener(null);
        viewActMainNewHomeLayout = null;
        viewActMainNewMineLayout.setOnClickListener(null);
        viewActMainNewMineLayout = null;

        this.target = null;
    }
}
