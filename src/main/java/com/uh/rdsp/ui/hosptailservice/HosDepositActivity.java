/*
 * Collects the inpatient number, patient name and a deposit amount, checks the patient with the
 * server, then moves on to the payment screen. The HospitalPerson passed through startAct supplies
 * the hospital id for both requests. Amount choices are loaded once in init into moneyList, which
 * backs the tag layout; the first amount is preselected, and each tag tap overwrites
 * selectedMoney. The pay button validates the form and looks up the patient. On success it starts
 * HosDepositPayActivity with the patient returned by the server, the entered inpatient number and
 * selectedMoney.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.HospitalPerson;
import com.uh.rdsp.bean.PayMoney;
import com.uh.rdsp.databinding.ActivityHosDepositBinding;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.UIUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HosDepositActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHosDepositBinding binding;
    private TagAdapter tagAdapter;
    /**
     * Backing list of the tag adapter. It is filled only by loadPayMoneys and is indexed by tag
     * position in the click listener.
     */
    private List<PayMoney> moneyList = new ArrayList<>();

    private HospitalPerson person;
    /**
     * Amount handed to the payment screen. It is set by the first loaded amount and then by each
     * tag click, and stays null until either happens.
     */
    private String selectedMoney;

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected boolean isAdd2ActivityList2() {
        return true;
    }

    public static void startAct(Context context, HospitalPerson person) {
        Intent intent = new Intent(context, HosDepositActivity.class);
        intent.putExtra("HospitalPerson", person);
        context.startActivity(intent);
    }


    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hos_deposit);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("住院押金");
        // startAct is the expected entry point, because person is dereferenced without a null
        // check when the amount and patient requests are built.
        person = getIntent().getParcelableExtra("HospitalPerson");

        binding.setBed("号床");
        binding.setItem(person);
        binding.btnPay.setOnClickListener(this);

        // Each tag is inflated from label_hos_deposit and shows the amount followed by 元; for
        // example, an amount of "500" reads "500元".
        tagAdapter = new TagAdapter<PayMoney>(moneyList) {
            @Override
            public View getView(FlowLayout parent, int position, PayMoney payMoney) {
                return createTagView(parent, position, payMoney);
            }

            public View createTagView(FlowLayout parent, int position, PayMoney payMoney) {
                View view = LayoutInflater.from(HosDepositActivity.this).inflate(R.layout.label_hos_deposit, binding.flowlayoutMoney, false);
                TextView tvMoney = (TextView) view.findViewById(R.id.pay_money);
                tvMoney.setText(payMoney.getMoney() + "元");
                return view;
            }
        };
        binding.flowlayoutMoney.setAdapter(tagAdapter);

        loadPayMoneys();
    }

    @Override
    protected void setListener() {
        binding.flowlayoutMoney.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap position indexes moneyList, the same list the tags were built from, so
                // position and amount stay in step.
                selectedMoney = moneyList.get(position).getMoney();
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                submitDeposit();
                break;
        }
    }

    private void loadPayMoneys() {
        JsonObject param = new JsonObject();
        param.addProperty("hospuid", person.getHospitaluid());
        param.addProperty("clienttype", 2);
        // The request body is the JSON text of param. On success, the RespSubscriber result is
        // cast to a list of PayMoney.
        AgentClient.createService(InterfaceService.class)
                .getpaymoneys(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object o) {
                        onPayMoneysLoaded((List<PayMoney>) o);
                    }

                    public void onPayMoneysLoaded(List<PayMoney> moneys) {
                        // Preselects the first amount, both in selectedMoney and in the tag
                        // layout. An empty response leaves no amount shown or selected.
                        if (moneys.isEmpty()) {
                            return;
                        }
                        selectedMoney = moneys.get(0).getMoney();
                        moneyList.addAll(moneys);
                        tagAdapter.setSelectedList(0);
                    }
                });
    }

    /**
     * Checks run in order: inpatient number, then name, then a selected tag. Only the first
     * failing check shows its message, and the server is queried only when all pass. The tag check
     * reads the layout's selection, not selectedMoney.
     */
    private void submitDeposit() {
        final String adNumber = binding.etHosizationNum.getText().toString();
        final String patientName = binding.etName.getText().toString();
        if (TextUtils.isEmpty(adNumber)) {
            UIUtil.showToast(activity, "请输入住院号");
        } else if (TextUtils.isEmpty(patientName)) {
            UIUtil.showToast(activity, "请输入姓名");
        } else if (binding.flowlayoutMoney.getSelectedList().size() == 0) {
            UIUtil.showToast(activity, "请选择缴费金额");
        } else {
            queryPersonInfo(adNumber, patientName);
        }
    }

    private void queryPersonInfo(final String adNumber, String patientName) {
        JsonObject param = new JsonObject();
        param.addProperty("hospuid", person.getHospitaluid());
        param.addProperty("adnum", adNumber);
        param.addProperty("pname", patientName);
        AgentClient.createService(InterfaceService.class)
                .getInfo(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        JsonObject obj = JsonUtils.getJsonObject(jsonObject, "result");
                        Gson gson = new Gson();
                        // This local person shadows the field, so the payment screen gets the
                        // server's record while the field read from the intent stays unchanged.
                        HospitalPerson person = gson.fromJson(obj, HospitalPerson.class);

                        HosDepositPayActivity.startAct(HosDepositActivity.this, person, adNumber, selectedMoney);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Server errors are shown as a toast, and the user stays on this screen to
                        // correct the input.
                        UIUtil.showToast(HosDepositActivity.this, errorMsg);
                    }
                });
    }
}
