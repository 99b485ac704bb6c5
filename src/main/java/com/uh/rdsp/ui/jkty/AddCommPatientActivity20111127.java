/*
 * Collects a new patient's details on a form and submits them to the server as a common-people
 * record. init binds the input views and sets the patient type to adult. The type watcher hides or
 * shows the sex and birth-date rows whenever the type text changes. Pickers and dialogs fill the
 * relation, type, sex, birth date and region fields: the region choice is stored in province, city
 * and district, and the relation comes back through onActivityResult. validateAndSubmit checks the
 * fields in a fixed order and builds the JSON body. savePatient posts it, and on success returns
 * the entered name to the caller with RESULT_OK.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.jkty.FamilyRelationShip;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.ChineseUtil;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.ActionSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AddCommPatientActivity20111127 extends BaseActivity {
    @BindView(R.id.activity_addcommdoctor_20161126__relation)
    TextView commdoctorRelationTv;
    @BindView(R.id.activity_addcommdoctor_20161126_type_tv)
    TextView commdoctorTypeTv;
    @BindView(R.id.activity_addcommdoctor_20161126_date_edit)
    TextView addcommdoctorBirthdateTv;
    @BindView(R.id.activity_addcommdoctor_20161126_sex_tv)
    TextView addcommdoctorSexTv;

    // 日期、性别
    @BindView(R.id.activity_addcommdoctor_20161126_sex_layout)
    RelativeLayout mSexLayout;
    @BindView(R.id.activity_addcommdoctor_20161126_date_layout)
    RelativeLayout mDateLayout;

    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;
    private TextView switchPhoneTv;
    private TextView addressTv;
    private EditText addressDetailEdit;

    /**
     * The order of both arrays matters: index 0 maps to code "1" and index 1 to code "2" in
     * validateAndSubmit, and the action sheets index them by item number.
     */
    private static final String patientTypes[] = {"成人", "儿童"};
    private static final String sexOptions[] = {"男", "女"};
    /**
     * Region parts set only by the address picker; until a pick is made they stay null and are
     * sent as null.
     */
    private String province;
    private String city;
    private String district;

    public static Intent callIntent(Context context){
        return new Intent(context,AddCommPatientActivity20111127.class);
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_addcommdoctor_20161127);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("添加就诊人");
        // Starts the form as an adult. This set happens inside init, so the type watcher fires
        // only if it is already attached when this line runs.
        commdoctorTypeTv.setText(patientTypes[0]);
        nameEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_name_tv);
        idCardEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_idcard_edit);
        phoneEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_phone_edit);
        switchPhoneTv = (TextView) findViewById(R.id.activity_addcommdoctor_20161126_switchButton);
        addressTv = (TextView) findViewById(R.id.activity_addcommdoctor_20161126_addr_edit);
        addressDetailEdit = (EditText) findViewById(R.id.edt_address);
    }

    @Override
    public void setListener() {
        switchPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Fills the phone field with the phone number kept in shared preferences; with no
               // stored value, null is passed to setText.
               phoneEdit.setText(mSharedPrefUtil.getString("phone",null));
            }
        });

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //改变文本字符
                String str = nameEdit.getText().toString();
                // Runs the whole name through ChineseUtil.stringFilter and writes the result back
                // only when it differs. Calling setText fires this watcher again, and that second
                // pass stops once the filter returns the text unchanged. Moving the selection to
                // strTemp.length() keeps the cursor at the end after the rewrite.
                String strTemp =ChineseUtil.stringFilter(str);
                if (!str.equals(strTemp)) {
                    nameEdit.setText(strTemp);
                    nameEdit.setSelection(strTemp.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        nameEdit.addTextChangedListener(mTextWatcher);

        TextWatcher commdoctorTypeTvTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts to the type label's text rather than to a picker callback, so any code
                // that sets the label also toggles the rows. Text that matches neither type leaves
                // the rows as they are.
                String str = commdoctorTypeTv.getText().toString();
                if (patientTypes[0].equals(str)) {
                    ViewUtil.hideView(mSexLayout,true);
                    ViewUtil.hideView(mDateLayout,true);
                }else if (patientTypes[1].equals(str)) {
                    ViewUtil.showView(mSexLayout);
                    ViewUtil.showView(mDateLayout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        commdoctorTypeTv.addTextChangedListener(commdoctorTypeTvTextWatcher);
    }

    @OnClick(R.id.activity_addcommdoctor_20161126__relation_layout)
    public void selectRelation() {
        // Request code 1 is the only code handled in onActivityResult, which reads the chosen
        // relationship back.
        startActivityForResult(FamilyRelationshipActivity.callIntent(activity), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early, so the previous relation text stays in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (data!= null) {
                    // Expects a FamilyRelationShip parcelable under "relationship" and shows its
                    // key name as the relation text.
                    FamilyRelationShip so = data.getParcelableExtra("relationship");
                    commdoctorRelationTv.setText(so.getKeyname());
                }
                break;
        }
    }

    /**
     * Only delegates; every check happens in validateAndSubmit before anything is sent.
     */
    public void submitClick(View v) {
        validateAndSubmit();
    }

    private void savePatient(String jsonNewMember) {
        // Posts the JSON on an IO thread and delivers the callbacks on the main thread.
        // bindToLifecycle ties the request to this screen's lifecycle, so the callbacks do not run
        // after the screen is destroyed.
        AgentClient.createService(InterfaceService.class).insertCommonPeople(jsonNewMember)
                .compose(this.<ResultBody<String>> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<String>(this,true) {
                    @Override
                    public void onError(String msg, String errorCode) {
                        showError(msg,errorCode);
                    }
                    @Override
                    public void onSuccess(String s) {
                        onSaved(s);
                    }
                    // Returns the name currently in the field, not the server's reply, under the
                    // "name" extra, then closes the form.
                    public void onSaved(String name) {
                        Intent intent = new Intent();
                        intent.putExtra("name", nameEdit.getText().toString());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                    public void showError(String msg, String errorCode) {
                        // The toast shows the errorCode argument; msg is not displayed.
                        UIUtil.showToast(AddCommPatientActivity20111127.this,errorCode);
                    }
                });
    }

    public void showSex(View view) {
        ActionSheetDialog myActionSheetDialog = new ActionSheetDialog(this).builder(LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null));
        myActionSheetDialog.setCancelable(false);
        myActionSheetDialog.setCanceledOnTouchOutside(false);
        for (String str : sexOptions) {
            myActionSheetDialog.addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The item number is used as which-1, so it is treated as 1-based: which=1
                    // selects sexOptions[0] and which=2 selects sexOptions[1].
                    addcommdoctorSexTv.setText(sexOptions[which-1]);
                }
            });
        }
        myActionSheetDialog.show();
    }

    public void showCommdoctorType(View view) {
        ActionSheetDialog myActionSheetDialog = new ActionSheetDialog(this).builder(LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1, null));
        myActionSheetDialog.setCancelable(false);
        myActionSheetDialog.setCanceledOnTouchOutside(false);
        for (String str : patientTypes) {
            // Each type gets a second label with its age band: the adult option reads 16 and
            // older, and the other option reads under 16.
            myActionSheetDialog.addSheetItem(str,(("成人".equals(str))?"(16周岁及以上)":"(16周岁以下)"), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Setting the label here triggers the type watcher, which hides or shows the
                    // sex and birth-date rows to match.
                    commdoctorTypeTv.setText(patientTypes[which-1]);
                }
            });
        }
        myActionSheetDialog.showTwoTextview();
    }

    // 设置地区
    public void AreaClick(View view) {
        // Hides the soft keyboard first so it does not cover the picker.
        SoftInputMethodUtil.hideSoftInputMethod(appContext,view);
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<>();
            // Reads the province, city and county tree from the city.json asset and parses it with
            // Gson into AddressPicker.Province objects.
            String json = AssetsUtils.readText(activity,"city.json");
            Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {}.getType();
            data.addAll((ArrayList<AddressPicker.Province>) new Gson().fromJson(json, type));
            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);// 显示行数
            // Preselects a fixed province, city and county as the picker's starting position.
            picker.setSelectedItem("山西", "太原","小店");// 初始化市地区
            picker.setLineColor(getColorCompat(this, R.color.blue));//线颜色
            picker.setTextColor(getColorCompat(this, R.color.blue), getColorCompat(this, R.color.text_color_lowlight));//颜色
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String county) {
                    // Stores all three parts before updateAddressText, because that method builds
                    // the label from these fields.
                    AddCommPatientActivity20111127.this.province = province ;
                    AddCommPatientActivity20111127.this.city = city;
                    AddCommPatientActivity20111127.this.district = county;
                    updateAddressText();
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getColorCompat(Context context, int colorRes) {
        // Context.getColor exists from API 23 (M); older devices use the Resources overload
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorRes);
        } else {
            return context.getResources().getColor(colorRes);
        }
    }

    public void dateClick(View v) {
        // The date string is sliced at fixed positions: characters 0-3 give the year, 5-6 the
        // month and 8-9 the day. The picker's upper year bound and its initial selection both come
        // from that string.
        String ensureDate = TimeUtil.getPeriodDate('9',1).toString();
        int yearEnd = Integer.parseInt(ensureDate.substring(0, 4));// 默认年份结束
        DatePicker picker = new DatePicker(this);
        // Years can be picked from 1900 up to the year taken from ensureDate.
        picker.setRange(1900, yearEnd);// 年份范围
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setOffset(2);// 显示两行
        picker.setTextColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_lowlight));
        picker.setSelectedItem(Integer.parseInt(ensureDate.substring(0, 4)), Integer.parseInt(ensureDate.substring(5, 7)), Integer.parseInt(ensureDate.substring(8, 10)));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Builds the date as year-month-day joined with dashes, in the form the picker
                // returns each part.
                String date = year + "-" + month + "-" + day;
                addcommdoctorBirthdateTv.setText(date);
            }
        });
        picker.show();
    }

    private void updateAddressText() {
        // Joins the three region parts with tab characters; the text is non-empty even when the
        // parts are null, and validateAndSubmit only checks that this label is not empty.
        addressTv.setText(province + "\t" + city + "\t" + district);
    }


    private void validateAndSubmit() {
        // Stops before any check if there is no network; isNetConnectedWithHint is expected to
        // tell the user why.
        if (!isNetConnectedWithHint()) {
            return;
        }
        commdoctorRelationTv.getText().toString();
        String username = nameEdit.getText().toString();
        String sex = addcommdoctorSexTv.getText().toString();
        String patientType = commdoctorTypeTv.getText().toString();
        String certno = idCardEdit.getText().toString();
        String birthdate = addcommdoctorBirthdateTv.getText().toString();
        String telphone = phoneEdit.getText().toString();
        String addressDetail = addressDetailEdit.getText().toString();
        // Any type text other than the first option maps to "2"; likewise any sex text other than
        // the first option, including an empty one for adults, maps to "2".
        String patientTypeCode = (patientTypes[0].equals(patientType)? "1" : "2");
        String sexCode = (sexOptions[0].equals(sex)? "1" : "2");
        // Checks run in a fixed order, and the first failure shows its toast and returns, so only
        // one message appears per tap.
        if (TextUtils.isEmpty(patientType)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.patientnull));
            return;
        } else if (TextUtils.isEmpty(username)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.userisnull));
            return;
        } else if (username.length() < 2) {
            UIUtil.showToast(appContext, getResources().getString(R.string.useriswrong));
            return;
        }
        // Sex and birth date are required only for the second type, matching the rows the type
        // watcher shows for it.
        if (patientTypes[1].equals(patientType)) {
            if (TextUtils.isEmpty(sex)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.sexnull));
                return;
            } else if (TextUtils.isEmpty(birthdate)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.birthdatenull));
                return;
            }
        }
        if (TextUtils.isEmpty(certno)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.idisnull));
            return;
        } else if (!IDUtil.validateIdCard18(certno)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.idiswrong));
            return;
        }

        if (TextUtils.isEmpty(telphone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            return;
        } else if (!IDUtil.isMobileNO(telphone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
            return;
        } else if (TextUtils.isEmpty(addressTv.getText().toString())) {
            UIUtil.showToast(appContext, getResources().getString(R.string.addressisnull));
            return;
        }

        // Falls back to "0" when no user id is stored.
        String userid =  mSharedPrefUtil.getString("userid","0");
        // An empty address detail is sent as a single space instead of an empty string, and the
        // relation text is trimmed before it is sent.
        savePatient(JSONObjectUtil.AddCommonFormBodyJson(username,telphone,certno,userid,null,province,city,district,(!TextUtils.isEmpty(addressDetail)? addressDetail : " "),null,patientTypeCode,sexCode,birthdate,commdoctorRelationTv.getText().toString().trim()));
    }
}
