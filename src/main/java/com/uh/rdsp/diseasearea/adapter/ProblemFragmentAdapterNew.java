/*
 * Binds each zone problem to one row of the answer layout through BaseQuickAdapter's convert
 * callback. convert masks the asker's name, joins the date with the province and city, and
 * shortens the content. It then rebuilds the reply preview through addAnswerView, and fills or
 * hides the image grid. Tapping a grid cell opens ImagePagerActivity with the full-size URLs. The
 * context given to the constructor is used for inflating reply rows, building grid adapters and
 * starting that activity.
 */
package com.uh.rdsp.diseasearea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

/**
 * 专区问题列表：提问人（隐去名字）、日期地区、内容摘要、最多两条回复预览加“查看全部”行、图片九宫格
 */
public class ProblemFragmentAdapterNew extends BaseQuickAdapter<ZoneProblemListBean.ResultBean.ProblemResultBean, BaseViewHolder> {

    private final Context context;

    public ProblemFragmentAdapterNew(Context context) {
        super(R.layout.adapter_fragment_answer_layout);
        this.context = context;
    }

    /**
     * Username must be non-empty and createdate must contain a space. Otherwise substring throws:
     * a date without a space gives indexOf -1, and substring(0, -1) fails.
     */
    @Override
    protected void convert(BaseViewHolder helper, ZoneProblemListBean.ResultBean.ProblemResultBean problem) {
        // 只显示名字第一个字加“**”
        helper.setText(R.id.adapter_fragment_answer_layout_name, problem.getUsername().substring(0, 1) + "**");
        // 日期取第一个空格前的部分，后接省市
        helper.setText(R.id.adapter_fragment_answer_layout_time_addr,
                problem.getCreatedate().substring(0, problem.getCreatedate().indexOf(" ")) + "\t\t"
                        + problem.getAddrprovince() + problem.getAddrcity());
        // Content longer than 20 characters keeps its first 20 plus "...", so a 25-character text
        // shows 20 and the ellipsis. Shorter content is only trimmed.
        if (problem.getContent().length() > 20) {
            helper.setText(R.id.adapter_fragment_answer_layout_content, problem.getContent().substring(0, 20) + "...");
        } else {
            helper.setText(R.id.adapter_fragment_answer_layout_content, problem.getContent().trim());
        }

        LinearLayout replyLayout = helper.getView(R.id.adapter_fragment_answer_layout_replylayout);
        List<ZoneProblemListBean.ResultBean.ProblemResultBean.HarsZoneInteractionAnswerBean> answers = problem.getHarsZoneInteractionAnswer();
        if (answers == null || answers.isEmpty()) {
            ViewUtil.hideView(replyLayout, true);
        } else {
            ViewUtil.showView(replyLayout);
            // 复用的行可能还留着上一条的回复
            replyLayout.removeAllViews();
            // 最后一行总是“查看全部”：两条及以上显示前两条，一条则显示这一条
            int limit = answers.size() >= 2 ? 3 : 2;
            // limit counts rows, not answers. With two or more answers it is 3: indices 0 and 1
            // are answers and index 2 is the "view all" row. With one answer it is 2: index 0 is
            // the answer and index 1 is the row. Answers after the second are never shown here.
            for (int i = 0; i < limit; i++) {
                addAnswerView(i == limit - 1 ? null : answers.get(i), replyLayout, problem.getNum());
            }
        }

        NoScrollGridView gridView = helper.getView(R.id.adapter_fragment_answer_layout_gridView);
        if (!TextUtils.isEmpty(problem.getImgurl())) {
            ViewUtil.showView(gridView);
            // 九宫格显示缩略图，大图地址去掉“_icon”
            String[] imgs = problem.getImgurl().split(",");
            final String[] imageUrls = new String[imgs.length];
            for (int i = 0; i < imageUrls.length; i++) {
                imageUrls[i] = imgs[i].replace("_icon", "");
            }
            gridView.setAdapter(new DynamicGridAdapter(imgs, context, 75));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is the tapped cell index, which matches imageUrls because both
                    // arrays come from the same split.
                    context.startActivity(ImagePagerActivity.getIntent(context, position, imageUrls));
                }
            });
        } else {
            ViewUtil.hideView(gridView, true);
        }
    }

    /**
     * answer 为 null 时是“查看全部 n 条回复”行
     */
    private void addAnswerView(ZoneProblemListBean.ResultBean.ProblemResultBean.HarsZoneInteractionAnswerBean answer,
                               LinearLayout replyLayout, String answerNum) {
        // Inflated with replyLayout as parent but not attached, so it takes the container's layout
        // params and is added explicitly at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fragment_answer_item_layout, replyLayout, false);
        TextView doctorName = (TextView) view.findViewById(R.id.adapter_fragment__answer_item_layout_doctor_name);
        TextView content = (TextView) view.findViewById(R.id.adapter_fragment__answer_item_layout_reply_content);
        if (answer != null) {
            // 类型 3 的回复是患者追问，名字同样隐去
            if (3 == answer.getType()) {
                doctorName.setText(answer.getUsername().substring(0, 1) + "**");
            } else {
                doctorName.setText(answer.getUsername() + ":");
            }
            content.setText(answer.getContent());
        } else {
            doctorName.setText("查看全部" + answerNum + "条回复...");
            doctorName.setTextSize(12f);
        }
        replyLayout.addView(view);
    }
}
