/*
 * Lets the user pick a family relationship from a grid and hands the choice back to the calling
 * screen. init attaches an empty adapter, then requests the relationship list only when the
 * network is connected, and otherwise shows the error view. The response is parsed with Gson,
 * entries whose key name is 本人 are removed, and the rest fill the adapter. The adapter sizes each
 * cell as a square and picks its icon by matching the key name. Tapping a cell puts the chosen
 * ResultBean into the result Intent with RESULT_OK and closes the screen.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyRelationshipBean;
import com.uh.jiankangtaiyuan.util.DisplayUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 项目名称：jiankangtaiyuan
 * 文件描述：选择家庭成员关系界面
 */
public class FamilyRelationshipActivity extends FamilyDoctorUseCaseActivity {

    /**
     * The ViewBinder's bind sets this field and unbind clears it. init dereferences it, so binding
     * must have happened before init runs.
     */
    @Bind(R.id.activity_family_relationship_listview)
    GridView mListView;
    //图片id数组
    private int[] iconIds = {
            R.drawable.icon_family_relation_father,
            R.drawable.icon_family_relation_monther,
            R.drawable.icon_family_relation_zhangfu,
            R.drawable.icon_family_relation_qizi,
            R.drawable.icon_family_relation_erzi,
            R.drawable.icon_family_relation_nver,
            R.drawable.icon_family_relation_xiongdi,
            R.drawable.icon_family_relation_jiemei,
            R.drawable.icon_family_relation_qita};
    //成员关系数组
    private String[] relationNames = {
            "父亲", "母亲", "丈夫", "妻子", "儿子", "女儿", "兄弟", "姐妹", "其他"};
    /**
     * Created in init before the request starts, so the response callback can add items to it. It
     * starts empty.
     */
    private MyQuickAdapter<FamilyRelationshipBean.ResultBean> adapter;

    /**
     * Builds an explicit Intent for this screen. The choice comes back through setResult, so a
     * caller must start this screen for a result to receive it.
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, FamilyRelationshipActivity.class);
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.activity_family_relationship_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_relationship);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The adapter must exist and be attached before requestData, because a successful response
        // adds items straight into it.
        adapter = createAdapter(activity, R.layout.adapter_activity_family_relationship);
        mListView.setAdapter(adapter);
        //获取数据
        requestData();
        //item点击事件
        mListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            // Reads the tapped item from the grid's own adapter, so position indexes the list left
            // after filtering.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取关系名字
                FamilyRelationshipBean.ResultBean name = (FamilyRelationshipBean.ResultBean) parent.getAdapter().getItem(position);
                //返回数据到AddFamilyNumberActivity
                Intent intent = new Intent();
                // The receiving screen must read the extra with exactly this key string.
                intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor.AddFamilyNumberActivityRelationship", name);
                setResult(RESULT_OK, intent);
                //关闭
                finish();
            }
        });

    }


    /**
     * 获取数据
     */
    private void requestData() {
        //判断网络
        if (!isNetConnected()) {
            // No request is made while offline, so the grid stays empty behind the error view.
            showErrorView();//显示网络错误界面
        } else {
            fetchFamilyRelations();
        }
    }


    /**
     * 获取家庭成员关系
     */
    private void fetchFamilyRelations() {

        //参数
        JSONObject jsonObject = new JSONObject();
        // An empty JSONObject serialises to {}, so the query carries no parameters.
        String jsonString = jsonObject.toString();

        //加载
        getUseCase().queryFamilyCode(jsonString, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                // Only three code/errCode pairs are handled. 1/0 with a non-null result shows the
                // list, 1/1 shows the empty view, and 0/2 shows the server message in a toast. Any
                // other pair leaves the screen as it is.
                FamilyRelationshipBean bean = new Gson().fromJson(response, FamilyRelationshipBean.class);
                //查询成功
                if (1 == bean.getCode() && 0 == bean.getErrCode() && bean.getResult() != null) {
                    //正常加载数据
                    List<FamilyRelationshipBean.ResultBean> result = bean.getResult();
                    //过滤掉本人
                    for (int i = 0; i < result.size(); i++) {
                        // The literal is compared first, so a null key name does not throw.
                        // Matching entries are removed in place from the list that is then given
                        // to the adapter.
                        if ("本人".equals(result.get(i).getKeyname())) {
                            result.remove(i);
                        }
                    }
                    adapter.addAll(result);
                    showContentView();
                } else if (1 == bean.getCode() && 1 == bean.getErrCode()) {
                    //查询成功但无数据
                    showEmptyView();
                } else if (0 == bean.getCode() && 2 == bean.getErrCode()) {
                    //系统错误
                    UIUtil.showToast(appContext, bean.getMsg());
                }
            }

            @Override
            public boolean onResponseException(boolean isCommitError, Throwable throwable) {
                return false;
            }
        });
    }


    /**
     * 创建adapter
     *
     * @param context    上下文
     * @param listItemId 布局
     */
    private MyQuickAdapter<FamilyRelationshipBean.ResultBean> createAdapter(final Context context, int listItemId) {

        // Each cell is filled through bindItem. The cast in convert assumes the adapter hands over
        // a MyBaseAdapterHelper.
        return new MyQuickAdapter<FamilyRelationshipBean.ResultBean>(context, listItemId) {

            @Override
            protected void convert(BaseAdapterHelper helper, FamilyRelationshipBean.ResultBean item, int position) {
                bindItem((MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper, FamilyRelationshipBean.ResultBean item, int position) {

                //设置adapter布局
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // The cell side is the display width minus the pixel value dp2Px_Int gives for 40,
                // split three ways. For example, a 1080 px display and a 120 px margin give (1080
                // − 120) / 3 = 320 px. Integer division drops any remainder.
                int width = (wm.getDefaultDisplay().getWidth() - DisplayUtil.dp2Px_Int(40,context)) / 3;

                View layout = helper.getView(R.id.adapter_activity_family_relationship_layout);
                // AbsListView.LayoutParams is used because the cell root sits directly in the
                // GridView. Equal width and height make each cell square.
                layout.setLayoutParams(new AbsListView.LayoutParams(width, width));
                //设置关系名字
                helper.setText(R.id.adapter_activity_family_relationship_name,item.getKeyname());
                //设置关系图片
                String itemstr = item.getKeyname();
                // relationNames and iconIds are parallel arrays, so index i of one must match
                // index i of the other. A key name outside the nine leaves the image view
                // unchanged.
                if (relationNames[0].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[0]);
                }else if (relationNames[1].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[1]);
                }else if (relationNames[2].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[2]);
                }else if (relationNames[3].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[3]);
                }else if (relationNames[4].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[4]);
                }else if (relationNames[5].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[5]);
                }else if (relationNames[6].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[6]);
                }else if (relationNames[7].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[7]);
                }else if (relationNames[8].equals(itemstr)){
                    helper.setImageResource(R.id.adapter_activity_family_relationship_img,iconIds[8]);
                }
            }

        };
    }

}
