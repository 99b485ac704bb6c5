/*
 * Hosts three booking-order tabs in a ViewPager, namely FragmentTreat, FragmentNoShare and
 * FragmentHistory, and remembers which fragment is on screen so the refresh button can reload that
 * fragment from page 1. The three boolean extras written by the static getIntent record where the
 * user came from. Back navigation finishes only this activity when all three are false; otherwise
 * it closes every activity in the app's activity list. The activity registers on the default
 * EventBus and finishes itself when a WindowPayFromBookHistoryFinishActivityEvent is posted.
 */
package com.uh.rdsp.ui.bookingorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.common.event.WindowPayFromBookHistoryFinishActivityEvent;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.EventSubscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyBookingOrderActivity extends BaseActivity{
    public static final String TAG = MyBookingOrderActivity.class.getSimpleName();
    /**
     * Extra keys read back in handleBack to choose between finishing this activity alone or the
     * whole activity list.
     */
    public static final String INTENT_KEY_IS_FROM_CONFIRMPAY ="com.uh.rdsp.home.bookingorderIsFromConfirmPay";
    public static final String INTENT_KEY_IS_FROM_BOOKINGRESULT ="com.uh.rdsp.home.bookingorderIsFromBookingResult";
    public static final String INTENT_KEY_IS_FROM_PAYSUCCESS ="com.uh.rdsp.home.bookingorderIsFromPaySuccess";


    /**
     * Package-private so FragmentTreat can make it clickable again after a successful load.
     */
    @BindView(R.id.btn_refresh)
    ImageView btnRefresh;

    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    /**
     * The order must match the positions in TabPagerAdapter.getItem: index 0 is FragmentTreat, 1
     * is FragmentNoShare and 2 is FragmentHistory.
     */
    private String[] tabTitles = {"未就诊","待评论","历史"};
    private TabPagerAdapter pagerAdapter;



    /**
     * This static overload builds the launch intent; handleBack calls the inherited no-argument
     * getIntent to read the same extras back.
     */
    public static Intent getIntent(Context context,boolean isFromConfirmPay,boolean isFromBookingResultActivity,boolean isPaySuccess) {
        Intent intent = new Intent(context,MyBookingOrderActivity.class);
        intent.putExtra(INTENT_KEY_IS_FROM_CONFIRMPAY, isFromConfirmPay);
        intent.putExtra(INTENT_KEY_IS_FROM_BOOKINGRESULT, isFromBookingResultActivity);
        intent.putExtra(INTENT_KEY_IS_FROM_PAYSUCCESS, isPaySuccess);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_booking_order1_5);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The check prevents a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMyActTitle("挂号历史");

        setupViewPager();

        // throttleFirst accepts one tap and then ignores further taps for 5 seconds, so repeated
        // taps do not fire overlapping reloads.
        RxView.clicks(btnRefresh).throttleFirst(5, TimeUnit.SECONDS).subscribe(new EventSubscriber(){
            @Override
            public void onClick() {
                // Reloads only the fragment most recently set as primary by the pager, starting
                // again from page 1.
                pagerAdapter.currentFragment.mCurrentPageNo=1;
                pagerAdapter.currentFragment.onRefreshData();
            }
        });

    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTitles(tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps all three fragments alive, so switching tabs does
        // not recreate them or discard their loaded lists.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
        // Each tab's text is set again from tabTitles after setupWithViewPager creates the tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Subscribe
    public void onWindowPayFromBookHistoryFinishActivityEvent(WindowPayFromBookHistoryFinishActivityEvent event){
        MyLogger.showLogWithLineNum(Log.WARN, "WindowPayFromBookHistoryFinishActivityEvent...");
        finish();
    }
    @Override
    public void backClick(View view) {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Creates the fragment for each tab and records the page the ViewPager reports as primary in
     * currentFragment.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        public BaseRecyViewFragment currentFragment;
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when titles are unset or the position is outside 0 to 2; getCount
            // returns 0 when titles is null, so no pages are requested then.
            BaseRecyViewFragment fragment = null;
            if (titles != null) {
                switch (position) {
                    case 0: {
                        fragment = new FragmentTreat();
                        break;
                    }case 1: {
                        fragment = new FragmentNoShare();
                        break;
                    }

                    case 2: {
                        fragment = new FragmentHistory();
                        break;
                    }
                    default:
                        break;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title when no titles are set, and null for an entry that is null.
            return titles == null ? "" : titles[position] == null ? null : titles[position];
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The ViewPager calls this for the page on screen, which keeps currentFragment aligned
            // with the visible tab; the cast requires every page to be a BaseRecyViewFragment.
            currentFragment =(BaseRecyViewFragment)object;
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }
    }

    private void handleBack(){
        // Finishes only this activity when none of the three flags is set. For example, opened
        // from the payment-confirmation flow with isFromConfirmPay true, back takes the else
        // branch and closes the whole activity list.
        if(!getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_CONFIRMPAY, false) && !getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_BOOKINGRESULT, false) &&!getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_PAYSUCCESS, false)){
            finish();
        }else{
            ActivityUtil.finishActivity(getAppInstance().getActivityList());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
