/*
 * Binds a list of doctor post records to rows of a list view, recycling each row through a
 * ViewHolder kept in the row's tag. getView fills the text, loads the avatar with the image
 * loader, rebuilds the label chips and shows an image grid that opens a full-screen pager. Tapping
 * the like count posts the record, stamped with its index, on the default EventBus. updataItem
 * later patches the like and read counts on a visible row and in the backing list, treating its
 * position as one more than the data index.
 */
package com.uh.rdsp.ui.ysdt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.greenrobot.eventbus.EventBus;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean.ResultEntity.ResultEntityBean;
import com.uh.rdsp.ui.ysdt.FragmentDynamic;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class DoctorDynamicAdapter extends BaseAdapter{

    /**
     * Stored as given, so the setters in updataItem change the caller's record objects.
     */
    private final List<ResultEntityBean> items;
    private Context context;
    private DisplayImageOptions imageOptions;
    private DecimalFormat decimalFormat;

    private FragmentDynamic fragment;

    public DoctorDynamicAdapter(List<ResultEntityBean> items,Context context ,FragmentDynamic fragment){
        this.items = items;
        // Application context serves inflation, resources and starting the image pager, so the
        // adapter keeps no reference to the caller's context.
        this.context = context.getApplicationContext();
        this.fragment = fragment;
        // Up to two fraction digits and no forced leading zero, so the like count 12345 becomes
        // 1.2345, which prints as "1.23".
        this.decimalFormat = new DecimalFormat(".##");
        //创建图片加载用到的显示配置
        imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.doctor_logo)
        .showImageForEmptyUri(R.drawable.doctor_logo)
        .showImageOnFail(R.drawable.doctor_logo)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_dynamic_list_new, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final ResultEntityBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        // Keeps only the first ten characters of the creation string, so that string must have at
        // least ten.
        holder.time.setText(bean.getCreatedate().substring(0, 10));
        holder.content.setText(bean.getContent().trim());
        holder.name.setText(bean.getDoctorname());
        holder.hospital.setText(bean.getHospitalname());
        holder.dep.setText(bean.getDeptname());
        // The placeholder is set explicitly because a recycled row would otherwise keep the
        // previous record's avatar.
        if(!TextUtils.isEmpty(bean.getDocpictureurl())) {
            ImageLoader.getInstance().displayImage(bean.getDocpictureurl(), holder.head,imageOptions);
        }else{
            holder.head.setImageResource(R.drawable.doctor_logo);
        }
        // 阅读数量
        holder.mTvReadCount.setText("阅读 " + bean.getSelectnum());
        // 赞数量
        bindGreatCount(holder, bean.getIsup(), bean.getUpnum());
        //赞
        holder.mTvGreatcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultEntityBean b = items.get(position);
                // The index stamped on the record tells the event subscriber which row was tapped.
                b.setPosition(position);
                EventBus.getDefault().post(b);
            }
        });
        // A recycled row still holds the previous record's chips, so they are cleared before this
        // record's labels are added.
        holder.flowGroupView.removeAllViews();
        for (int i=0;i<bean.getLabel().size();i++){
            addLabel(bean.getLabel().get(i),holder.flowGroupView);
        }
        List<ResultEntityBean.ImgurlEntity> imgurls = bean.getImgurl();
        // Assumes the record's image list is non-null; an empty list hides the grid.
        int count = imgurls.size();
        if(count>0){
            ViewUtil.showView(holder.gridView);
            final String[] iconUrl = new String[count];
            // Only the full image URLs reach both the grid adapter and the pager.
            final String[] imgUrl = new String[count];
            for (int i = 0; i < count; i++) {
                iconUrl[i] = imgurls.get(i).getIconurl();
                imgUrl[i] = imgurls.get(i).getImgurl();
            }
            DynamicGridAdapter adapter = new DynamicGridAdapter(imgUrl,context,75);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped grid cell, not the list row, so the pager opens
                    // on that image.
                    context.startActivity(ImagePagerActivity.getIntent(context,position,imgUrl));
                }
            });
            holder.gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
        }else{
            ViewUtil.hideView(holder.gridView,true);
        }
        return convertView;
    }
    /**
     * 绑定赞的数量
     */
    private void bindGreatCount(ViewHolder holder, int isUp, int upNum) {
        if (isUp == 0) {
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.doctor_dynamic_great_nomal);
            holder.mTvGreatcount.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.doctor_dynamic_great_press);
            holder.mTvGreatcount.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null);
        }
        if (upNum <= 0) {
            holder.mTvGreatcount.setText(String.valueOf(0));
        } else if (upNum > 10000) {
            holder.mTvGreatcount.setText(decimalFormat.format((float) upNum/ 10000) + context.getResources().getString(R.string.ten_thousand));
        } else if (upNum > 0 && upNum <= 10000) {
            holder.mTvGreatcount.setText(String.valueOf(upNum));
        }
    }
    //添加一个标签到标签栏
    private void addLabel(ResultEntityBean.LabelEntity label, FlowGroupView flowGroupView) {
        // Each label becomes a small chip built in code rather than inflated.
        TextView tView = new TextView(context);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // MarginLayoutParams margins are in pixels, so the spacing does not scale with screen
        // density.
        margin.setMargins(5, 5, 5, 5);
        // The one-argument setTextSize uses scaled pixels.
        tView.setTextSize(11);
        tView.setLayoutParams(margin);
        tView.setBackgroundResource(R.drawable.shape_textback3);
        tView.setText(label.getName());
        // The label code rides along in the chip's tag.
        tView.setTag(label.getCode());
        tView.setTextColor(context.getResources().getColor(R.color.yellow));
        flowGroupView.addView(tView);
        flowGroupView.requestLayout();
    }

    //position 为 listview 中的位置，对应数据下标为 position-1
    public void updataItem(ListView doctorDynamicListView, final int position, int isUp, int upNum, int readCount) {
        int start = doctorDynamicListView.getFirstVisiblePosition();
        int end = doctorDynamicListView.getLastVisiblePosition() ;
        if(position >=start && position <= end){
            View view = doctorDynamicListView.getChildAt(position - start);
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.mTvReadCount.setText("阅读 " + readCount);
            bindGreatCount(holder, isUp, upNum);
            // The records are updated too, so a later getView for this row shows the new counts.
            items.get(position-1).setIsup(isUp);
            items.get(position-1).setUpnum(upNum);
            items.get(position-1).setSelectnum(readCount);
            //赞
            holder.mTvGreatcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResultEntityBean b = items.get(position-1);
                    b.setPosition(position-1);
                    EventBus.getDefault().post(b);
                }
            });
        }

    }

    /**
     * ButterKnife fills these fields from the inflated row, so each holder stays tied to the row
     * it was created with.
     */
    static class ViewHolder{
        @BindView(R.id.tv_greatcount)
        TextView mTvGreatcount;
        @BindView(R.id.tv_read_count)
        TextView mTvReadCount;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.head)
        RoundedImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.dep)
        TextView dep;
        @BindView(R.id.flowGroupView)
        FlowGroupView flowGroupView;
        @BindView(R.id.adapter_doctor_dynamic_list_new_gridView)
        NoScrollGridView gridView;
        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
