/*
 * Builds and owns the header view of the zone main screen. The constructor inflates the layout,
 * looks up its views and makes itself the click handler for the back and "my questions" views.
 * setViewData fills the name, picture and hospital/department line from a DeptInfo, and getView
 * hands the view to the list adapter. The given Activity is used to inflate, to finish, and to
 * start MyConRecordActivity.
 */
package com.uh.rdsp.diseasearea;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.mycenter.MyConRecordActivity;

public class DiseaseZoneMainViewHolder implements View.OnClickListener {

    private Activity activity;
    private View headerView;
    private ImageView picView;
    private ImageView backView;
    private TextView nameView;
    private TextView hospitalDeptView;
    private SuperTextView myProblemView;

    private DeptInfo deptInfo;
    private DisplayImageOptions imageOptions;

    public DiseaseZoneMainViewHolder(Activity activity) {
        this.activity = activity;
        // The same watermark drawable is shown while loading, for an empty URI and on failure.
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.my_dept_water_mark) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.my_dept_water_mark) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.my_dept_water_mark)
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build();
        // Inflated without a parent; it is attached later as an adapter header.
        headerView = activity.getLayoutInflater().inflate(R.layout.activity_disease_zone_main_newest_top, null);
        picView = (ImageView) headerView.findViewById(R.id.activity_disease_zone_main_new_pic);
        nameView = (TextView) headerView.findViewById(R.id.activity_diseasearea_zone_main_new_name);
        hospitalDeptView = (TextView) headerView.findViewById(R.id.activity_diseasearea_zone_main_new_hospital_dept);
        backView = (ImageView) headerView.findViewById(R.id.back);
        myProblemView = (SuperTextView)headerView.findViewById(R.id.tv_my_problem);
        backView.setOnClickListener(this);
        myProblemView.setOnClickListener(this);
    }

    /**
     * Expects a non-null DeptInfo. An empty picture URL skips loading entirely, so the watermark
     * is not applied and the view keeps its layout image.
     */
    public void setViewData(DeptInfo deptInfo) {
        this.deptInfo = deptInfo;
        nameView.setText(this.deptInfo.getZonename());
        if (!TextUtils.isEmpty(this.deptInfo.getPictureurl())) {
            ImageLoader.getInstance().displayImage(this.deptInfo.getPictureurl(), picView, imageOptions);
        }
        // Joined with no separator, so a hospital "A" and a department "B" show as "AB".
        hospitalDeptView.setText(this.deptInfo.getHospitalname() + this.deptInfo.getDeptname());
    }

    public View getView() {
        return headerView;
    }

    @Override
    public void onClick(View view) {
        // The holder listens to both views and routes by view id; other ids do nothing.
        switch (view.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.tv_my_problem:
                activity.startActivity(MyConRecordActivity.getIntent(activity));
                break;
            default:
                break;
        }


    }
}
