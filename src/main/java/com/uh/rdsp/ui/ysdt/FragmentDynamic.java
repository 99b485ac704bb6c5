/*
 * Shows a paged, pull-to-refresh list of doctor posts and lets the user like or unlike each post.
 * The filter values and the use case that sends every request both come from the hosting
 * DoctorDynamicActivity, so the fragment only works inside that activity. load appends each
 * returned page to dataList, which the adapter shares, and records in loadMoreState whether more
 * pages remain. pageNo is raised by load-more and stepped back when no page arrives. EventBus
 * delivers filter changes (MessageEvent) and like taps (ResultEntityBean), and the detail screen
 * reports like changes back through onActivityResult for the last clicked row.
 */
package com.uh.rdsp.ui.ysdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.uh.rdsp.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean.ResultEntity;
import com.uh.rdsp.ui.ysdt.adapter.DoctorDynamicAdapter;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentDynamic extends BaseFragment implements KJListView.KJListViewListener {

    @BindView(R.id.listview) KJListView mKlst;
    @BindView(R.id.layout_view) TextView mLayoutView;

    /**
     * The adapter holds this same list, so rows appear by changing dataList and then calling
     * notifyDataSetChanged.
     */
    private final List<ResultEntity.ResultEntityBean> dataList = new ArrayList<>();
    private DoctorDynamicAdapter adapter;
    // 1: more pages available, -1: last page reached
    private int loadMoreState = 1;
    /**
     * Page most recently asked for, starting at 1.
     */
    private int pageNo = 1;
    /**
     * Set from the latest filter event; load reads it only in its final callback, to choose which
     * empty-list message to show.
     */
    private boolean filtered;
    /**
     * List position of the row opened in the detail screen, read back when that screen returns a
     * result.
     */
    private int clickedPosition;


    /**
     * Stores the page type and name in the arguments Bundle under "type" and "pname", so they
     * survive fragment recreation.
     */
    public static FragmentDynamic newInstance(int page, String pname) {
        FragmentDynamic fragment = new FragmentDynamic();
        Bundle bundle = new Bundle();
        bundle.putString("pname",pname);
        bundle.putInt("type",page);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // BaseFragment unregisters in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new DoctorDynamicAdapter(dataList, mActivity,FragmentDynamic.this);
        mKlst.setAdapter(adapter);
        mKlst.setKJListViewListener(this);
        mKlst.setPullLoadEnable(true);
        // The refresh time is shown as hours and minutes, e.g. "14:05".
        mKlst.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new java.util.Date()));
        mKlst.startRefresh();
        mKlst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the list view's own adapter at the position the list
                // reports; a null item opens nothing.
                ResultEntity.ResultEntityBean item = (ResultEntity.ResultEntityBean) parent.getAdapter().getItem(position);
                if (item != null) {
                    clickedPosition = position;
                    // Request code 0 is the one onActivityResult checks for. The position is saved
                    // before launching so the result can be written back to the same row.
                    startActivityForResult(DoctorDynamicDetailActivity.callIntentFromPrimary(mActivity, String.valueOf(item.getId())),0);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request code 0 matches the startActivityForResult call above. The returned like state
        // and counts are written into the row that was clicked.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Bundle.getInt returns 0 for an absent key, so a missing like flag or count arrives
            // as 0.
            Bundle bundle = data.getExtras();
            int isUp = bundle.getInt("isup");
            int upNum = bundle.getInt("upnum");
            int selectNum = bundle.getInt("selectnum");
            adapter.updataItem(mKlst, clickedPosition, isUp,upNum,selectNum);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and empties the list before the request, so the new first
        // page replaces the old rows instead of joining them.
        pageNo = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        load(pageNo);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request. If no page arrives, stepPageBack lowers it again: 3 goes back
        // to 2, so the next load-more asks for page 3 again.
        pageNo++;
        load(pageNo);
    }


    @Subscribe
    public void onMessageEvent(MessageEvent event){
        // Other screens post MessageEvents too; only the filter change carries the flag.
        if (!(event.getData() instanceof Boolean)) return;
        // A filter change drops the current rows and resets pageNo to 1, but the page requested is
        // the number carried in the event.
        dataList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        load(event.getPage());
        filtered = (Boolean) event.getData();
    }

    /**
     * Toggles the like on a post: a bean with isup 1 is unliked, and any other value is liked.
     * Without a login no request is sent and the login screen opens instead.
     */
    @Subscribe public void onGreatEvent(ResultEntity.ResultEntityBean bean){
        boolean isLogin = new LoginUtil(mActivity).isLogin();
        if (isLogin){
            if (bean.getIsup() == 1){
                cancelGreat(bean);
            }else{
                giveGreat(bean);
            }
        }else{
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }



    /**
     * Without a network connection it only steps a raised page back and ends the refresh or
     * load-more state. The pageNo parameter shadows the field and is the page actually requested.
     */
    public void load(int pageNo){

        if (!isNetConnectedWithHint()) {
            stepPageBack();
            // loadMoreState still holds the result of the last successful page, so the list ends
            // its refresh with that state.
            mKlst.stopRefreshData(loadMoreState);
            return;
        }
        // These casts need the host to be DoctorDynamicActivity. All five filters are read from
        // its fields at request time, so each request uses the current filter.
        String sex = ((DoctorDynamicActivity)mActivity).mSex;
        String crowdcode = ((DoctorDynamicActivity)mActivity).mCrowdcode;
        String hospitalCode = ((DoctorDynamicActivity)mActivity).mHospitalCode;
        String depChildCode = ((DoctorDynamicActivity)mActivity).mDepChildCode;
        String diseaseChildCode = ((DoctorDynamicActivity)mActivity).mDiseaseChildCode;
        // "0000" stands for "all", sent as an empty filter
        if (!TextUtils.isEmpty(hospitalCode) && hospitalCode.equals("0000")){
            hospitalCode ="";
        }
        if (!TextUtils.isEmpty(depChildCode) && depChildCode.equals("0000")){
            depChildCode ="";
        }
        if (!TextUtils.isEmpty(diseaseChildCode) && diseaseChildCode.equals("0000")){
            diseaseChildCode ="";
        }
        // A missing user id is passed as null to the request builder.
        String userid = mSharedPrefUtil.getString("userid", null);
        String json = JSONObjectUtil.DoctorsDynamicformJson(userid, sex, crowdcode, hospitalCode, depChildCode, diseaseChildCode, pageNo);
        ((DoctorDynamicActivity)mActivity).mHomeUseCase.doctorDynamic(json, new ShowDialogResponseCallback(mActivity) {
            @Override public void onResponseSuccess(String json) throws Exception {
                JSONTokener jsonTokener = new JSONTokener(json);
                JSONObject obj = (JSONObject) jsonTokener.nextValue();
                String code = obj.getString("code");
                // Code "1" marks success. The body is then parsed again into DoctorDynamicBean,
                // and its rows are added after the existing ones.
                if (code.equals("1")){
                    Gson gson = new Gson();
                    DoctorDynamicBean mDynamicBean = gson.fromJson(json, DoctorDynamicBean.class);
                    dataList.addAll(mDynamicBean.getResult().getResult());
                    adapter.notifyDataSetChanged();
                    // E.g. current page 2 of 3 sets 1, so more can load; page 3 of 3 sets -1.
                    if (mDynamicBean.getResult().getCurrentPageNo() < mDynamicBean.getResult().getTotalPageCount()) {
                        loadMoreState = 1;
                    } else {
                        loadMoreState = -1;
                    }
                } else {
                    // Any other code means no page arrived, so pageNo steps back.
                    stepPageBack();
                }
            }

            @Override public boolean onResponseException(boolean isResultFailure, Throwable e) {
                // A failed request also leaves the page unfetched, so pageNo steps back here too.
                stepPageBack();
                return false;
            }

            // Runs after both success and failure. It stamps the refresh time, ends the refresh or
            // load-more with the current loadMoreState, and sets the empty-list text, using the
            // filter-specific message when filtered is true.
            @Override public void doOnFinallyBlock(boolean hasException) {
                mKlst.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new java.util.Date()));
                mKlst.stopRefreshData(loadMoreState);
                if (filtered) {
                    mLayoutView.setText("抱歉，没有找到相关动态，可更换条件重新筛选");
                }else{
                    mLayoutView.setText("抱歉~还没有医生发布动态");
                }
                // The message view and the list swap visibility: the message shows only when
                // dataList is empty.
                if (dataList.size()>0){
                    mLayoutView.setVisibility(View.GONE);
                    mKlst.setVisibility(View.VISIBLE);
                }else {
                    mLayoutView.setVisibility(View.VISIBLE);
                    mKlst.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * After a load that brought no page, so the next load-more asks for the same page again.
     */
    private void stepPageBack() {
        // Never goes below 1, so a failed first page leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * Sends a like for the post. On code "1" it raises the count by one and updates the row in
     * place instead of reloading the list.
     */
    private void giveGreat( final ResultEntity.ResultEntityBean  bean) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        String userid = mSharedPrefUtil.getString("userid", null);
        String json = JSONObjectUtil.DoctorsDynamicGreatformJson(userid, String.valueOf(bean.getId()));
        // An empty request body sends nothing.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ((DoctorDynamicActivity)mActivity).mHomeUseCase.doctorDynamicGreat(json, new ShowDialogResponseCallback(mActivity) {

            @Override public void onResponseSuccess(String json) throws Exception {
                Gson gson = new Gson();
                FailBody failBody = gson.fromJson(json, FailBody.class);
                String code = failBody.getCode();
                if (code.equals("1")){
                    bean.setUpnum(bean.getUpnum() + 1);
                    bean.setIsup(1);
                    // The bean's own position plus one is passed as the list position, in the same
                    // argument that onActivityResult fills with clickedPosition.
                    adapter.updataItem(mKlst,bean.getPosition()+1,bean.getIsup(),bean.getUpnum(),bean.getSelectnum());
                }
            }

            // On failure the bean and its row keep their current like state.
            @Override public boolean onResponseException(boolean isResultFailure, Throwable e) {
                return false;
            }
        });
    }

    /**
     * Builds the same request body as giveGreat but sends it to the unlike call.
     */
    private void cancelGreat( final ResultEntity.ResultEntityBean bean) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        String userid = mSharedPrefUtil.getString("userid", null);
        String json = JSONObjectUtil.DoctorsDynamicGreatformJson(userid, String.valueOf(bean.getId()));
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ((DoctorDynamicActivity)mActivity).mHomeUseCase.delDoctorDynamicGreat(json, new ShowDialogResponseCallback(mActivity) {

            @Override public void onResponseSuccess(String json) throws Exception {
                Gson gson = new Gson();
                FailBody failBody = gson.fromJson(json, FailBody.class);
                String code = failBody.getCode();
                if (code.equals("1")){
                    // The count floors at 0: upnum 3 becomes 2, and upnum 0 stays 0.
                    if (bean.getUpnum() >= 1){
                        bean.setUpnum(bean.getUpnum() - 1);
                    }else{
                        bean.setUpnum(0);
                    }
                    bean.setIsup(0);
                    adapter.updataItem(mKlst,bean.getPosition() +1,bean.getIsup(),bean.getUpnum(),bean.getSelectnum());
                }
            }

            @Override public boolean onResponseException(boolean isResultFailure, Throwable e) {
                return false;
            }
        });
    }
}
