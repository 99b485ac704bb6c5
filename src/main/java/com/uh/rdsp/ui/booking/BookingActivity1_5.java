/*
 * Shows the booking confirmation screen for one doctor's scheduled visit and submits the booking.
 * CallIntent packs the doctor, scheduling and time-slot data into intent extras and starts the
 * screen. init reads them back, decides whether the patient button, the card button or both are
 * offered, and fills in date, price, pickup place and warning. It then loads patient types and,
 * from there, insurance types. Dialogs filled by network calls set userId, treatType and
 * socialSecurityType, and cardMode decides which list the picker shows. confirmOrderClick checks
 * the selection and either calls submitBooking or sends the user to log in; submitBooking posts
 * the form and, on code "1", opens the result screen and finishes.
 */
package com.uh.rdsp.ui.booking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.bean.SocialSecurityResult;
import com.uh.rdsp.bean.bookingbean.BookResult;
import com.uh.rdsp.bean.bookingbean.DocDetailWorkDateResult;
import com.uh.rdsp.bean.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.bean.bookingbean.TimeResult;
import com.uh.rdsp.bean.mycenterbean.MedcialCardListBean;
import com.uh.rdsp.bean.servicebean.PatientResultBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.medicalcard.MedcialCardBandActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.jkty.AddCommPatientActivity20111127;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.ActionSheetDialog;
import com.uh.rdsp.view.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约挂号信息页面
 */
public class BookingActivity1_5 extends BaseActivity {
    /**
     * Tag passed to DebugLog in init and in the patient-list callback.
     */
    private static final String TAG = BookingActivity1_5.class.getSimpleName();

    @BindView(R.id.head)
    RoundedImageView mImgHead;
    @BindView(R.id.book_hospital)
    TextView mTvHospital;
    @BindView(R.id.book_doctor)
    TextView mTvDoctor;
    @BindView(R.id.book_dep)
    TextView mTvBookDep;
    @BindView(R.id.book_position)
    TextView mTvPosition;
    @BindView(R.id.book_date)
    TextView mTvBookDate;
    @BindView(R.id.book_price)
    TextView mTvPrice;
    @BindView(R.id.bookinfo_patient)
    TextView mTvPatient;
    /**
     * confirmOrderClick refuses to submit while this text is empty; loadPatientTypes or a pick in
     * showType fills it.
     */
    @BindView(R.id.bookinfo_type)
    TextView mTvType; // 就诊人类型
    @BindView(R.id.btn_booking)
    Button mBtnBooking; // 提交预约按钮
    @BindView(R.id.tv_person_or_card)
    TextView mTvPersonCard; // 就诊人/就诊卡
    /**
     * init sets this view's tag to true when the card button is hidden, and personClick then skips
     * its restyling.
     */
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    /**
     * Gets a true tag in init when the patient button is hidden, so cardClick leaves its pressed
     * style alone.
     */
    @BindView(R.id.tv_medcialcard)
    TextView mTvMedcialcard;
    @BindView(R.id.bookinfo_socialsecurity)
    TextView mTvSocialsecurity; // 医保类型
    @BindView(R.id.activity_booking_msg)
    TextView mTvWarn;
    @BindView(R.id.book_getnumadd)
    TextView mTvPlace;

    /**
     * Set only when a row in the patient or card dialog is picked; while it is empty,
     * confirmOrderClick shows a toast instead of submitting.
     */
    private String userId; // 患者id
    /**
     * Defaults to the first patient type's treattype whenever types load, and a pick in showType
     * overwrites it.
     */
    private String treatType; // 就诊类型

    /**
     * Each of these dialogs is built anew every time its list is shown, and the field keeps the
     * latest one so click handlers can reach it.
     */
    private ActionSheetDialog commPatientDialog;
    private ActionSheetDialog patientTypeDialog;
    private ActionSheetDialog medcialCardDialog;

    /**
     * Codes 1 and 5 read the first scheduling and code 3 the second (or the first if only one
     * exists); any other code gives no period name, an empty price and an order id of 0 outside
     * access type 2.
     */
    private int periodCode; // 时间段
    /**
     * True from init, so the first type load fills in defaults; showType(View) clears it so the
     * loaded list opens as a picker instead.
     */
    private boolean autoSelectType; // true: 加载就诊人类型后自动选中第一项
    /**
     * Besides choosing the date text, it makes submitBooking send a time point of 0.
     */
    private boolean bookingToday;

