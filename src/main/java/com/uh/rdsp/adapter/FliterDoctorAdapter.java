/*
 * Binds filtered doctor results to rows showing name, rank, hospital, department, price and
 * avatar, plus an availability badge. The price block appears only for a non-zero numeric order
 * price, and the badge depends on the bookingToday flag together with each doctor's havework,
 * endtreat and availablecount.
 */
package com.uh.rdsp.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;

/**
 * Title : 筛选医生列表
 */

public class FliterDoctorAdapter extends BaseQuickAdapter<DoctoPage.DoctorPageListBean, BaseViewHolder> {
    /**
     * One placeholder set for all rows: doctor_logo while loading, for an empty URL and on
     * failure, with memory and disk caching and 16-bit RGB_565 bitmaps.
     */
    private final DisplayImageOptions displayOptions;
    /**
     * When true, the availability badge is hidden.
     */
    private boolean bookingToday;

    public FliterDoctorAdapter() {
        super(R.layout.adapter_doctor);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo).showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    /**
     * Read only during binding, so rows already on screen keep their badge until they re-bind, for
     * example after notifyDataSetChanged.
     */
    public void setBookingToday(boolean bookingToday) {
        this.bookingToday = bookingToday;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DoctoPage.DoctorPageListBean doctor) {
        // Each setText returns the holder, so the calls chain; the raw price string is shown as
        // given.
        baseViewHolder
                .setText(R.id.adapter_doctor_item_name_doctorname, doctor.getDoctorname())
                .setText(R.id.adapter_doctor_zhicheng, doctor.getDoctorrank())
                .setText(R.id.adapter_doctor_item__hospitalname, doctor.getHospitalname())
                .setText(R.id.adapter_doctor_item_sections, doctor.getDeptname())
                .setText(R.id.price, doctor.getOrderprice());

        // A price such as "0" or "0.00" hides the layout and "25" shows it; text that is not a
        // number throws, is caught, and leaves the layout's visibility as it was.
        try {
            if (!TextUtils.isEmpty(doctor.getOrderprice()) && Double.parseDouble(doctor.getOrderprice()) != 0) {
                baseViewHolder.setVisible(R.id.price_layout, true);
            } else {
                baseViewHolder.setVisible(R.id.price_layout, false);
            }
        } catch (Exception e) {
        }


        ImageView headView = baseViewHolder.getView(R.id.adapter_doctor_item_head);
        ImageLoader.getInstance().displayImage(doctor.getPictureurl(), headView, displayOptions);

        // The badge shows only when not booking for today and havework is not "2". A nonzero
        // endtreat shows the stop badge. Otherwise an availablecount of 0 shows fill, and anything
        // else shows reducible.
        if (!bookingToday && !"2".equals(doctor.getHavework())) {
            if (doctor.getEndtreat() == 0) {
                if (doctor.getAvailablecount() == 0) {
                    baseViewHolder.setVisible(R.id.expiry, true);
                    baseViewHolder.setImageResource(R.id.expiry, R.drawable.fill);
                } else {
                    baseViewHolder.setVisible(R.id.expiry, true);
                    baseViewHolder.setImageResource(R.id.expiry, R.drawable.reducible);
                }
            } else {
                baseViewHolder.setVisible(R.id.expiry, true);
                baseViewHolder.setImageResource(R.id.expiry, R.drawable.bookorder_stop);
            }
        } else {
            baseViewHolder.setVisible(R.id.expiry, false);
        }
    }
}
