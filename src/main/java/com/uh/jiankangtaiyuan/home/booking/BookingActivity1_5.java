/*
 * Shows a booking confirmation for one doctor's schedule and submits it. CallIntent packs doctor,
 * hospital, schedule and time-slot data into extras and starts the screen; init reads them back,
 * fills the header, picks which of the patient and card tabs is shown, and starts a chain of loads
 * (patient types, then insurance types). Taps open action-sheet dialogs built from freshly loaded
 * lists, and each choice writes treatType, socialSecurityType or selectedUserId. submitBooking
 * combines these with a scheduling id and slot id into one request. Child screens report back
 * through onActivityResult request codes 1 to 4, which reload a list or apply the chosen
 * insurance.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.CommDoctorBodyListBean;
import com.uh.jiankangtaiyuan.bean.SocialSecurityResult;
import com.uh.jiankangtaiyuan.bean.bookingbean.BookResult;
import com.uh.jiankangtaiyuan.bean.bookingbean.DocDetailWorkDateResult;
import com.uh.jiankangtaiyuan.bean.bookingbean.DoctorWorkQueryListBean;
import com.uh.jiankangtaiyuan.bean.bookingbean.TimeResult;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MedcialCardListBean;
import com.uh.jiankangtaiyuan.bean.servicebean.PatientResultBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.pay.BookingNoticeActivity;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.login.LoginActivity;
import com.uh.jiankangtaiyuan.mycenter.commperson.AddCommPatientActivity20111126;
import com.uh.jiankangtaiyuan.mycenter.medicalcard.MedcialCardBandActivity;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.LoginUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.ActionSheetDialog;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 确认预约信息界面
 */
public class BookingActivity1_5 extends HomeUseCaseActivity {
    private final static String logTag = BookingActivity1_5.class.getSimpleName();
    @Bind(R.id.head)
    RoundedImageView mImgHead;//预约医生的头像
    @Bind(R.id.book_doctor)
    TextView mTvDoctor;//预约医生的名字
    @Bind(R.id.book_position)
    TextView mTvPosition;//预约医生的职位
    @Bind(R.id.book_date)
    TextView mTvBookDate;//预约的起始时间
    @Bind(R.id.book_hospital)
    TextView mTvHospital;//预约的医院
    @Bind(R.id.book_dep)
    TextView mTvBookDep;//预约的科室
    @Bind(R.id.book_price)
    TextView mTvPrice;//单次挂号费用
    @Bind(R.id.book_getnumadd)
    TextView mTvPlace;//取号地点
    @Bind(R.id.tv_person)
    TextView mTvPerson;//就诊人标签
    @Bind(R.id.tv_medcialcard)
    TextView mTvMedcialcard;//就诊卡标签
    @Bind(R.id.bookinfo_type)
    TextView mTvType;//选择就诊人类型
    @Bind(R.id.bookinfo_socialsecurity)
    TextView mTvSocialsecurity;//选择医保类型
    @Bind(R.id.tv_person_or_card)
    TextView mTvPersonCard;//填写就诊人信息 就诊卡信息标签
    @Bind(R.id.bookinfo_patient)
    TextView mTvPatient;//选择常用就诊人
    @Bind(R.id.activity_booking_msg)
    TextView mTvWarn;//提示信息


    private String treatType;//选择的就诊人类型
    private String socialSecurityType;//选择的医保类型

    private String selectedUserId;//选中的要预约的就诊人

    private ActionSheetDialog patientSheetDialog;//选择就诊人 dialog
    private List<CommDoctorBodyListBean.ResultEntity> commPatients = new ArrayList<>();//常用就诊人列表

    private List<PatientResultBean.PatientResult> patientTypes = new ArrayList<>();//就诊人类型列表
    private ActionSheetDialog typeSheetDialog;//选择就诊人类型 dialog

    private boolean isCardMode = false;//是否是选择就诊卡 false：就诊人

    private ActionSheetDialog cardSheetDialog;//选择就诊卡 dialog

    /**
     * Read in loadPatientTypes' callback: when true it default-selects the first type and chains
     * loadSocialSecurity, and when false it opens the type dialog instead.
     */
    private boolean initialLoad;//是否是初始化加载

