/*
 * Lets the user pick one saved patient and apply for a medical card in that patient's name. Each
 * onResume fetches the patient list for the stored "userid" and refills the adapter. Tapping a row
 * moves the single checked flag and copies that patient's details into fields. Submitting sends
 * those fields plus the stored "hosId", and a successful application returns a result to the
 * caller and closes the screen.
 */
package com.uh.jiankangtaiyuan.home.booking;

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
    private static final String TAG = SelectPatientActivity.class.getSimpleName();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Index of the row whose checked flag was last set. It starts at 0 even though no row is
     * checked yet, and it is not reset when the list is reloaded.
     */
    private int checkedPosition = 0;
    private QuickAdapter<CommDoctorBodyListBean.ResultEntity> patientAdapter;
    /**
     * Details of the tapped patient, sent by applyMedicalcard. They stay null until a row has been
     * tapped.
     */
    private String userName, idCard, phone, birthDate, address;

    @BindView(R.id.no_patient)
    TextView mNoPatient;
    @BindView(R.id.patient_listview)
    ListView mPatientListview;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_patient);
    }

    @Override
    protected void init(Bundle saved) {
        patientAdapter = createAdapter(appContext, R.layout.adapter_patient_list);
        mPatientListview.setAdapter(patientAdapter);
    }

    @Override
    protected void setListener() {
        mPatientListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bound check covers a reload that returned fewer patients than before, where
                // the old index would fall outside the adapter.
                if (checkedPosition < patientAdapter.getCount()) {
                    patientAdapter.getItem(checkedPosition).setChecked(false);
                }

                // Only one row carries the checked flag at a time: the old row is cleared before
                // the new one is set.
                CommDoctorBodyListBean.ResultEntity entity = patientAdapter.getItem(position);
                entity.setChecked(true);
                checkedPosition = position;

                if (entity != null) {
                    userName = entity.getUsername();
                    idCard = entity.getIdcard();
                    phone = entity.getPhone();
                    birthDate = entity.getBirthdate();
                    // The address is the three parts joined in province, city, addrcountry order
                    // with no separator, so "A", "B" and "C" give "ABC".
                    address = entity.getAddrprovince() + entity.getAddrcity() + entity.getAddrcountry();
                }

                // Redraws the rows so that convertItem swaps the check drawables for both the old
                // and the new row.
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
        // Loading here rather than in init means the list is fetched again after returning from
        // the add-patient screen, so a newly added patient appears.
        loadPatient();
    }

    public void addPatient(View v) {
        startActivity(AddCommPatientActivity20111126.callIntent(appContext));
    }

    public void submitClick(View v) {
        applyMedicalcard();
    }

    public void loadPatient() {
        String json = JSONObjectUtil.CommonFormBodyJson(mSharedPrefUtil.getString("userid", null));
        getUseCase().commpatient(json, new ShowDialogResponseCallback(this) {
            @Override
            public void onResponseSuccess(String s) throws Exception {
                // The adapter is cleared before parsing, so a response with a failing code leaves
                // the list empty.
                patientAdapter.clear();

                CommDoctorBodyListBean mCommDoctorBodyListBean = (new Gson()).fromJson(s, CommDoctorBodyListBean.class);
                // Prefixing "" turns the code into text whatever its parsed type, so a numeric 1
                // and a string "1" both count as success.
                if ("1".equals("" + mCommDoctorBodyListBean.getCode())) {
                    patientAdapter.addAll(mCommDoctorBodyListBean.getResult());
                } else {
                    UIUtil.showToast(SelectPatientActivity.this.appContext, "操作失败");
                }

                return;
            }

            @Override
            public boolean onResponseException(boolean b, Throwable throwable) {
                return true;
            }
        });
    }

    public void applyMedicalcard() {
        String json = JSONObjectUtil.applyAndBindMedicalcardFormBodyJson(mSharedPrefUtil.getString("userid", null), userName, idCard, phone, mSharedPrefUtil.getString("hosId", null), birthDate, address);
        getUseCase().applyMedicalcard(json, new ShowDialogResponseCallback(this) {

            @Override
            public void onResponseSuccess(String s) throws Exception {
                JSONObject o = new JSONObject(s);
                // Here the code is read as a string straight from the JSON and compared with "1".
                // On both success and failure the server's "msg" is shown as a toast.
                if ("1".equals(o.getString("code"))) {
                    UIUtil.showToast(SelectPatientActivity.this.appContext, o.getString("msg"));

                    Bundle bundle = new Bundle();
                    bundle.putString("com.uh.rdsp.home.bookingMedicalCardMsg", userName + SelectPatientActivity.this.getString(R.string.apply_medcialcard));
                    // -1 is the value of Activity.RESULT_OK. The caller receives its own intent
                    // back, carrying the patient name followed by the apply_medcialcard text.
                    SelectPatientActivity.this.setResult(-1, SelectPatientActivity.this.getIntent().putExtras(bundle));
                    SelectPatientActivity.this.finish();
                } else {
                    UIUtil.showToast(SelectPatientActivity.this.appContext, o.getString("msg"));
                }

                return;
            }

            @Override
            public boolean onResponseException(boolean b, Throwable throwable) {
                return true;
            }
        });
    }

    private QuickAdapter<CommDoctorBodyListBean.ResultEntity> createAdapter(Context context, int layoutResId) {
        return new QuickAdapter<CommDoctorBodyListBean.ResultEntity>(context, layoutResId) {
            @Override
            protected void convert(BaseAdapterHelper helper, CommDoctorBodyListBean.ResultEntity item) {
                convertItem(helper, item);
            }

            // The name is written only when it is non-empty. The check image follows the entity's
            // checked flag, which the item click listener maintains.
            protected void convertItem(BaseAdapterHelper helper, CommDoctorBodyListBean.ResultEntity resultEntity) {
                if (!TextUtils.isEmpty(resultEntity.getUsername())) {
                    helper.setText(R.id.tv, resultEntity.getUsername());
                }

                if (resultEntity.isChecked()) {
                    helper.setBackgroundRes(R.id.isCheck_iv, R.drawable.zz_check);
                } else {
                    helper.setBackgroundRes(R.id.isCheck_iv, R.drawable.zz_no_check);
                }
            }
        };
    }
}
