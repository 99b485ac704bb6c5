/*
 * Confirms a booking that starts from a scanned QR code. init sends the scan text to a decrypt
 * request, keeps the returned "result" object in doctorInfo and fills the doctor, hospital,
 * department, date and price views from it. The user then picks a patient from a bottom sheet (or
 * a medical card when showCards is true), which sets selectedPersonId. confirmOrderClick needs a
 * selected person and a login before submitOrder posts an order built from doctorInfo and
 * selectedPersonId. On result code "1" it opens the payment screen and closes this one.
 */
package com.uh.rdsp.ui.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.bean.bookingbean.BookResult;
import com.uh.rdsp.bean.mycenterbean.MedcialCardListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.medicalcard.MedcialCardBandActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.jkty.AddCommPatientActivity20111127;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.ActionSheetDialog;
import com.uh.rdsp.view.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 特需号
 */
public class SpecialBookingActivity extends BaseActivity {

    @BindView(R.id.head)
    RoundedImageView mImgHead;
    @BindView(R.id.book_doctor)
    TextView mTvDoctor;
    @BindView(R.id.book_position)
    TextView mTvPosition;
    @BindView(R.id.book_date)
    TextView mTvBookDate;
    @BindView(R.id.book_hospital)
    TextView mTvHospital;
    @BindView(R.id.book_dep)
    TextView mTvBookDep;
    @BindView(R.id.book_price)
    TextView mTvPrice;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.tv_medcialcard)
    TextView mTvMedcialcard;
    @BindView(R.id.tv_person_or_card)
    TextView mTvPersonCard;
    @BindView(R.id.bookinfo_patient)
    TextView mTvPatient;
    @BindView(R.id.activity_booking_msg)
    TextView mTvWarn;
    @BindView(R.id.btn_booking)
    Button mBtnBooking;

    /**
     * User id of the chosen patient or card holder, set only by sheet item clicks; while it is
     * null or empty, confirmOrderClick stops with a toast.
     */
    private String selectedPersonId;
    /**
     * Replaced by the server's list on each successful load; the patient sheet's click handlers
     * read it by position.
     */
    private List<CommDoctorBodyListBean.ResultEntity> patientList = new ArrayList<>();//常用就诊人列表
    private ActionSheetDialog patientSheet;
    /**
     * Chooses which list showPatient loads; while false, tapping the patient row loads common
     * patients rather than medical cards.
     */
    private boolean showCards = false;
    /**
     * Null until the decrypt request succeeds; submitOrder and the payment bundle read the doctor
     * id, visit date and price from it.
     */
    private JsonObject doctorInfo;
    private ActionSheetDialog cardSheet;

    /**
     * @param context 上下文参数
     * @param str     二维码扫码结果
     */
    public static void startAty(Context context, String str) {
        // The raw scan text travels in the "qrcodeInfo" extra, which init reads back.
        Intent intent = new Intent(context, SpecialBookingActivity.class);
        intent.putExtra("qrcodeInfo", str);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_special_booking);
    }

    @Override
    protected void init(Bundle aSavedInstanceState) {
        setMyActTitle("确认预约");
        String qrcodeInfo = getIntent().getStringExtra("qrcodeInfo");
        JsonObject jsonObject = new JsonObject();
        // The scan text is URL-encoded before it goes into the JSON body; the one-argument
        // URLEncoder.encode uses the platform default charset.
        jsonObject.addProperty("code", URLEncoder.encode(qrcodeInfo));
        // The request runs on an io thread and its callbacks run on the main thread, since they
        // update views; compose(bindToLifecycle()) links the request to this activity's lifecycle.
        AgentClient.createService(InterfaceService.class)
                .decryptCode(jsonObject.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        doctorInfo = result.getAsJsonObject("result");
                        // Without a doctor id no order can be built, so booking is turned off, but
                        // the other fields are still shown.
                        if (TextUtils.isEmpty(JsonUtils.getString(doctorInfo, "id"))) {
                            mBtnBooking.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(JsonUtils.getString(doctorInfo, "pictureurl"))) {
                            ImageLoader.getInstance().displayImage(JsonUtils.getString(doctorInfo, "pictureurl"), mImgHead);
                        }
                        mTvDoctor.setText(JsonUtils.getString(doctorInfo, "doctorname"));
                        mTvHospital.setText(JsonUtils.getString(doctorInfo, "hospitalname"));
                        mTvBookDep.setText(JsonUtils.getString(doctorInfo, "deptname"));
                        mTvBookDate.setText(JsonUtils.getString(doctorInfo, "visitdate"));
                        // The price arrives in fen and is shown in yuan, so 1500 fen is shown as
                        // 15 yuan.
                        mTvPrice.setText(MoneyUtil.fen2Yuan(JsonUtils.getString(doctorInfo, "price")));
                    }

                    @Override
                    public void onError(String aErrorMsg) {
                        UIUtil.showToast(activity, aErrorMsg);
                        // On failure doctorInfo stays null, so booking is turned off to keep
                        // submitOrder from reading it.
                        mBtnBooking.setEnabled(false);
                    }
                });
    }

    /**
     * 处理确认预约
     */
    public void confirmOrderClick(View v) {
        //本地判断是否选中就诊人---就诊人ID不为空
        if (TextUtils.isEmpty(selectedPersonId)) {
            UIUtil.showToast(this, getResources().getString(R.string.select_commperson));
            return;
        }
        // The login check comes after the person check; a user who is not logged in is sent to
        // LoginActivity with "login" set to "1" and request code 2.
        if (new LoginUtil(activity).isLogin()) {
            submitOrder();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login", "1");
            startActivityForResult(intent, 2);
        }
    }

    private void submitOrder() {
        // Disabling the button blocks a second submit while the request runs; each callback below
        // turns it back on.
        mBtnBooking.setEnabled(false);
        JsonObject jsonObject = new JsonObject();
        // The order copies id, visit date and price from doctorInfo unchanged, so the price is
        // sent in fen as received.
        jsonObject.addProperty("doctoruid", JsonUtils.getString(doctorInfo, "id"));
        jsonObject.addProperty("visitdate", JsonUtils.getString(doctorInfo, "visitdate"));
        jsonObject.addProperty("price", JsonUtils.getString(doctorInfo, "price"));
        jsonObject.addProperty("commonpeopleid", selectedPersonId);

        AgentClient.createService(InterfaceService.class)
                .addorder(jsonObject.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        mBtnBooking.setEnabled(true);
                        Gson gson = new Gson();
                        BookResult bookResult = gson.fromJson(result, BookResult.class);
                        String code = bookResult.getCode();
                        // Only code "1" moves on; any other code just turns the button back on and
                        // shows no message.
                        if ("1".equals(code)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BookResult", bookResult.getOrderinfo());
                            // The price goes to the payment screen already converted to yuan,
                            // while the order info and the "other" data go as Serializable
                            // objects.
                            bundle.putString("price", MoneyUtil.fen2Yuan(JsonUtils.getString(doctorInfo, "price")));
                            bundle.putSerializable("otherInfo", bookResult.getOther());
                            bundle.putString("defnamemsg", bookResult.getDefnamemsg());
                            startActivityWithBundle(SpecialBookingPayActivity.class, bundle);
                            // Finishing here means going back from the payment screen does not
                            // return to this booking form.
                            finish();
                        }
                    }

                    @Override
                    public void onError(String aErrorMsg) {
                        UIUtil.showToast(activity, aErrorMsg);
                        mBtnBooking.setEnabled(true);
                    }

                    // This overload handles error replies that carry a JSON body and shows their
                    // "msg" field.
                    @Override
                    public void onError(JsonObject errorJson) {
                        UIUtil.showToast(activity, JsonUtils.getString(errorJson, "msg"));
                        mBtnBooking.setEnabled(true);
                    }
                });
    }

    /**
     * 处理就诊人点击【底部提示框的加载】
     */
    public void showPatient(View v) {
        //判断是否显示就诊人或医保卡
        if (showCards) {
            loadCards();
        } else {
            loadPatients();
        }
    }

    /**
     * 数据请求【常用就诊人】
     */
    private void loadPatients() {
        // The body is built from the stored "userid"; if it comes back empty, no request is sent
        // and no sheet appears.
        String bodyJson = JSONObjectUtil.CommonFormBodyJson(mSharedPrefUtil.getString("userid", null));
        if (!TextUtils.isEmpty(bodyJson)) {
            AgentClient.createService(InterfaceService.class).commpatient(bodyJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(SpecialBookingActivity.this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            Gson gson = new Gson();
                            CommDoctorBodyListBean resultBean = gson.fromJson(result, CommDoctorBodyListBean.class);
                            patientList.clear();
                            // The list is swapped for the server's result, so the sheet always
                            // shows the latest patients.
                            patientList = resultBean.getResult();
                            showPatientSheet();
                        }
                    });
        }
    }

    /**
     * 显示就诊人列表
     */
    private void showPatientSheet() {
        // A new sheet is inflated on every load, so entries from an earlier load are never carried
        // over.
        View actionsheet = LayoutInflater.from(activity)
                .inflate(R.layout.view_actionsheet, null);
        TextView txt_addcomm = (TextView) actionsheet.findViewById(R.id.txt_addcomm);
        txt_addcomm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a patient opens the add screen with request code 1 and closes the sheet.
                Intent intent = AddCommPatientActivity20111127.callIntent(appContext);
                startActivityForResult(intent, 1);
                patientSheet.close();
            }
        });
        patientSheet = new ActionSheetDialog(this).builder(actionsheet);
        // The sheet cannot be dismissed with back or by touching outside it.
        patientSheet.setCancelable(false);
        patientSheet.setCanceledOnTouchOutside(false);
        //设置标题项
        if (!patientList.isEmpty()) {
            for (int i = 0; i < patientList.size(); i++) { // 循环遍历数据
                String isPullBlack = "";
                // Blacklisted patients get a bracketed label after their name but can still be
                // picked.
                if (MyConst.PULL_BLACK.equals(patientList.get(i).getPullblack())) {
                    isPullBlack = "(" + getString(R.string.blacklist) + ")";
                }
                patientSheet.addSheetItem(patientList.get(i).getUsername(),
                        isPullBlack,
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The sheet reports positions starting at 1, hence which - 1;
                                // picking the second entry gives which 2 and reads index 1.
                                mTvPatient.setText(patientList.get(which - 1).getUsername());
                                selectedPersonId = patientList.get(which - 1).getUserid();
                            }
                        });
            }
        }
        patientSheet.showTwoTextview();
    }

    /**
     * 数据请求【就医卡列表】
     */
    private void loadCards() {
        // The body combines the user id with the "hosId" extra from the starting intent.
        String bodyJson = JSONObjectUtil.setMedcialCardListFormBodyJson(
                BaseDataInfoUtil.getUserId(activity), getIntent().getStringExtra("hosId"));
        if (!TextUtils.isEmpty(bodyJson)) {
            AgentClient.createService(InterfaceService.class).queryCardInfoByMainid(bodyJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            Gson gson = new Gson();
                            MedcialCardListBean resultBean = gson.fromJson(result, MedcialCardListBean.class);
                            showCardSheet(resultBean.getResult());
                        }
                    });
        }
    }

    /**
     * 显示就医卡列表
     */
    private void showCardSheet(List<MedcialCardListBean.ResultBean> mCardList) {
        //申请就医卡
        new MedcialCardListBean.ResultBean().setUsername(getResources().getString(R.string.apply_medcialcard));

        //绑定就医卡
        MedcialCardListBean.ResultBean cardBottom = new MedcialCardListBean.ResultBean();
        // A "bind card" entry is appended to the server list, so it is always the last item and
        // the list is one longer than the cards returned.
        cardBottom.setUsername(getResources().getString(R.string.bang_medcialcard));
        mCardList.add(cardBottom);

        View actionsheet = LayoutInflater.from(activity)
                .inflate(R.layout.view_actionsheet1, null);
        cardSheet = new ActionSheetDialog(this).builder(actionsheet);
        cardSheet.setCancelable(false);
        cardSheet.setCanceledOnTouchOutside(false);

        //设置标题项
        for (int i = 0; i < mCardList.size(); i++) {
            // 循环遍历数据
            if (i < mCardList.size() - 1) {
                // A card without an SSN shows the name plus the apply label; one with an SSN shows
                // it in brackets, so name "A" with SSN "123" shows "A(123)".
                if (TextUtils.isEmpty(mCardList.get(i).getSsn())) {
                    addCardItem(mCardList, mCardList.get(i).getUsername() + getString(R.string.apply_medcialcard), mCardList.get(i).getLogourl());
                } else {
                    addCardItem(mCardList, mCardList.get(i).getUsername() + "(" + mCardList.get(i).getSsn() + ")", mCardList.get(i).getLogourl());
                }
            } else {
                // The last item is the appended bind entry, shown with its label alone and an
                // empty image.
                addCardItem(mCardList, mCardList.get(i).getUsername(), "");
            }
        }
        // This sheet layout shows each item with its logo image.
        cardSheet.showIncludeImage();
    }

    /**
     * Adds one sheet row; its click handler tells a card from the bind entry by comparing the
     * 1-based position with the list size. With two cards plus the bind entry the size is 3, so
     * positions 1 and 2 select a card holder and position 3 opens MedcialCardBandActivity with
     * request code 3.
     */
    private void addCardItem(List<MedcialCardListBean.ResultBean> cards, String text, String image) {
        cardSheet.addSheetItem(text,
                ActionSheetDialog.SheetItemColor.Blue, image, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (which != cards.size()) {
                            //上传选中参数
                            mTvPatient.setText(cards.get(which - 1).getUsername());
                            selectedPersonId = cards.get(which - 1).getUserid();
                        }
                        if (which == cards.size()) {//绑定就医卡
                            Intent intent = MedcialCardBandActivity.getCallIntent(appContext,
                                    getIntent().getStringExtra("hosId"),
                                    BaseDataInfoUtil.getUserId(appContext));
                            startActivityForResult(intent, 3);
                        }
                    }
                });
    }
}
