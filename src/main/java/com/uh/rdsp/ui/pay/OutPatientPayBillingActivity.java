/*
 * Shows the signed-in user's unpaid outpatient bills for one hospital and one patient, with a
 * header showing the current hospital logo, hospital name and patient name. onRefreshData first
 * asks for the default hospital and patient, fills the header, stores their ids in hospitalUid and
 * patientUserId, and then calls loadNotPayOrders, which needs both ids set. Tapping the hospital
 * or patient header loads that list once, caches it, and shows it in an action sheet. Picking an
 * entry replaces the matching id, resets mCurrentPageNo to 1 and reloads the orders.
 * OrderListAdapter draws each order row, and tapping a row opens BillDetailActivity unless its
 * state is 98 or 99.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.bean.pay.PayOrderListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.PayStateUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.ActionSheetDialog;
import com.uh.rdsp.zxing.example.activity.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊缴费单的
 */
public class OutPatientPayBillingActivity extends BaseRecyViewActivity {

    /**
     * The simple class name, passed only to CaptureActivity.startAct when the scan icon is tapped.
     */
    private static final String TAG = OutPatientPayBillingActivity.class.getSimpleName();
    @BindView(R.id.iv_hos_logo)
    CircleImageView mIvHosLogo;
    @BindView(R.id.tv_hos_name)
    TextView mTvHosName;
    @BindView(R.id.tv_patient_name)
    TextView mTvPatientName;

    /**
     * Hospital filter for the unpaid-order request; null until the default response arrives, then
     * changed only by a pick in the hospital sheet.
     */
    private String hospitalUid;
    /**
     * Patient filter for the unpaid-order request, set the same way as hospitalUid but from the
     * default response or the patient sheet.
     */
    private String patientUserId;
    /**
     * Cached patient choices; an empty list means not loaded, so an empty server reply makes the
     * next tap request again.
     */
    private List<CommDoctorBodyListBean.ResultEntity> patients = new ArrayList<>();
    /**
     * Cached hospital choices, with the same empty-means-reload rule as patients.
     */
    private List<Hospital> hospitals = new ArrayList<>();

