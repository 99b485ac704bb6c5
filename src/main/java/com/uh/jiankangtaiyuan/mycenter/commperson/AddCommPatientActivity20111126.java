/*
 * Lets the user enter a new patient's details and submit them to the server. init sets the patient
 * type to adult, and setListener adds three behaviours: a phone autofill, a name filter, and a
 * type watcher that shows or hides the sex and birth-date rows. Relation, type, sex, address and
 * birth date come from a child screen or from pickers. The address picker also fills the province,
 * city and county fields that submission reads later. On submit, validateAndSubmit checks the
 * fields in a fixed order, builds a JSON body and posts it through uploadPatient. On success,
 * handleResponse returns the entered name to the caller and closes the screen.
 */
package com.uh.jiankangtaiyuan.mycenter.commperson;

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
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyRelationshipBean;
import com.uh.rdsp.ui.jkty.FamilyRelationshipActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.ChineseUtil;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.ActionSheetDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

//添加就诊人
public class AddCommPatientActivity20111126 extends BaseActivity {
    private static final String tag = AddCommPatientActivity20111126.class.getSimpleName();

    /**
     * Index 0 means adult and index 1 means child. The type watcher, the type picker and the
     * validation all compare the label text against these entries, so changing a label here
     * changes all three.
     */
    private static final String[] patientTypes = new String[]{"成人", "儿童"};
    private static final String[] sexItems = new String[]{"男", "女"};
    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;
    private TextView addressTv;

    /**
     * Only the address picker callback sets these fields. Until it runs they stay null, and the
     * submit path reads them directly.
     */
    private String province;
    private String city;
    private String county;

    private TextView fillPhoneTv;
    @BindView(R.id.activity_addcommdoctor_20161126__relation) TextView commdoctorRelationTv;
    @BindView(R.id.activity_addcommdoctor_20161126_type_tv) TextView commdoctorTypeTv;
    @BindView(R.id.activity_addcommdoctor_20161126_sex_tv) TextView addcommdoctorSexTv;
    @BindView(R.id.activity_addcommdoctor_20161126_date_edit) TextView addcommdoctorBirthdateTv;
    @BindView(R.id.activity_addcommdoctor_20161126_sex_layout) RelativeLayout mSexLayout;
    @BindView(R.id.activity_addcommdoctor_20161126_sex_layout_line) View mSexLayoutLine;
    @BindView(R.id.activity_addcommdoctor_20161126_date_layout) RelativeLayout mDateLayout;
    @BindView(R.id.activity_addcommdoctor_20161126_date_layout_line) View mDateLayoutLine;


    /**
     * Builds an explicit intent for this screen. The caller starts it and can read the "name"
     * extra that handleResponse puts in the result.
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, AddCommPatientActivity20111126.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_addcommdoctor_20161126);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.addcommpatient_patient));
        // The type row starts as adult, which is also the type for which the sex and birth-date
        // rows are meant to be hidden.
        commdoctorTypeTv.setText(patientTypes[0]);

        nameEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_name_tv);
        idCardEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_idcard_edit);
        phoneEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_phone_edit);
        fillPhoneTv = (TextView) findViewById(R.id.activity_addcommdoctor_20161126_switchButton);
        addressTv = (TextView) findViewById(R.id.activity_addcommdoctor_20161126_addr_edit);

    }

    @Override
    public void setListener() {

        fillPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the phone number saved under "phone" in shared preferences into the phone
                // field, replacing whatever the user typed.
                String phone = mSharedPrefUtil.getString("phone", null);
                phoneEdit.setText(phone);
            }
        });
        //监听输入特殊字符
        TextWatcher tw = new TextWatcher() {
            // 输入文件前 改变的区域起点,  起点后的字符个数, 改变后的字符个数
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //输入文件时改变的区域起点,旧的字符个数,新的字符个数
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the whole name text, not only the changed range. The entire field is
                // checked after each keystroke or paste.
                String str = nameEdit.getText().toString();
                String editable = str;
                // 去掉字符串中不符合要求的字符
                String str1 = ChineseUtil.stringFilter(editable.toString());
                // setText re-enters this watcher. Writing only when the filtered text differs is
                // what ends that loop once the filter no longer changes anything.
                if (!str.equals(str1)) {
                    nameEdit.setText(str1);
                    // setText would otherwise leave the cursor out of place. Moving it to the end
                    // keeps typing natural after characters are stripped.
                    nameEdit.setSelection(str1.length()); // 设置新的光标所在位置

                }
            }

            // 输入文件后的字符
            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        nameEdit.addTextChangedListener(tw);
        TextWatcher twType = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the label rather than the CharSequence argument, which holds the same
                // text. Text matching neither type leaves the rows' visibility unchanged.
                String type = commdoctorTypeTv.getText().toString();
                if (patientTypes[0].equals(type)) {
                    //成人(隐藏性别和出生日期)
                    ViewUtil.hideView(mSexLayout, true);
                    ViewUtil.hideView(mSexLayoutLine, true);
                    ViewUtil.hideView(mDateLayout, true);
                    ViewUtil.hideView(mDateLayoutLine, true);
                } else if (patientTypes[1].equals(type)) {
                    //儿童(需要填出生日期和性别)
                    ViewUtil.showView(mSexLayout);
                    ViewUtil.showView(mSexLayoutLine);
                    ViewUtil.showView(mDateLayout);
                    ViewUtil.showView(mDateLayoutLine);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher fires only on later text changes. The adult default set in init does not
        // itself cause the rows to be hidden here.
        commdoctorTypeTv.addTextChangedListener(twType);
    }

    @OnClick(R.id.activity_addcommdoctor_20161126_relation_layout)
    public void selectRelation() {
        // Request code 1 must match the case handled in onActivityResult.
        startActivityForResult(FamilyRelationshipActivity.callIntent(activity), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The extra key must match the one FamilyRelationshipActivity uses when it
                        // returns its result. The chosen entry's keyname becomes the relation
                        // label that validation requires.
                        FamilyRelationshipBean.ResultBean resultBean = (FamilyRelationshipBean.ResultBean) data.getSerializableExtra("com.uh.jiankangtaiyuan.home.familydoctor.AddFamilyNumberActivityRelationship");
                        commdoctorRelationTv.setText(resultBean.getKeyname());
                    }
                    break;
            }
        }
    }

    /**
     * The View parameter gives this method the signature Android needs for a handler declared in a
     * layout's onClick attribute. The same is true of showSex, showCommdoctorType, AreaClick and
     * dateClick.
     */
    public void submitClick(View view) {
        //请求接口
        validateAndSubmit();
    }

