/*
 * Shows hospitals of type 4 as an expandable tree of regions, sub-regions and hospitals. init
 * reads the arguments and picks where to start: it builds region nodes, or for level 3 or a
 * six-character cityId it loads hospitals straight away. Tapping a region node loads its children,
 * either sub-regions through querySqCountry or hospitals through queryHospitalList, and adds them
 * under that node. A node that already has children is not loaded again. Tapping a hospital checks
 * its access flag or opens its branch list. sort does nothing here.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.viewholder.TreeViewCityGrouptHolder;
import com.uh.rdsp.viewholder.TreeViewCountryGrouptHolder;
import com.uh.rdsp.viewholder.TreeViewHospitalHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FragmentCommunityList extends BaseFragment implements HospitalTypeActivity.SortInter, TreeNode.TreeNodeClickListener {

    private AndroidTreeView treeView;
    /**
     * Invisible root of the tree; the first level of nodes is added under it.
     */
    private TreeNode rootNode;
    @BindView(R.id.fl_container)
    FrameLayout mTreeContainer;

    /**
     * Read from the arguments in init; level also chooses the client for hospital queries.
     */
    private String areaType, cityId;
    private int level;
    private View emptyView;
    /**
     * Set only when the first load fetches hospitals directly; only then does an empty hospital
     * result replace the tree with emptyView.
     */
    private boolean emptyViewEnabled;

    /**
     * init reads these arguments back by the same keys.
     */
    public static FragmentCommunityList newInstance(String cityId, String areaType, int level) {
        FragmentCommunityList fragment = new FragmentCommunityList();
        Bundle args = new Bundle();
        args.putString("areaType", areaType);
        args.putString("cityId", cityId);
        args.putInt("level", level);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        areaType = getArguments().getString("areaType");
        cityId = getArguments().getString("cityId");
        level = getArguments().getInt("level");

        // The tree has to exist before the saved state is restored and before any load adds nodes
        // to it.
        rootNode = TreeNode.root();
        treeView = new AndroidTreeView(getActivity(), rootNode);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided,true);

        // A saved tree state is restored from the "treeViewState" key when one is present and not
        // empty.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("treeViewState");
            if (!TextUtils.isEmpty(state)) {
                treeView.restoreState(state);
            }
        }

        // The empty view is inflated up front but is only put into the container when a load comes
        // back empty.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.common_empty_view_layout, null, false);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.base_empty_view_id);
        tv_empty.setText(R.string.hospital_no);
        tv_empty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_hospital, 0, 0);

        mTreeContainer.addView(treeView.getView());

        // Examples: level 1 always builds regions; level 3 always loads hospitals; level 2 with a
        // six-character cityId loads hospitals for that id; level 2 with a two-character or empty
        // cityId builds regions.
        if (level == 1) {
            loadRegions(rootNode, level, cityId);
        } else if (level == 3) {
            emptyViewEnabled = true;
            loadHospital(rootNode, cityId,false);
        } else if (!TextUtils.isEmpty(cityId) && cityId.length() == 6) {
            emptyViewEnabled = true;
            loadHospital(rootNode, cityId,false);
        } else {
            loadRegions(rootNode, level, cityId);
        }
    }

    private void loadRegions(TreeNode currentNode, int level, String cityId) {

        // Children are only loaded into a node that has none, so tapping a loaded node again
        // neither sends a request nor adds duplicate children.
        if (currentNode.getChildren().size() <= 0) {

            JsonObject jsonObject = new JsonObject();

            // A two-character cityId sends a fixed provinceid of 14 instead of cityid, and an
            // empty cityId sends an empty query. The level argument is not used in the request.
            if (!TextUtils.isEmpty(cityId)) {
                if(cityId.length()!=2){
                    jsonObject.addProperty("cityid", cityId);
                }else {
                    jsonObject.addProperty("provinceid", 14);
                }
            }

            HealthClient.createService(InterfaceService.class).querySqCountry(jsonObject.toString())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber(getActivity()) {
                        @Override
                        public void onSuccess(Object t) {
                            List<JsonObject> array = (List<JsonObject>) t;
                            addCityNodes(array);
                        }

                        public void addCityNodes(List<JsonObject> array) {

                            // Each region node is expanded as it is added, and then the parent is
                            // expanded. A null or empty list replaces the whole tree with the
                            // empty view.
                            if(array!=null&&array.size()!=0){
                                for (int i = 0; i < array.size(); i++) {
                                    // The node holds the raw JsonObject, which onClick tells apart
                                    // from a Hospital by its type.
                                    TreeNode child = new TreeNode(array.get(i)).setViewHolder(new TreeViewCityGrouptHolder(FragmentCommunityList.this.getActivity()))
                                            .setClickListener(FragmentCommunityList.this);
                                    currentNode.addChild(child);
                                    treeView.expandNode(child);
                                }
                                treeView.expandNode(currentNode);
                            }else{
                                mTreeContainer.removeAllViews();
                                mTreeContainer.addView(emptyView);
                            }

                        }
                    });
        }
    }

    private void loadCountries(TreeNode parentNode, String cityId, boolean showProgress) {

        // The same guard as in loadRegions keeps an already loaded node from being requested
        // again.
        if (parentNode.getChildren().size() <= 0) {

            JsonObject jsonObject = new JsonObject();
            // The tapped region's addrcountryid is sent under the "cityid" key.
            jsonObject.addProperty("cityid", cityId);

            HealthClient.createService(InterfaceService.class).querySqCountry(jsonObject.toString())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber(getActivity(), showProgress) {
                        @Override
                        public void onSuccess(Object t) {
                            List<JsonObject> array = (List<JsonObject>) t;
                            addCountryNodes(array);
                        }

                        public void addCountryNodes(List<JsonObject> array) {

                            // A null list adds nothing and, unlike loadRegions, does not show the
                            // empty view.
                            for (int i = 0; array != null && i < array.size(); i++) {
                                TreeNode child = new TreeNode(array.get(i)).setViewHolder(new TreeViewCountryGrouptHolder(FragmentCommunityList.this.getActivity()))
                                        .setClickListener(FragmentCommunityList.this);
                                parentNode.addChild(child);
                                treeView.expandNode(parentNode);
                            }

                        }
                    });
        }
    }


    public void loadHospital(TreeNode currentNode, String addrCountryid, boolean showProgress) {

        // Skipped when the node already has children, so each region's hospitals load only once.
        if (currentNode.getChildren().size() <= 0) {

            // With no connection nothing is added, so the node stays empty and a later tap will
            // try again.
            if (!isNetConnectedWithHint()) {
                return;
            }

            JsonObject param = new JsonObject();
            // A single page of up to 1000 hospitals is requested, so all hospitals of the area
            // arrive at once and no paging is needed.
            param.addProperty("pageSize", 1000);
            param.addProperty("currentPageNo", 1);
            param.addProperty("hosptype", 4);
            param.addProperty("addrcountryid",addrCountryid);

            // As in the paged list, each coordinate is sent only when it is present and not "0".
            String aLat = mSharedPrefUtil.getString("LOCATION_LATITUDE", null);
            String aLon = mSharedPrefUtil.getString("LOCATION_LONGITUDE", null);
            if (!TextUtils.isEmpty(aLon)&&!"0".equals(aLon)) {
                param.addProperty("longitude", aLon);
            }
            if (!TextUtils.isEmpty(aLat)&&!"0".equals(aLat)) {
                param.addProperty("latitude", aLat);
            }

            (level == 1 ?
                    AgentClient.createService(InterfaceService.class).queryHospitalList(param.toString()) :
                    HealthClient.createService(InterfaceService.class).queryHospitalList(param.toString()))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber(getActivity(), showProgress) {
                        @Override
                        public void onSuccess(Object t) {
                            PageResult<Hospital> paginfo = (PageResult<Hospital>) t;
                            addHospitalNodes(paginfo);
                        }

                        public void addHospitalNodes(PageResult<Hospital> paginfo) {

                            // The empty view is shown only for the first direct hospital load; an
                            // empty result under a tapped region just adds nothing.
                            if (emptyViewEnabled && (paginfo == null || paginfo.getResult() == null || paginfo.getResult().size() == 0)) {
                                mTreeContainer.removeAllViews();
                                mTreeContainer.addView(emptyView);
                            } else if (paginfo != null && paginfo.getResult() != null) {

                                for (Hospital hospital : paginfo.getResult()) {
                                    TreeNode child = new TreeNode(hospital).setViewHolder(new TreeViewHospitalHolder(FragmentCommunityList.this.getActivity()))
                                            .setClickListener(FragmentCommunityList.this);
                                    // Hospitals are added as children of the node that was tapped,
                                    // or of the root on the first load.
                                    currentNode.addChild(child);
                                    treeView.expandNode(currentNode);
                                }
                            }

                        }
                    });
        }

    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // JSON values are region nodes. A "leaf" of 0 loads sub-regions, and any other value loads
        // that region's hospitals; both use the node's addrcountryid.
        if (value instanceof JsonObject) {
            JsonObject item = (JsonObject) value;
            if (JsonUtils.getInt(item, "leaf") == 0) {

                loadCountries(node, JsonUtils.getString(item, "addrcountryid"), true);
            } else {
                loadHospital(node, JsonUtils.getString(item, "addrcountryid"), true);
            }
        } else if (value instanceof Hospital) {
            Hospital hospital = (Hospital) value;
            // A hospital whose haschild is 0 goes through the access check; any other value opens
            // its branch list without one.
            if (hospital.getHaschild() == 0) {
                // 判断权限状态         0-未授权      2-维护中
                if (hospital.getAccessflag() == 0) {
                    UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_access));
                } else if (2 == hospital.getAccessflag()) {
                    UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_maintain));
                } else {
                    HospitalDepartMentActivity1_5.startAty(mActivity, hospital.getId(), hospital.getHospitalname(), hospital.getHosptype());
                }
            } else {
                // 机构列表页
                BranchHosListActivity.startAty(getActivity(), hospital.getId(), hospital.getHospitalname());
            }
        }
    }

    @Override
    public void sort(int sortType) {

    }
}
