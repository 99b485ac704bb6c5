/*
 * Binds DoctorDynamicDetailActivity's fourteen annotated view fields to views found in the source,
 * and nulls them again on unbind. For each field, bind looks the id up with findRequiredView,
 * which fails if the id is absent from the layout. It then casts the view to the field's declared
 * type with castView. The quoted text passed with each id names the field for the Finder's error
 * messages. unbind clears exactly the same fields, so both methods must be kept in step when a
 * field is added or removed.
 */
package com.uh.jiankangtaiyuan.home.ysdt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.util.NoScrollGridView;
import com.uh.jiankangtaiyuan.view.CircleImageView;
import com.uh.jiankangtaiyuan.view.FlowGroupView;
import com.uh.jiankangtaiyuan.view.MyListView;

public class DoctorDynamicDetailActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.ysdt.DoctorDynamicDetailActivity>  implements ButterKnife.ViewBinder<T> {
  /**
   * The fields are filled in order, so a missing or wrongly typed view stops the method with an
   * exception. Fields bound before that point stay assigned and later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.flowGroupView, "field 'flowgroupview'");
    target.flowgroupview = finder.castView(view, R.id.flowGroupView, "field 'flowgroupview'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The layout id head feeds the field headIv, a CircleImageView. The ViewHolder binder casts
    // the same id to a RoundedImageView in the row layout.
    view = finder.findRequiredView(source, R.id.head, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = finder.castView(view, R.id.dep, "field 'dep'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.layout_more, "field 'layoutMore'");
    target.layoutMore = finder.castView(view, R.id.layout_more, "field 'layoutMore'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view = finder.findRequiredView(source, R.id.tv_greatcount, "field 'mTvGreatCount'");
    target.mTvGreatCount = finder.castView(view, R.id.tv_greatcount, "field 'mTvGreatCount'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'mTvReadCount'");
    target.mTvReadCount = finder.castView(view, R.id.tv_read_count, "field 'mTvReadCount'");
    // The long grid id is the only one named after the screen; the other ids (title, time,
    // content, name and so on) also occur in the row layout.
    view = finder.findRequiredView(source, R.id.activity_doctordynamicdetail_gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.activity_doctordynamicdetail_gridView, "field 'gridView'");
  }

  /**
   * After this runs, code in the activity that touches these fields sees null, so it has to come
   * after the last use of the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.flowgroupview = null;
    target.time = null;
    target.content = null;
    target.headIv = null;
    target.name = null;
    target.hospital = null;
    target.dep = null;
    target.listView = null;
    target.layoutMore = null;
    target.btnMain = null;
    target.mTvGreatCount = null;
    target.mTvReadCount = null;
    target.gridView = null;
  }
}
