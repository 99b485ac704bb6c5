/*
 * Edits one existing common patient, handed in as a serialized bean under the intent extra
 * "COMMMPERSONBEAN". init fills the form from that bean and copies its province, city and county
 * into fields. AreaClick can replace that region with a choice from the bundled city.json.
 * submitClick validates the phone and area and builds the modify request, which postUpdate sends.
 * handleUpdateResponse toasts the server's message and closes the screen. Only the phone and the
 * region are editable; name, ID, birth date, sex and type are re-sent as loaded.
 */
package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新就诊人信息页面
 * 
 */
public class UpdateCommPersonActivity extends BaseActivity {

	private static final String TAG = UpdateCommPersonActivity.class.getSimpleName();

	@BindView(R.id.addcommdoctor_username)
	TextView commPersonUsername;
	@BindView(R.id.addcommdoctor_sex)
	TextView commdoctorSex;
	@BindView(R.id.commdoctor_type)
	TextView mCommdoctorType;
	@BindView(R.id.addcommdoctor_id)
	TextView commPersonId;
	@BindView(R.id.addcommdoctor_birthdate)
	TextView commdoctorBirthdate;
	@BindView(R.id.addcommdoctor_phone)
	EditText commPersonPhone;
	@BindView(R.id.switchButton)
	Button switchButton;
	@BindView(R.id.addcommdoctor_area)
	TextView commPersonArea;
	@BindView(R.id.commdoctor_add)
	Button commdoctorAdd;

	/**
	 * These three fields hold the region that submitClick sends; they start from the bean and are
	 * overwritten by each picker selection.
	 */
	private String province;
	private String city;
	private String country = "";