    // 就诊人/卡List
    private List<CommDoctorBodyListBean.ResultEntity> commPatients = new ArrayList<>();
    /**
     * Replaced by the server's list on every load; an empty list makes showType(View) load again.
     */
    private List<PatientResultBean.PatientResult> patientTypes = new ArrayList<>();

    /**
     * Starts false; init sets it true when the patient button is hidden, and personClick or
     * cardClick switch it.
     */
    private boolean cardMode = false; // true: 就诊卡，false: 就诊人
    /**
     * Replaced in init by the list from the intent; index 0 supplies the pickup place, warning,
     * access type and the price handed to the result screen.
     */
    private List<DoctorWorkQueryListBean> schedulings = new ArrayList<>();
    /**
     * Null unless CallIntent found a nonzero access type on the first scheduling and a non-empty
     * time list; the access-type-2 paths and the community flag read it directly.
     */
    private TimeResult.TimeResultBean timeResult;
    /**
     * Empty until loadSocialSecurity succeeds; while empty, socialsecurityClick loads it and does
     * not open the picker.
     */
    private List<SocialSecurityResult.SocialSecurityBean> socialSecurityList = new ArrayList<>();// 获取医保类型list
    /**
     * Defaults to the first insurance entry's mtype, and the picker result under request code 2
     * replaces it.
     */
    private String socialSecurityType;// 医保类型

