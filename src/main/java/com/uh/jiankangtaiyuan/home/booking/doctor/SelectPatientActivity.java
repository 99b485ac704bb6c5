/*
 * Lets the user pick one saved patient from a list and apply for a medical card for that patient
 * at the hospital whose id is saved under "hosId". loadPatient refills the QuickAdapter on every
 * onResume, so a patient added through addPatient appears on return. Tapping a row marks that
 * entry checked, unmarks the previous one, and copies its name, id card, phone, birth date and
 * address into the fields that applyMedicalcard sends. On a success code the screen finishes with
 * RESULT_OK and a message extra for the caller.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.jiankangtaiyuan.mycenter.commperson.AddCommPatientActivity20111126;
import com.uh.jiankangtaiyuan.mycenter.medicalcard.MedicalcardActivity;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class SelectPatientActivity extends MedicalcardActivity {

    private static final String TAG = com.uh.jiankangtaiyuan.home.booking.SelectPatientActivity.class
            .getSimpleName();
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
            Locale.CHINA);
    private QuickAdapter<CommDoctorBodyListBean.ResultEntity> patientAdapter;
    @BindView(R.id.patient_listview)
    ListView mPatientListview;
    @BindView(R.id.no_patient)
    TextView mNoPatient;
    /**
     * Details of the last tapped patient. They stay null until a row is tapped, and
     * applyMedicalcard sends whatever they hold.
     */
    private String patientName, idCard, phone, birthDate, address;
    /**
     * Position of the checked row; it starts at 0 even before any tap.
     */
    private int selectedIndex = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_patient);
    }

    @Override
    protected void init(Bundle bundle) {
        patientAdapter = createPatientAdapter(appContext, R.layout.adapter_patient_list);
        mPatientListview.setAdapter(patientAdapter);
    }

    @Override
    protected void setListener() {
        mPatientListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check covers a reload that left fewer rows than the remembered
                // position, e.g. index 4 with only 3 rows.
                if (selectedIndex < patientAdapter.getCount()) {
                    patientAdapter.getItem(selectedIndex).setChecked(false);
                }
                CommDoctorBodyListBean.ResultEntity p = patientAdapter.getItem(position);
                p.setChecked(true);
                selectedIndex = position;

                if (p != null) {
                    patientName = p.getUsername();
                    idCard = p.getIdcard();
                    phone = p.getPhone();
                    birthDate = p.getBirthdate();
                    // The three address parts are joined with no separator, so "A", "B" and "C"
                    // give "ABC".
                    address = p.getAddrprovince() + p.getAddrcity() + p.getAddrcountry(); //home地址
                }
                // Redraws the list so the check icons follow the changed flags.
                patientAdapter.notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.select_patient_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from the add-patient
        // screen.
        loadPatient();
    }

    public void addPatient(View v) {
        startActivity(AddCommPatientActivity20111126.callIntent(appContext));
    }

    public void submitClick(View v) {
        applyMedicalcard();
    }

    public void loadPatient() {
        String body = JSONObjectUtil.CommonFormBodyJson(mSharedPrefUtil.getString("userid", null));
        getUseCase().commpatient(body, new ShowDialogResponseCallback(this) {
            @Override
            public void onResponseSuccess(String result) throws Exception {
                // The adapter is emptied before the code is checked, so a rejected response leaves
                // an empty list and a toast.
                patientAdapter.clear();
                CommDoctorBodyListBean bean = new Gson().fromJson(result, CommDoctorBodyListBean.class);
                // Prefixing "" turns the code into a string whatever its type, so a numeric 1 and
                // the string "1" both match.
                if ("1".equals("" + bean.getCode())) {
                    patientAdapter.addAll(bean.getResult());
                } else {
                    UIUtil.showToast(appContext, "操作失败");
                }
            }

            @Override
            public boolean onResponseException(boolean retry, Throwable e) {
                return true;
            }
        });
    }

    public void applyMedicalcard() {
        String body = JSONObjectUtil.applyAndBindMedicalcardFormBodyJson(
                mSharedPrefUtil.getString("userid", null), patientName, idCard,
                phone, mSharedPrefUtil.getString("hosId", null), birthDate,
                address);
        getUseCase().applyMedicalcard(body, new ShowDialogResponseCallback(this) {

            @Override
            public void onResponseSuccess(String result) throws Exception {
                JSONObject jobj = new JSONObject(result);
                // Code "1" shows the server's msg, puts the patient's name plus a fixed text into
                // the result and closes the activity; any other code only shows msg.
                if ("1".equals(jobj.getString("code"))) {
                    UIUtil.showToast(appContext, jobj.getString("msg"));

                    Bundle extra = new Bundle();
                    extra.putString("com.uh.rdsp.home.bookingMedicalCardMsg", patientName
                            + getString(R.string.apply_medcialcard));
                    // The activity's own launching intent is reused as the result, carrying its
                    // existing extras plus the new message.
                    setResult(RESULT_OK, getIntent().putExtras(extra));
                    finish();
                } else {
                    UIUtil.showToast(appContext, jobj.getString("msg"));
                }
            }

            @Override
            public boolean onResponseException(boolean retry, Throwable e) {
                return true;
            }

        });
    }

    private QuickAdapter<CommDoctorBodyListBean.ResultEntity> createPatientAdapter(Context context, int layoutResId) {
        return new QuickAdapter<CommDoctorBodyListBean.ResultEntity>(context, layoutResId) {
            @Override
            protected void convert(BaseAdapterHelper helper, CommDoctorBodyListBean.ResultEntity item) {
                bindEntry(helper, item);
            }

            protected void bindEntry(BaseAdapterHelper helper, CommDoctorBodyListBean.ResultEntity item) {
                if (!TextUtils.isEmpty(item.getUsername()))
                    helper.setText(R.id.tv, item.getUsername());

                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.isCheck_iv, R.drawable.zz_check);
                } else {
                    helper.setBackgroundRes(R.id.isCheck_iv, R.drawable.zz_no_check);
                }

            }
        };

    }
}
