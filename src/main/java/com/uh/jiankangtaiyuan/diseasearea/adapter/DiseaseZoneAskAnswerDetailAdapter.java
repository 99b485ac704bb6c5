/*
 * Shows a question thread as a list: row 0 is the asker's main question, and each later row is one
 * entry from the answer list, either a doctor reply or a follow-up question from the asker.
 * getCount and getItemViewType reserve row 0 for the main problem. getView picks a layout and
 * holder by type, then hands off to bindFirstItem or bindOtherItem, with the list entry shifted
 * back by one. Tapping reply on a reply row goes to the registered OnOtherItemReplyListener for a
 * logged-in user, and to the login screen otherwise. The main problem is fixed at construction,
 * while the entries come from the base adapter's dataList.
 */
package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.MintBaseAdapter;
import com.uh.rdsp.bean.diseasearea.ZoneInteractionAnswerListBean;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

public class DiseaseZoneAskAnswerDetailAdapter extends MintBaseAdapter<ZoneInteractionAnswerListBean.ResultBean.AnswerBean> {
    /**
     * Avatar display options: the doctor logo stands in while loading, for an empty URL and on
     * failure; images are cached in memory and on disk and decoded as RGB_565, which takes two
     * bytes per pixel instead of four.
     */
    private DisplayImageOptions displayOptions;
    /**
     * May stay null, in which case a logged-in user's reply tap does nothing.
     */
    private OnOtherItemReplyListener otherItemReplyListener;

    public void setOtherItemReplyListener(OnOtherItemReplyListener replyListener) {
        this.otherItemReplyListener = replyListener;
    }

    /**
     * Source of the header row; when null the header row is inflated but none of its fields are
     * filled.
     */
    private ZoneProblemListBean.ResultBean.ProblemResultBean mainProblem;

