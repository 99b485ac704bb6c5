/*
 * Shows a family member's name and a QR code of their ID card number. start puts the member into
 * the intent as a parcelable under "member". init reads it back from the intent and fills the name
 * and image views.
 */
package com.uh.rdsp.mycenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.zxing.example.encoding.EncodingUtils;

/**
 * 就诊人检验报告二维码：在医院出示，按就诊人身份证号取检验报告
 */
public class InspectionReportQRActivity extends BaseActivity {

    public static void start(Context context, FamilyMember member) {
        Intent intent = new Intent(context, InspectionReportQRActivity.class);
        intent.putExtra("member", member);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspection_report_qr);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("检验报告二维码");
        FamilyMember member = getIntent().getParcelableExtra("member");
        // Without a member the page keeps only its title, and the name and code stay empty.
        if (member == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(member.getUsername());
        if (!TextUtils.isEmpty(member.getIdcard())) {
            // The bitmap is 480 by 480 pixels. A member with no ID card number gets no code drawn.
            Bitmap qrCode = EncodingUtils.createQRCode(member.getIdcard(), 480, 480, null);
            ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(qrCode);
        }
    }
}