	// 更新就诊人信息体
	CommDoctorBodyListBean.ResultEntity patient;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_updatecommperson);
		ButterKnife.bind(this);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	/**
	 * Display names for ptype: code "1" shows the first entry and "2" the second.
	 */
	private static final String[] ptypeNames = { "成人", "儿童" };

	@Override
	public void init(Bundle bundle) {
		setMyActTitle("修改常用就诊人");
		// The caller must store the bean under this exact key; it is used below without a null
		// check.
		patient = (CommDoctorBodyListBean.ResultEntity) getIntent()
				.getSerializableExtra("COMMMPERSONBEAN");
		commPersonUsername.setText(patient.getUsername());
		commdoctorSex.setText(patient.getUsersex());
		if ("1".equals(patient.getPtype())) {
			mCommdoctorType.setText(ptypeNames[0]);
		} else if ("2".equals(patient.getPtype())) {
			mCommdoctorType.setText(ptypeNames[1]);
		} else {
			// Any other ptype code also displays the first name, but the original code is still
			// sent unchanged on submit.
			mCommdoctorType.setText(ptypeNames[0]);
		}
		commPersonId.setText(patient.getIdcard());
		commdoctorBirthdate.setText(patient.getBirthdate());
		commPersonPhone.setText(patient.getPhone());
		province = patient.getAddrprovince();
		city = patient.getAddrcity();
		country = patient.getAddrcountry();
		// The initial label joins province, city, county and street address with tabs; a later
		// pick replaces it with the three region parts only.
		commPersonArea.setText(patient.getAddrprovince() + "\t"
				+ patient.getAddrcity() + "\t" + patient.getAddrcountry() + "\t"
				+ patient.getAddress());
	}

	@Override
	public void setListener() {

	}

	/**
	 * Fills the phone box with the account phone from preferences, or empty text if none is
	 * stored.
	 */
	public void selectSelf(View v) {
		String phoneString = mSharedPrefUtil.getString(
				"phone", "");
		commPersonPhone.setText(phoneString);

	}

	/**
	 * 选择地区
	 * 
	 * @param v
	 */
	public void AreaClick(View v) {// 选择地区
		// Hides the keyboard so it does not cover the picker.
		SoftInputMethodUtil.hideSoftInputMethod(appContext, v);
		try {
			ArrayList<AddressPicker.Province> data = new ArrayList<AddressPicker.Province>();
			String json = AssetsUtils.readText(activity, "city.json");
			// A TypeToken is needed so Gson can build a generic list of Province objects instead
			// of raw maps.
			Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {
			}.getType();
			data.addAll((ArrayList<AddressPicker.Province>) new Gson().fromJson(json, type));
			AddressPicker picker = new AddressPicker(activity, data);
			picker.setOffset(2);
			picker.setTextColor(getResources().getColor(R.color.blue),
					getResources().getColor(R.color.text_color_lowlight));
			// Preselects a fixed province, city and district, not the patient's current region.
			picker.setSelectedItem("山西", "太原", "小店");
			picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
				@Override
				public void onAddressPicked(String province, String city,
						String country) {
					UpdateCommPersonActivity.this.province = province;
					UpdateCommPersonActivity.this.city = city;
					UpdateCommPersonActivity.this.country = country;
					commPersonArea.setText(
							UpdateCommPersonActivity.this.province + "\t"
									+ UpdateCommPersonActivity.this.city
									+ "\t"
									+ UpdateCommPersonActivity.this.country);
				}
			});
			picker.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交修改后的就诊人信息
	 * 
	 * @param v
	 */
	public void submitClick(View v) {// 提交按钮
		if (isNetConnectedWithHint()) {
			String commPersonNameText = commPersonUsername.getText()
					.toString();
			String commPersonPhoneText = commPersonPhone.getText().toString();
			String commPersonIdText = commPersonId.getText().toString();
			String birthdate = commdoctorBirthdate.getText().toString();
			// Checks run in order: empty phone, malformed phone, empty area label; the first
			// failure shows a toast and stops the submit.
			if (TextUtils.isEmpty(commPersonPhoneText)) {// 手机号不能为空
				UIUtil.showToast(appContext,
						getResources().getString(R.string.phoneisnull));
				return;
			}
			if (!IDUtil.isMobileNO(commPersonPhoneText)) {// 手机号不合法
				UIUtil.showToast(appContext,
						getResources().getString(R.string.phoneiswrong));
				return;
			}
			// init always writes tab separators into this label, so this check fails only if the
			// label is cleared some other way.
			if (TextUtils.isEmpty(commPersonArea.getText().toString())) {// 地址不能为空
				UIUtil.showToast(appContext,
						getResources().getString(R.string.addressisnull));
				return;
			}
			String usersex;
			// Sex is taken from the bean's display text: "男" becomes "1", and any other value
			// becomes "2".
			if ("男".equals(patient.getUsersex())) {
				usersex = "1";
			} else {
				usersex = "2";
			}
			// The patient's own userid identifies the record, while the account userid from
			// preferences (default "0") is passed separately; ptype is resent unchanged.
			postUpdate(JSONObjectUtil.UpdateCommonFormBodyJson(
					patient.getUserid(), commPersonNameText,
					commPersonPhoneText, commPersonIdText, "",
					mSharedPrefUtil.getString("userid", "0"), usersex,
					province, city, country, "0", patient.getPtype(),
					birthdate));
		}
	}

	/**
	 * 更新就诊人信息接口
	 */
	private void postUpdate(String json) {
		if (isNetConnectedWithHint()) {
			stop();
			absBaseTask = new AbsBaseTask(this, json,
					"https://api.health-service.example/health/app/commonpeople/modify", true) {
				@Override
				protected void onResponse(String str) throws Exception {
					handleUpdateResponse(str);
					cancel(true);
				}
			};
			// Unlike the list screen, the task is added to absTaskList by hand and then started.
			absTaskList.add(absBaseTask);
			absBaseTask.execute();
		}
	}

	private void handleUpdateResponse(String str) throws JSONException,
			IOException {// 修改结果回执消息
		// The body must contain a "result" string, or getString throws JSONException out of
		// onResponse.
		JSONObject jsonObject = new JSONObject(str);
		UIUtil.showToast(appContext, jsonObject.getString("result"));// 返回信息
		// The screen closes whatever the server's code was, so both success and failure messages
		// end the edit.
		finish();
	}
}
