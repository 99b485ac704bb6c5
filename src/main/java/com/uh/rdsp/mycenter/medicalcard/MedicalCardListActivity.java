/*
 * Shows the signed-in user's medical cards in a ListView, each row filled by a QuickAdapter. init
 * creates the adapter once, and every onResume clears it and asks the service again by the stored
 * user id, so the list is fresh after returning from the add or detail screens. The response JSON
 * is parsed with Gson and appended, then either the list or a watermark empty-state text is shown.
 * Tapping a row opens that card's detail, and addClick starts the hospital selection used to add a
 * card.
 */
package com.uh.rdsp.mycenter.medicalcard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.mycenterbean.MedcialCardListBean;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的就诊卡列表
 */
public class MedicalCardListActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Empty-state label; it gets its text and top drawable only when a load ends with zero cards,
     * and is hidden otherwise.
     */
    @BindView(R.id.tv_water)
    TextView tvWater;
    @BindView(R.id.base_right_arrow_iv)
    ImageView iv_add;

    /**
     * Created once in init and reused for every reload; onResume empties it before each request so
     * rows are not appended twice.
     */
    private QuickAdapter<MedcialCardListBean.ResultBean> adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medicalcardlist);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.myself_medciallist));
        // Rows use adapter_medciallist and are filled by bindCard below.
        adapter = createAdapter(this, R.layout.adapter_medciallist);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here rather than in onSuccess means the list is empty while the request runs;
        // without it each resume would append the same cards again.
        adapter.clear();
        loadCardList();
    }

    @OnClick(R.id.base_back_arrow_iv)
    public void back() {
        finish();
    }

    public void addClick(View view) {
        startActivity(MedicialCardHospitalTypeActivity.class);
    }

    /**
     * 查询就诊卡信息列表
     */
    private void loadCardList() {
        // The user id comes from shared preferences and is null when none is stored.
        String bodyJson = JSONObjectUtil.setMedcialCardListFormBodyJson(mSharedPrefUtil.getString("userid", null));
        // With an empty body no request is sent and the list stays as cleared in onResume.
        if (!TextUtils.isEmpty(bodyJson)) {
            // bindToLifecycle ties the request to this activity's lifecycle; the call runs on the
            // io scheduler and the callback on the main thread because it touches views.
            AgentClient.createService(InterfaceService.class)
                    .queryCardInfoByMainid(bodyJson)
                    .compose(this.<JsonObject>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            MedcialCardListBean medcialCardListBean = new Gson().fromJson(result, MedcialCardListBean.class);
                            adapter.addAll(medcialCardListBean.getResult());
                            // The count is read after addAll, so zero means the response held no
                            // cards; the watermark replaces the list, and with one or more cards
                            // the list replaces the watermark.
                            if (adapter.getCount() == 0) {
                                ViewUtil.showView(tvWater);
                                tvWater.setText(getString(R.string.no_medical_card));
                                tvWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_medical_card, 0, 0);
                                ViewUtil.hideView(listview, true);
                            } else {
                                ViewUtil.showView(listview);
                                ViewUtil.hideView(tvWater, true);
                            }
                        }
                    });
        }
    }

    @OnItemClick(R.id.listview)
    void OnItemClick(int position) {
        // The clicked position indexes the adapter's current items, which is the list last loaded
        // in onResume.
        MedcialCardListBean.ResultBean resultBean = adapter.getItem(position);
        MedcialCardItemActivity.CallIntent(activity, resultBean);
    }

    /**
     * 创建Adapter
     */
    private QuickAdapter<MedcialCardListBean.ResultBean> createAdapter(Context context, int layoutResId) {
        return new QuickAdapter<MedcialCardListBean.ResultBean>(context, layoutResId) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedcialCardListBean.ResultBean item) {
                // Each text field falls back to the placeholder string when empty, the entry date
                // shows only its first ten characters, and a missing logo URL falls back to the
                // bundled hospital_logo drawable.
                bindCard(helper, item);
            }

            /**
             * 关联视图与数据
             */
            protected void bindCard(BaseAdapterHelper helper, MedcialCardListBean.ResultBean item) {
                // Read once per row and reused as the fallback for hospital name, user name and
                // date.
                String no_msg = getResources().getString(R.string.temporary_no_msg);
                //显示医院名称
                if (!TextUtils.isEmpty(item.getHospitalname()))
                    helper.setText(R.id.tv_hospital, item.getHospitalname());
                else
                    helper.setText(R.id.tv_hospital, no_msg);
                //显示姓名
                if (!TextUtils.isEmpty(item.getUsername()))
                    helper.setText(R.id.tv_name, item.getUsername());
                else
                    helper.setText(R.id.tv_name, no_msg);
                //显示就诊卡号
                String str_no = getResources().getString(R.string.mdedcial_no) + item.getSsn();
                // The label and card number are joined into one string and style17 covers
                // characters 0 to 2 of it, e.g. the first three characters of the label; both
                // branches bind the same text.
                if (!TextUtils.isEmpty(item.getSsn()))
                    helper.setTextSpann(R.id.tv_no, str_no,
                            R.style.style17, 0, 3);
                else
                    helper.setTextSpann(R.id.tv_no, str_no,
                            R.style.style17, 0, 3);
                // 显示录入日期
                if (!TextUtils.isEmpty(item.getCreatedate()))
                    helper.setText(R.id.tv_date, item.getCreatedate().substring(0, 10));
                else
                    helper.setText(R.id.tv_date, no_msg);
                // 显示图片
                if (!TextUtils.isEmpty(item.getLogourl()))
                    helper.setImageUrl(R.id.iv_sign, item.getLogourl());
                else
                    helper.setImageResource(R.id.iv_sign, R.drawable.hospital_logo);
            }
        };
    }

}