    /**
     * Builds an explicit intent with no extras; everything the screen shows is fetched after it
     * starts.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, OutPatientPayBillingActivity.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_out_patient_pay_billing);
    }

    @Override
    public void initView() {
        setMyActTitle("缴费单");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new OrderListAdapter();
    }

    /**
     * Rows with state 98 or 99 ignore taps, which matches bindOrder hiding their detail link.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int pos) {
        PayOrderListBean.PayOrderBean payOrderBean = (PayOrderListBean.PayOrderBean) mAdapter.getData().get(pos);
        if (payOrderBean == null || payOrderBean.getState() == 99 || payOrderBean.getState() == 98) {
            return;
        }
        startActivity(BillDetailActivity.getIntent(this, payOrderBean.getOrderno(), payOrderBean.getOrderuno()));
    }

    /**
     * Builds the request from the current hospitalUid and patientUserId, so those must already be
     * set, as onRefreshData and the sheet listeners ensure.
     */
    private void loadNotPayOrders() {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("userid", patientUserId);
        requestJson.addProperty("mainid", BaseDataInfoUtil.getUserId(activity));
        requestJson.addProperty("hospuid", hospitalUid);
        requestJson.addProperty("currentPageNo", mCurrentPageNo);
        requestJson.addProperty("pageSize", MyConst.PAGESIZE);
        // Runs the request on the io scheduler and delivers callbacks on the main thread, so the
        // adapter and toast can be touched directly.
        PayClient.createService(InterfaceService.class).getNotPayOrders(requestJson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true, this) {
                    @Override
                    public void onSuccess(Object t) {
                        applyPageResult((PageResult<PayOrderListBean.PayOrderBean>) t);
                    }

                    public void applyPageResult(PageResult<PayOrderListBean.PayOrderBean> pageResult) {
                        // Clearing the adapter data before setData means each response replaces
                        // the shown rows instead of adding to them.
                        mAdapter.getData().clear();
                        setData(pageResult.getResult(), -1);
                    }

                    @Override
                    public void onError(String e) {
                        UIUtil.showToast(OutPatientPayBillingActivity.this.activity, e);
                    }
                });
    }

    /**
     * Every refresh reloads the default hospital and patient, so an earlier pick from either sheet
     * is replaced by the defaults.
     */
    @Override
    public void onRefreshData() {
        // 获得默认的 patient 和 hospital
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        PayClient.createService(InterfaceService.class).getdefaulthospanduser(requestJson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        JsonObject result = JsonUtils.getJsonObject(jo, "result");
                        // An empty logo URL falls back to the bundled hospital_logo drawable;
                        // showHospitals does the same for a picked hospital.
                        if (!TextUtils.isEmpty(result.get("hospimgurl").getAsString())) {
                            ImageLoader.getInstance().displayImage(result.get("hospimgurl").getAsString(), mIvHosLogo);
                        } else {
                            mIvHosLogo.setImageResource(R.drawable.hospital_logo);
                        }
                        mTvHosName.setText(result.get("hospname").getAsString());
                        mTvPatientName.setText(result.get("username").getAsString());
                        // Both ids are stored before loadNotPayOrders is called on the next line,
                        // because that request reads them.
                        hospitalUid = result.get("hospuid").getAsString();
                        patientUserId = result.get("userid").getAsString();
                        loadNotPayOrders();
                    }
                });
    }

    /**
     * The first tap fetches the hospital list and shows it once loaded; later taps reuse the
     * cached list without a request.
     */
    @OnClick(R.id.ll_hospital_list)
    public void hosClick() {
        if (!hospitals.isEmpty()) {
            showHospitals();
        } else {
            loadHospitals();
        }
    }

    /**
     * Works like hosClick but for the patient list.
     */
    @OnClick(R.id.ll_patient_list)
    public void patientClick() {
        if (!patients.isEmpty()) {
            showPatient();
        } else {
            loadPatients();
        }
    }

    /**
     * Row adapter for PayOrderBean items; convert casts each raw item, so the adapter data must
     * hold only PayOrderBean objects.
     */
    class OrderListAdapter extends BaseQuickAdapter {

        public OrderListAdapter() {
            super(R.layout.adapter_mybilling);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            PayOrderListBean.PayOrderBean bean = (PayOrderListBean.PayOrderBean) item;
            bindOrder(helper, bean);
        }

        protected void bindOrder(BaseViewHolder holder, PayOrderListBean.PayOrderBean bean) {
            // Any empty text field on the row shows this placeholder string instead of a blank.
            String noMsg = getString(R.string.temporary_no_msg);
            if (!TextUtils.isEmpty(bean.getName())) {
                holder.setText(R.id.patient_name, bean.getName());
            } else {
                holder.setText(R.id.patient_name, noMsg);
            }
            holder.setText(R.id.pay_collect_status, PayStateUtil.getState(bean.getState(), activity));
            // The status label's text and background colour both come from PayStateUtil, keyed by
            // the same state value.
            holder.setBackgroundColor(R.id.pay_collect_status, getResources().getColor(PayStateUtil.getStateColor(bean.getState())));
            // The detail link is hidden for state 98 or 99 because onListItemClick opens no detail
            // for those states.
            if (98 == bean.getState() || 99 == bean.getState()) {
                holder.setVisible(R.id.tv_pay_billing_adater_detail, false);
            } else {
                holder.setVisible(R.id.tv_pay_billing_adater_detail, true);
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder.setText(R.id.pay_collect_item, bean.getTitle());
            } else {
                holder.setText(R.id.pay_collect_item, noMsg);
            }
            if (!TextUtils.isEmpty(bean.getHospname())) {
                holder.setText(R.id.pay_collect_company, bean.getHospname());
            } else {
                holder.setText(R.id.pay_collect_company, noMsg);
            }
            // The price is passed through MoneyUtil.fen2Yuan and prefixed with the money_symbol
            // string; an empty price shows the placeholder.
            if (!TextUtils.isEmpty(bean.getTprice())) {
                holder.setText(R.id.pay_collecte_money, getString(R.string.money_symbol) + MoneyUtil.fen2Yuan(bean.getTprice()));
            } else {
                holder.setText(R.id.pay_collecte_money, noMsg);
            }
            if (!TextUtils.isEmpty(bean.getOrderuno())) {
                holder.setText(R.id.pay_order_orderid, bean.getOrderuno());
            } else {
                holder.setText(R.id.pay_order_orderid, noMsg);
            }
            if (!TextUtils.isEmpty(bean.getCreatedate())) {
                holder.setText(R.id.pay_collect_time, bean.getCreatedate());
            } else {
                holder.setText(R.id.pay_collect_time, noMsg);
            }
        }
    }

    /**
     * Fetches the patients linked to the signed-in user from AgentClient and opens the patient
     * sheet once the list arrives.
     */
    private void loadPatients() {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        AgentClient.createService(InterfaceService.class).commpatient(requestJson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        // Gson maps the whole response into CommDoctorBodyListBean, and its result
                        // list becomes the new cached patients list.
                        CommDoctorBodyListBean patientlist = new Gson().fromJson(jo, CommDoctorBodyListBean.class);
                        patients.clear();
                        patients = patientlist.getResult();
                        showPatient();
                    }
                });
    }


    /**
     * Inflates a fresh sheet on each call, with one entry per cached patient; with no patients the
     * sheet opens empty.
     */
    private void showPatient() {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null);
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder(itemView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!patients.isEmpty()) {
            for (int i = 0; i < patients.size(); i++) {
                // Each entry's listener reads the patients field when tapped; the code treats
                // which as 1-based, so tapping the first name (which = 1) selects patients.get(0).
                dialog.addSheetItem(patients.get(i).getUsername(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvPatientName.setText(patients.get(which - 1).getUsername());
                        patientUserId = patients.get(which - 1).getUserid();
                        // A new patient restarts paging at page 1 before the reload, so the
                        // request asks for the first page.
                        mCurrentPageNo = 1;
                        loadNotPayOrders();
                    }
                });
            }
        }
        dialog.show();
    }

    /**
     * Fetches the hospital list from PayClient, sending an empty JSON object "{}", and shows the
     * sheet once the list is stored.
     */
    private void loadHospitals() {
        JsonObject requestJson = new JsonObject();
        PayClient.createService(InterfaceService.class).gethospitals(requestJson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object t) {
                        applyHospitals((List<Hospital>) t);
                    }

                    public void applyHospitals(List<Hospital> hospitalList) {
                        hospitals.clear();
                        hospitals = hospitalList;
                        showHospitals();
                    }
                });
    }

    /**
     * Works like showPatient but for hospitals, and also updates the header logo when an entry is
     * picked.
     */
    private void showHospitals() {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null);
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder(itemView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!hospitals.isEmpty()) {
            for (int i = 0; i < hospitals.size(); i++) {
                dialog.addSheetItem(hospitals.get(i).getHospitalname(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvHosName.setText(hospitals.get(which - 1).getHospitalname());
                        // The picked hospital's getId value becomes hospitalUid, the hospuid sent
                        // with the next order request.
                        hospitalUid = hospitals.get(which - 1).getId();
                        if (!TextUtils.isEmpty(hospitals.get(which - 1).getLogourl())) {
                            ImageLoader.getInstance().displayImage(hospitals.get(which - 1).getLogourl(), mIvHosLogo);
                        } else {
                            mIvHosLogo.setImageResource(R.drawable.hospital_logo);
                        }
                        // Paging restarts at 1 so the reload for the new hospital starts from the
                        // first page.
                        mCurrentPageNo = 1;
                        loadNotPayOrders();
                    }
                });
            }
        }
        dialog.show();
    }

    /**
     * Tapping the scan icon starts CaptureActivity and passes TAG to it.
     */
    @OnClick(R.id.iv_scan_bill_code)
    public void onScanClick() {
        CaptureActivity.startAct(this, TAG);
    }
}
