/*
 * Shows a paged list of doctors' requests to view a family member's medical history for the health
 * file whose id arrives in the "jkdaid" extra, and lets the user agree to or refuse each request.
 * onRefreshData posts the page size, the current page number and that id, then passes the returned
 * rows and total page count to setData. Tapping the confirm or reject view in a row opens a
 * confirmation dialog. When the matching agree or refuse call succeeds, removeRecord drops that
 * record from the adapter, and once no rows remain it calls onDataFail(-1, "").
 */
package com.uh.rdsp.ui.healthfile;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.jkty.ApplyRecord;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApplyManageActivity extends BaseRecyViewActivity {
    /**
     * Holds the activity so the anonymous click listeners can call bindToLifecycle on it, because
     * inside a View.OnClickListener `this` is the listener, not the activity.
     */
    private ApplyManageActivity self;

    /**
     * The id is stored as "jkdaid", and onRefreshData reads it again for every page request, so it
     * must be set before the activity starts.
     */
    public static void startAty(Context context, String id) {
        Intent intent = new Intent(context, ApplyManageActivity.class);
        intent.putExtra("jkdaid", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        self = this;
        setMyActTitle(getString(R.string.activity_health_file_main_0_title));
        setEmptyView("暂时没有医生申请记录", R.drawable.watermark_no_data);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ApplyRecordAdapter(R.layout.adapter_apply);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void onRefreshData() {

        // The request body carries the page size, the base list's current page number and the
        // health file id. Paging therefore depends on mCurrentPageNo being kept up to date by the
        // base class.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageSize", MyConst.PAGESIZE);
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        jsonObject.addProperty("id", getIntent().getStringExtra("jkdaid"));
        FamilyClient.createService(InterfaceService.class)
                .queryFamilyMenu(jsonObject.toString())
                .compose(this.<ResultBody<PageResult<ApplyRecord>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true, this) {
                    @Override
                    public void onSuccess(Object T) {
                        // RespSubscriber hands over an untyped Object, so it is cast to the page
                        // type that queryFamilyMenu is expected to return.
                        onPageLoaded((PageResult<ApplyRecord>) T);
                    }
                    public void onPageLoaded(PageResult<ApplyRecord> response) {
                        setData(response.getResult(), response.getTotalPageCount());
                    }
                });
    }

    /**
     * 确认对话框
     *
     * @param t
     */
    private void showAgreeDialog(final ApplyRecord t) {
        // Only the positive button sends a request. The negative button is given empty text, and
        // touching outside does not dismiss the dialog, so the user has to pick a button.
        AlertDialog dialog = new AlertDialog(activity).builder().setTitle("同意申请").setMsg("是否同意该申请");
        dialog.setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JsonObject jsonObject = new JsonObject();
                // The agree call sends only the record's id.
                jsonObject.addProperty("id", t.getId());
                FamilyClient.createService(InterfaceService.class)
                        .agreeFamilyMenu(jsonObject.toString())
                        .compose(self.bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JsonSubscriber(activity) {
                            @Override
                            public void onSuccess(JsonObject response) {

                                // The record is removed locally instead of reloading the page, so
                                // the row disappears without another list request.
                                removeRecord(t.getId());
                            }
                        });
            }
        }).setNegativeButton("").setCanceledOnTouchOutside(false).show();
    }

    /**
     * Works the same way as showAgreeDialog, but calls refuseFamilyMenu and uses the refuse
     * wording.
     */
    private void showRefuseDialog(final ApplyRecord t) {
        AlertDialog dialog = new AlertDialog(activity).builder().setTitle("拒绝申请").setMsg("是否拒绝该申请");
        dialog.setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("id", t.getId());
                FamilyClient.createService(InterfaceService.class)
                        .refuseFamilyMenu(jsonObject.toString())
                        .compose(self.bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JsonSubscriber(activity) {
                            @Override
                            public void onSuccess(JsonObject response) {

                                removeRecord(t.getId());
                            }
                        });
            }
        }).setNegativeButton("").setCanceledOnTouchOutside(false).show();
    }

    /**
     * 刷新列表
     *
     * @param id
     */
    private void removeRecord(int id) {
        // A linear search removes the first record whose id matches. The break right after remove
        // is needed, because the for-each iterator would throw ConcurrentModificationException if
        // the loop went on after the list changed.
        for (ApplyRecord record : (List<ApplyRecord>) mAdapter.getData()) {
            if (record.getId() == id) {
                mAdapter.getData().remove(record);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();

        // Removing the last record, for example the only one on screen, leaves size 0, so the list
        // falls back to the base class's failure/empty handling.
        if (mAdapter.getData().size() == 0) {
            onDataFail(-1, "");
        }
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i is the row whose child view was tapped. The ids checked below are the same
        // ones registered with addOnClickListener in fillItem.
        ApplyRecord applyRecord = (ApplyRecord) mAdapter.getItem(i);
        if(view.getId() == R.id.tv_confrim){
            //同意
            showAgreeDialog(applyRecord);
        }else if(view.getId() == R.id.tv_reject){
            //拒绝
            showRefuseDialog(applyRecord);
        }
    }

    /**
     * The raw BaseQuickAdapter holds untyped items. convert casts each one to ApplyRecord before
     * filling the row.
     */
    class ApplyRecordAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            fillItem(baseViewHolder, (ApplyRecord) o);
        }

        public ApplyRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        protected void fillItem(BaseViewHolder helper, ApplyRecord data) {

            ImageView iv_head = helper.getView(R.id.iv_head);
            ImageLoader.getInstance().displayImage(data.getPictureurl(), iv_head);
            helper.setText(R.id.tv_name, data.getDoctorname());
            // The separator appears only when both rank and department are non-empty. For example,
            // rank "A" with department "B" gives "A|B", while an empty rank with "B" gives just
            // "B".
            helper.setText(R.id.tv_title, String.format("%s%s%s", data.getDoctorrank(), (TextUtils.isEmpty(data.getDoctorrank()) || TextUtils.isEmpty(data.getDeptname())) ? "" : "|", data.getDeptname()));
            helper.setText(R.id.tv_org, data.getHospitalname());

            // The username always follows the fixed prefix. After it comes either " " plus the
            // name, or " 的病史记录" when the name is empty. For example, username "Li" with no name
            // gives prefix + "Li 的病史记录".
            String content = "申请查看您的家庭成员 " + data.getUsername()+(!TextUtils.isEmpty(data.getName()) ? (" " + data.getName()) : " 的病史记录");
            SpannableString spannableString = new SpannableString(content);
            // The prefix is 11 characters: 10 Chinese characters and a trailing space. So for a
            // 2-character username the span covers [11, 13), and only the username is underlined
            // and, on the next line, coloured blue.
            spannableString.setSpan(new UnderlineSpan(), "申请查看您的家庭成员 ".length(), "申请查看您的家庭成员 ".length() + data.getUsername().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.blue)), "申请查看您的家庭成员 ".length(), "申请查看您的家庭成员 ".length() + data.getUsername().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_tips, spannableString);

            // Registering these child ids is what routes taps on the two buttons to
            // onListClildItemClick.
            helper.addOnClickListener(R.id.tv_confrim).addOnClickListener(R.id.tv_reject);
        }
    }

}
