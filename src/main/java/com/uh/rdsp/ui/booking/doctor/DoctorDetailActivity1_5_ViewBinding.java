/*
 * Connects a DoctorDetailActivity1_5 instance to its inflated layout. The constructor looks up
 * each required view by resource id, casts it to the declared widget type and stores it in the
 * matching field of the target. For eight of those views it also installs a listener that forwards
 * a tap or an item selection to a method on the target. Views that carry listeners are kept in
 * private fields so that unbind can detach the listeners later. The constructor runs once after
 * the layout exists, and unbind may run at most once after it, clearing every field the
 * constructor set.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.MyGridView;
import com.uh.rdsp.view.MyListView;
import com.uh.rdsp.view.marqueeview.TextViewScroll;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorDetailActivity1_5_ViewBinding<T extends DoctorDetailActivity1_5> implements Unbinder {
  /**
   * Held until unbind so the unbinding can reach the fields it must null. It is set to null there,
   * which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * These eight fields each keep a view that received a listener, so unbind can remove it again;
   * views bound without a listener are not kept here.
   */
  private View leftView;

  private View rightView;

  private View nextView;

  private View sourceGridView;

  private View bookingView;

  private View lastView;

  private View pointListView;

  private View dynamicView;

  @UiThread
  public DoctorDetailActivity1_5_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is fetched once, cast into
    // the field, remembered in a private field and then given the listener.
    View view;
    target.mTvBookTip = Utils.findRequiredViewAsType(source, R.id.tv_booktip, "field 'mTvBookTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'mTvLeft' and method 'leftClick'");
    target.mTvLeft = Utils.castView(view, R.id.left, "field 'mTvLeft'", TextView.class);
    leftView = view;
    // The listener captures target, so until unbind detaches it the view keeps the activity
    // reachable. The debouncing base class drops further taps that arrive before the main thread
    // has re-enabled clicks, so a fast double tap calls leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'mTvRight' and method 'rightClick'");
    target.mTvRight = Utils.castView(view, R.id.right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.morning_gv, "field 'mGrdSource' and method 'OnItemClick'");
    target.mGrdSource = Utils.castView(view, R.id.morning_gv, "field 'mGrdSource'", MyGridView.class);
    sourceGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClick(position);
      }
    });
    target.mTvScheduWater = Utils.findRequiredViewAsType(source, R.id.schedu_full_tv, "field 'mTvScheduWater'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_morning, "field 'mBtnBooking' and method 'bookingClick'");
    target.mBtnBooking = Utils.castView(view, R.id.btn_morning, "field 'mBtnBooking'", Button.class);
    bookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bookingClick();
      }
    });
    target.mLytWorkdate = Utils.findRequiredViewAsType(source, R.id.workdateView, "field 'mLytWorkdate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.last, "field 'mIvLast' and method 'lastScheduling'");
    target.mIvLast = Utils.castView(view, R.id.last, "field 'mIvLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lastScheduling();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mIvNext' and method 'nextScheduling'");
    target.mIvNext = Utils.castView(view, R.id.next, "field 'mIvNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextScheduling();
      }
    });
    view = Utils.findRequiredView(source, R.id.listview, "field 'mlstPoint' and method 'onItemClickScheduling'");
    target.mlstPoint = Utils.castView(view, R.id.listview, "field 'mlstPoint'", MyListView.class);
    pointListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClickScheduling(position);
      }
    });
    // From here up to the dynamic text view, the views are display-only: each is bound to a field
    // with no listener and so is not tracked for unbind.
    target.mTvDocZgzh = Utils.findRequiredViewAsType(source, R.id.doctorzgzh, "field 'mTvDocZgzh'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.doctor_detaile_head, "field 'mIvHead'", CircleImageView.class);
    target.mImgBtnCollectDoc = Utils.findRequiredViewAsType(source, R.id.doctor_detail_collect, "field 'mImgBtnCollectDoc'", ImageView.class);
    target.mImgBtnGreat = Utils.findRequiredViewAsType(source, R.id.doctor_detail_great, "field 'mImgBtnGreat'", ImageView.class);
    target.mLytSchedulingView = Utils.findRequiredViewAsType(source, R.id.schedulingView, "field 'mLytSchedulingView'", LinearLayout.class);
    target.mTvWorkdate = Utils.findRequiredViewAsType(source, R.id.tv_workdate, "field 'mTvWorkdate'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.ratingGrade = Utils.findRequiredViewAsType(source, R.id.rating_grade, "field 'ratingGrade'", RatingBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.flowGroupView = Utils.findRequiredViewAsType(source, R.id.flowgroupview, "field 'flowGroupView'", FlowGroupView.class);
    target.mLytbookingNotice = Utils.findRequiredViewAsType(source, R.id.linear_book, "field 'mLytbookingNotice'", LinearLayout.class);
    target.mTvtodayBookingNotice = Utils.findRequiredViewAsType(source, R.id.today_booking_notice, "field 'mTvtodayBookingNotice'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    // The view is cast directly to TextViewScroll; if the layout declares a plain TextView under
    // this id, castView fails.
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'mTvDynamic' and method 'goDynamic'");
    target.mTvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'mTvDynamic'", TextViewScroll.class);
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDynamic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBookTip = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mGrdSource = null;
    target.mTvScheduWater = null;
    target.mBtnBooking = null;
    target.mLytWorkdate = null;
    target.mIvLast = null;
    target.mIvNext = null;
    target.mlstPoint = null;
    target.mTvDocZgzh = null;
    target.mTvYear = null;
    target.mIvHead = null;
    target.mImgBtnCollectDoc = null;
    target.mImgBtnGreat = null;
    target.mLytSchedulingView = null;
    target.mTvWorkdate = null;
    target.mTvWeek = null;
    target.mTvRank = null;
    target.ratingGrade = null;
    target.tvGrade = null;
    target.flowGroupView = null;
    target.mLytbookingNotice = null;
    target.mTvtodayBookingNotice = null;
    target.tvSkill = null;
    target.mTvDynamic = null;

    // Removing the listener breaks the link from the view back to the activity captured by the
    // anonymous listener.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    ((AdapterView<?>) sourceGridView).setOnItemClickListener(null);
    sourceGridView = null;
    bookingView.setOnClickListener(null);
    bookingView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    ((AdapterView<?>) pointListView).setOnItemClickListener(null);
    pointListView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;

    // Cleared last; this is the marker the guard at the top checks.
    this.target = null;
  }
}
