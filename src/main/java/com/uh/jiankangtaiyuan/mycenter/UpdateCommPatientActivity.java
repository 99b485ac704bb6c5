/*
 * Screen for editing a saved patient contact. It fills the name, ID number, phone, sex and default
 * flag from the "CommPatient" extra, and the back area closes the screen. The radio group listener
 * keeps sex in step as a "1"/"0" string, and the default flag is read from the checkbox when the
 * add button is tapped. That tap runs submit, which validates the fields.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.IDUtil;

public class UpdateCommPatientActivity extends BaseActivity {

    private static final String TAG = UpdateCommPatientActivity.class.getSimpleName();
    private TextView addButton;
    private EditText usernameInput;
    private EditText idInput;
    private EditText phoneInput;
    private RelativeLayout backLayout;
    private RadioGroup sexGroup;
    private RadioButton manRadio;
    private RadioButton womanRadio;
    private CheckBox defaultCheckBox;
    /**
     * "1" for man and "0" for woman, as set by the radio listener. It starts as "1" until the
     * woman radio is checked.
     */
    private String sex = "1";
    /**
     * Set at submit time: "1" when the default checkbox is checked, otherwise "0".
     */
    private String isDefault = "0";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_updatecommpatient);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        addButton = (TextView) findViewById(R.id.commdoctor_add);
        usernameInput = (EditText) findViewById(R.id.addcommdoctor_username);
        idInput = (EditText) findViewById(R.id.addcommdoctor_id);
        phoneInput = (EditText) findViewById(R.id.addcommdoctor_phone);
        backLayout = (RelativeLayout) findViewById(R.id.commdoctor_back);
        sexGroup = (RadioGroup) findViewById(R.id.radioGroup);
        manRadio = (RadioButton) findViewById(R.id.radioMan);
        womanRadio = (RadioButton) findViewById(R.id.radioWoman);
        defaultCheckBox = (CheckBox) findViewById(R.id.addcomm_checkbox);
        Intent intent = getIntent();
        CommDoctorBodyListBean.ResultEntity item = (CommDoctorBodyListBean.ResultEntity) intent.getSerializableExtra("CommPatient");
        // The extra may be absent, and then every field stays empty with the initial sex and
        // default values.
        if (item != null) {
            usernameInput.setText(item.getUsername());
            idInput.setText(item.getIdcard());
            phoneInput.setText(item.getPhone());
            // The stored sex is compared with the strings 男 and 女. Any other value leaves both
            // radios unchecked.
            if (item.getUsersex().equals("男")) manRadio.setChecked(true);
            else if (item.getUsersex().equals("女")) womanRadio.setChecked(true);
            // Only an isdefault value of 1 checks the box. Any other value leaves it unchecked.
            if (item.getIsdefault() == 1) defaultCheckBox.setChecked(true);
        }
    }

    @Override
    public void setListener() {
        addButton.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioMan) {
                    sex = "1";
                } else if (checkedId == R.id.radioWoman) {
                    sex = "0";
                }
            }
        });
    }

    /**
     * One listener serves both the back area and the add button, and tells them apart by view id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.commdoctor_back:
                    finish();
                    break;
                case R.id.commdoctor_add:
                    submit();
                    break;
                default:
                    break;
            }
        }
    };

    private void submit() {
        // The network check runs before any validation, so a tap while offline shows only the
        // connection hint and no field errors.
        if (!isNetConnectedWithHint()) {
            return;
        }
        if (defaultCheckBox.isChecked()) isDefault = "1";
        else isDefault = "0";
        DebugLog.debug(TAG, isDefault);
        DebugLog.debug(TAG, sex);
        String name = usernameInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String idnum = idInput.getText().toString();
        // Checks run in a fixed order and stop at the first failure, so an empty name hides any ID
        // or phone problem and only one field shows an error at a time. The ID is checked for
        // presence and then with IDUtil.validateIdCard18. The phone is checked for presence and
        // then with IDUtil.isMobileNO.
        if (TextUtils.isEmpty(name)) {
            usernameInput.setError(getResources().getString(R.string.userisnull));
            return;
        } else if (TextUtils.isEmpty(idnum)) {
            idInput.setError(getResources().getString(R.string.idisnull));
            return;
        } else if (!IDUtil.validateIdCard18(idnum)) {
            idInput.setError(getResources().getString(R.string.idiswrong));
            return;
        } else if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(getResources().getString(R.string.phoneisnull));
            return;
        } else if (!IDUtil.isMobileNO(phone)) {
            phoneInput.setError(getResources().getString(R.string.phoneiswrong));
            return;
        }
    }

}
