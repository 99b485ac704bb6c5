/*
 * Binds the doctor-schedule activity's layout to its fields and click handlers. bind looks up each
 * view by id through the finder, casts it to the field's type, stores it on the target, and for
 * interactive views attaches a listener that calls the matching target method. unbind clears every
 * field that bind filled, so bind must run before the target touches any of these views.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.MyGridView;
import com.uh.jiankangtaiyuan.view.MyListView;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

/**
 * T is bound to DoctorDetailActivity1_5 so that the binder, sitting in the same package, can write
 * that class's package-private fields directly as well as its public ones.
 */
public class DoctorDetailActivity1_5$$ViewBinder<T extends DoctorDetailActivity1_5> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views, and the finder does the lookup and the
   * cast; each view that has a handler is looked up once into view and then used for both its
   * field and its listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this id, so a missing view or a
    // wrong type fails with a message that says which binding broke.
    view = (View) finder.findRequiredView(source, R.id.left, "field 'mTvLeft' and method 'leftClick'");
    target.mTvLeft = (TextView) finder.castView(view, R.id.left, "field 'mTvLeft'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // dispatched, so a quick double tap calls leftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right, "field 'mTvRight' and method 'rightClick'");
    target.mTvRight = (TextView) finder.castView(view, R.id.right, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.morning_gv, "field 'mGrdSource' and method 'OnItemClick'");
    target.mGrdSource = (MyGridView) finder.castView(view, R.id.morning_gv, "field 'mGrdSource'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    // Views with no handler are found and cast in one expression because they never need the
    // shared view variable afterwards.
    target.mTvScheduWater = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.schedu_full_tv, "field 'mTvScheduWater'"), R.id.schedu_full_tv, "field 'mTvScheduWater'");
    view = (View) finder.findRequiredView(source, R.id.btn_morning, "field 'mBtnBooking' and method 'bookingClick'");
    target.mBtnBooking = (Button) finder.castView(view, R.id.btn_morning, "field 'mBtnBooking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bookingClick();
      }
    });
    target.mLytWorkdate = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.workdateView, "field 'mLytWorkdate'"), R.id.workdateView, "field 'mLytWorkdate'");
    view = (View) finder.findRequiredView(source, R.id.last, "field 'mIvLast' and method 'lastScheduling'");
    target.mIvLast = (ImageView) finder.castView(view, R.id.last, "field 'mIvLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lastScheduling();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.next, "field 'mIvNext' and method 'nextScheduling'");
    target.mIvNext = (ImageView) finder.castView(view, R.id.next, "field 'mIvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextScheduling();
      }
    });
    target.mLytbookingNotice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_book, "field 'mLytbookingNotice'"), R.id.linear_book, "field 'mLytbookingNotice'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctorname, "field 'mTvName'"), R.id.doctorname, "field 'mTvName'");
    // A tap on a row of this list calls onItemClickScheduling with the row index, and that method
    // indexes the activity's practice-point list with it.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mlstPoint' and method 'onItemClickScheduling'");
    target.mlstPoint = (MyListView) finder.castView(view, R.id.listview, "field 'mlstPoint'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickScheduling(p2);
      }
    });
    target.mTvGreatcount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_greatcount, "field 'mTvGreatcount'"), R.id.tv_greatcount, "field 'mTvGreatcount'");
    target.mTvCollectcount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_collectcount, "field 'mTvCollectcount'"), R.id.tv_collectcount, "field 'mTvCollectcount'");
    target.mTvBookingCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bookingcount, "field 'mTvBookingCount'"), R.id.bookingcount, "field 'mTvBookingCount'");
    target.mTvDocZgzh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctorzgzh, "field 'mTvDocZgzh'"), R.id.doctorzgzh, "field 'mTvDocZgzh'");
    target.mTvYear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'"), R.id.tv_year, "field 'mTvYear'");
    target.mTvOrderCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ordercount, "field 'mTvOrderCount'"), R.id.ordercount, "field 'mTvOrderCount'");
    target.mIvHead = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_detaile_head, "field 'mIvHead'"), R.id.doctor_detaile_head, "field 'mIvHead'");
    target.mImgBtnCollectDoc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_detail_collect, "field 'mImgBtnCollectDoc'"), R.id.doctor_detail_collect, "field 'mImgBtnCollectDoc'");
    target.mImgBtnGreat = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_detail_great, "field 'mImgBtnGreat'"), R.id.doctor_detail_great, "field 'mImgBtnGreat'");
    target.mLytSchedulingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.schedulingView, "field 'mLytSchedulingView'"), R.id.schedulingView, "field 'mLytSchedulingView'");
    target.mTvWorkdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_workdate, "field 'mTvWorkdate'"), R.id.tv_workdate, "field 'mTvWorkdate'");
    target.mTvWeek = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'"), R.id.tv_week, "field 'mTvWeek'");
    target.mTvtodayBookingNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.today_booking_notice, "field 'mTvtodayBookingNotice'"), R.id.today_booking_notice, "field 'mTvtodayBookingNotice'");
  }

  /**
   * Sets each bound field back to null so the activity stops referring to the views; the listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mGrdSource = null;
    target.mTvScheduWater = null;
    target.mBtnBooking = null;
    target.mLytWorkdate = null;
    target.mIvLast = null;
    target.mIvNext = null;
    target.mLytbookingNotice = null;
    target.mTvName = null;
    target.mlstPoint = null;
    target.mTvGreatcount = null;
    target.mTvCollectcount = null;
    target.mTvBookingCount = null;
    target.mTvDocZgzh = null;
    target.mTvYear = null;
    target.mTvOrderCount = null;
    target.mIvHead = null;
    target.mImgBtnCollectDoc = null;
    target.mImgBtnGreat = null;
    target.mLytSchedulingView = null;
    target.mTvWorkdate = null;
    target.mTvWeek = null;
    target.mTvtodayBookingNotice = null;
  }
}
