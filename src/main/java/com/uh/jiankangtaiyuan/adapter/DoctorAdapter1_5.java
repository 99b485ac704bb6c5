/*
 * Binds a list of doctors to rows that can expand into a grid of work dates, and opens the booking
 * screen when a date is tapped. Each position's expanded or collapsed state lives in the single
 * map, and row views are reused through DoctorViewHolder. Each holder owns a DoctorDateAdapter for
 * its grid. Tapping a collapsed row may call loadDates, whose response replaces that holder's date
 * list. Tapping a date passes the doctor and the chosen date bean to BookingActivity1_5. Every
 * position needs a single entry before getView runs; the constructor and setList supply those
 * entries.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.DateBean;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.ui.booking.BookingActivity1_5;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.MyGridView;
import com.uh.rdsp.view.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *医生列表
 */
public class DoctorAdapter1_5 extends BaseAdapter {
    private final Context context;
    private List<DoctoPage.DoctorPageListBean> doctors;

    private final DisplayImageOptions imageOptions;
    private final String logTag="DoctorAdapter1_5";

    //日期列表，默认为空
    private final List<DateBean.DateListBean> emptyDateList=new ArrayList<>();
    //用hashmap存储view状态
    public HashMap<Integer,Boolean> single = new HashMap<Integer, Boolean>();
    /**
     * Holds the latest list parsed from a response with code "1"; it is overwritten by each such
     * response and returned by loadDates.
     */
    private List<DateBean.DateListBean> dateList=new ArrayList<>();



    /**
     * Marks every initial position as collapsed and builds the image options. Example: three
     * doctors give single = {0:false, 1:false, 2:false}.
     */
    public DoctorAdapter1_5(List<DoctoPage.DoctorPageListBean> bookingResutlAdapters, Context context) {
        this.context = context;
        this.doctors=bookingResutlAdapters;
        if(doctors !=null && doctors.size()>0){
            for(int i=0;i<doctors.size();i++){
                single.put(i, false);
            }
        }

        // The doctor_logo drawable shows while loading, for an empty URI and on failure. Images
        // are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel
        // instead of the 4 used by ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo) // resource or drawable
                .showImageForEmptyUri(R.drawable.doctor_logo) // resource or drawable
                .showImageOnFail(R.drawable.doctor_logo) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
        return (doctors != null && doctors.size() > 0) ? doctors.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (doctors != null && doctors.size() > 0) ? doctors.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses a recycled row through its holder tag, fills in the doctor's text and photo, and then
     * shows either the date grid or the option bar according to single.get(i). single.get(i) is
     * unboxed, so position i must already be a key. The listeners are rebuilt on each bind and
     * close over this position and doctor.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        DoctorViewHolder holder = null;
        if (view == null) {
            holder = new DoctorViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_doctor1_5,null);

            holder.head = (RoundedImageView) view.findViewById(R.id.adapter_doctor_item_head);
            holder.doctorName = ((TextView) view.findViewById(R.id.adapter_doctor_item_name_doctorname));
            holder.position = ((TextView) view.findViewById(R.id.adapter_doctor_item_name_position));
            // Each new row starts on the shared empty list until loadDates passes real dates in
            // through setDates.
            holder.dateAdapter = new DoctorDateAdapter(emptyDateList);
            holder.goodAt = ((TextView) view.findViewById(R.id.adapter_booking_department_goodat));
            holder.important = ((TextView) view.findViewById(R.id.adapter_doctor_item_important));
            holder.gridContainer = (LinearLayout) view.findViewById(R.id.lv_gv);
            holder.optionLayout = (LinearLayout) view.findViewById(R.id.LinearLayout_option);
            holder.grid = (MyGridView) view.findViewById(R.id.adapterdoctor_gv);

            view.setTag(holder);
        }else{
            holder = (DoctorViewHolder) view.getTag();
        }
        final DoctoPage.DoctorPageListBean doctor = doctors.get(i);

        holder.doctorName.setText(doctor.getDoctorname());
        holder.position.setText(doctor.getDoctorrank());
        holder.goodAt.setText(doctor.getSkill());
        holder.important.setText(doctor.getImportant());
        ((ImageLoader)ImageLoader.getInstance()).displayImage(doctors.get(i).getPictureurl(),holder.head, imageOptions);

        holder.index=i;
        // Reattaching the holder's own adapter rebinds the grid to whatever dates this reused
        // holder last received.
        holder.grid.setAdapter(holder.dateAdapter);
        holder.optionLayout.setTag(i);
        // The click listener reads this tag back as the row's holder; the later setTag call is the
        // one it sees.
        holder.optionLayout.setTag(holder);
        //根据存储的状态展开或收起日期列表
        if (single.get(i)) {
            holder.gridContainer.setVisibility(View.VISIBLE);
            holder.optionLayout.setVisibility(View.GONE);
        } else {
            holder.gridContainer.setVisibility(View.GONE);
            holder.optionLayout.setVisibility(View.VISIBLE);
        }
        // Only the tapped position can end up expanded: newRes inverts its old state, every key is
        // reset to false, and then notifyDataSetChanged redraws all rows. Example: with row 0
        // expanded, tapping row 2 gives newRes = true and the map {0:false, 1:false, 2:true}.
        holder.optionLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                DoctorViewHolder holder =  (DoctorViewHolder) view.getTag();
                // Dates are requested only while isVilable() is false; because the flag is flipped
                // at the end of each tap, a doctor whose flag starts false gets a request on
                // alternate taps.
                if(!doctor.isVilable()){
                    String body=doctor.getId();
                    loadDates(body,i,holder);
                }
                DebugLog.debug(logTag, single.size() + "");