    /**
     * Replaced in init by the list passed through the intent. Index 0 supplies price, pickup place
     * and access type; index 1 is used for period code 3 when present.
     */
    private List<DoctorWorkQueryListBean> mSchedulings = new ArrayList<>();//排班信息


    private List<SocialSecurityResult.SocialSecurityBean> socialSecurityList = new ArrayList<>();//医保列表
    /**
     * Only the values 1, 3 and 5 pick a scheduling in init and submitBooking; any other value
     * leaves the scheduling id at 0.
     */
    private int periodCode;//排班时间段
    private TimeResult.TimeResultBean selectedTime;//选择的号段
    private boolean bookingToday;//是否 当天预约

    /**
     * Starts the activity itself and also returns the intent; that intent has already been used,
     * so starting it again would open a second instance.
     */
    public static Intent CallIntent(Context context, DocDetailWorkDateResult result, int periodCode, List<DoctorWorkQueryListBean> schedulings, String BookingDate, List<TimeResult.TimeResultBean> timeResultBeans, int position, boolean isBookingToday) {
        Intent i = new Intent(context, BookingActivity1_5.class);
        i.putExtra("doctorimg", result.getDoctorinfo().getPictureurl());
        i.putExtra("hosname", result.getDoctorinfo().getHospitalname());
        // Stored as a String because onHintMsgClick and addCardSheetItem read it back with
        // getStringExtra.
        i.putExtra("hosId", String.valueOf(result.getDoctorinfo().getHospitaluid()));
        i.putExtra("departname", result.getDoctorinfo().getDeptname());
        i.putExtra("doctorname", result.getDoctorinfo().getDoctorname());
        i.putExtra("doctorrank", result.getDoctorinfo().getDoctorrank());
        i.putExtra("isBookingToday", isBookingToday);
        i.putExtra("workdate", BookingDate);
        // The cast throws ClassCastException if the caller's list class is not Serializable.
        i.putExtra("scdedulings", (Serializable) schedulings);
        // A time slot is attached only when the first scheduling's access type is 1. position must
        // index into a non-empty timeResultBeans, otherwise get throws.
        if (schedulings.size() > 0 && schedulings.get(0).getAccesstype() == 1) {
            if (timeResultBeans.size() > 0) {
                i.putExtra("TimeResultBean", timeResultBeans.get(position));
            }
        }
        // With an empty list no accesstype extra is written, so init reads the default 0.
        if (schedulings.size() > 0) {
            i.putExtra("accesstype", schedulings.get(0).getAccesstype());
        }
        i.putExtra("Periodcode", periodCode);
        // Each becomes 3 or 1 if any patient-type entry has that snumber, and otherwise stays 0.
        // Example: snumbers [1, 2] give patientState 1 and cardState 0, so init hides the card tab
        // and preselects the person tab.
        int cardState = 0;
        int patientState = 0;
        if (result.getPatienttype().size() > 0) {
            //获取就诊人信息，判断哪些需要显示
            for (int j = 0; j < result.getPatienttype().size(); j++) {
                //就诊卡
                if (result.getPatienttype().get(j).getSnumber() == 3) {
                    cardState = result.getPatienttype().get(j).getSnumber();
                }

                //常用就诊人
                else if (result.getPatienttype().get(j).getSnumber() == 1) {
                    patientState = result.getPatienttype().get(j).getSnumber();
                }
            }
        }
        i.putExtra("cardState", cardState);
        i.putExtra("patientState", patientState);
       context.startActivity(i);
        return i;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bookinfo1_5);
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getResources().getString(R.string.booking_info);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        periodCode = getIntent().getIntExtra("Periodcode", 0);
        int accesType = getIntent().getIntExtra("accesstype", 0);
        DebugLog.debug(logTag, "AccesType:" + accesType);
        // Unchecked cast of the list that CallIntent stored under the same key.
        mSchedulings = (List<DoctorWorkQueryListBean>) getIntent().getSerializableExtra("scdedulings");
        DebugLog.debug(logTag, "mSchedulings：" + mSchedulings.size());
        int cardState = getIntent().getIntExtra("cardState", 0);
        int patientState = getIntent().getIntExtra("patientState", 0);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Defaults to false when the intent carries no extras.
            bookingToday = getIntent().getExtras().getBoolean("isBookingToday", false);
        }
        //显示还是隐藏 就诊人标签
        if (cardState == 3) {
            //就诊卡
            ViewUtil.showView(mTvMedcialcard);
        } else {
            //常用就诊人
            ViewUtil.hideView(mTvMedcialcard, true);
            // A tag of true marks this tab as already selected; personClick and cardClick restyle
            // only when the tapped tab's tag is null or false.
            mTvPerson.setTag(true);
            mTvPerson.setBackgroundResource(R.drawable.scheduing_single_press_bg);
            mTvPerson.setTextColor(Color.WHITE);
        }
        if (patientState == 1) {
            ViewUtil.showView(mTvPerson);
        } else {
            // If patientState is not 1 and cardState is not 3, both branches hide their tabs and
            // card mode is left on, so showPatient will load medical cards.
            isCardMode = true;
            ViewUtil.hideView(mTvPerson, true);
            mTvMedcialcard.setTag(true);
            mTvMedcialcard.setBackgroundResource(R.drawable.scheduing_single_press_bg);
            mTvMedcialcard.setTextColor(Color.WHITE);
        }

        //获取Intent中的固定数据
        if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorimg"))) {
            // The avatar is only requested when the URL extra is non-empty.
            ImageLoader.getInstance().displayImage(getIntent().getStringExtra("doctorimg"), mImgHead);
        }
        String workdate = getIntent().getStringExtra("workdate");
        mTvHospital.setText(getIntent().getStringExtra("hosname"));
        mTvDoctor.setText(getIntent().getStringExtra("doctorname"));
        mTvBookDep.setText(getIntent().getStringExtra("departname"));
        mTvPosition.setText(getIntent().getStringExtra("doctorrank"));
        // A space is appended so the period name or slot start time reads after the date.
        workdate = workdate + getResources().getString(R.string.space);
        //设置预约时间
        if (accesType == 1) {
            // Access type 1 is the time-slot case. Same-day bookings with period 1, 3 or 5 show a
            // period name; every other case shows the chosen slot's start time, which needs the
            // TimeResultBean extra to be present.
            selectedTime = (TimeResult.TimeResultBean) getIntent().getSerializableExtra("TimeResultBean");
            if (periodCode == 1 && bookingToday) {
                workdate = workdate + mSchedulings.get(0).getPeriodname();
            } else if (periodCode == 3 && bookingToday) {
                // Period 3 uses the second scheduling when there are two or more, otherwise the
                // first. Example: two schedulings plus period 3 show index 1's period name, and
                // submitBooking also picks index 1's id.
                int positon = 0;
                if (mSchedulings.size() > 1) {
                    positon = 1;
                }
                workdate = workdate + mSchedulings.get(positon).getPeriodname();

            } else if (periodCode == 5 && bookingToday) {
                workdate = workdate + mSchedulings.get(0).getPeriodname();
            } else {
                workdate = workdate + selectedTime.getStarttime();
            }
            mTvBookDate.setText(workdate);
        } else if (accesType == 0) {
            // For access type 0, period codes other than 1, 3 and 5 leave only the date and space.
            // Access types other than 0 and 1 leave mTvBookDate unchanged.
            if (periodCode == 1) {
                workdate = workdate + mSchedulings.get(0).getPeriodname();
            } else if (periodCode == 3) {
                int positon = 0;
                if (mSchedulings.size() > 1) {
                    positon = 1;
                }
                workdate = workdate + mSchedulings.get(positon).getPeriodname();
            } else if (periodCode == 5) {
                workdate = workdate + mSchedulings.get(0).getPeriodname();
            }
            mTvBookDate.setText(workdate);
        }
        // Price and pickup place always come from the first scheduling.
        mTvPrice.setText(String.valueOf(mSchedulings.get(0).getOrderprice() + getResources().getString(R.string.yuan)));
        mTvPlace.setText(mSchedulings.get(0).getNoplace());
        mTvWarn.setText(R.string.cha_kan_ben_yuan_yu_yue_xu_zhi);
        //请求网络数据
        initialLoad = true;
        loadPatientTypes();
    }


    @OnClick(R.id.activity_booking_msg)
    public void onHintMsgClick() {
        // Opens the booking notice for the hospital whose id CallIntent stored as a string extra.
        startActivity(BookingNoticeActivity.getIntent(activity, getIntent().getStringExtra("hosId")));
    }

    //兼容写法
    public int getColorWrapper(Context context, @ColorRes int id) {
        // Context.getColor exists only from API 23 (M); older versions fall back to
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }

    }

    public void personClick(View view) {
        // Leaving card mode relabels the field for a patient and clears the shown selection text.
        if (isCardMode) {
            isCardMode = false;
            mTvPersonCard.setText(getResources().getText(R.string.booking_visitingperson));
            mTvPatient.setHint(getResources().getText(R.string.booking_select_person));
            mTvPatient.setText("");
        }
        // Only the colours change here; the tags set in init are not updated.
        if (mTvPerson.getTag() == null || !(boolean) mTvPerson.getTag()) {
            mTvPerson.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
            mTvPerson.setTextColor(Color.WHITE);
            mTvMedcialcard.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
            mTvMedcialcard.setTextColor(getColorWrapper((Context) this, R.color.blue));
        }
    }

    public void cardClick(View view) {
        // Entering card mode relabels the field for a medical card and clears the shown selection
        // text.
        if (!isCardMode) {
            isCardMode = true;
            mTvPersonCard.setText(getResources().getText(R.string.booking_medcial));
            mTvPatient.setHint(getResources().getText(R.string.select_medcialcard));
            mTvPatient.setText("");
        }

        if (mTvMedcialcard.getTag() == null || !(boolean) mTvMedcialcard.getTag()) {
            mTvPerson.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
            mTvPerson.setTextColor(getColorWrapper(this, R.color.blue));
            mTvMedcialcard.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
            mTvMedcialcard.setTextColor(Color.WHITE);
        }
    }


    public void confirmOrderClick(View view) {

        // Only the patient-type text is checked here; whether a patient or card was chosen is
        // checked later in submitBooking through selectedUserId.
        if (TextUtils.isEmpty(mTvType.getText().toString()))
            UIUtil.showToast(activity, "请选择就诊人");
        else if (TextUtils.isEmpty(mTvType.getText().toString())) {
            UIUtil.showToast(activity, "请选择就诊人类型");
        } else {
            if (new LoginUtil(activity).isLogin()) {
                submitBooking();
            } else {
                Intent intent1 = new Intent(this, LoginActivity.class);
                intent1.putExtra("login", "1");
                // Request code 2 is also the code used for the insurance picker, so a RESULT_OK
                // login result that carries data goes through the case 2 branch of
                // onActivityResult.
                startActivityForResult(intent1, 2);
            }
        }
    }

    public void showType(View view) {
        // Set to false so that, if types must be fetched, the callback opens the dialog instead of
        // only default-selecting.
        initialLoad = false;
        if (patientTypes.size() == 0) {
            loadPatientTypes();
        } else {
            showType();
        }
    }

    public void showPatient(View view) {
        // Lists are fetched again on every tap, and the matching sheet opens from the load
        // callback.
        if (isCardMode) {
            loadMedicalCards();
        } else {
            loadCommPatients();
        }
    }


    public void socialsecurityClick(View view) {
        // When the list is still empty, the first tap only loads it and default-selects its first
        // entry without opening the picker; later taps open SocialSecurityActivity.
        if (socialSecurityList.size() == 0) {
            loadSocialSecurity();
        } else {
            Intent intent2 = new Intent(this, SocialSecurityActivity.class);
            intent2.putExtra("socialsecuritys", (Serializable) socialSecurityList);
            startActivityForResult(intent2, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        MyLogger.showLogWithLineNum(Log.DEBUG, "ADD_PATIENT_REQUEST_CODE = " + requestCode + ", resultCode = " + resultCode);
        if (intent != null) {
            MyLogger.showLogWithLineNum(Log.DEBUG, "Intent data = " + intent.toString());
        } else {
            MyLogger.showLogWithLineNum(Log.DEBUG, "Intent data = null");
        }

        // Results other than RESULT_OK are ignored. Code 1 comes from add-patient, 2 from the
        // insurance picker, and 3 from card binding; 4 also reloads cards.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // Reloading the patient list also reopens the patient sheet from its callback.
                    loadCommPatients();
                    break;
                case 2:
                    if (intent != null) {
                        SocialSecurityResult.SocialSecurityBean socialSecurityBean = (SocialSecurityResult.SocialSecurityBean) intent.getSerializableExtra("SocialSecurityBean");
                        mTvSocialsecurity.setText(socialSecurityBean.getValue());
                        // The chosen bean replaces both the displayed insurance name and the mtype
                        // that is sent on submit.
                        socialSecurityType = socialSecurityBean.getMtype();
                    }

                    break;
                case 3:
                    loadMedicalCards();
                    break;
                case 4:
                    loadMedicalCards();
                    break;
            }
        }
    }

    //提交预约
    private void submitBooking() {
        // selectedUserId is set only by clicks on patient or card sheet items, so nothing is sent
        // until one has been chosen.
        if (TextUtils.isEmpty(selectedUserId)) {
            UIUtil.showToast(this, getResources().getString(R.string.select_commperson));
            return;
        }
        // Stays 0 when no slot was passed, as in the access type 0 case.
        int timeId = 0;
        String userId = selectedUserId;
        if (selectedTime != null) {
            timeId = selectedTime.getId();
        }
        // Stays 0 for period codes other than 1, 3 and 5. Code 3 takes the second scheduling
        // when there is more than one; code 5 takes the first, matching the shown period.
        int SchedulingId = 0;
        if (periodCode == 1) {
            SchedulingId = mSchedulings.get(0).getId();
        } else if (periodCode == 3) {
            SchedulingId = mSchedulings.size() == 1 ? mSchedulings.get(0).getId() : mSchedulings.get(1).getId();
        } else if (periodCode == 5) {
            SchedulingId = mSchedulings.get(0).getId();
        }
        // The access type is sent as a string and always taken from the first scheduling.
        String accesty = "" + mSchedulings.get(0).getAccesstype();
        String bookJson = JSONObjectUtil.BookingFormBodyJson(SchedulingId, userId, treatType, timeId, accesty, socialSecurityType);
        // Nothing is sent when the JSON builder returns an empty string.
        if (!TextUtils.isEmpty(bookJson)) {
            getUseCase().submitBook(bookJson, new ShowDialogResponseCallback(this) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    BookResult bean = new Gson().fromJson(result, BookResult.class);
                    // A code of "1" means success: the order info and the first scheduling's price
                    // go to BookOrderResultActivity and this screen finishes. Any other code shows
                    // the server's message.
                    if ("1".equals(bean.getCode())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BookResult", bean.getOrderinfo());
                        bundle.putString("price", mSchedulings.get(0).getOrderprice());
                        startActivityWithBundle(BookOrderResultActivity.class, bundle);
                        finish();
                    } else {
                        UIUtil.showToast(activity, bean.getMsg());
                    }
                }

                @Override
                public boolean onResponseException(boolean hasShowedMsg, Throwable exception) {
                    return true;
                }
            });
        }
    }


    //显示就诊人dialog
    private void showPatientSheet() {
        // A new dialog is built on every call and replaces the field, so close() in the add
        // listener always closes the newest sheet.
        View dialogContent = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet, null);
        TextView tv_addcoomm = (TextView) dialogContent.findViewById(R.id.txt_addcomm);
        tv_addcoomm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addCommIntent = AddCommPatientActivity20111126.callIntent(appContext);
                // Request code 1 makes onActivityResult reload patients, which rebuilds and
                // reopens this sheet.
                startActivityForResult(addCommIntent, 1);
                patientSheetDialog.close();
            }
        });
        patientSheetDialog = new ActionSheetDialog(BookingActivity1_5.this).builder(dialogContent);
        patientSheetDialog.setCancelable(false);
        patientSheetDialog.setCanceledOnTouchOutside(false);
        if (!commPatients.isEmpty()) {
            String pullBlackTxt = "";
            for (int i = 0; i < commPatients.size(); i++) {
                // Patients whose pullblack equals MyConst.PULL_BLACK get a blacklist suffix but
                // can still be selected.
                if (MyConst.PULL_BLACK.equals(commPatients.get(i).getPullblack())) {
                    pullBlackTxt = "(" + getString(R.string.blacklist) + ")";
                } else {
                    pullBlackTxt = "";
                }
                patientSheetDialog.addSheetItem(commPatients.get(i).getUsername(), pullBlackTxt, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The code treats which as 1-based: the patient at index i is reached with
                        // which = i + 1.
                        mTvPatient.setText(commPatients.get(which - 1).getUsername());
                        selectedUserId = commPatients.get(which - 1).getUserid();
                    }
                });
            }
        }
        patientSheetDialog.showTwoTextview();
    }


    //显示 选择就诊人类型 dialog
    private void showType() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null);
        typeSheetDialog = new ActionSheetDialog(BookingActivity1_5.this).builder(view);
        typeSheetDialog.setCancelable(false);
        typeSheetDialog.setCanceledOnTouchOutside(false);
        // Same 1-based mapping: which - 1 picks the type that supplies both the shown value and
        // treatType.
        for (int i = 0; i < patientTypes.size(); i++) {
            typeSheetDialog.addSheetItem(patientTypes.get(i).getValue(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    mTvType.setText(patientTypes.get(which - 1).getValue());
                    treatType = patientTypes.get(which - 1).getTreattype();
                }
            });
        }
        typeSheetDialog.show();
    }


    //加载常用就诊人
    private void loadCommPatients() {
        // The user id comes from shared preferences, and no request is made if the JSON builder
        // returns an empty string.
        String userId = mSharedPrefUtil.getString("userid", null);
        String submitestJson = JSONObjectUtil.CommonFormBodyJson(userId);
        if (!TextUtils.isEmpty(submitestJson)) {
            getUseCase().commpatient(submitestJson, new ShowDialogResponseCallback(this) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    CommDoctorBodyListBean bean = new Gson().fromJson(result, CommDoctorBodyListBean.class);
                    DebugLog.debug(logTag, "" + bean.getCode());
                    // The old list is emptied, then the field is pointed at the list parsed from
                    // the response.
                    commPatients.clear();
                    commPatients = bean.getResult();
                    // The sheet opens after every successful load, including reloads after a
                    // patient is added.
                    showPatientSheet();
                }

                @Override
                public boolean onResponseException(boolean hasShowedMsg, Throwable exception) {
                    return true;
                }
            });
        }
    }



    //加载就诊人类型
    private void loadPatientTypes() {
        // The patient-type request is sent with an empty JSON object as its body.
        JSONObject obj = new JSONObject();
        getUseCase().commpatientType(obj.toString(), new ShowDialogResponseCallback(this) {
            @Override
            public void onResponseSuccess(String result) throws Exception {
                PatientResultBean bean = new Gson().fromJson(result, PatientResultBean.class);
                patientTypes = bean.getResult();
                // Assumes at least one type is returned. treatType is reset to the first type on
                // every successful load.
                treatType = patientTypes.get(0).getTreattype();
                if (initialLoad) {
                    mTvType.setText(patientTypes.get(0).getValue());
                    // Chaining here lets the two default selections fill in order on first load.
                    loadSocialSecurity();
                } else {
                    showType();
                }
            }

            @Override
            public boolean onResponseException(boolean hasShowedMsg, Throwable exception) {
                return true;
            }
        });
    }

    //加载就诊人医保
    private void loadSocialSecurity() {
        // The hospital id is read from shared preferences, not from the intent extra.
        String hosId = mSharedPrefUtil.getString("hosId", null);
        String socialsecurityJson = JSONObjectUtil.SocialSecurityFormJson(hosId);
        if (!TextUtils.isEmpty(socialsecurityJson)) {
            getUseCase().socialSecurity(socialsecurityJson, new ShowDialogResponseCallback(this) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    SocialSecurityResult bean = new Gson().fromJson(result, SocialSecurityResult.class);
                    socialSecurityList = bean.getResult();
                    // Assumes a non-empty list; the first entry becomes the default shown and
                    // submitted.
                    mTvSocialsecurity.setText(socialSecurityList.get(0).getValue());
                    socialSecurityType = socialSecurityList.get(0).getMtype();
                }

                @Override
                public boolean onResponseException(boolean hasShowedMsg, Throwable exception) {
                    return true;
                }
            });
        }
    }

    //加载就诊卡列表
    private void loadMedicalCards() {
        String userId = mSharedPrefUtil.getString("userid", null);
        String hosId = mSharedPrefUtil.getString("hosId", null);
        // Both ids come from shared preferences; the request is skipped when the JSON is empty.
        String json = JSONObjectUtil.setMedcialCardListFormBodyJson(userId, hosId);
        if (!TextUtils.isEmpty(json)) {
            getUseCase().medicalcardList(json, new ShowDialogResponseCallback(this) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    MedcialCardListBean bean = new Gson().fromJson(result, MedcialCardListBean.class);
                    List<MedcialCardListBean.ResultBean> cardInfoList = bean.getResult();
                    // The response list itself is passed on, and showCardSheet appends to it.
                    showCardSheet(cardInfoList);
                }

                @Override
                public boolean onResponseException(boolean hasShowedMsg, Throwable exception) {
                    return true;
                }
            });
        }
    }

    //显示 选择就诊卡 dialog
    private void showCardSheet(final List<MedcialCardListBean.ResultBean> resultBeans) {
        MedcialCardListBean.ResultBean resultBean1 = new MedcialCardListBean.ResultBean();
        resultBean1.setUsername(getResources().getString(R.string.apply_medcialcard));
        MedcialCardListBean.ResultBean resultBean2 = new MedcialCardListBean.ResultBean();
        resultBean2.setUsername(getResources().getString(R.string.bang_medcialcard));
        // The bind-card entry becomes the last item, so the list size equals the sheet's item
        // count. Example: two cards give three items; which 1 or 2 selects a card and which 3
        // opens binding.
        resultBeans.add(resultBean2);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null);
        cardSheetDialog = new ActionSheetDialog(BookingActivity1_5.this).builder(view);
        cardSheetDialog.setCancelable(false);
        cardSheetDialog.setCanceledOnTouchOutside(false);
        for (int i = 0; i < resultBeans.size(); i++) {
            if (i < resultBeans.size() - 1) {
                // Real cards show the name followed by the apply label when ssn is empty, or the
                // ssn in parentheses otherwise, along with the card's logo.
                if (TextUtils.isEmpty(resultBeans.get(i).getSsn())) {
                    addCardSheetItem(resultBeans, resultBeans.get(i).getUsername()
                            + getString(R.string.apply_medcialcard), resultBeans.get(i).getLogourl());
                } else {
                    addCardSheetItem(resultBeans, resultBeans.get(i).getUsername()
                            + "(" + resultBeans.get(i).getSsn() + ")", resultBeans.get(i).getLogourl());
                }
            } else {
                // The appended bind-card entry shows its label with no image.
                addCardSheetItem(resultBeans, resultBeans.get(i).getUsername(), "");
            }

        }
        cardSheetDialog.showIncludeImage();
    }

    private void addCardSheetItem(final List<MedcialCardListBean.ResultBean> resultBeans, String name, String image) {
        // Every item shares one listener body over the full list, and which alone decides the
        // action.
        cardSheetDialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Blue, image, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Any position other than the last selects that card: its username is shown and
                // its userid becomes selectedUserId.
                if (which != resultBeans.size()) {
                    mTvPatient.setText(resultBeans.get(which - 1).getUsername());
                    selectedUserId = resultBeans.get(which - 1).getUserid();
                }
                if (which == resultBeans.size()) {
                    Intent bang1 = MedcialCardBandActivity.getCallIntent(
                            appContext, getIntent().getStringExtra("hosId"), BaseDataInfoUtil.getUserId(appContext));
                    // Request code 3 makes onActivityResult reload the card list after binding.
                    startActivityForResult(bang1, 3);
                }
            }
        });
    }
}
