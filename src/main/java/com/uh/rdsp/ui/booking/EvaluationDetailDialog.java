/*
 * Shows one doctor evaluation in a modal dialog. alertDialog builds the dialog window from a
 * layout, sizes it from the screen width and fills every field through bindDetail before showing
 * it. Its confirm button is the one control in the layout given a listener, and it only dismisses
 * the dialog. Touches outside the dialog do not close it. Nothing is returned and no state is kept
 * between calls.
 */
package com.uh.rdsp.ui.booking;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.bookingbean.DoctorDicssBean;

public class EvaluationDetailDialog {
    /**
     * Builds and shows a new dialog on each call; the bean must be non-null because bindDetail
     * reads every field from it.
     */
    public static void alertDialog(Context context, DoctorDicssBean bean) {
        // The screen width is read only to size the dialog.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        final Dialog dm = new Dialog(context, R.style.alert_dialog);
        dm.setCanceledOnTouchOutside(false);
        View dmView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.activity_doctor_evaluation_detail, null);//这里自定义对话框布局文件。
        // The minimum width is 90% of the display width, cut to an int. For example, a
        // 1080-pixel-wide display gives 972 pixels.
        dmView.setMinimumWidth((int) (disp.getWidth() * 0.9));//定义对话框的大小
        dm.setContentView(dmView);//自定义对话框
        // The window is configured after setContentView, so the animation and centre gravity apply
        // to the dialog already holding the inflated layout.
        Window window = dm.getWindow();
        window.setWindowAnimations(R.style.alert_dialog);  //设置窗口弹出动画
        window.setGravity(Gravity.CENTER);//可以设置显示的位置

        // All values are filled in before show(), so the dialog never appears with empty fields.
        bindDetail(bean, dmView);

        AppCompatButton dialog_confrim = (AppCompatButton) dmView.findViewById(R.id.btn_dialog_confrim);

        // The listener only dismisses, and dm is final so the anonymous class can capture it.
        dialog_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dm.dismiss();
            }
        });

        dm.show();
    }

    /**
     * Looks up every view by id inside dmView, so the inflated layout must contain all of these
     * ids. It then copies the bean's values into them.
     */
    private static void bindDetail(DoctorDicssBean bean, View dmView) {
        RatingBar rating_all_common = (RatingBar) dmView.findViewById(R.id.rating_all_common);
        TextView all_score_text = (TextView) dmView.findViewById(R.id.all_score);

        RatingBar rating_doc_attitude = (RatingBar) dmView.findViewById(R.id.rating_doc_attitude);
        RatingBar rating_treatment = (RatingBar) dmView.findViewById(R.id.rating_treatment);
        RatingBar rating_hos_environment = (RatingBar) dmView.findViewById(R.id.rating_hos_environment);
        RatingBar rating_guidservice = (RatingBar) dmView.findViewById(R.id.rating_guidservice);
        RatingBar rating_waittime = (RatingBar) dmView.findViewById(R.id.rating_waittime);

        TextView rating_doc_attitude_score = (TextView) dmView.findViewById(R.id.rating_doc_attitude_score);
        TextView rating_treatment_score = (TextView) dmView.findViewById(R.id.rating_treatment_score);
        TextView rating_hos_environment_score = (TextView) dmView.findViewById(R.id.rating_hos_environment_score);
        TextView rating_guidservice_score = (TextView) dmView.findViewById(R.id.rating_guidservice_score);
        TextView rating_waittime_score = (TextView) dmView.findViewById(R.id.rating_waittime_score);

        TextView content = (TextView) dmView.findViewById(R.id.content);
        TextView tagname = (TextView) dmView.findViewById(R.id.reason);
        TextView lastdata = (TextView) dmView.findViewById(R.id.time);
        TextView doc_name_text = (TextView) dmView.findViewById(R.id.doctor_name);
        TextView dep_name_text = (TextView) dmView.findViewById(R.id.dept_name);
        TextView hos_name_text = (TextView) dmView.findViewById(R.id.hos_name);

        // The overall rating bar uses getNum while the text beside it uses getAcount, so the two
        // can show different values.
        rating_all_common.setRating(bean.getNum());
        all_score_text.setText(bean.getAcount());

        // There are five category ratings, each shown both as stars and as a number in the text
        // views below.
        rating_doc_attitude.setRating(bean.getDoctorattitude());
        rating_treatment.setRating(bean.getTreatmenteffect());
        rating_hos_environment.setRating(bean.getHospitalenvironment());
        rating_guidservice.setRating(bean.getGuidservice());
        rating_waittime.setRating(bean.getWaittime());

        // String.valueOf turns each score into text. Passing a number straight to setText would be
        // treated as a string resource id.
        rating_doc_attitude_score.setText(String.valueOf(bean.getDoctorattitude()));
        rating_treatment_score.setText(String.valueOf(bean.getTreatmenteffect()));
        rating_hos_environment_score.setText(String.valueOf(bean.getHospitalenvironment()));
        rating_guidservice_score.setText(String.valueOf(bean.getGuidservice()));
        rating_waittime_score.setText(String.valueOf(bean.getWaittime()));

        // Comment text, reason, last date and the doctor, department and hospital names are shown
        // as the bean supplies them.
        content.setText(bean.getContent());
        tagname.setText(bean.getDoctorreson());
        lastdata.setText(bean.getLastdate());
        doc_name_text.setText(bean.getDoctorname());
        dep_name_text.setText(bean.getDeptname());
        hos_name_text.setText(bean.getHospitalname());
    }


}