    /**
     * Builds the extras and starts the screen itself; the returned intent has already been used.
     * When the first scheduling's access type is nonzero and timeResultBeen is not empty, position
     * must index timeResultBeen. init reads index 0 of mSchedulings, so at least one entry is
     * needed.
     */
    public static Intent CallIntent(Context context, DocDetailWorkDateResult bean,
                                    int periodCode, List<DoctorWorkQueryListBean> mSchedulings, String workDate,
                                    List<TimeResult.TimeResultBean> timeResultBeen, int position, boolean bookingToday) {
        Intent intent = new Intent(context, BookingActivity1_5.class);
        intent.putExtra("doctorimg", bean.getDoctorinfo().getPictureurl());// 医生头像
        intent.putExtra("hosname", bean.getDoctorinfo().getHospitalname());
        // Stored as a string because insurance and card queries later read it with getStringExtra.
        intent.putExtra("hosId", String.valueOf(bean.getDoctorinfo().getHospitaluid()));
        intent.putExtra("departname", bean.getDoctorinfo().getDeptname());
        intent.putExtra("doctorname", bean.getDoctorinfo().getDoctorname());
        intent.putExtra("doctorrank", bean.getDoctorinfo().getDoctorrank());
        intent.putExtra("workdate", workDate);
        // The cast throws ClassCastException at runtime unless the passed list object implements
        // Serializable, as ArrayList does.
        intent.putExtra("scdedulings", (Serializable) mSchedulings);
        intent.putExtra("isBookingToday", bookingToday);

        if (mSchedulings.size() > 0 && mSchedulings.get(0).getAccesstype() != 0 && timeResultBeen.size() > 0)
            intent.putExtra("TimeResultBean", timeResultBeen.get(position));
        if (mSchedulings.size() > 0) {
            // With an empty list this extra is left out, and init falls back to access type 0.
            intent.putExtra("accesstype", mSchedulings.get(0).getAccesstype());
        }
        intent.putExtra("Periodcode", periodCode);
        // Only patient-type numbers 3 (card) and 1 (patient) are kept; for example, types [1, 3]
        // give cardState 3 and patientState 1, and init then shows both buttons. A list without
        // either leaves both at 0.
        int cardState = 0;
        int patientState = 0;
        if (bean.getPatienttype().size() > 0) {
            for (int i = 0; i < bean.getPatienttype().size(); i++) {
                if (bean.getPatienttype().get(i).getSnumber() == 3) {
                    cardState = bean.getPatienttype().get(i).getSnumber();
                } else if (bean.getPatienttype().get(i).getSnumber() == 1) {
                    patientState = bean.getPatienttype().get(i).getSnumber();
                }
            }
        }
        intent.putExtra("cardState", cardState);
        intent.putExtra("patientState", patientState);
        // The community flag is true only when the doctor's access type string is exactly "2";
        // submitBooking then takes orderparam from the time slot.
        intent.putExtra("isSheQu", "2".equals(bean.getDoctorinfo().getAccesstype()));

        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bookinfo1_5);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getResources().getString(R.string.booking_info));
        periodCode = getIntent().getIntExtra("Periodcode", 0);
        int accesstype = getIntent().getIntExtra("accesstype", 0);
        bookingToday = getIntent().getBooleanExtra("isBookingToday", false);
        DebugLog.debug(TAG, "AccesType:" + accesstype);
        schedulings = (List<DoctorWorkQueryListBean>) getIntent().getSerializableExtra("scdedulings");
        DebugLog.debug(TAG, "mSchedulings：" + schedulings.size());
        // When cards aren't offered, the card button is hidden and the patient button gets the
        // pressed look and a true tag, while cardMode stays false.
        final int cardState = getIntent().getIntExtra("cardState", 0);
        int patientState = getIntent().getIntExtra("patientState", 0);
        if (cardState == 3) {
            ViewUtil.showView(mTvMedcialcard);
        } else {
            ViewUtil.hideView(mTvMedcialcard, true);
            mTvPerson.setTag(true);
            mTvPerson.setBackgroundResource(R.drawable.scheduing_single_press_bg);
            mTvPerson.setTextColor(Color.WHITE);
        }

        // When patients aren't offered, cardMode becomes true and the card button gets the pressed
        // look; if neither state is set, both buttons end up hidden in card mode.
        if (patientState == 1) {
            ViewUtil.showView(mTvPerson);
        } else {
            cardMode = true;
            ViewUtil.hideView(mTvPerson, true);
            mTvMedcialcard.setTag(true);
            mTvMedcialcard.setBackgroundResource(R.drawable.scheduing_single_press_bg);
            mTvMedcialcard.setTextColor(Color.WHITE);
        }

        // 设置头像
        if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorimg"))) {
            ImageLoader.getInstance().displayImage(getIntent().getStringExtra("doctorimg"), mImgHead);

        }
        String workDate = getIntent().getStringExtra("workdate");
        mTvHospital.setText(getIntent().getStringExtra("hosname"));
        mTvDoctor.setText(getIntent().getStringExtra("doctorname"));
        mTvBookDep.setText(getIntent().getStringExtra("departname"));
        mTvPosition.setText(getIntent().getStringExtra("doctorrank"));

        timeResult = (TimeResult.TimeResultBean) getIntent().getSerializableExtra("TimeResultBean");

        // Date text is workDate, the space string resource and then, depending on access type, a
        // period name or time.
        String times = workDate + getResources().getString(R.string.space);
        // Access type 0 appends the period name only when booking today; otherwise just the date
        // is shown. For example, periodCode 3, today, with two schedulings appends the second
        // scheduling's period name.
        if (accesstype == 0) {
            if (periodCode == 1 && bookingToday) {
                times += schedulings.get(0).getPeriodname();
            } else if (periodCode == 3 && bookingToday) {
                times += (schedulings.size() > 1 ? schedulings.get(1).getPeriodname() : schedulings.get(0).getPeriodname());
            } else if (periodCode == 5 && bookingToday) {
                times += schedulings.get(0).getPeriodname();
            }
            mTvBookDate.setText(times);
        } else if (accesstype == 1) {
            if (periodCode == 1) {
                times += schedulings.get(0).getPeriodname();
            } else if (periodCode == 3) {
                times += (schedulings.size() > 1 ? schedulings.get(1).getPeriodname() : schedulings.get(0).getPeriodname());
            } else if (periodCode == 5) {
                times += schedulings.get(0).getPeriodname();
            } else {
                times += timeResult.getStarttime();
            }
            mTvBookDate.setText(times);
        } else if (accesstype == 2) {
            times = timeResult.getWorkdate() + getResources().getString(R.string.space) + timeResult.getWorktime();
            mTvBookDate.setText(times);
        }

        // Price follows the same index rule as the period name: code 3 with one scheduling reads
        // index 0, and an unknown code shows just "元".
        String price = ""; // 挂号费
        if (periodCode == 1) {
            price = schedulings.get(0).getOrderprice();
        } else if (periodCode == 3) {
            price = schedulings.get(schedulings.size() > 1 ? 1 : 0).getOrderprice();
        } else if (periodCode == 5) {
            price = schedulings.get(0).getOrderprice();
        }
        mTvPrice.setText(price + "元");

        // Pickup place and warning always come from the first scheduling; the warning view is
        // hidden when it has no text.
        mTvPlace.setText(schedulings.get(0).getNoplace());// 取号地址

        if (!TextUtils.isEmpty(schedulings.get(0).getWarn())) {//警告信息
            ViewUtil.showView(mTvWarn);
            mTvWarn.setText(schedulings.get(0).getWarn());
        } else {
            ViewUtil.hideView(mTvWarn, true);
        }
        // Set before loading so the callback picks the first type and goes on to load insurance,
        // with no dialog shown.
        autoSelectType = true;
        loadPatientTypes();
    }

    @Override
    public void setListener() {
    }

    /**
     * Context.getColor exists from API 23 (M); older versions use the deprecated
     * Resources.getColor.
     */
    public int getColorWrapper(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    // 点击就诊人
    public void personClick(View v) {
        // Leaving card mode resets the label and hint to patient wording and clears the shown
        // choice.
        if (cardMode) {
            mTvPersonCard.setText(getResources().getText(R.string.booking_visitingperson));
            mTvPatient.setHint(getResources().getText(R.string.booking_select_person));
            mTvPatient.setText("");
            cardMode = false;
        }

        // Restyles only when the tag is not true, which is every case except a patient button that
        // init left as the only option.
        if (mTvPerson.getTag() == null||!(boolean) mTvPerson.getTag()) {
            mTvPerson.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
            mTvPerson.setTextColor(Color.WHITE);
            mTvMedcialcard.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
            mTvMedcialcard.setTextColor(getColorWrapper(this, R.color.blue));
        }
    }

    // 点击就诊卡
    public void cardClick(View v) {
        // Entering card mode swaps the label and hint to card wording and clears the shown choice.
        if (cardMode == false) {
            mTvPersonCard.setText(getResources().getText(R.string.booking_medcial));
            mTvPatient.setHint(getResources().getText(R.string.select_medcialcard));
            mTvPatient.setText("");
            cardMode = true;
        }

        // Same tag check as personClick: a card button that init made the only option keeps its
        // pressed look.
        if (mTvMedcialcard.getTag() == null||!(boolean) mTvMedcialcard.getTag()) {
            mTvPerson.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
            mTvPerson.setTextColor(getColorWrapper(this, R.color.blue));
            mTvMedcialcard.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
            mTvMedcialcard.setTextColor(Color.WHITE);
        }
    }

    // 提交预约
    public void confirmOrderClick(View v) {
        // Checks run in order: a patient or card must be picked first, then a patient type; the
        // insurance type is not checked here.
        if (TextUtils.isEmpty(userId)) {
            UIUtil.showToast(BookingActivity1_5.this, getResources().getString(R.string.select_commperson));
        } else if (TextUtils.isEmpty(mTvType.getText().toString())) {
            UIUtil.showToast(activity, "请选择就诊人类型");
        } else {
            // 是否登录
            LoginUtil loginUtil = new LoginUtil(activity);
            // If not logged in, LoginActivity starts with request code 2; coming back from it does
            // not submit, because case 2 only reads an insurance entry when data is present.
            if (loginUtil.isLogin())
                submitBooking();
            else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("login", "1");
                startActivityForResult(intent, 2);
            }
        }
    }

    // 点击就诊人类型
    public void showType(View v) {
        // Clearing the flag makes a fresh load open the picker; a cached list opens it at once.
        autoSelectType = false;
        if (patientTypes.size() == 0) {
            loadPatientTypes();
        } else {
            showType();
        }
    }

    // 点击就诊人/就诊卡
    public void showPatient(View v) {
        // Both paths fetch the list again on every tap and open a new dialog from the response.
        if (cardMode) {
            loadMedcialCards();// 点击就诊卡
        } else {
            loadCommPatients();// 点击就诊人
        }
    }

    public void socialsecurityClick(View view) {
        // The first tap with no list only loads and fills in the default entry; later taps open
        // the insurance picker under request code 2.
        if (socialSecurityList.size() == 0) {
            loadSocialSecurity();
        } else {
            Intent callIntent = new Intent(this, SocialSecurityActivity.class);
            callIntent.putExtra("socialsecuritys", (Serializable) socialSecurityList);
            startActivityForResult(callIntent, 2);
        }
    }

    /**
     * called when other Activities finished
     *
     * @param requestCode requestCode when Activity started.
     * @param resultCode  result from started Activity.
     * @param data        return data from started Activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are only logged.
        super.onActivityResult(requestCode, resultCode, data);

        MyLogger.showLogWithLineNum(Log.DEBUG, "ADD_PATIENT_REQUEST_CODE = " + requestCode + ", " + "resultCode = " + resultCode);
        if (null != data) MyLogger.showLogWithLineNum(Log.DEBUG, "Intent data = " + data.toString());
        else MyLogger.showLogWithLineNum(Log.DEBUG, "Intent data = " + "null");

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Code 1 follows adding a patient, so the list is reloaded and the dialog shown
                // again.
                case 1:
                    loadCommPatients();
                    break;
                // Code 2 is shared by the login screen and the insurance picker; the chosen
                // entry's value is shown and its mtype kept for submission.
                case 2:
                    if (data != null) {
                        SocialSecurityResult.SocialSecurityBean socialSecurityBean = (SocialSecurityResult.SocialSecurityBean) data.getSerializableExtra("SocialSecurityBean");
                        mTvSocialsecurity.setText(socialSecurityBean.getValue());
                        socialSecurityType = socialSecurityBean.getMtype();
                    }
                    break;
                // Codes 3 and 4 both reload the card list and show the card dialog again.
                case 3:
                    loadMedcialCards();
                    break;
                case 4:
                    loadMedcialCards();
                    break;
                default:
                    break;
            }
        }
    }

    private void submitBooking() {
        // Disabled so that repeated taps can't send a second request; the success and both error
        // callbacks turn it back on.
        mBtnBooking.setEnabled(false);

        // The time point is the chosen slot's id, or 0 when there is no slot.
        int timePoint = timeResult != null ? timeResult.getId() : 0;
        int orderid;
        // Access type 2 books the slot itself, so its id is the order id; other types use the
        // scheduling picked by periodCode.
        if (getIntent().getIntExtra("accesstype", 0) == 2) {
            orderid = timeResult.getId();
        } else {
            if (periodCode == 1) {
                orderid = schedulings.get(0).getId();
            } else if (periodCode == 3) {
                // As in init, code 3 uses the second scheduling when more than one exists. Code 5
                // uses the first, as for the date and price.
                orderid = schedulings.size() == 1 ? schedulings.get(0).getId() : schedulings.get(1).getId();
            } else if (periodCode == 5) {
                orderid = schedulings.get(0).getId();
            } else {
                orderid = 0;
            }
        }

        String orderparam = "";
        // Only for community doctors does the slot's orderparam go into the form; otherwise an
        // empty string is sent.
        boolean isTds = getIntent().getBooleanExtra("isSheQu", false);
        if (isTds) {
            orderparam = timeResult.getOrderparam();
        }
        // 传json过去
        String bodyJson = JSONObjectUtil.BookingFormBodyJson(orderid, userId, treatType,
                bookingToday ? 0 : timePoint, "" + schedulings.get(0).getAccesstype(), socialSecurityType, orderparam);

        if (!TextUtils.isEmpty(bodyJson)) {
            AgentClient.createService(InterfaceService.class).submitBook(bodyJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            // Any other code leaves the user on the form with the button enabled
                            // again and no message.
                            mBtnBooking.setEnabled(true);
                            BookResult bookResult = new Gson().fromJson(result, BookResult.class);
                            if ("1".equals(bookResult.getCode())) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BookResult", bookResult.getOrderinfo());
                                // The price handed on always comes from the first scheduling.
                                bundle.putString("price", schedulings.get(0).getOrderprice()); // 费用
                                bundle.putSerializable("otherInfo", bookResult.getOther());
                                bundle.putString("defnamemsg", bookResult.getDefnamemsg());
                                startActivityWithBundle(BookOrderResultActivity.class, bundle);
                                // Finishing removes the form, so Back from the result screen does
                                // not return to it.
                                finish();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // JsonSubscriber reports failures either as a plain message or as a
                            // JSON body, whose "msg" field is shown.
                            UIUtil.showToast(activity, msg);
                            mBtnBooking.setEnabled(true);
                        }

                        @Override
                        public void onError(JsonObject result) {
                            UIUtil.showToast(activity, JsonUtils.getString(result, "msg"));
                            mBtnBooking.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * 显示就诊人对话框
     */
    private void showCommPatientDialog() {
        // The header's add link opens the add-patient screen under request code 1 and closes this
        // dialog; a RESULT_OK there reloads and shows the list again.
        int count = commPatients.size();

        View view = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet, null);
        ((TextView) view.findViewById(R.id.txt_addcomm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AddCommPatientActivity20111127.callIntent(appContext);
                startActivityForResult(intent, 1);
                commPatientDialog.close();
            }
        });

        commPatientDialog = new ActionSheetDialog(this).builder(view);
        commPatientDialog.setCancelable(false);
        commPatientDialog.setCanceledOnTouchOutside(false);
        if (!commPatients.isEmpty()) {
            for (int i = 0; i < count; i++) {
                String msg = "";
                // Blacklisted patients only get a suffix and can still be picked.
                if (MyConst.PULL_BLACK.equals(commPatients.get(i).getPullblack())) {
                    msg = "(" + getString(R.string.blacklist) + ")";
                }
                commPatientDialog.addSheetItem(commPatients.get(i).getUsername(), msg,
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Sheet positions start at 1, so the second name gives position 2 and list
                        // index 1.
                        mTvPatient.setText(commPatients.get(position - 1).getUsername());
                        userId = commPatients.get(position - 1).getUserid();
                    }
                });
            }
        }
        commPatientDialog.showTwoTextview();
    }

    /**
     * Lists every loaded patient type; a pick stores both the shown value and its treattype.
     */
    private void showType() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null);

        patientTypeDialog = new ActionSheetDialog(this).builder(view);
        patientTypeDialog.setCancelable(false);
        patientTypeDialog.setCanceledOnTouchOutside(false);

        for (int i = 0; i < patientTypes.size(); i++) {
            patientTypeDialog.addSheetItem(patientTypes.get(i).getValue(), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int position) {
                    mTvType.setText(patientTypes.get(position - 1).getValue());
                    treatType = patientTypes.get(position - 1).getTreattype();
                }
            });
        }
        patientTypeDialog.show();
    }

    /**
     * 获取就诊人列表
     */
    private void loadCommPatients() {
        // Uses the user id saved in shared preferences; if the body JSON is empty, no request is
        // made.
        String commonJson = JSONObjectUtil.CommonFormBodyJson(mSharedPrefUtil.getString("userid", null));

        if (!TextUtils.isEmpty(commonJson))
            AgentClient.createService(InterfaceService.class).commpatient(commonJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            CommDoctorBodyListBean resultBean = new Gson().fromJson(result, CommDoctorBodyListBean.class);
                            DebugLog.debug(TAG, resultBean.getCode() + "");
                            commPatients.clear();
                            // The server's list replaces the field, and the dialog is rebuilt from
                            // it on every load.
                            commPatients = resultBean.getResult();
                            showCommPatientDialog();
                        }
                    });
    }

    /**
     * Sends an empty JSON object. The first entry becomes the default treattype on every load, so
     * the result list must not be empty.
     */
    private void loadPatientTypes() {
        String json = new JsonObject().toString();
        AgentClient.createService(InterfaceService.class).commpatientType(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        PatientResultBean patientResultBean = new Gson().fromJson(result, PatientResultBean.class);
                        patientTypes = patientResultBean.getResult();
                        treatType = patientTypes.get(0).getTreattype();
                        // Only the init path shows the first type and chains into loading
                        // insurance; a tap-triggered load opens the picker.
                        if (autoSelectType) {
                            mTvType.setText(patientTypes.get(0).getValue());
                            // 获取医保
                            loadSocialSecurity();
                        } else {
                            showType();
                        }
                    }
                });
    }

    private void loadSocialSecurity() {
        // Insurance types are queried by the hospital id from the intent.
        String socialSecurityJson = JSONObjectUtil.SocialSecurityFormJson(getIntent().getStringExtra("hosId"));

        if (!TextUtils.isEmpty(socialSecurityJson))
            AgentClient.createService(InterfaceService.class).socialSecurity(socialSecurityJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            SocialSecurityResult socialSecurityResult = new Gson().fromJson(result, SocialSecurityResult.class);
                            socialSecurityList = socialSecurityResult.getResult();
                            // The first insurance entry becomes the default, so at least one is
                            // needed.
                            mTvSocialsecurity.setText(socialSecurityList.get(0).getValue());
                            socialSecurityType = socialSecurityList.get(0).getMtype();
                        }
                    });
    }

    /**
     * Cards are queried by the logged-in user's id and the hospital id from the intent.
     */
    private void loadMedcialCards() //就诊卡
    {
        String mainidJson = JSONObjectUtil.setMedcialCardListFormBodyJson(BaseDataInfoUtil.getUserId(activity),
                getIntent().getStringExtra("hosId"));

        if (!TextUtils.isEmpty(mainidJson))
            AgentClient.createService(InterfaceService.class).queryCardInfoByMainid(mainidJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            MedcialCardListBean medcialCardListBean = new Gson().fromJson(result, MedcialCardListBean.class);
                            List<MedcialCardListBean.ResultBean> result1 = medcialCardListBean.getResult();
                            // The server's list goes to the dialog, which appends an extra row to
                            // that same list.
                            showMedcialCardDialog(result1);
                        }
                    });
    }

    // 显示就诊卡dialog
    private void showMedcialCardDialog(final List<MedcialCardListBean.ResultBean> result) {
        // 申请就诊卡
        MedcialCardListBean.ResultBean applyCard = new MedcialCardListBean.ResultBean();
        applyCard.setUsername(getResources().getString(R.string.apply_medcialcard));

        // 绑定就诊卡
        MedcialCardListBean.ResultBean bandCard = new MedcialCardListBean.ResultBean();
        bandCard.setUsername(getResources().getString(R.string.bang_medcialcard));

        // Only the bind placeholder is appended, so it is always the last row and a list of n
        // cards has n + 1 rows.
        result.add(bandCard);

        View view = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null);

        medcialCardDialog = new ActionSheetDialog(this).builder(view);
        medcialCardDialog.setCancelable(false);
        medcialCardDialog.setCanceledOnTouchOutside(false);

        // Card rows without an SSN show the name with the apply text added; rows with one show the
        // SSN in parentheses. The last row is the bind entry, with its plain name and no image.
        for (int i = 0; i < result.size(); i++) {
            if (i < result.size() - 1) {
                if (TextUtils.isEmpty(result.get(i).getSsn())) {
                    addMedcialCardItem(result, result.get(i).getUsername() + getString(R.string.apply_medcialcard),
                            result.get(i).getLogourl());
                } else {
                    addMedcialCardItem(result, result.get(i).getUsername() + "(" + result.get(i).getSsn() + ")",
                            result.get(i).getLogourl());
                }
            } else {
                addMedcialCardItem(result, result.get(i).getUsername(), "");
            }
        }
        // Shown in the variant that displays each row's logo image.
        medcialCardDialog.showIncludeImage();
    }

    /**
     * Positions start at 1, so position equal to the list size is the bind row. For example, with
     * two cards plus the bind row, position 3 opens card binding under request code 3 and position
     * 2 selects the second card's name and user id.
     */
    private void addMedcialCardItem(final List<MedcialCardListBean.ResultBean> result, String strings, String imageUrl) {
        medcialCardDialog.addSheetItem(strings, ActionSheetDialog.SheetItemColor.Blue, imageUrl,
                new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                if (position != result.size()) {
                    mTvPatient.setText(result.get(position - 1).getUsername());
                    userId = result.get(position - 1).getUserid();
                }
                if (position == result.size()) {// 绑定就诊卡
                    // 点击绑定就诊卡
                    Intent intent3 = MedcialCardBandActivity.getCallIntent(appContext,
                            getIntent().getStringExtra("hosId"), BaseDataInfoUtil.getUserId(appContext));
                    startActivityForResult(intent3, 3);
                }
            }
        });
    }
}
