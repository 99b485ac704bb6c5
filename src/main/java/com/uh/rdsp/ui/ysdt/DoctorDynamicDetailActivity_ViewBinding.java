/*
 * Copies fourteen views of a DoctorDynamicDetailActivity layout into its fields and clears them on
 * unbind. They are typed as TextView, Button or the app's own view classes. No listeners are
 * attached, so unbind only nulls fields and drops the target. It is meant to be called once, since
 * a second call throws.
 */
package com.uh.rdsp.ui.ysdt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.view.CircleImageView;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.MyListView;

public class DoctorDynamicDetailActivity_ViewBinding<T extends DoctorDynamicDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorDynamicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The cast check fails at bind time if the layout holds anything other than a CircleImageView,
    // or a subclass of it, under head.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headIv'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.dep = Utils.findRequiredViewAsType(source, R.id.dep, "field 'dep'", TextView.class);
    // layoutMore is typed as TextView, so the layout has to hold a TextView or a subclass under
    // layout_more, or binding throws.
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", TextView.class);
    target.mTvGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_greatcount, "field 'mTvGreatCount'", TextView.class);
    target.flowgroupview = Utils.findRequiredViewAsType(source, R.id.flowGroupView, "field 'flowgroupview'", FlowGroupView.class);
    // The grid id is specific to this screen, while the list uses the plain listview id that other
    // bindings in this package also look up.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.activity_doctordynamicdetail_gridView, "field 'gridView'", NoScrollGridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
    target.btnMain = Utils.findRequiredViewAsType(source, R.id.btn_main, "field 'btnMain'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines, any later access to these views from the activity sees null.
    target.title = null;
    target.time = null;
    target.content = null;
    target.headIv = null;
    target.name = null;
    target.hospital = null;
    target.dep = null;
    target.layoutMore = null;
    target.mTvGreatCount = null;
    target.flowgroupview = null;
    target.gridView = null;
    target.listView = null;
    target.mTvReadCount = null;
    target.btnMain = null;

    this.target = null;
  }
}
