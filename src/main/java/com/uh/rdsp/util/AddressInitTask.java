/*
 * Loads province, city and district data in the background, then shows an address picker. The
 * constructor opens a progress dialog, so it must run on the UI thread. doInBackground reads the
 * "city.json" asset and parses it with Gson into a list of provinces. onPostExecute closes the
 * dialog and either shows the picker, preset to the names passed to execute, or shows a failure
 * toast when the list is empty. A picked address is only shown back to the user as a toast.
 */
package com.uh.rdsp.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 地址信息异步数据集合
 */
public class AddressInitTask extends AsyncTask<String, Void, ArrayList<AddressPicker.Province>> {

    private Activity context;
    private ProgressDialog mDialog;
    /**
     * These stay empty when execute gets fewer than three names. They are written in
     * doInBackground and read in onPostExecute, and AsyncTask makes the writes visible to that
     * later call.
     */
    private String selectedProvince = "", selectedCity = "", selectedDistrict = "";

    public AddressInitTask(Activity context) {
        this.context = context;
        // The last argument makes the dialog cancelable, but cancelling it does not stop the task,
        // and onPostExecute still runs.
        this.mDialog = ProgressDialog.show(context, null, "正在初始化数据...", true, true);
    }

    @Override
    protected ArrayList<AddressPicker.Province> doInBackground(String... params) {
        if (params != null) {
            // The number of arguments decides what is preset: one sets the province, two add the
            // city, three add the district. No arguments, or more than three, leave all three
            // empty.
            switch (params.length) {
                case 1:
                    selectedProvince = params[0];
                    break;
                case 2:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    break;
                case 3:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    selectedDistrict = params[2];
                    break;
            }
        }
        ArrayList<AddressPicker.Province> data = new ArrayList<>();
        // Any failure is caught and leaves data empty. For example, if readText returns "", Gson
        // gives null, addAll(null) throws, and the exception is caught here. onPostExecute then
        // shows the failure toast.
        try {
            String city = AssetsUtils.readText(context, "city.json");
            Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            data.addAll(new Gson().<ArrayList<AddressPicker.Province>>fromJson(city, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<AddressPicker.Province> result) {
        mDialog.dismiss();
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(context, result);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedDistrict);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String county) {
                    Toast.makeText(context, province + city + county, Toast.LENGTH_LONG).show();
                }
            });
            picker.show();
        } else {
            Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
        }
    }

}
