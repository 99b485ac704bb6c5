/*
 * Sends the user from the province-wide booking entry to a separate booking app. The click handler
 * starts that app if it is installed and otherwise opens its store page in a browser. callIntent
 * is the way other screens build the intent that opens this activity.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.PackageInfoUtil;

/**
 * @file 预约挂号全省其它医院
 */
public class BookingQuanShengQiTaHospital extends BaseActivity {



    public static Intent callIntent(Context context) {
        return new Intent(context, BookingQuanShengQiTaHospital.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_booking_quan_sheng_qi_ta_hospital);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("预约挂号");
    }

    public void bookingGoNowClick(View view) {//立即前往预约
        // If the package is reported as installed but has no launch intent, the click does
        // nothing.
        if (PackageInfoUtil.isShanXiGuaHaoInstalled(activity)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(
                    "com.uh.rdsp");
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            // The fallback is a plain ACTION_VIEW intent on the store page address, so it is
            // handled by whichever app the system chooses for web links.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.uh.rdsp");
            intent.setData(content_url);
            startActivity(intent);
        }
    }

}
