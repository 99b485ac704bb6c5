/*
 * Shows one question from a disease zone as a list header, with its answers and follow-up
 * questions paged below it. callIntent passes the question, zone id and origin; initView builds
 * the header from the question. The base class calls getAdapter and onRefreshData, and setData
 * appends the parsed page. Tapping an answer's reply button remembers that answer and opens a
 * comment dialog. The dialog's text comes back in onResultText, which posts a follow-up question
 * and then reloads the list from page one.
 */
package com.uh.rdsp.diseasearea;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.diseasearea.ZoneInteractionAnswerListBean;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.MsgSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DialogUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DiseaseZoneAskAnswerDetailActivity extends BaseRecyViewActivity implements DialogUtil.onConfrimClickListener {
    private String problemId;
    private ZoneProblemListBean.ResultBean.ProblemResultBean problemBean;
    /**
     * The same list instance is handed to the adapter in getAdapter and is filled and cleared
     * through it.
     */
    private List<ZoneInteractionAnswerListBean.ResultBean.AnswerBean> answerList = new ArrayList<>();

    /**
     * Row type codes compared with AnswerBean.getType in the adapter: 2 is an answer row with a
     * reply button, and 3 is a follow-up question row.
     */
    public static final int INTENT_KEY_ANSWER = 2;
	 public static final int INTENT_KEY_CONTINUE_ASK = 3;

    /**
     * Set in onListClildItemClick before the comment dialog opens; onResultText reads its id and
     * username, so it must be set first.
     */
    private ZoneInteractionAnswerListBean.ResultBean.AnswerBean selectedAnswer;
    private String zoneId;

    /**
     * The question bean travels as a Serializable extra; jumpFrom is forwarded to the header's
     * setFlag and decides which event follows a successful upvote.
     */
    public static Intent callIntent(Context context, ZoneProblemListBean.ResultBean.ProblemResultBean problemBean, String zoneId, int jumpFrom) {
        Intent intent = new Intent(context, DiseaseZoneAskAnswerDetailActivity.class);
        intent.putExtra("zoneid", zoneId);
        intent.putExtra("ProblemResultBean", problemBean);
        intent.putExtra("jumpFrom", jumpFrom);
        return intent;
    }

    @Override
    public void initView() {
        setMyActTitle("详情");
        problemBean = (ZoneProblemListBean.ResultBean.ProblemResultBean) getIntent().getSerializableExtra("ProblemResultBean");
        zoneId = getIntent().getStringExtra("zoneid");
        // The question extra must be present, since its id is read here directly and is used as
        // the key for every answer page request.
        problemId = problemBean.getId();
        DiseaseZoneAskAnswerDetailViewHolder headerViewHolder = new DiseaseZoneAskAnswerDetailViewHolder(this, problemBean);
        mAdapter.addHeaderView(headerViewHolder.getView());
        headerViewHolder.setFlag(getIntent().getIntExtra("jumpFrom", 0));
        // Keeps the header visible together with the empty view when there are no answers yet.
        mAdapter.setHeaderAndEmpty(true);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AnswerAdapter(answerList);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        // Requests page mCurrentPageNo of the answers for this question, with the shared page
        // size.
        String body = JSONObjectUtil.zoneInteractionAnswerBodyJson(problemId, mCurrentPageNo, MyConst.PAGESIZE);
        AgentClient.createService(InterfaceService.class)
                .queryZoneInteractionAnswer(body)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true, this) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        ZoneInteractionAnswerListBean listBean = new Gson().fromJson(result, ZoneInteractionAnswerListBean.class);
                        // Passes the rows and the total page count to the base class, which uses
                        // them for the list and paging.
                        setData(listBean.getResult().getResult(), listBean.getResult().getTotalPageCount());
                    }
                });
    }

    @Override
    public void onResultText(final Dialog dialog, String text) {
        // Sends the current user, zone, question, the selected answer's id and username, and the
        // dialog text.
        String body = JSONObjectUtil.quesZoneInteractionBodyJson(BaseDataInfoUtil.getUserId(appContext), zoneId, problemId, "" + selectedAnswer.getId(),
                BaseDataInfoUtil.getUserName(appContext), text, selectedAnswer.getUsername());
        AgentClient.createService(InterfaceService.class)
                .quesZoneInteraction(body)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MsgSubscriber(this) {
                    @Override
                    public void onSuccess(String result) {
                        UIUtil.showToast(activity, result);
                        dialog.dismiss();
                        // After a successful post, the old rows are cleared and the page counter
                        // is reset to 1 before reloading, so the new follow-up appears in a fresh
                        // first page rather than being appended.
                        mAdapter.getData().clear();
                        mCurrentPageNo = 1;
                        onRefreshData();
                    }

                    @Override
                    public void onError(String error) {
                        UIUtil.showToast(activity, error);
                    }
                });
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the reply button reacts; other child clicks are ignored.
        if (R.id.adapter_disease_zone_ask_answer_detail_reply_btn == view.getId()) {
            selectedAnswer = (ZoneInteractionAnswerListBean.ResultBean.AnswerBean) adapter.getItem(position);
            DialogUtil.commentDialog(DiseaseZoneAskAnswerDetailActivity.this, DiseaseZoneAskAnswerDetailActivity.this);
        }
    }


    /**
     * Renders each row by its type: an answer row shows the doctor block and reply button, and a
     * follow-up row shows the masked asker and target doctor.
     */
    class AnswerAdapter extends BaseQuickAdapter<ZoneInteractionAnswerListBean.ResultBean.AnswerBean, BaseViewHolder> {


		public AnswerAdapter(List<ZoneInteractionAnswerListBean.ResultBean.AnswerBean> data) {
			super(R.layout.adapter_disease_zone_ask_answer_detail, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, ZoneInteractionAnswerListBean.ResultBean.AnswerBean item) {
			convertAnswer(helper, item);
		}

		protected void convertAnswer(BaseViewHolder helper, ZoneInteractionAnswerListBean.ResultBean.AnswerBean answer) {
			SuperTextView btn = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_reply_btn);
			RelativeLayout replyLayout = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_replyLayout);
			RelativeLayout askLayout = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_askLayout);
			ImageView headView = helper.getView(R.id.adapter_disease_zone_ask_answer_detail_head);
			if (answer != null) {
				// A type other than 2 or 3 toggles no layouts and only sets the content text.
				if (INTENT_KEY_ANSWER == answer.getType()) {
					ViewUtil.showView(replyLayout);
					ViewUtil.hideView(askLayout, true);
					ViewUtil.showView(btn);
					if (!TextUtils.isEmpty(answer.getPictureurl())) {
						ImageLoader.getInstance().displayImage(answer.getPictureurl(), headView);
					}
					helper.setText(R.id.adapter_disease_zone_ask_answer_detail_replydoctor, answer.getUsername());
					// Answer times go through TimeUtil.formTime6, while follow-up times below are
					// shown as received.
					helper.setText(R.id.adapter_disease_zone_ask_answer_detail_replytime, TimeUtil.formTime6(answer.getCreatedate()));
					helper.setText(R.id.adapter_disease_zone_ask_answer_detail_replydoctorrank, answer.getDoctorrank());

				}
				else if (INTENT_KEY_CONTINUE_ASK == answer.getType()) {
					ViewUtil.showView(askLayout);
					ViewUtil.hideView(replyLayout, true);
					ViewUtil.hideView(btn, true);
					// Keeps the first character and masks the rest, e.g. "abc" becomes "a**"; a
					// name that is empty, null or one character long shows just "**".
					if (!TextUtils.isEmpty(answer.getUsername()) && answer.getUsername().length() > 1) {
						helper.setText(R.id.adapter_disease_zone_ask_answer_detail_username, answer.getUsername().substring(0, 1) + "**");
					}
					else {
						helper.setText(R.id.adapter_disease_zone_ask_answer_detail_username, "**");
					}

					helper.setText(R.id.adapter_disease_zone_ask_answer_detail_askDoctor, answer.getTousername());
					helper.setText(R.id.adapter_disease_zone_ask_answer_detail_continue_asktime, answer.getCreatedate());
				}
				helper.setText(R.id.adapter_disease_zone_ask_answer_detail_content, answer.getContent());
			}
			// Registered on every row, even where the button is hidden, so clicks reach
			// onListClildItemClick through the adapter.
			helper.addOnClickListener(R.id.adapter_disease_zone_ask_answer_detail_reply_btn);
		}
	}
}
