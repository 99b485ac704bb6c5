/*
 * Shows the family doctors linked to the stored user id in a list, with a header row of shortcut
 * buttons above it. On a first visit it shows an introduction panel instead of the list. init
 * inflates the header, wires its buttons to other screens and installs an empty adapter. Each
 * onResume picks intro or list from a stored flag and reloads the doctors from the server. The
 * load callback refills that same adapter and shows the header's watermark when no doctors come
 * back. Each row's tags, type label and consult button are rebuilt on every bind because list rows
 * are reused.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.MyFamilyDoctorBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorMainActivity;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.jiankangtaiyuan.home.healthfile.HealthFileMainActivity;
import com.uh.jiankangtaiyuan.login.chat.ChatActivity;
import com.uh.jiankangtaiyuan.news.HealthTiXingActivity;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.FlowGroupView;

public class MyFamilyDoctorActivity extends FamilyDoctorUseCaseActivity {

    @Bind(R.id.activity_my_family_doctor_new_introduce_title_layout)
    RelativeLayout mRelavIntroduceTitle;
    @Bind(R.id.activity_my_family_doctor_new_introduce)
    ScrollView mScrollIntroduce;
    @Bind(R.id.activity_my_family_doctor_new_listview)
    ListView mListView;

    /**
     * Copied from the stored first-visit flag in onResume; true means the introduction panel is
     * showing this time.
     */
    private boolean isFirstClick;

    /**
     * Created in init and refilled by every load; the load callback also reads headerHolder, so
     * init must run before the first load.
     */
    private MyQuickAdapter<MyFamilyDoctorBean.ResultBean> adapter;

    private HeaderViewHolder headerHolder;

    /**
     * Returns an explicit intent for this screen with no extras; the caller starts it.
     */
    public static Intent callIntent(Context context) {
        Intent intent = new Intent(context, MyFamilyDoctorActivity.class);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_family_doctor_new);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 头部
        View viewHeader = LayoutInflater.from(appContext).inflate(R.layout.activity_my_family_doctor_new_top, null);
        // The holder's constructor binds all header views, so the listeners below can use its
        // fields right away.
        headerHolder = new HeaderViewHolder(viewHeader);
        // isSelectable false stops the header from triggering the item click listener. Adding it
        // before setAdapter also suits older Android versions, which reject headers added after an
        // adapter is set.
        mListView.addHeaderView(viewHeader, null, false);

        // back to the previous page
        headerHolder.mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 跳转签约列表
        headerHolder.mTvFindDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FamilyDoctorListActivityNew.callIntent(activity));
            }
        });

        // 跳转签约社区
        headerHolder.mTvFindSheQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空地理位置
                BaseDataInfoUtil.clearCity(appContext);
                //跳转签约社区
                startActivity(FamilyDoctorZhaoSheQuActivity.callIntent(appContext));
            }
        });

        // 跳转我的家人
        headerHolder.mTvFamilyNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyFamilyNumberActivity.callIntent(activity));
            }
        });

        // 跳转健康档案
        headerHolder.mTvHealthFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HealthFileMainActivity.callIntent(activity));
            }
        });

        // 跳转健康提醒
        headerHolder.mTvHealthNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HealthTiXingActivity.callIntent(appContext));
            }
        });

        // 跳转更多
        headerHolder.mTopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MoreFamilyDoctorServiceActivity.callIntent(activity));
            }
        });

        // 跳转签约列表
        headerHolder.mGoQianYue.setOnClickListener(new View.OnClickListener() {
            // The sign-up button opens the same doctor list as the find-doctor entry and
            // searchDoctorBtnClick.
            @Override
            public void onClick(View v) {
                startActivity(FamilyDoctorListActivityNew.callIntent(activity));
            }
        });

        // The adapter starts empty; rows only arrive through loadMyFamilyDoctor.
        adapter = createAdapter(activity, R.layout.adapter_activity_my_family_doctor);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() is the header-wrapping adapter, so position counts the
                // header as row 0 and still maps to the tapped doctor. Indexing the adapter field
                // with the same position would land one row too far.
                MyFamilyDoctorBean.ResultBean result = (MyFamilyDoctorBean.ResultBean) parent.getAdapter().getItem(position);
                // The doctor id travels through BaseDataInfoUtil storage, not the intent; the
                // bundle only carries this screen's name under the key DoctorDetaileActivity.
                BaseDataInfoUtil.putDoctorId(appContext, result.getId());
                Bundle bundle = new Bundle();
                bundle.putString("DoctorDetaileActivity", "MyFamilyDoctorActivity");
                startActivityWithBundle(DoctorMainActivity.class, bundle);
            }
        });
    }

    @Override
    @Nullable
    protected String getTitleString() {
        return getString(R.string.activity_family_doctor_main_title);
    }

    @OnClick(R.id.activity_family_doctor_main_btn)
    public void searchDoctorBtnClick(View view) {
        // Opens the same list as the header's find-doctor entry.
        startActivity(FamilyDoctorListActivityNew.callIntent(activity));
    }

    @OnClick(R.id.activity_family_doctor_main_jump)
    public void jumpTvClick(View view) {
        // Switches from the introduction to the list; the intro returns only when onResume reads a
        // true first-visit flag again.
        ViewUtil.showView(mListView);
        ViewUtil.hideView(mScrollIntroduce, true);
        ViewUtil.hideView(mRelavIntroduceTitle, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the first resume reads true, writes false at once and shows the intro. Every
        // later resume reads false and shows the list, even if the jump button was never tapped.
        isFirstClick = BaseDataInfoUtil.getIsFirstClickFamilyDoctor(appContext);
        if (isFirstClick) {
            BaseDataInfoUtil.putIsFirstClickFamilyDoctor(appContext, false);
            ViewUtil.showView(mScrollIntroduce);
            ViewUtil.showView(mRelavIntroduceTitle);
            ViewUtil.hideView(mListView, true);
        } else {
            ViewUtil.hideView(mScrollIntroduce, true);
            ViewUtil.hideView(mRelavIntroduceTitle, true);
            ViewUtil.showView(mListView);
        }
        // Runs on every resume, in both branches, so coming back from the sign-up or detail
        // screens shows current data.
        loadMyFamilyDoctor();
    }

    //根据用户id查询医生
    private void loadMyFamilyDoctor() {
        // Without a connection it returns before any request, leaving the rows and watermark as
        // they were.
        if (!isNetConnectedWithHint())
            return;
        getUseCase().queryMyFamilyDoctor(FamilyDoctorJSONObjectUtil.queryMyFamilyDoctor(BaseDataInfoUtil.getUserId(appContext)),
                new ShowDialogResponseCallback(activity) {

                    @Override
                    public void onResponseSuccess(String response) throws Exception {
                        MyFamilyDoctorBean bean = new Gson().fromJson(response, MyFamilyDoctorBean.class);
                        // Clearing before the codes are checked means any failed or empty response
                        // leaves an empty list, not stale rows.
                        adapter.clear();
                        // Rows are added only for code 1 with errCode 0 and a non-null result.
                        // Code 0 with errCode 2 shows the server's message as a toast. Any other
                        // pair leaves the list empty with no message.
                        if (1 == bean.getCode() && bean.getErrCode() == 0 && bean.getResult() != null) {
                            adapter.addAll(bean.getResult());
                        } else if (bean.getCode() == 0 && 2 == bean.getErrCode()) {
                            UIUtil.showToast(appContext, bean.getMsg());
                        }
                        // The watermark is chosen from the result alone: shown when it is null or
                        // empty, hidden otherwise.
                        if (bean.getResult() == null || bean.getResult().size() == 0) {
                            ViewUtil.showView(headerHolder.mLayoutWaterMark);
                        } else {
                            ViewUtil.hideView(headerHolder.mLayoutWaterMark, true);
                        }
                    }

                    @Override
                    public boolean onResponseException(boolean hasError, Throwable throwable) {
                        // Every failure gets false here; the throwable is not otherwise used.
                        return false;
                    }
                });
    }

    //初始化适配器
    private MyQuickAdapter<MyFamilyDoctorBean.ResultBean> createAdapter(final Context context, int resId) {
        // The options below are built once per adapter and reused for every row.
        MyQuickAdapter<MyFamilyDoctorBean.ResultBean> adapter = new MyQuickAdapter<MyFamilyDoctorBean.ResultBean>(context, resId) {
            // The doctor logo stands in while loading, for an empty url and on failure. RGB_565
            // stores two bytes per pixel instead of four and has no alpha.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.doctor_logo) // resource
                    .showImageForEmptyUri(R.drawable.doctor_logo)// resource
                    .showImageOnFail(R.drawable.doctor_logo)// resource
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            @Override
            protected void convert(BaseAdapterHelper helper, MyFamilyDoctorBean.ResultBean item, int position) {
                // The cast requires that MyQuickAdapter supplies MyBaseAdapterHelper instances;
                // any other helper type throws ClassCastException here.
                bindItem((MyBaseAdapterHelper) helper, item, position);
            }

            /**
             * 初始化数据
             *
             * @param helper
             * @param item
             * @param position
             */
            protected void bindItem(MyBaseAdapterHelper helper, final MyFamilyDoctorBean.ResultBean item, final int position) {
                //设置医生图片
                ImageView imageView = helper.getView(R.id.adapter_activity_my_family_doctor_head);
                // The image is loaded only when the row layout contains the head view.
                if (imageView != null) {
                    ImageLoader.getInstance().displayImage(item.getPictureurl(), imageView, options);
                }
                //设置医生姓名
                helper.setText(R.id.adapter_activity_my_family_doctor_doctor_name, item.getDoctorname());
                //设置医生等级
                if (!TextUtils.isEmpty(item.getDoctorrank())) {
                    // An empty or null rank leaves the rank view unchanged.
                    helper.setText(R.id.adapter_activity_my_family_doctor_doctor_rank, item.getDoctorrank());
                }
                //设置医生类型
                if ("1".equals(item.getPtype())) {
                    // "1".equals accepts a null ptype; any value other than "1", null included,
                    // gets the team label.
                    helper.setText(R.id.adapter_activity_my_family_doctor_doctor_type, getString(R.string.adapter_activity_my_family_doctor_personal));
                } else {
                    helper.setText(R.id.adapter_activity_my_family_doctor_doctor_type, getString(R.string.adapter_activity_my_family_doctor_team));
                }
                //设置医生医院和部门
                helper.setText(R.id.adapter_activity_my_family_doctor_hospital_msg, item.getHospitalname() + getString(R.string.space)
                        + item.getDeptname());
                //设置医生特长
                FlowGroupView layout = helper.getView(R.id.adapter_activity_my_family_doctor_skillname);
                String skillname = item.getSkillname();
                // Rows are reused, so tags from the doctor shown earlier are removed before new
                // ones are added; otherwise they would pile up.
                layout.removeAllViews();
                if (!TextUtils.isEmpty(item.getSkillname())) {
                    ViewUtil.showView(layout);
                    // Example: "A,B,C" gives three tags. split drops trailing empties, so "A,B,"
                    // gives two, while "A,,B" gives an empty middle tag.
                    String[] skillstr = skillname.split(",");
                    for (int i = 0; i < skillstr.length; i++) {
                        addSkillTag(layout, skillstr[i]);
                    }
                } else {
                    ViewUtil.hideView(layout, true);
                }
                //根据医生状态 设置图文咨询
                Button button = helper.getView(R.id.adapter_activity_my_family_doctor_tu_wen);
                // Only states "2" and "5" enable the consult button with blue text; any other
                // value, null included, disables it with white text.
                if ("2".equals(item.getState()) || "5".equals(item.getState())) {
                    button.setEnabled(true);
                    button.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    button.setEnabled(false);
                    button.setTextColor(getResources().getColor(R.color.white));
                }
                //事件
                helper.getView(R.id.adapter_activity_my_family_doctor_tu_wen).setOnClickListener(new View.OnClickListener() {
                    // A new listener replaces the old one on each bind and captures this row's
                    // item, so a reused row opens chat with its current doctor.
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(activity, ChatActivity.class);
                        intent1.putExtra("DOCTOR_id", item.getId());
                        intent1.putExtra("doctor_name", item.getDoctorname());
                        startActivity(intent1);
                    }
                });
            }

            /**
             * 动态添加布局
             *
             * @param layout
             * @param income
             */
            private void addSkillTag(FlowGroupView layout, String income) {
                // One TextView per tag: setMargins takes pixels, so each side gets 15 px, and
                // setTextSize(12) is in sp.
                TextView view = new TextView(activity);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(15, 15, 15, 15);
                view.setTextSize(12);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.shape_textback4);
                view.setText(income);
                view.setTextColor(getResources().getColor(R.color.blue));
                layout.addView(view);
                layout.requestLayout();
            }
        };
        return adapter;
    }

    /**
     * Static, so it keeps no reference to the activity; the fields are not private so the binder
     * can assign them.
     */
    static class HeaderViewHolder {
        @Bind(R.id.act_my_family_doctor_new_top_back)
        ImageView mTvBack;//返回
        @Bind(R.id.act_my_family_doctor_new_top_find_doctor_tv)
        TextView mTvFindDoctor;//查找医生
        @Bind(R.id.act_my_family_doctor_new_top_find_shequ_tv)
        TextView mTvFindSheQu;//查找社区
        @Bind(R.id.act_my_family_doctor_new_top_family_number)
        TextView mTvFamilyNumber;//我的家人
        @Bind(R.id.act_my_family_doctor_new_top_health_file)
        TextView mTvHealthFile;//我的健康档案
        @Bind(R.id.act_my_family_doctor_new_top_health_notice)
        TextView mTvHealthNotice;//我的健康提醒
        @Bind(R.id.act_my_family_doctor_new_top_watermark_layout)
        LinearLayout mLayoutWaterMark;//水印布局
        @Bind(R.id.act_my_family_doctor_new_top_go_qian_yue)
        Button mGoQianYue;//去签约
        @Bind(R.id.act_my_family_doctor_new_top_more)
        TextView mTopMore;

        /**
         * Binding in the constructor means the fields are set once the holder exists; a missing
         * header view makes construction fail.
         */
        HeaderViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
