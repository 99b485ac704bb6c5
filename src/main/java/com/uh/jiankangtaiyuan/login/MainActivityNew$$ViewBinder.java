package com.uh.jiankangtaiyuan.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.CheckableLinearLayout;

/**
 * Binds the three bottom layouts to their fields and click methods on the target activity.
 */
public class MainActivityNew$$ViewBinder<T extends MainActivityNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout lacks this id. That
        // description names both the field and the click method that depend on it.
        view = finder.findRequiredView(source, R.id.act_main_new_news_layout, "field 'newsBottomLayout' and method 'onNewsLayoutClick'");
        target.newsBottomLayout = finder.castView(view, R.id.act_main_new_news_layout, "field 'newsBottomLayout'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewsLayoutClick();
            }
        });

        view = finder.findRequiredView(source, R.id.act_main_new_home_layout, "field 'homeBottomLayout' and method 'onHomeLayoutClick'");
        target.homeBottomLayout = finder.castView(view, R.id.act_main_new_home_layout, "field 'homeBottomLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeLayoutClick();
            }
        });

        view = finder.findRequiredView(source, R.id.act_main_new_mine_layout, "field 'mineBottomLayout' and method 'onMineLayoutClick'");
        target.mineBottomLayout = finder.castView(view, R.id.act_main_new_mine_layout, "field 'mineBottomLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMineLayoutClick();
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.newsBottomLayout = null;
        target.homeBottomLayout = null;
        target.mineBottomLayout = null;
    }
}
