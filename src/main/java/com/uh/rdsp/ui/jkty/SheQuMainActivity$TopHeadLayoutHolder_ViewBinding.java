/*
 * Binds the fourteen views of the top header held by SheQuMainActivity.TopHeadLayoutHolder,
 * looking each one up by id in the holder's source view. No click listeners are set, so unbind
 * only clears the fourteen fields and the target. A second unbind throws because target is already
 * null.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

/**
 * The type parameter lets the same binding serve TopHeadLayoutHolder or any subclass of it.
 */
public class SheQuMainActivity$TopHeadLayoutHolder_ViewBinding<T extends SheQuMainActivity.TopHeadLayoutHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SheQuMainActivity$TopHeadLayoutHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup checks both presence and type: a missing id or a view of another class stops
        // the constructor with an IllegalStateException naming the field.
        target.sheQuImg = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_she_qu_img, "field 'sheQuImg'", ImageView.class);
        target.sheQuName = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_she_qu_name, "field 'sheQuName'", TextView.class);
        target.sheQuAddr = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_she_qu_addr, "field 'sheQuAddr'", TextView.class);
        target.sheQutel = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_she_qu_tel, "field 'sheQutel'", TextView.class);
        target.sheQutelIcon = Utils.findRequiredViewAsType(source, R.id.icon_call, "field 'sheQutelIcon'", ImageView.class);
        target.zhuanJiaLieBiao = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_zhuan_jia_lie_biao, "field 'zhuanJiaLieBiao'", TextView.class);
        // The three underline fields are bound as plain View, so any view class in the layout
        // passes the type check.
        target.zhuanJiaLieBiaoLine = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_zhuan_jia_lie_biao_view, "field 'zhuanJiaLieBiaoLine'", View.class);
        target.jiGouJieShao = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_ji_gou_jie_shao, "field 'jiGouJieShao'", TextView.class);
        target.jiGouJieShaoLine = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_ji_gou_jie_shao_view, "field 'jiGouJieShaoLine'", View.class);
        target.jiGouPingJia = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_ji_gou_ping_jia, "field 'jiGouPingJia'", TextView.class);
        target.jiGouPingJiaLine = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_ji_gou_ping_jia_view, "field 'jiGouPingJiaLine'", View.class);
        target.bookingLabel = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_top_booking, "field 'bookingLabel'", TextView.class);
        target.mSheQuJieShao = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_she_qu_jieshao, "field 'mSheQuJieShao'", TextView.class);
        // The layout must supply a TextView for mIvNoPingJiaData, since that is the type checked
        // here.
        target.mIvNoPingJiaData = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_main_no_ping_jia, "field 'mIvNoPingJiaData'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the holder's references to the header views, and code that
        // reads them afterwards gets null.
        target.sheQuImg = null;
        target.sheQuName = null;
        target.sheQuAddr = null;
        target.sheQutel = null;
        target.sheQutelIcon = null;
        target.zhuanJiaLieBiao = null;
        target.zhuanJiaLieBiaoLine = null;
        target.jiGouJieShao = null;
        target.jiGouJieShaoLine = null;
        target.jiGouPingJia = null;
        target.jiGouPingJiaLine = null;
        target.bookingLabel = null;
        target.mSheQuJieShao = null;
        target.mIvNoPingJiaData = null;

        this.target = null;
    }
}
