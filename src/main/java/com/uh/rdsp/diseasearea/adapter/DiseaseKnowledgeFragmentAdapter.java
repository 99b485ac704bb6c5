/*
 * Fills a list of health-knowledge entries, one row per entry. Each row shows the doctor's avatar,
 * name, hospital, department, the title and subtitle, and the creation time up to its first space.
 * A null list counts as empty through getCount, so getView is never asked for a row then. Rows are
 * recycled through a ViewHolder kept in each row view's tag.
 */
package com.uh.rdsp.diseasearea.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.diseasearea.KnowledgeListBean;
import com.uh.rdsp.util.NoScrollGridView;

import java.util.List;

public class DiseaseKnowledgeFragmentAdapter extends BaseAdapter {

    private Context context;
    private final List<KnowledgeListBean.ResultBean.KnowledgeBean> knowledgeList;
    private DisplayImageOptions displayOptions;

    public DiseaseKnowledgeFragmentAdapter(Context context, List<KnowledgeListBean.ResultBean.KnowledgeBean> list) {
        this.knowledgeList = list;
        // The application context outlives any Activity, so holding it does not keep a screen
        // alive; it is also the context used to inflate rows.
        this.context = context.getApplicationContext();

        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which is why getView can index knowledgeList without
        // its own null check.
        return knowledgeList != null ? knowledgeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it.
        return knowledgeList != null && knowledgeList.size() > 0 ? knowledgeList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_disease_knowledge, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding and the row view is returned as it is.
        KnowledgeListBean.ResultBean.KnowledgeBean knowledge=knowledgeList.get(position);
        if(knowledge!=null){
            // 设置头像
            if (!TextUtils.isEmpty(knowledge.getPictureurl())) {
                // An empty URL sets the logo directly instead of going through the loader.
                ImageLoader.getInstance().displayImage(knowledge.getPictureurl(), holder.iv_head, displayOptions);
            } else {
                holder.iv_head.setImageResource(R.drawable.doctor_logo);
            }
            holder.tv_name.setText(knowledge.getDoctorname());
            String createdate = knowledge.getCreatedate();
            // Keeps the text before the first space; a null time, or one with no space, is shown
            // unchanged, so "a b" shows "a" and "ab" shows "ab".
            holder.tv_time.setText(createdate != null && createdate.indexOf(" ") >= 0 ? createdate.substring(0, createdate.indexOf(" ")) : createdate);
            holder.tv_hospital.setText(knowledge.getHospitalname());
            holder.tv_dept.setText(knowledge.getDeptname());
            holder.tv_title.setText(knowledge.getTitle());
            holder.tv_content.setText(knowledge.getSubtitle());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_disease_knowledge_head)
        ImageView iv_head;
        @BindView(R.id.adapter_disease_knowledge_name)
        TextView  tv_name;
        @BindView(R.id.adapter_disease_knowledge_time)
        TextView  tv_time;
        @BindView(R.id.adapter_disease_knowledge_hospital)
        TextView  tv_hospital;
        @BindView(R.id.adapter_disease_knowledge_dept)
        TextView  tv_dept;
        @BindView(R.id.adapter_disease_knowledge_title)
        TextView  tv_title;
        @BindView(R.id.adapter_disease_knowledge_content)
        TextView  tv_content;
        @BindView(R.id.adapter_disease_knowledge_pic)
        NoScrollGridView  gridView;
        ViewHolder(View view) {
            // Binds the annotated fields to views in the inflated knowledge row layout.
            ButterKnife.bind(this, view);
        }
    }
}
