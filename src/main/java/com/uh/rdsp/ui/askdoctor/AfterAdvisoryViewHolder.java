/*
 * Header view for AfterAdvisoryNewActivity that shows a rotating gallery of disease zones. The
 * constructor inflates the header layout and finds the gallery, the two caption text views and the
 * dot layout. The activity adds getView to its adapter and later calls setUpUI with the zones
 * loaded from the server. setUpUI turns the zone list into parallel arrays of image urls, zone
 * names and hospital-plus-department captions, starts the gallery with them, and makes a tap open
 * that zone's main screen.
 */
package com.uh.rdsp.ui.askdoctor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.diseasearea.DiseaseZoneMainNewestActivity;
import com.uh.rdsp.view.MyPagerGalleryView;

import java.util.List;

public class AfterAdvisoryViewHolder {

    private Activity activity;

    private View rootView;
    MyPagerGalleryView galleryView;
    TextView zoneNameView;
    TextView hospitalNameView;
    LinearLayout ovalLayout;

    public AfterAdvisoryViewHolder(Activity activity) {
        this.activity = activity;
        // Inflated without a parent because the adapter attaches it as a header view.
        this.rootView = activity.getLayoutInflater().inflate(R.layout.include_activity_afteradvisory_new_lv_header, null);

        galleryView= (MyPagerGalleryView) rootView.findViewById(R.id.activity_afteradvisory_new_galleryview);

        zoneNameView = (TextView) rootView.findViewById(R.id.activity_afteradvisory_new_zonename);
        hospitalNameView = (TextView)rootView.findViewById(R.id.activity_afteradvisory_new_hospitalname);

        ovalLayout = (LinearLayout) rootView.findViewById(R.id.activity_afteradvisory_new_ovalLayout1);

    }

    public View getView() {
        return this.rootView;
    }

    public void setUpUI(final List<DeptInfo> deptList) {

        // The three arrays share indices with deptList, so entry i in each array describes the
        // same zone; an empty list gives empty arrays.
        String[] imgs = new String[deptList.size()];
        String[] zoneNames = new String[deptList.size()];
        String[] hospitalNames = new String[deptList.size()];

        for (int i = 0; i < deptList.size(); i++) {
            imgs[i] = deptList.get(i).getPictureurl();
        }
        for (int i = 0; i < deptList.size(); i++) {
            zoneNames[i] = deptList.get(i).getZonename();
        }
        for (int i = 0; i < deptList.size(); i++) {
            // Hospital and department names are joined with no separator, so "A" and "B" give
            // "AB".
            hospitalNames[i] = deptList.get(i).getHospitalname() + deptList.get(i).getDeptname();
        }

        galleryView.start(activity.getApplicationContext(), imgs, null, 3000, ovalLayout,
                R.drawable.dot_focused, R.drawable.dot_normal,
                zoneNameView, zoneNames, hospitalNameView, hospitalNames, R.drawable.watermark_bg);

        // The clicked position current is used as an index into deptList, which is in the same
        // order the arrays were built from.
        galleryView.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
            @Override
            public void onItemClick(int current) {

                // A zone opens only when the list has entries and that zone has a non-empty id;
                // otherwise the tap does nothing.
                if (deptList != null && !deptList.isEmpty()
                        && deptList.get(current) != null && !TextUtils.isEmpty(deptList.get(current).getId())){
                    DiseaseZoneMainNewestActivity.startAty(activity, deptList.get(current));
                }
            }
        });

    }

}
