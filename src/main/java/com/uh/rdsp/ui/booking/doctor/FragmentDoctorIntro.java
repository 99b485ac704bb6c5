/*
 * Shows a doctor's profile as a one-row list. newInstance stores the doctor record and honor list
 * in the arguments, and initView reads them back. onRefreshData supplies one placeholder item, so
 * the adapter binds the single layout once. fillViews draws two QR bitmaps from the same code
 * value with different centre logos, hides the WeChat block when no WeChat code exists, and fills
 * four text fields through setTextOrDefault. It then joins every honor into one line of text.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.homebean.bookingbean.DoctorMainBean;
import com.uh.rdsp.zxing.example.encoding.EncodingUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentDoctorIntro extends BaseRecyViewFragment {

    private DoctorMainBean.DoctorinfoEntity doctorInfo;
    private ArrayList<DoctorMainBean.HonorEntity> honors;

    /**
     * The keys "doctorInfo" and "honorList" must match the ones read back in initView.
     */
    public static FragmentDoctorIntro newInstance(DoctorMainBean.DoctorinfoEntity doctorinfo, ArrayList<DoctorMainBean.HonorEntity> honors) {
        FragmentDoctorIntro fragment = new FragmentDoctorIntro();
        Bundle args = new Bundle();
        args.putParcelable("doctorInfo", doctorinfo);
        args.putParcelableArrayList("honorList", honors);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // The arguments must have been set through newInstance, because getArguments() returns
        // null when the fragment was created without them.
        doctorInfo = getArguments().getParcelable("doctorInfo");
        honors = getArguments().getParcelableArrayList("honorList");
        getAdapter().setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each call creates a new DoctorIntroAdapter, whose single row is filled by fillViews.
        return new DoctorIntroAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        // The string's text is never displayed; it only makes the adapter render exactly one row.
        List<String> list = new ArrayList<>();
        list.add("a data");
        setData(list, -1);
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way, so either one gets the dimmed colour and
     * the fixed placeholder text instead of a value.
     */
    private void setTextOrDefault(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            textView.setText("暂无相关信息");
        }
    }

    class DoctorIntroAdapter extends BaseQuickAdapter {
        public DoctorIntroAdapter() {
            super(R.layout.fragment_doctor_intro);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            // The item is the placeholder string and fillViews ignores it. It reads the fragment's
            // doctorInfo and honors fields, so initView must have run before any binding.
            fillViews(holder, (String) item);
        }

        protected void fillViews(BaseViewHolder holder, String item) {
            ImageView imgQrcode = holder.getView(R.id.img_qrcode);
            ImageView imgWechat = holder.getView(R.id.img_wechat_qrcode);
            LinearLayout llWechat = holder.getView(R.id.ll_wechat_qrcode);
            TextView txtIntroduce = holder.getView(R.id.introduce);
            TextView txtEduExp = holder.getView(R.id.education_experience);
            TextView txtPrefExp = holder.getView(R.id.professional_experience);
            TextView txtTrainExp = holder.getView(R.id.training_experience);
            TextView txtHonor = holder.getView(R.id.honor);

            // Both bitmaps encode getOrcode() at 320 by 320 and differ only in the logo decoded
            // from resources, so the WeChat image carries the same code as the main one.
            Bitmap qrcode = EncodingUtils.createQRCode(doctorInfo.getOrcode(), 320, 320, BitmapFactory.decodeResource(getResources(), R.drawable.login_logo));
            Bitmap wechatCode = EncodingUtils.createQRCode(doctorInfo.getOrcode(), 320, 320, BitmapFactory.decodeResource(getResources(), R.drawable.icon_wechat));
            imgQrcode.setImageBitmap(qrcode);
            imgWechat.setImageBitmap(wechatCode);

            // This code only ever hides the block; otherwise the block keeps the visibility set in
            // the layout.
            if (TextUtils.isEmpty(doctorInfo.getWxcode()))
                llWechat.setVisibility(View.GONE);

            setTextOrDefault(txtIntroduce, doctorInfo.getDoctorresume());
            setTextOrDefault(txtEduExp, doctorInfo.getEdulive());
            setTextOrDefault(txtPrefExp, doctorInfo.getHoldmed());
            setTextOrDefault(txtTrainExp, doctorInfo.getTraining());
            // A null list and an empty list both fall through to the placeholder branch.
            if (honors != null && honors.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < honors.size(); i++) {
                    // Each honor is appended as date, unit, "授予" and honor name, with nothing
                    // between honors, so two honors run together as one string.
                    sb.append(honors.get(i).getAwarddate()).append(honors.get(i).getAwardunit())
                            .append("授予").append(honors.get(i).getHonorname());
                }
                // substring(0, length) returns the whole built string.
                txtHonor.setText(sb.toString().substring(0, sb.toString().length()));
            } else {
                txtHonor.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                txtHonor.setText("暂无相关信息");
            }
        }
    }
}
