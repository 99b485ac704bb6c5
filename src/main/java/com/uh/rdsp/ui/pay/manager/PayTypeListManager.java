/*
 * Shows the payment method choices on the pay screen and tracks which one is selected. The
 * constructor builds a fixed list for the WE_CHAT, ALLINPAY and ALIPAY codes, enables those whose
 * codes appear in the order's third-party pay entries, and checks the first match. It then binds
 * the list to a LinearListView through an adapter. A listener set afterwards updates the check
 * icons when another enabled method is tapped and reports each tap. checkPosition is the shared
 * state read by the adapter, the click handler and getCheckedBean.
 */
package com.uh.rdsp.ui.pay.manager;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.pay.PayOrderDetails;
import com.uh.rdsp.bean.pay.PayTypeBean;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.NullUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.linearlist.LinearListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表选择管理类
 */
public final class PayTypeListManager {
    private static final String TAG = PayTypeListManager.class.getSimpleName();

    //微信
    public static final String PAY_CODE_WE_CHAT = "001";
    //通联
    public static final String PAY_CODE_ALLINPAY = "002";
    //支付宝
    public static final String PAY_CODE_ALIPAY = "003";
    //中国银行
    public static final String PAY_CODE_BOC = "004";
    //工商银行
    public static final String PAY_CODE_ICBC = "005";
    //建设银行
    public static final String PAY_CODE_CCB = "006";
    //农业银行
    public static final String PAY_CODE_ABCHINA = "007";
    //窗口支付
    public static final String PAY_CODE_WINDOW_PAY = "000";


    private final Context context;
    private final LinearListView linearListView;
    private final View windowLayout;
    private final List<PayTypeBean> payTypeList;

    /**
     * Index into payTypeList of the checked method. It is -1 only until createAdapter runs, which
     * throws rather than leave it unset.
     */
    private int checkPosition = -1;

    public interface OnItemClickListener {

        /**
         * changed is false with a null bean for a tap on the window layout. It is true with the
         * tapped bean for any list tap, even if that bean is disabled or already checked.
         */
        void onItemClick(boolean changed, @Nullable PayTypeBean checkedBean);

    }

    @NonNull
    public List<PayTypeBean> getAllPayTypeList() {
        return payTypeList;
    }

    /**
     * Cannot see -1 after construction, because the constructor leaves checkPosition on an enabled
     * entry; the returned bean is the live list element.
     */
    @NonNull
    public PayTypeBean getCheckedBean() {
        return payTypeList.get(checkPosition);
    }

    public PayTypeListManager(final @NonNull Window window, @NonNull final List<PayOrderDetails.ThirdpaysEntity> thirdpaysEntityList) {
        NullUtil.checkNotNull(window, "mWindow cannot be null");
        MyLogger.showLogWithLineNum(Log.VERBOSE, "===================== PayTypeListManager Constructor =====================");
        MyLogger.showLogWithLineNum(Log.VERBOSE, "list = " + thirdpaysEntityList);

        context = window.getContext();

        View parentView = window.getDecorView();
        linearListView = (LinearListView) parentView.findViewById(R.id.pay_type_linearlistview);
        windowLayout = parentView.findViewById(R.id.pay_type_window_layout);

        // The state ViewUtil gives the window layout here decides, through ViewUtil.isVisible,
        // whether setOnItemClickListener gives it a click handler.
        ViewUtil.hideView(windowLayout, true);

        // The list must exist before createAdapter, which scans it to enable entries. Only these
        // three codes are offered, so PAY_CODE_BOC, PAY_CODE_ICBC, PAY_CODE_CCB, PAY_CODE_ABCHINA
        // and PAY_CODE_WINDOW_PAY entries from the order are ignored.
        payTypeList = new ArrayList<PayTypeBean>() {
            {
                add(new PayTypeBean(context.getString(R.string.pay_type_we_chat), PAY_CODE_WE_CHAT));
                add(new PayTypeBean(context.getString(R.string.pay_type_allinpay), PAY_CODE_ALLINPAY));
                add(new PayTypeBean(context.getString(R.string.pay_type_alipay), PAY_CODE_ALIPAY));
            }
        };

        MyQuickAdapter<PayTypeBean> adapter = createAdapter(context, thirdpaysEntityList);

        adapter.addAll(payTypeList);

        adapter.showIndeterminateProgress(false);

        linearListView.setAdapter(adapter);
    }