    public DiseaseZoneAskAnswerDetailAdapter(Context context, List<ZoneInteractionAnswerListBean.ResultBean.AnswerBean> dataList, ZoneProblemListBean.ResultBean.ProblemResultBean problem) {
        super(context, dataList);
        this.mainProblem = problem;
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * 获取item的类型总数 用于区别展现不同类型的item
     */
    @Override
    public int getViewTypeCount() {
        // Two types let the ListView recycle header and answer rows separately, so the convertView
        // handed to getView always matches the layout of its type and the holder casts below hold.
        return 2;

    }

    /**
     * 用于根据position获取当前应该初始化哪种类型的item
     */
    @Override
    public int getItemViewType(int position) {
        // Only the first row is the main-problem header: position 0 gives type 0, position 5 gives
        // type 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getCount() {
        // One extra row for the header, so 3 answers show as 4 rows.
        return super.getCount() + 1;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            FirstItemViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.adapter_activity_disease_zone_ask_answer_detail_first_item,parent,false);
                viewHolder = new FirstItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FirstItemViewHolder) convertView.getTag();
            }
            bindFirstItem(position, viewHolder);
        } else {
            OthersViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.adapter_disease_zone_ask_answer_detail,parent,false);
                viewHolder = new OthersViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OthersViewHolder) convertView.getTag();
            }
            // Row positions are one ahead of dataList indexes because of the header: position 1
            // binds dataList[0] and position 3 binds dataList[2].
            bindOtherItem(position, viewHolder, dataList.get(position - 1));
        }
        return convertView;
    }

    /**
     * 绑定页面第一个Item的数据
     */
    private void bindFirstItem(int position, FirstItemViewHolder viewHolder) {
        if (mainProblem != null) {
            // Masks the asker's name to its first character, so "abc" shows as "a**".
            viewHolder.tv_mainProblemName.setText(mainProblem.getUsername().substring(0, 1) + "**");
            // Keeps only the text before the first space of the creation time.
            viewHolder.tv_mainProblemTime.setText(mainProblem.getCreatedate().substring(0, mainProblem.getCreatedate().indexOf(" ")));
            // Province and city are joined with no separator.
            viewHolder.tv_mainProblemAddr.setText(mainProblem.getAddrprovince() + mainProblem.getAddrcity());
            viewHolder.tv_mainProblemContent.setText(mainProblem.getContent());
            if (!TextUtils.isEmpty(mainProblem.getImgurl())) {
                ViewUtil.showView(viewHolder.tv_mainProblemGridView);
                // imgUrls holds the thumbnail URLs shown in the grid, and oriImgUrls holds the
                // same list in the same order with "_icon" removed, so a tapped grid cell indexes
                // its full-size image. For example, "a_icon.jpg,b_icon.jpg" opens "b.jpg" when the
                // second cell is tapped.
                final String[] imgUrls = mainProblem.getImgurl().split(",");
                final String[] oriImgUrls =new String[imgUrls.length];
                for(int i=0;i<oriImgUrls.length;i++){
                    oriImgUrls[i]=imgUrls[i].replace("_icon","");//去掉"_icon"标记
                }
                // The grid adapter is set only while the grid has no child views, so once it is
                // filled a rebind of the header keeps the existing grid cells.
                if (viewHolder.tv_mainProblemGridView.getChildCount() == 0)
                    viewHolder.tv_mainProblemGridView.setAdapter(new DynamicGridAdapter(imgUrls, context, 75));
                // The listener is set again on each bind so it captures this bind's oriImgUrls;
                // its position parameter is the grid cell, not the list row.
                viewHolder.tv_mainProblemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        context.startActivity(ImagePagerActivity.getIntent(context, position, oriImgUrls));
                    }
                });
            } else {
                ViewUtil.hideView(viewHolder.tv_mainProblemGridView, true);
            }
        }
    }


    /**
     * 绑定问题的界面
     */
    private void bindOtherItem(final int position, OthersViewHolder viewHolder, final ZoneInteractionAnswerListBean.ResultBean.AnswerBean item) {
        if (item != null) {
            if(2==item.getType()){/* 当前数据集里面有可能会穿插返回提问用户自己输入的问题，类型位标记为3，2是回复的问题*/
                ViewUtil.showView(viewHolder.mReplyLayout);
                ViewUtil.hideView(viewHolder.mAskLayout, true);
                // Only reply rows show the reply button and question rows hide it, so the click
                // handler below can only be reached from type 2 rows.
                ViewUtil.showView(viewHolder.tv_replyBtn);
                // 设置头像
                ImageLoader.getInstance().displayImage(item.getPictureurl(), viewHolder.iv_head, displayOptions);
                viewHolder.tv_replyDoctor.setText(item.getUsername());
                viewHolder.tv_replyTime.setText(TimeUtil.formTime6(item.getCreatedate()));
                viewHolder.tv_doctorrank.setText(item.getDoctorrank());
            }else if(3==item.getType()){
                ViewUtil.showView(viewHolder.mAskLayout);
                ViewUtil.hideView(viewHolder.mReplyLayout, true);
                ViewUtil.hideView(viewHolder.tv_replyBtn, true);
                viewHolder.tv_username.setText(item.getUsername().substring(0, 1) + "**");
                viewHolder.tv_askDoctor.setText(item.getTousername());
                viewHolder.tv_askTime.setText(TimeUtil.formTime6(item.getCreatedate()));
            }
            // Content and the click handler are set for every entry, whatever its type.
            viewHolder.tv_content.setText(item.getContent());
            // A fresh listener on each bind captures this row's position and item, so a recycled
            // view reports the row it now shows.
            viewHolder.tv_replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginUtil loginUtil = new LoginUtil(context);
                    if (loginUtil.isLogin()) {
                        // 处理点击任意条目再回复的事件
                        if (otherItemReplyListener != null) {
                            // position is the list row including the header, so the index passed
                            // on is the dataList index plus one.
                            otherItemReplyListener.onClick(position, item);
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * item第一项的ViewHolder
     *
     */
    static class FirstItemViewHolder {
        @BindView(R.id.adapter_activity_disease_zone_ask_answer_detail_name)
        TextView tv_mainProblemName;
        @BindView(R.id.adapter_activity_disease_zone_ask_answer_detail_time)
        TextView tv_mainProblemTime;
        @BindView(R.id.adapter_activity_disease_zone_ask_answer_detail_addr)
        TextView tv_mainProblemAddr;
        @BindView(R.id.adapter_activity_disease_zone_ask_answer_detail_content)
        TextView tv_mainProblemContent;
        @BindView(R.id.adapter_activity_disease_zone_ask_answer_detail_gridView)
        NoScrollGridView tv_mainProblemGridView;

        /**
         * Binds the annotated fields to views in the inflated first-item layout; ButterKnife fails
         * the bind if any annotated id is missing there.
         */
        public FirstItemViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }


    /**
     * item除第一项的ViewHolder
     * 可能是用户输入的问题也可能是医生回复的
     *
     */
    static class OthersViewHolder {
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_head)
        ImageView iv_head;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_replydoctor)
        TextView tv_replyDoctor;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_replytime)
        TextView tv_replyTime;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_replydoctorrank)
        TextView tv_doctorrank;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_username)
        TextView tv_username;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_askDoctor)
        TextView tv_askDoctor;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_continue_asktime)
        TextView tv_askTime;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_content)
        TextView tv_content;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_reply_btn)
        TextView tv_replyBtn;
        /**
         * The reply and ask layouts share one row layout; bindOtherItem shows one and hides the
         * other according to the entry type.
         */
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_replyLayout)
        RelativeLayout mReplyLayout;
        @BindView(R.id.adapter_disease_zone_ask_answer_detail_askLayout)
        RelativeLayout mAskLayout;
        public OthersViewHolder(View view) {
            // Binds the annotated fields to views in the inflated answer-row layout.
            ButterKnife.bind(this,view);
        }
    }


    /**
     * 对其他问题下面的回复 回复监听事件
     * 根据position 知道问题，还有用户自己输入的问题
     */
    public interface OnOtherItemReplyListener {
        /**
         * 点击条目监听器
         *
         */
        void onClick(int index, ZoneInteractionAnswerListBean.ResultBean.AnswerBean bean);
    }
}
