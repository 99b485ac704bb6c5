/*
 * Wires this booking screen. The constructor looks up six views into activity fields and attaches
 * debounced click listeners to three more, which call onClickTaiYuan, onClickQuanSheng and
 * bookingClick. Those three views have no activity field and are kept privately, so unbind can
 * detach their listeners. unbind clears the fields and the listeners and may run only once.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class BookingSelectAreaActiivty_ViewBinding<T extends BookingSelectAreaActiivty> implements Unbinder {
    protected T target;

    /**
     * Click-bound views kept only for unbind, each null after it.
     */
    private View viewLytTaiYuan;
    private View viewLytQuanSheng;
    private View viewBtnBookinggo;

    @UiThread
    public BookingSelectAreaActiivty_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTaiYuan = Utils.findRequiredViewAsType(source, R.id.tv_tai_yuan, "field 'tvTaiYuan'", TextView.class);
        target.tvQuanSheng = Utils.findRequiredViewAsType(source, R.id.tv_quan_sheng, "field 'tvQuanSheng'", TextView.class);
        // The cursor views are bound as plain View, so castView accepts any view type for these
        // ids.
        target.mCursor1 = Utils.findRequiredViewAsType(source, R.id.cursor_tv1, "field 'mCursor1'", View.class);
        target.mCursor2 = Utils.findRequiredViewAsType(source, R.id.cursor_tv2, "field 'mCursor2'", View.class);
        // mListView is bound as a plain ListView, and no adapter or item listener is set on it
        // here.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_booking_select_area_listview, "field 'mListView'", ListView.class);
        target.mLinearQuanSheng = Utils.findRequiredViewAsType(source, R.id.activity_booking_select_area_quan_sheng, "field 'mLinearQuanSheng'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lyt_tai_yuan, "method 'onClickTaiYuan'");
        viewLytTaiYuan = view;
        // Each listener is debounced, so a double tap before the first click is handled calls the
        // activity method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTaiYuan();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_quan_sheng, "method 'onClickQuanSheng'");
        viewLytQuanSheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQuanSheng();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bookinggo, "method 'bookingClick'");
        viewBtnBookinggo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bookingClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Throws on a second call, because the end of this method sets target to null.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTaiYuan = null;
        target.tvQuanSheng = null;
        target.mCursor1 = null;
        target.mCursor2 = null;
        target.mListView = null;
        target.mLinearQuanSheng = null;

        // Removing the listeners stops a late click from reaching the activity after its fields
        // are null.
        viewLytTaiYuan.setOnClickListener(null);
        viewLytTaiYuan = null;
        viewLytQuanSheng.setOnClickListener(null);
        viewLytQuanSheng = null;
        viewBtnBookinggo.setOnClickListener(null);
        viewBtnBookinggo = null;

        this.target = null;
    }
}