    /**
     * 设置list点击监听器
     */
    public void setOnItemClickListener(@NonNull final OnItemClickListener listener) {
        NullUtil.checkNotNull(listener, "listener cannot be null");

        // Visibility is checked once, at the moment the listener is set.
        if (ViewUtil.isVisible(windowLayout)) {
            windowLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick(false, null);
                }
            });
        }

        linearListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {

            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                if (view instanceof TextView) {
                    PayTypeBean clickedBean = payTypeList.get(position);
                    // Icons change only when an enabled item other than the current one is tapped.
                    // Tapping the checked item or a disabled one leaves checkPosition unchanged,
                    // yet the listener below is still called.
                    if (checkPosition != -1 && checkPosition != position) {

                        PayTypeBean lastCheckedBean = payTypeList.get(checkPosition);

                        DebugLog.info(TAG, "mCheckPosition = " + checkPosition);
                        DebugLog.info(TAG, "position = " + position);

                        if (clickedBean.isEnable()) {
                            //取消上一个选择的item的绿色,改变为灰色
                            ((TextView) parent.getChildAt(checkPosition)).setCompoundDrawablesWithIntrinsicBounds(getPayIconRes(lastCheckedBean), 0, R.drawable.zz_no_check, 0);
                            //设置本次被选择的item的绿色
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(getPayIconRes(clickedBean), 0, R.drawable.zz_check, 0);
                            checkPosition = position;
                        }
                    }
                    listener.onItemClick(true, clickedBean);
                }
            }
        });

    }

    /**
     * Must run after payTypeList is built. Each order entry enables the first bean with an equal
     * code, and the first entry that matches anything sets checkPosition. Example: entries with
     * codes 003 then 001 enable indices 2 and 0 and check index 2.
     */
    private MyQuickAdapter<PayTypeBean> createAdapter(final Context context, @NonNull final List<PayOrderDetails.ThirdpaysEntity> thirdpaysEntityList) {

        //初始化mCheckPosition
        for (PayOrderDetails.ThirdpaysEntity entity : thirdpaysEntityList) {
            int size = payTypeList.size();
            for (int i = 0; i < size; i++) {
                PayTypeBean bean = payTypeList.get(i);
                if (bean.getThirdPayCode().equals(entity.getThirdpaycode())) {
                    bean.setEnable(true);
                    if (checkPosition == -1) {
                        //第一个传过来的item作为被选中的
                        checkPosition = i;
                    }
                    break;
                }
            }
        }

        //如果没有一个可用可以选择, 则直接抛出异常
        if (checkPosition == -1) {
            // An order with no supported method fails construction here, so no instance ever holds
            // checkPosition -1.
            throw new IllegalStateException("mCheckPosition is not set right!");
        }

        return new MyQuickAdapter<PayTypeBean>(context, R.layout.adapter_pay_type_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, PayTypeBean item, int position) {
                bindPayType((MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindPayType(MyBaseAdapterHelper helper, PayTypeBean payTypeBean, int position) {
                // Enabled rows show the icon with a check or no-check mark, chosen by
                // checkPosition; disabled rows show only the disabled icon and no mark.
                if (payTypeBean.isEnable()) {

                    /**
                     * 注 - 选中状态和显示图标
                     */
                    if (checkPosition == position) {
                        helper.setCompoundDrawablesWithIntrinsicBounds(R.id.pay_type_tv, getPayIconRes(payTypeBean), 0, R.drawable.zz_check, 0);
                    } else {
                        helper.setCompoundDrawablesWithIntrinsicBounds(R.id.pay_type_tv, getPayIconRes(payTypeBean), 0, R.drawable.zz_no_check, 0);
                    }

                    helper.setText(R.id.pay_type_tv, payTypeBean.getThirdPayName());

                } else {

                    //设置正在连接银行文字（不可用）
                    //布局提供灰色图标显示但文字大体为黑色...所以这里单独设置一下
                    String text = context.getString(R.string.bank_is_connecting, payTypeBean.getThirdPayName());
                    // The main style covers as many leading characters as the name has, so it
                    // matches the name only when the bank_is_connecting format starts with it. The
                    // rest gets the disabled suffix style.
                    int length = payTypeBean.getThirdPayName().length();
                    CharSequence styleText = new SpannableString(text);
                    ((SpannableString) styleText).setSpan(new TextAppearanceSpan(context, R.style.widget_pay_type_item_main), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((SpannableString) styleText).setSpan(new TextAppearanceSpan(context, R.style.widget_pay_type_item_disable_suffix), length, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.pay_type_tv, getPayIconRes(payTypeBean), 0, 0, 0);
                    helper.setText(R.id.pay_type_tv, styleText);

                }
            }
        };
    }

    @DrawableRes
    private int getPayIconRes(PayTypeBean bean) {
        String code = bean.getThirdPayCode();
        boolean isEnabled = bean.isEnable();
        // The code is compared against every constant in turn. An unmatched code keeps 0, which
        // setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
        int iconResId = 0;
        /**
         * 不可用时显示灰色图标
         */
        if (PAY_CODE_WE_CHAT.equals(code)) {
            iconResId = isEnabled ? R.drawable.icon_pay_we_chat_enable : R.drawable.icon_pay_we_chat_disable;
        }
        if (PAY_CODE_ALLINPAY.equals(code)) {
            iconResId = isEnabled ? R.drawable.icon_pay_allinpay_enable : R.drawable.icon_pay_allinpay_disable;
        }
        if (PAY_CODE_ALIPAY.equals(code)) {
            iconResId = isEnabled ? R.drawable.icon_pay_alipay_enable : R.drawable.icon_pay_alipay_disable;
        }
        if (PAY_CODE_BOC.equals(code)) {
            iconResId = isEnabled ? R.drawable.icon_pay_boc_enable : R.drawable.icon_pay_boc_disable;
        }
        if (PAY_CODE_ICBC.equals(code)) {
            iconResId = isEnabled ? R.drawable.icon_pay_icbc_enable : R.drawable.icon_pay_icbc_disable;
        }
        if (PAY_CODE_CCB.equals(code)) {
            iconResId = isEnabled ? R.drawable.icon_pay_ccb_enable : R.drawable.icon_pay_ccb_disable;
        }
        if (PAY_CODE_ABCHINA.equals(code)) {
            iconResId = isEnabled ? R.drawable.icon_pay_abchina_enable : R.drawable.icon_pay_abchina_disable;
        }

        return iconResId;
    }
}