    public void showSex(View view) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder(LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1,
                        null));

        // Neither the back key nor a touch outside closes the sheet, so it only closes through its
        // own items.
        actionSheetDialog.setCancelable(false);
        actionSheetDialog.setCanceledOnTouchOutside(false);

        for (String sexItem : sexItems) {
            actionSheetDialog.addSheetItem(sexItem, ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The sheet reports the clicked item as 1-based. For example, tapping
                            // the second item gives which = 2, which selects sexItems[1].
                            addcommdoctorSexTv.setText(sexItems[which - 1]);
                        }
                    });
        }
        actionSheetDialog.show();
    }

    public void showCommdoctorType(View view) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder(LayoutInflater.from(activity).inflate(R.layout.view_actionsheet1,
                        null));

        actionSheetDialog.setCancelable(false);
        actionSheetDialog.setCanceledOnTouchOutside(false);

        for (String item : patientTypes) {
            // Each type gets a sub-label with the 16-year age boundary. The adult entry is matched
            // by its literal text, so it must stay equal to patientTypes[0].
            actionSheetDialog.addSheetItem(item, "成人".equals(item) ? "(16周岁及以上)" : "(16周岁以下)", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Setting the type label fires the type watcher, which shows or hides
                            // the sex and birth-date rows.
                            commdoctorTypeTv.setText(patientTypes[which - 1]);
                        }
                    });
        }
        actionSheetDialog.showTwoTextview();
    }

    public void AreaClick(View view) {
        // Hides the keyboard first so it does not cover the picker.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, view);
        try {
            ArrayList<AddressPicker.Province> provinces = new ArrayList<>();
            String text = AssetsUtils.readText(activity, "city.json");
            // Gson cannot see the list's element type at run time because of generic erasure, so
            // the anonymous TypeToken subclass captures it. Without it, the elements would not
            // come back as AddressPicker.Province objects.
            Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            provinces.addAll(new Gson().<ArrayList<AddressPicker.Province>>fromJson(text, type));

            AddressPicker picker = new AddressPicker(activity, provinces);
            picker.setOffset(2);
            // Sets the wheels' initial position only. Nothing is stored until the user confirms,
            // when onAddressPicked runs.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setLineColor(getColorCompat(this,R.color.color_1fbba6));
            picker.setTextColor(getColorCompat(this,R.color.color_1fbba6),getColorCompat(this,R.color.text_color_lowlight));
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String county) {
                    AddCommPatientActivity20111126.this.province = province;
                    AddCommPatientActivity20111126.this.city = city;
                    AddCommPatientActivity20111126.this.county = county;
                    updateAddressText();
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Context.getColor exists from API 23 (M). Older devices fall back to the deprecated
     * Resources.getColor.
     */
    private int getColorCompat(Context context ,int res){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M?context.getColor(res):context.getResources().getColor(res);
    }
    public void dateClick(View view) {
        // The result is parsed by fixed positions: characters 0–4 as the year, 5–7 as the month
        // and 8–10 as the day. This string must keep a four-digit year followed by two-digit month
        // and day at those offsets, or parseInt will throw.
        final String currentTime = TimeUtil.getPeriodDate('9', 1).toString();
        //设置最大值为当前时间年份
        int endYear = Integer.parseInt(currentTime.substring(0, 4));

        DatePicker picker = new DatePicker(this);
        // Birth years run from 1900 to the current year, so a date later this year can still be
        // picked.
        picker.setRange(1900, endYear);
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setOffset(2);
        picker.setTextColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_lowlight));
        //默认选中当前日期
        picker.setSelectedItem(Integer.parseInt(currentTime.substring(0, 4)), Integer.parseInt(currentTime.substring(5, 7)), Integer.parseInt(currentTime.substring(8, 10)));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                StringBuilder builder = new StringBuilder();
                // Joins the picker's strings as year-month-day with "-" between them. That text is
                // sent unchanged as the birth date.
                builder.append(year).append("-").append(month).append("-").append(day);
                addcommdoctorBirthdateTv.setText(builder.toString());
            }
        });
        picker.show();
    }


    private void uploadPatient(String jsonStr) {
        if (isNetConnectedWithHint()) {
            // stop() runs before absBaseTask is replaced with the new request.
            stop();
            absBaseTask = new AbsBaseTask(AddCommPatientActivity20111126.this, jsonStr, "https://api.example/health/app/commonpeople/insert",
                    true) {
                @Override
                protected void onResponse(String jsonStr) throws Exception {
                    AddCommPatientActivity20111126.this.handleResponse(jsonStr);
                }
            };
            // The task is added to absTaskList as it starts. onResponse then hands the raw
            // response to handleResponse.
            absBaseTask.executeAndAddTaskList(absTaskList);

        }

    }

    private void handleResponse(String jsonResult) throws JSONException {
        Gson gson = new Gson();
        FailBody failBody = gson.fromJson(jsonResult, FailBody.class);
        // A code of "1" means success. Any other code shows the server's result text as a toast
        // and keeps the form open for correction.
        if (failBody.getCode().equals("1")) {
            Intent intent = new Intent();
            // Returns the name as currently entered so the caller can identify the new patient.
            intent.putExtra("name", nameEdit.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            UIUtil.showToast(this, failBody.getResult());
        }
    }

    private void updateAddressText() {
        // Separates the three parts with tabs. This text is only shown and checked for emptiness;
        // submission sends the three fields separately.
        addressTv.setText(province + "\t" + city + "\t" + county);
    }

    private void validateAndSubmit() {
        if (isNetConnectedWithHint()) {
            // All fields are read once up front, and each failed check shows a toast and stops.
            // The order is: relation, type, name, sex and birth date (child only), ID card, phone,
            // address. Only the first failure is reported.
            String relation = commdoctorRelationTv.getText().toString();
            String name = nameEdit.getText().toString();
            String sex = addcommdoctorSexTv.getText().toString();
            String sexStr;
            String type = commdoctorTypeTv.getText().toString();
            String idcard = idCardEdit.getText().toString();
            String birthDate = addcommdoctorBirthdateTv.getText().toString(); //出生日期
            String phone = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(relation)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.patient_relation));
                return;
            } else {
                String ageStr;
                // Any type other than adult maps to "2", including an empty one. The empty case is
                // rejected by the type check that follows.
                if (patientTypes[0].equals(type)) {
                    //成人(隐藏出生日期)
                    ageStr = "1";
                } else {
                    //儿童需要填写出生日期
                    ageStr = "2";
                }
                // An empty sex, as for an adult whose sex row is hidden, falls through to "2".
                if (sexItems[0].equals(sex)) {
                    //男
                    sexStr = "1";
                } else {
                    sexStr = "2";
                }
                if (TextUtils.isEmpty(type)) {
                    UIUtil.showToast(appContext, getResources().getString(R.string.patientnull));
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    UIUtil.showToast(appContext, getResources().getString(R.string.userisnull));
                    return;
                } else if (name.length() < 2) {
                    UIUtil.showToast(appContext, getResources().getString(R.string.useriswrong));
                    return;
                } else {
                    // Sex and birth date are required only for a child. For an adult they are sent
                    // as they stand, which may be an empty birth date.
                    if (patientTypes[1].equals(type)) {
                        if (TextUtils.isEmpty(sex)) {
                            UIUtil.showToast(appContext, getResources().getString(R.string.sexnull));
                            return;
                        }
                        if (TextUtils.isEmpty(birthDate)) {
                            UIUtil.showToast(appContext, getResources().getString(R.string.birthdatenull));
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(idcard)) {
                        UIUtil.showToast(appContext, getResources().getString(R.string.idisnull));
                    } else if (!IDUtil.validateIdCard18(idcard)) {
                        UIUtil.showToast(appContext, getResources().getString(R.string.idiswrong));
                    } else if (TextUtils.isEmpty(phone)) {
                        UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
                    } else if (!IDUtil.isMobileNO(phone)) {
                        UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
                    } else if (TextUtils.isEmpty(addressTv.getText().toString())) {
                        UIUtil.showToast(appContext, getResources().getString(R.string.addressisnull));
                    } else {
                        // The user id comes from shared preferences, with "0" when absent. The
                        // null and " " arguments fill slots this form does not collect. The
                        // relation label is trimmed before sending.
                        String jsonStr = JSONObjectUtil.AddCommonFormBodyJson(name, phone, idcard,
                                mSharedPrefUtil.getString("userid", "0"),
                                null, province, city, county, " ", null,
                                ageStr, sexStr, birthDate, commdoctorRelationTv.getText().toString().trim());
                        uploadPatient(jsonStr);
                    }
                }
            }
        }
    }
}