                boolean newRes = !single.get(i);
                Iterator<Integer> it = single.keySet().iterator();
                while(it.hasNext()) {
                    single.put(it.next(), false);
                }
                //存入这次更新的状态
                single.put(i, newRes);

                doctor.setVilable(doctor.isVilable()?false:true);
                notifyDataSetChanged();

            }
        });

        // Each row's grid gets its own listener that carries this row's doctor together with the
        // tapped date bean.
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int id, long l) {
                Intent intent = new Intent(context,BookingActivity1_5.class);
                intent.putExtra("QueryDoctorPageListBean", (Serializable) doctor);
                // id is the tapped grid position, looked up in this grid's own adapter.
                intent.putExtra("DateListBean", (Serializable) adapterView.getItemAtPosition(id));
                context.startActivity(intent);


            }
        });

        return view;
    }

    /**
     * Resets positions 0 to size-1 to collapsed and swaps in the new list. Keys beyond the new
     * size keep their values. No redraw is triggered, so notifyDataSetChanged has to follow.
     */
    public void setList(List<DoctoPage.DoctorPageListBean> bookingResutlAdapters){
        if(bookingResutlAdapters !=null && bookingResutlAdapters.size()>0){
            for(int i=0;i<bookingResutlAdapters.size();i++){
                single.put(i, false);
            }
        }
        this.doctors=bookingResutlAdapters;
    }


    /**
     * 根据医生id加载医生对应的日期列表
     */
    private List<DateBean.DateListBean> loadDates(String body, final int position, DoctorViewHolder holder) {
        // The request body is built from the doctor id by
        // JSONObjectUtil.Scheduling_Date_FromBodyJson and is posted to this endpoint.
        String url="https://health-booking.example/health/app/doctorwork/querydateworkinfo";
        DebugLog.debug(logTag,JSONObjectUtil.Scheduling_Date_FromBodyJson(body));

        AbsBaseTask task = new AbsBaseTask(context, JSONObjectUtil.Scheduling_Date_FromBodyJson(body),url,true) {
            //请求服务器成功后，对获取到的数据进行更新
            @Override
            protected void onResponse(String response) throws Exception {
                // getString throws JSONException when code or result is missing, so such a
                // response stops before Gson parses anything.
                JSONObject obj = (JSONObject) new JSONTokener(response).nextValue();
                String code = obj.getString("code");
                obj.getString("result");
                DebugLog.debug(logTag,code);
                // Only code "1" is handled; any other code leaves dateList and the grid unchanged.
                if (code.equals("1")) {
                    //解析数组
                    DateBean resultBean = new Gson().fromJson(response, DateBean.class);
                    dateList = resultBean.getResult();
                    DebugLog.debug(logTag,"日期 "+dateList.size());

                    // A non-empty list is pushed into the holder passed in from the click, and
                    // that holder's grid is rebound. An empty list shows the server's msg as a
                    // toast instead.
                    if (dateList.size() > 0) {
                        final  DoctorViewHolder  dateHolder= (DoctorViewHolder) holder;
                        //更新adapter的数据源
                        dateHolder.dateAdapter.setDates(dateList);
                        dateHolder.grid.setAdapter(dateHolder.dateAdapter);
                        dateHolder.dateAdapter.notifyDataSetChanged();
                    }
                    else  {
                        UIUtil.showToast(context,resultBean.getMsg());
                    }


                }
            }
        };
        task.execute();

        // Returns dateList as it stands when execute() returns; the click handler ignores this
        // value.
        return dateList;
    }


    /**
     * Caches one row's child views and its date adapter; it is stored as the row's tag and on
     * optionLayout.
     */
    class DoctorViewHolder{
        RoundedImageView head;
        TextView doctorName;
        LinearLayout optionLayout;
        TextView goodAt;
        TextView position;
        TextView important;
        LinearLayout gridContainer;
        int index;
        public MyGridView grid;
        //日期列表
        DoctorDateAdapter dateAdapter;
    }

    /**
     * Keeps the list reference it is given, so setDates replaces the list rather than copying it;
     * a null list counts as 0 items.
     */
    class DoctorDateAdapter extends BaseAdapter{
        private List<DateBean.DateListBean> dates;

        public DoctorDateAdapter(List<DateBean.DateListBean> dates) {
            this.dates = dates;
        }

        public void setDates(List<DateBean.DateListBean> dates) {
            this.dates = dates;
        }

        @Override
        public int getCount() {
            return (dates != null && dates.size() > 0) ? dates.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // i must lie inside the current list.
            return dates.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DateItemHolder holder = null;
            if(view == null){
                holder = new DateItemHolder();
                view = LayoutInflater.from(context).inflate(R.layout.adapter1_5_grid,null);
                holder.dateText = (TextView) view.findViewById(R.id.gvadapter_tv);
                view.setTag(holder);
            }else{
                holder = (DateItemHolder) view.getTag();
            }
            DateBean.DateListBean date = dates.get(i);
            // Shows characters 6 through 9 of workdate, so every workdate must be at least 10
            // characters long or substring throws StringIndexOutOfBoundsException.
            holder.dateText.setText(date.getWorkdate().substring(6,10));


            return view;
        }




        class DateItemHolder{
            TextView dateText;

        }

    }
}
