/*
 * Builds and binds the header view for the question detail list and handles its upvote button. The
 * constructor inflates the header layout, finds its views, and fills them from the question bean.
 * This includes a masked asker name, the location, the content and an image grid opened in a
 * full-size pager on tap. upState starts from the bean and blocks a second upvote once the server
 * accepts one. flag, set by the activity after construction, picks which bus event is posted after
 * a successful upvote.
 */
package com.uh.rdsp.diseasearea;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.MsgSubscriber;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class DiseaseZoneAskAnswerDetailViewHolder implements View.OnClickListener {

    private Activity activity;
    private View headerView;
    private TextView nameView;
    private TextView timeView;
    private TextView addrView;
    private TextView contentView;
    private NoScrollGridView gridView;
    private SuperTextView greatButton;


    private ZoneProblemListBean.ResultBean.ProblemResultBean problemBean;

    /**
     * Copied from the bean at construction; 1 means already upvoted, and upvote sets it to 1 on
     * success.
     */
    private int upState;

    private int flag; //点赞成功后据此决定发送哪个事件

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public DiseaseZoneAskAnswerDetailViewHolder(Activity activity, ZoneProblemListBean.ResultBean.ProblemResultBean problemBean) {
        this.activity = activity;
        this.problemBean = problemBean;
        upState = problemBean.getUpstate();
        // Inflated without a parent; the activity adds it to its adapter as a header.
        headerView = activity.getLayoutInflater().inflate(R.layout.adapter_activity_disease_zone_ask_answer_detail_first_item, null);
        nameView = (TextView) headerView.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_name);
        timeView = (TextView) headerView.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_time);
        addrView = (TextView) headerView.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_addr);
        contentView = (TextView) headerView.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_content);
        gridView = (NoScrollGridView) headerView.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_gridView);

        greatButton = (SuperTextView) headerView.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_great);
        greatButton.setOnClickListener(this);
        bindHeader(activity, problemBean);
    }

    public View getView() {
        return headerView;
    }

    private void bindHeader(final Activity activity, ZoneProblemListBean.ResultBean.ProblemResultBean bean) {
        if (bean != null) {
            // Same masking as follow-up rows: "abc" becomes "a**", and shorter or empty names
            // become "**".
            if (!TextUtils.isEmpty(bean.getUsername()) && bean.getUsername().length() > 1) {
                nameView.setText(bean.getUsername().substring(0, 1) + "**");
            } else {
                nameView.setText("**");
            }

            timeView.setText((bean.getCreatedate()));
            // Province and city are joined directly with no separator.
            addrView.setText(bean.getAddrprovince() + bean.getAddrcity());
            contentView.setText(bean.getContent());
            if (!TextUtils.isEmpty(bean.getImgurl())) {
                ViewUtil.showView(gridView);
                // Here the stored list holds thumbnail urls, and originals are derived from them,
                // the reverse of the knowledge detail screen.
                String[] thumbnailUrls = bean.getImgurl().split(",");
                final String[] originUrls = new String[thumbnailUrls.length];

                for (int i = 0; i < originUrls.length; i++) {
                    //去掉_icon得到原图地址
                    originUrls[i] = thumbnailUrls[i].replace("_icon", "");
                }

                // The adapter is set only while the grid has no children.
                if (gridView.getChildCount() == 0) {
                    gridView.setAdapter(new DynamicGridAdapter(thumbnailUrls, activity, 75));
                }


                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position indexes originUrls, which line up one-to-one with
                        // the thumbnails.
                        activity.startActivity(ImagePagerActivity.getIntent(activity, position, originUrls));

                    }
                });

            } else {
                ViewUtil.hideView(gridView,true);
            }
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adapter_activity_disease_zone_ask_answer_detail_great:
                // No request is sent once upState is 1; the user only gets a toast.
                if (upState == 1) {
                    UIUtil.showToast(activity, "您已经点过赞了！");
                } else {
                    upvote();
                }
                break;
            default:
                break;
        }
    }

    private void upvote() {
        // The body carries the question id and the current user id.
        String body = JSONObjectUtil.upZoneInteraction(problemBean.getId(), BaseDataInfoUtil.getUserId(activity));
        AgentClient.createService(InterfaceService.class)
                .upZoneInteraction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MsgSubscriber(activity, true) {
                    @Override
                    public void onSuccess(String result) {

                        // Setting upState here makes later taps hit the toast branch in onClick
                        // without another request.
                        upState = 1;
                        UIUtil.showToast(activity, result);

                        // Posts an event with code 9 when flag is 1 and code 8 when flag is 2; any
                        // other flag, such as the default 0 from a missing jumpFrom, posts
                        // nothing.
                        if (flag == 1) {
                            EventBus.getDefault().post(new MessageEvent<>(9));//点赞
                        } else if (flag == 2) {
                            EventBus.getDefault().post(new MessageEvent<>(8));
                        }


                    }

                    @Override
                    public void onError(String error) {
                        UIUtil.showToast(activity, error);
                    }
                });
    }
}
