/*
 * Shows community hospitals on an AMap 2D map as text-labelled markers, and lets the user narrow
 * them by name and by district. A hospital search goes out when the map finishes loading, when a
 * search is submitted, when the search box becomes empty and when a district is picked. Each
 * successful reply replaces the hospitals list and redraws the markers, storing each marker's list
 * index as its snippet. Tapping a marker or its info window looks that index up and opens the
 * doctor list for that hospital. The district list is fetched once, prefixed with an all-districts
 * entry, and shown in a drop-down popup; the row picked there sets areaId for later searches.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.ResponseCallback;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.HosResultBean;
import com.uh.jiankangtaiyuan.bean.mycenterbean.AreaResultListBean;
import com.uh.jiankangtaiyuan.home.booking.JktyQuickBookingNearbyActivity;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.SoftInputMethodUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the map's listener for load, marker and info-window events and supplies the
 * info-window view. As a LocationSource it also starts and stops the AMap location client.
 */
public class FamilyDoctorNearbyActivity extends HomeUseCaseActivity implements
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        LocationSource {
    public static Intent callIntent(Context context) {
        return new Intent(context, FamilyDoctorNearbyActivity.class);
    }

    @Bind(R.id.act_family_doctor_nearby_map)
    MapView mMapView;
    @Bind(R.id.search_et)
    EditText mSearchEdit;
    @Bind(R.id.activity_family_doctor_nearby_top_layout)
    RelativeLayout mTopLayout;
    @Bind(R.id.base_title)
    TextView mActTitle;
    /**
     * Camera target used before any hospitals arrive.
     */
    private static final LatLng DEFAULT_CENTER = new LatLng(37.8705039771, 112.5487786141);
    /**
     * Set by activate and cleared by deactivate; the first good location fix is passed to it.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Set false after the first good fix and never reset, so only that one fix is ever forwarded.
     */
    private boolean isFirstLocation = true;
    private AMap map;
    /**
     * Marker snippets index into this list, so it must be the list that the current markers were
     * drawn from.
     */
    private List<HosResultBean.HosBean> hospitals = new ArrayList<>();
    private PopupWindow areaPopup;
    private View popupView;
    private ListView areaListView;
    private MyQuickAdapter<AreaResultListBean.AreaResult> areaAdapter;
    /**
     * Position of the chosen row in areaAdapter. It starts at 0, which is the all-districts entry
     * and matches the default title.
     */
    private int selectedAreaIndex;
    /**
     * A null value means all districts. It is sent with every hospital search and passed on to the
     * doctor list.
     */
    private String areaId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs the Activity lifecycle callbacks forwarded to it. Because mMapView is
        // used here, it must already be bound when super.onCreate returns.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops and destroys the location client each time the screen leaves the foreground.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Nullable
    @Override
    protected String getTitleString() {
        // The first title uses the all-districts name; picking a district replaces it with that
        // district's name.
        return getString(R.string.act_family_doctor_zhao_she_qu_title, getString(R.string.common_all_cheng_qu));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_doctor_nearby);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The null guard attaches the map listeners only once, even if init runs again.
        if (map == null) {
            map = mMapView.getMap();
            initMapListeners();
        }
        // A bounds holding one point centres the camera on DEFAULT_CENTER after zoomTo has set
        // level 15.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(DEFAULT_CENTER).build();

        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));

        // The adapter starts empty, and showAreaClick reads an empty adapter as "districts not
        // fetched yet".
        areaAdapter = createAreaAdapter(appContext, R.layout.adapter_popwindow_family_doctor_zhao_she_qu);

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed. Any other editor action returns false, so its
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mSearchEdit.getText())) {
                        UIUtil.showToast(FamilyDoctorNearbyActivity.this, "请输入社区名称或拼音首字母");
                    } else {
                        // Clearing the list and the map first removes stale markers while the
                        // request is running, so a failed request leaves the map empty.
                        hospitals.clear();
                        map.clear();
                        requestHospitals();
                    }
                    return true;
                }
                return false;
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit that leaves the box empty, such as deleting the last
                // character. It then reloads the unfiltered list for the current district.
                if (mSearchEdit.getText().toString().length() == 0) {
                    hospitals.clear();
                    map.clear();
                    requestHospitals();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mSearchEdit.addTextChangedListener(watcher);
    }

    /**
     * Applies the same empty-text guard and reload as the keyboard search action.
     */
    public void searchClick(View v) {
        if (TextUtils.isEmpty(mSearchEdit.getText())) {
            UIUtil.showToast(this, "请输入社区名称或拼音首字母");
        } else {
            hospitals.clear();
            map.clear();
            requestHospitals();
        }
    }

    private void initMapListeners() {
        map.setOnMapLoadedListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);
    }

    @Override
    public void onMapLoaded() {
        // The first hospital load waits for the map, because parseHospitalList adds markers and
        // moves the camera.
        requestHospitals();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        openHospitalFromMarker(marker);
        // Returning false lets the map also run its default marker handling after the hospital has
        // been opened.
        return false;
    }

    private void openHospitalFromMarker(Marker marker) {
        // The snippet is the decimal index set in parseHospitalList, which removes markers drawn
        // from an older list before adding new ones.
        HosResultBean.HosBean hospital = hospitals.get(Integer.parseInt(marker.getSnippet()));
        // An accessflag of 0 or 2 shows a hint toast instead of opening anything. Any other value
        // opens SheQuDoctorListActivity with the hospital id, the hospital name and the current
        // areaId.
        if (hospital.getAccessflag() == 0) {
            UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_access_1));
        } else if (2 == hospital.getAccessflag()) {
            UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_maintain_1));
        } else {
            startActivity(SheQuDoctorListActivity.callIntent(appContext, hospital.getId(), hospital.getHospitalname(),areaId));
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each info window. Its title text keeps the layout's value
        // when the marker has no title.
        View info = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        customMarkerWindow(marker, info);
        return info;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        openHospitalFromMarker(marker);
    }

    public void customMarkerWindow(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.custom_info_window_title));
        if (title != null) {
            titleUi.setText(title);
        }
    }

    private void requestHospitals() {
        // With no connection the method returns before any request, leaving an already cleared
        // list and map empty.
        if (!isNetConnectedWithHint()) return;
        // The search filters by the current areaId and the box text; that text is empty for the
        // unfiltered reloads.
        getUseCase().hospitalList(JSONObjectUtil
                .HospitalTypeSearchFormBodyJson
                        (100, 1, "4", areaId, mSearchEdit.getText().toString()), new ResponseCallback() {
            @Override
            public void onResponseSuccess(String responseString) throws Exception {
                parseHospitalList(responseString);
            }

            @Override
            public Object onResponseException(boolean isApiException, Throwable e) {
                // A failure leaves hospitals and the markers as the caller left them, which is
                // often already cleared.
                return e.getMessage();
            }
        });
    }

    private void parseHospitalList(String str) throws JSONException {
        HosResultBean hosResultBean = new Gson().fromJson(str, HosResultBean.class);
        // Markers are redrawn only when the code is "1" and a result is present; otherwise the
        // previous list stays.
        if ("1".equals(hosResultBean.getCode())) {
            if (hosResultBean.getResult() != null) {
                // The whole list is replaced rather than appended to. map.clear then removes the
                // old markers so every snippet index refers to this list.
                hospitals = hosResultBean.getResult().getResult();
                map.clear();
                for (int i = 0; i < hospitals.size(); i++) {
                    LatLng latLng = new LatLng(hospitals.get(i).getLatitude(), hospitals.get(i).getLongitude());
                    View markerView = View.inflate(activity, R.layout.custom_marker_layout, null);
                    TextView markerTv = (TextView) markerView.findViewById(R.id.custom_marker_layout_text);
                    markerTv.setText(hospitals.get(i).getHospitalname());
                    // The label view is rendered to a bitmap through
                    // JktyQuickBookingNearbyActivity's helper, and that bitmap becomes the marker
                    // icon.
                    Bitmap markerBitmap = JktyQuickBookingNearbyActivity.convertViewToBitmap(markerView);
                    addHospitalMarker(latLng, markerBitmap, String.valueOf(i));
                    // The camera moves only to the first hospital. With three results, for
                    // example, it centres on result 0 at zoom 15.
                    if (i == 0) {
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(latLng).build();
                        map.moveCamera(CameraUpdateFactory.zoomTo(15));
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
                    }
                }
            }
        }
        // The keyboard is hidden after every parsed reply, whatever the code.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEdit);
        // This toast depends only on totalCount, so it can also appear when the code is not "1"
        // but a result with a count of 0 is present.
        if (hosResultBean.getResult() != null && hosResultBean.getResult().getTotalCount() == 0) {
            UIUtil.showToast(appContext, "没有社区？换个条件试试");
        }
    }

    public static Bitmap convertViewToBitmap(View view) {
        // 按View自身大小测量并布局，再取其绘图缓存
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private Marker addHospitalMarker(LatLng latLng, Bitmap bitmap, String index) {
        Marker marker = null;
        // Returns null without drawing anything when the map or the position is missing.
        if (map != null && latLng != null) {
            final MarkerOptions markerOptions = new MarkerOptions();
            // An anchor of (0.5, 1) places the bottom centre of the label bitmap on the hospital's
            // position.
            markerOptions.anchor(0.5f, 1f).position(latLng)
                    .snippet(index)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            marker = map.addMarker(markerOptions);
        }
        return marker;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Every failed callback shows a toast, while only the first success is forwarded to
        // locationListener.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            if (isFirstLocation) {
                locationListener.onLocationChanged(amapLocation);
                isFirstLocation = false;
            }
        } else {
            UIUtil.showToast(appContext, "定位失败");
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
        // A client is built only when none exists, so a repeated activate call just swaps the
        // listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        // The client is nulled after being destroyed, so a later activate builds a fresh one.
        // Because isFirstLocation stays false, fixes from that fresh client are not forwarded.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    public void zhaoSheQuClick(View view) {
        finish();
    }

    private MyQuickAdapter<AreaResultListBean.AreaResult> createAreaAdapter(Context context, int layout) {
        return new MyQuickAdapter<AreaResultListBean.AreaResult>(context, layout) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaResultListBean.AreaResult item, int position) {
                bindAreaItem((MyBaseAdapterHelper) helper, item, position);
            }

            // The selected row gets the check icon and blue text, and every other row gets the
            // nocheck icon and the lowlight colour.
            protected void bindAreaItem(MyBaseAdapterHelper helper, AreaResultListBean.AreaResult item, int position) {
                helper.setText(R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv, item.getAreaname());
                if (selectedAreaIndex == position) {
                    helper.setCompoundDrawablesWithIntrinsicBounds(
                            R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv,
                            R.drawable.check, 0, 0, 0);
                    helper.setTextColor(R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv,
                            context.getResources().getColor(R.color.blue));
                } else {
                    helper.setCompoundDrawablesWithIntrinsicBounds(
                            R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv,
                            R.drawable.nocheck, 0, 0, 0);
                    helper.setTextColor(R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv,
                            context.getResources().getColor(R.color.text_color_lowlight));
                }
            }
        };
    }

    public void showAreaClick(View view) {
        if (!isNetConnectedWithHint()) return;
        // An empty adapter means the districts were never loaded or the last load failed, so they
        // are fetched and the popup opens on success. Otherwise the cached list is reused.
        if (areaAdapter.isEmpty()) {
            requestAreas();
        } else {
            showAreaPopup();
        }
    }

    private void requestAreas() {
        // Uses a fixed code argument. On success the reply fills areaAdapter, and because of the
        // empty check in showAreaClick this happens only once.
        getUseCase().loadCity(JSONObjectUtil.SearchAreaFormBodyJson("1401"), new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean isApiException, Throwable e) {
                return false;
            }

            @Override
            public void onResponseSuccess(String responseString) throws Exception {
                parseAreaList(responseString);
            }
        });
    }

    private void parseAreaList(String str) throws JSONException, IOException {
        AreaResultListBean areaResultListBean = new Gson().fromJson(str, AreaResultListBean.class);
        JSONObject jsonObject = new JSONObject(str);
        // For code "1", the list starts with an added entry whose areaid is null, so row 0 always
        // means all districts; the popup then opens.
        if (jsonObject.getString("code").equals("1")) {
            List<AreaResultListBean.AreaResult> areaResult = new ArrayList<>();
            AreaResultListBean.AreaResult allAreaResult = new AreaResultListBean.AreaResult();
            allAreaResult.setAreaname(getString(R.string.common_all_cheng_qu));
            allAreaResult.setAreaid(null);
            areaResult.add(allAreaResult);
            areaResult.addAll(areaResultListBean.getResult());
            areaAdapter.addAll(areaResult);
            showAreaPopup();
        } else {
            // Any other code is parsed again as FailBody and its msg is shown in a toast. The
            // adapter stays empty, so the next tap retries the fetch.
            FailBody failBody = new Gson().fromJson(str, FailBody.class);
            UIUtil.showToast(activity, failBody.getMsg());
        }
    }

    private void showAreaPopup() {
        // The popup, its root view and its list are each created on the first show and reused
        // after that.
        if (popupView == null) {
            popupView = LayoutInflater.from(activity).inflate(R.layout.popwindow_family_doctor_zhao_she_qu, null);
            // A tap on the root view outside the list closes the popup.
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaPopup.dismiss();
                }
            });
        }
        if (areaPopup == null) {
            areaPopup = new PopupWindow(popupView,
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
        }
        if (areaListView == null) {
            areaListView = (ListView) popupView.findViewById(R.id.popwindow_family_doctor_zhao_she_qu_lv);
            areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 clears areaId, and any other row takes that row's district id. Picking
                    // row 2, for example, sends the second district from the server, because row 0
                    // is the added all-districts entry.
                    selectedAreaIndex = position;
                    if (position == 0) {
                        areaId = null;
                    } else {
                        areaId = areaAdapter.getItem(position).getAreaid();
                    }
                    // The title, the selection and a fresh hospital load all follow the pick, and
                    // the old markers are removed before the new request.
                    mActTitle.setText(getString(R.string.act_family_doctor_zhao_she_qu_title, areaAdapter.getItem(position).getAreaname()));
                    areaPopup.dismiss();
                    hospitals.clear();
                    map.clear();
                    requestHospitals();
                }
            });
        }
        // Setting the adapter on every show redraws the rows with the current selectedAreaIndex.
        areaListView.setAdapter(areaAdapter);
        areaPopup.setFocusable(true);
        areaPopup.setOutsideTouchable(true);
        areaPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The popup opens directly below mTopLayout with no offset.
        areaPopup.showAsDropDown(mTopLayout, 0, 0);
        areaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaPopup.dismiss();
            }
        });
    }
}
