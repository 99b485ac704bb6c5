/*
 * Renders question entries as list rows. Each row shows a masked asker name, the date part of the
 * creation time with province and city, and content cut to 20 characters. It also shows up to two
 * answer previews plus a "view all" line, and an optional thumbnail grid. getView recycles rows
 * through the ButterKnife holder and rebuilds the reply area through addAnswerViews, which calls
 * addAnswerView once per line. Tapping a thumbnail opens ImagePagerActivity with full-size URLs.
 */
package com.uh.rdsp.diseasearea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.rdsp.R;
import com.uh.rdsp.base.MintBaseAdapter;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

public class ProblemFragmentAdapter extends MintBaseAdapter<ZoneProblemListBean.ResultBean.ProblemResultBean> {

    public ProblemFragmentAdapter(Context context, List<ZoneProblemListBean.ResultBean.ProblemResultBean> dataList) {
        super(context, dataList);
    }


    static class ViewHolder {

        @BindView(R.id.adapter_fragment_answer_layout_content)
        TextView tv_content;
        @BindView(R.id.adapter_fragment_answer_layout_name)
        TextView tv_name;
        @BindView(R.id.adapter_fragment_answer_layout_time_addr)
        TextView tv_timeAddr;
        @BindView(R.id.adapter_fragment_answer_layout_replylayout)
        LinearLayout replyLayout;
        @BindView(R.id.adapter_fragment_answer_layout_gridView)
        NoScrollGridView gridView;


        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_fragment_answer_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZoneProblemListBean.ResultBean.ProblemResultBean problemResultBean = dataList.get(position);
        if (problemResultBean != null) {
            // Only the first character of the user name is kept, followed by two asterisks.
            holder.tv_name.setText(problemResultBean.getUsername().substring(0, 1) + "**");
            // The creation time is cut at its first space, keeping the date part; two tabs
            // separate it from province and city, which are joined with no space.
            holder.tv_timeAddr.setText(problemResultBean.getCreatedate().substring(0, problemResultBean.getCreatedate().indexOf(" ")) + "\t\t" + problemResultBean.getAddrprovince() + problemResultBean.getAddrcity());
            // Content longer than 20 characters shows its first 20 plus "...", so a 35-character
            // text displays 23 characters; shorter content is only trimmed.
            if (problemResultBean.getContent().length() > 20) {
                holder.tv_content.setText(problemResultBean.getContent().substring(0, 20) + "...");
            } else {
                holder.tv_content.setText(problemResultBean.getContent().trim());
            }
            if (problemResultBean.getHarsZoneInteractionAnswer().isEmpty()) {
                ViewUtil.hideView(holder.replyLayout, true);
            } else {
                ViewUtil.showView(holder.replyLayout);
                // Emptied first because a recycled row still holds the answer lines added for its
                // previous entry.
                holder.replyLayout.removeAllViews();
                // With two or more answers the limit is 3, giving two answer lines and the summary
                // line; with one answer it is 2, giving one answer line and the summary. Answers
                // past the second are not shown here.
                if (problemResultBean.getHarsZoneInteractionAnswer().size() >= 2) {
                    addAnswerViews(holder, problemResultBean.getHarsZoneInteractionAnswer(), 3, problemResultBean.getNum());
                } else {
                    addAnswerViews(holder, problemResultBean.getHarsZoneInteractionAnswer(), 2, problemResultBean.getNum());
                }
            }

            if (!TextUtils.isEmpty(problemResultBean.getImgurl())) {
                ViewUtil.showView(holder.gridView);
                // The grid gets the comma-separated URLs unchanged, while the pager gets copies
                // with "_icon" removed, e.g. "a_icon.jpg" in the grid opens "a.jpg".
                String[] imgs = problemResultBean.getImgurl().split(",");
                final String[] imageUrls = new String[imgs.length];
                for (int i = 0; i < imageUrls.length; i++) {
                    imageUrls[i] = imgs[i].replace("_icon" , "");
                }
                holder.gridView.setAdapter(new DynamicGridAdapter(imgs, context, 75));

                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped cell's index matches the same index in imageUrls, since both
                        // arrays come from the same split.
                        context.startActivity(ImagePagerActivity.getIntent(context, position, imageUrls));
                    }
                });
                holder.gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {

                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {

                        return false;
                    }
                });

            } else {
                ViewUtil.hideView(holder.gridView, true);
            }
        }
        return convertView;
    }

    /**
     * Adds limit lines to replyLayout: indexes 0 to limit-2 take answers from the list, and the
     * last index adds the summary line by passing null. With limit 3, only indexes 0 and 1 are
     * read.
     */
    private void addAnswerViews(ViewHolder holder, List<ZoneProblemListBean.ResultBean.ProblemResultBean.HarsZoneInteractionAnswerBean> harsZoneInteractionAnswerBeans, int limit, String answerNum) {
        for (int i = 0; i < limit; i++) {
            if (i == limit - 1) {
                addAnswerView(null, holder, answerNum);
            } else {
                addAnswerView(harsZoneInteractionAnswerBeans.get(i), holder, answerNum);
            }
        }
    }


    private void addAnswerView(ZoneProblemListBean.ResultBean.ProblemResultBean.HarsZoneInteractionAnswerBean harsZoneInteractionAnswerBean, ViewHolder holder, String answerNum) {
        View view = layoutInflater.inflate(R.layout.adapter_fragment_answer_item_layout, holder.replyLayout, false);
        TextView doctorName = (TextView) view.findViewById(R.id.adapter_fragment__answer_item_layout_doctor_name);
        TextView content = (TextView) view.findViewById(R.id.adapter_fragment__answer_item_layout_reply_content);
        if (harsZoneInteractionAnswerBean != null) {
            doctorName.setText(harsZoneInteractionAnswerBean.getUsername() + ":");
            // Type 3 answers show the name masked to its first character plus "**" with no colon;
            // other types show the full name followed by a colon.
            if (3 == harsZoneInteractionAnswerBean.getType()) {
                doctorName.setText(harsZoneInteractionAnswerBean.getUsername().substring(0, 1)+ "**");
            }else{
            doctorName.setText(harsZoneInteractionAnswerBean.getUsername() + ":");
        	}
            content.setText(harsZoneInteractionAnswerBean.getContent());
        } else {

            // The null case is the summary line, which puts the reply count into the name field
            // and leaves the content field as inflated.
            doctorName.setText("查看全部" + answerNum + "条回复...");
            doctorName.setTextSize(12f);
        }

        holder.replyLayout.addView(view);
    }


}
