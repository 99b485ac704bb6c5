/*
 * Shows hospitals on an AMap 2D map and lets the user open one of them for booking. init takes the
 * map, registers this class for marker, info-window, load and location callbacks, and centers the
 * camera on a default point. When the map has loaded, or a search runs, requestHospitals posts the
 * search text. showHospitalMarkers then replaces the hospital list and draws one bitmap marker per
 * hospital, with its list index stored as the snippet. Tapping a marker or its info window uses
 * that index to save the hospital to preferences and open its department screen. The activity also
 * acts as the map's location source: activate starts a location client, only the first good fix is
 * forwarded, and onPause tears the client down.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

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
import com.uh.rdsp.R;
import com.uh.rdsp.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/** 健康太原 快速就诊：附近医院地图，显示医院图标并监听地图事件*/
public class JktyQuickBookingNearbyActivity extends NaviBaseTitleWithActivityListActivity implements AMapLocationListener,// 定位监听
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource {
    private static final LatLng defaultCenter = new LatLng(37.8705039771, 112.5487786141);// 起图时地图默认显示在太原市
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	/**
	 * Handed over by the map in activate and set to null in deactivate.
	 */
	private OnLocationChangedListener locationChangedListener;
	/**
	 * Stays true until the first successful fix is passed to the map and is never set back, so
	 * later fixes, even after a pause and resume, are not forwarded.
	 */
	private boolean needLocate = true;
    @BindView(R.id.search_et) EditText mSearchEdit;
    @BindView(R.id.activity_quick_booking_nearby_map) MapView mMapView;
    private AMap map;
    /**
     * Positions in this list must match the marker snippets. It is replaced as a whole on each
     * successful response.
     */
    private List<HosResultBean.HosBean> hospitals = new ArrayList<>();

    public static Intent callIntent(Context context) {
        return new Intent(context, JktyQuickBookingNearbyActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity lifecycle calls forwarded, starting with onCreate and the
        // saved state, before the map is used; the overrides below forward the rest.
        mMapView.onCreate(savedInstanceState);// 初始化地图
    }

    @Override protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops location updates and releases the client while the screen is not visible.
        deactivate();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override @Nullable protected String getTitleString() {
        return getString(R.string.activity_quick_booking_nearby_title);
    }

    @Override protected void setContentView() {
        setContentView(R.layout.activity_quick_booking_nearby);
    }

    @Override protected void init(Bundle savedState) {
        // The guard keeps the listeners from being registered a second time.
        if (map == null) {// 未创建地图对象
            map = mMapView.getMap();// 获取地图对象
            initMapListeners();// 初始化地图监听器
        }
        LatLngBounds bounds = new LatLngBounds.Builder()// 包含该点的最小视图
                .include(defaultCenter)
                .build();
        // The zoom is applied first; the bounds built from a single point then center the camera
        // on it with 10 pixels of padding.
        map.moveCamera(CameraUpdateFactory.zoomTo(15.0F));// 设置缩放级别
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));// 移动地图至太原市
        // 搜索医院
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if( actionId== EditorInfo.IME_ACTION_SEARCH ) {// 监听键盘搜索键
                    // Empty text only shows a hint. Otherwise the list and markers are cleared
                    // before the new request, so stale markers never point at a new list.
                    if (TextUtils.isEmpty(mSearchEdit.getText())) {
                        UIUtil.showToast(JktyQuickBookingNearbyActivity.this, "请输入社区名称或拼音首字母");
                    } else {
                        hospitals.clear();
                        map.clear();
                        requestHospitals();
                    }
                    // Returning true consumes the keyboard's search action; other actions pass
                    // through.
                    return true;
                }
                return false;
            }
        });
        // 搜索框内容删光时，显示所有医院
        TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs whenever the field becomes empty, for example when the last character is
                // deleted, and reloads with an empty search string.
                if(mSearchEdit.getText().toString().length() == 0){
                    hospitals.clear();
                    map.clear();
                    requestHospitals();
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        };
        mSearchEdit.addTextChangedListener(watcher);
    }

    // 初始化地图监听器
    private void initMapListeners() {
        map.setOnMapLoadedListener(this);// 设置当amap加载完成监听
        map.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        map.setOnInfoWindowClickListener(this);// 设置当amap的infoWindow被点击监听
        map.setInfoWindowAdapter(this);// 设置amap的Info窗口
        map.setLocationSource(this);// 设置定位监听
        map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Turning on the location layer makes the map call activate on this class, which starts
        // locating.
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可以触发定位，false表示隐藏定位层并不可以触发定位，默认是false
    }

    @Override public void onMapLoaded() {
        // The first hospital request waits until the map has finished loading.
        requestHospitals();
    }

    @Override public boolean onMarkerClick(Marker marker) {
        openHospitalDetail(marker);
        // Returning false leaves the tap to the map's default marker handling after the detail
        // logic runs.
        return false;
    }

    // 打开医院详情界面前的预处理
    private void openHospitalDetail(Marker marker){
        // The snippet is parsed back into an index of hospitals; this relies on the markers having
        // been drawn from the current list.
        mSharedPrefUtil.putString("hosId", hospitals.get(Integer.parseInt(marker.getSnippet())).getId());
        mSharedPrefUtil.putString("hosImg", hospitals.get(Integer.parseInt(marker.getSnippet())).getPictureurl());
        mSharedPrefUtil.putString("hosname", hospitals.get(Integer.parseInt(marker.getSnippet())).getHospitalname());
        mSharedPrefUtil.putString("departid", null);
        mSharedPrefUtil.putString("departname", null);
        mSharedPrefUtil.commit();
        // An accessflag of 0 or 2 only shows a hint; any other value opens the department screen
        // with the hospital's id, name and type.
        if (hospitals.get(Integer.parseInt(marker.getSnippet())).getAccessflag() == 0) {
            UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_access));
        }else if (2 == hospitals.get(Integer.parseInt(marker.getSnippet())).getAccessflag()) {
            UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_maintain));
        }else {
            HosResultBean.HosBean hospital = hospitals.get(Integer.parseInt(marker.getSnippet()));
            HospitalDepartMentActivity1_5.startAty(activity, hospital.getId(), hospital.getHospitalname(), hospital.getHosptype());
        }
    }

    @Override public View getInfoWindow(Marker marker) {
        // Returning a non-null view here makes the map use this layout for the whole window, which
        // is why getInfoContents returns null.
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        customMarkerWindow(marker, infoWindow);// 定制标记窗口样式
        return infoWindow;
    }

    @Override public View getInfoContents(Marker marker) {// 无用方法
        return null;
    }

    public void searchClick(View view) {// 搜索医院
        if (TextUtils.isEmpty(mSearchEdit.getText())) {
            UIUtil.showToast(this, "请输入社区名称或拼音首字母");
        } else {
            hospitals.clear();
            map.clear();
            requestHospitals();
        }
    }

    // 信息窗口被点击打开医院详情
    @Override public void onInfoWindowClick(Marker marker) {
        openHospitalDetail(marker);
    }

    // 定制标记窗口样式
    public void customMarkerWindow(Marker marker, View infoWindow) {
        String title = marker.getTitle();// 窗口标题（医院名称）
        TextView titleUi = ((TextView) infoWindow.findViewById(R.id.custom_info_window_title));
        // A null title leaves the layout's default text.
        if (title != null) titleUi.setText(title);
    }

    // 社区请求接口
    private void requestHospitals() {
        // Nothing is sent when there is no network connection.
        if (!isNetConnectedWithHint()) return;
        // The search text is sent exactly as typed; an empty field sends an empty string.
        new AbsBaseTask(activity, JSONObjectUtil.HospitalTypeFuJinFormBodyJson(50,1,mSearchEdit.getText().toString()),
                "https://health-api.example/health/app/harsHospitalinfo/queryForPage", false) {
                    @Override protected void onResponse(String response) throws Exception {
                        showHospitalMarkers(response);
                    }
                }.execute();
    }

    // 在地图上加载医院图标
    private void showHospitalMarkers(String response) throws JSONException {
        HosResultBean bean =  new Gson().fromJson(response, HosResultBean.class);
        // A code other than "1", or a missing result, leaves the current list and markers
        // untouched.
        if(!"1".equals(bean.getCode()) || bean.getResult() == null) return;
        map.clear();// 清除其他请求留下的图标，使下标与新列表一致
        // Each hospital's position i becomes its marker snippet below.
        hospitals = bean.getResult().getResult();
        for (int i = 0; i < hospitals.size(); i++) {// 加载图标
            LatLng point = new LatLng(hospitals.get(i).getLatitude(), hospitals.get(i).getLongitude());// 经纬度
            View view = View.inflate(activity, R.layout.custom_marker_layout, null);
            TextView mMarkerTextView = ((TextView) view.findViewById(R.id.custom_marker_layout_text));
            mMarkerTextView.setText(hospitals.get(i).getHospitalname());
            Bitmap bitmap = convertViewToBitmap(view);
            addHospitalMarker(point, bitmap, String.valueOf(i));
            // Only the first hospital recenters the camera, using the same zoom and single-point
            // bounds as init.
            if(i == 0) {// 移动地图至第一个点
                LatLngBounds bounds = new LatLngBounds.Builder()// 包含该点的最小视图
                		.include(point)
						.build();
                map.moveCamera(CameraUpdateFactory.zoomTo(15.0F));
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
            }
        }
        // Hides the keyboard once the results are drawn.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEdit);// 隐藏软键盘
    }

    // 一个view转bitmap
    public static Bitmap convertViewToBitmap(View view) {
        // A detached view has no size. Measuring with UNSPECIFIED lets it take its natural size,
        // and laying it out at that size gives the drawing cache something to render.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    // 往地图上添加Marker（图标）
    private Marker addHospitalMarker(LatLng latlng, Bitmap bitmap, String index) {
        // Returns null without adding anything if the map or the position is missing.
        return (map == null || latlng == null) ? null : map.addMarker(new MarkerOptions()
				.anchor(0.5F, 1.0F)// 设置覆盖物对准经纬点(0.5F是水平方向上居中, 1.0F是竖直方向上底部对准经纬点)
				.position(latlng)// 设置覆盖物位置经纬度点
				.snippet(index)// 设置覆盖物片段（医院列表下标）
				.icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
    }

    @Override public void onLocationChanged(AMapLocation aMapLocation) {// 定位成功后回调函数
        // An error code of 0 means success. A null location or any other code shows a failure
        // toast.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (needLocate) {
                locationChangedListener.onLocationChanged(aMapLocation);
                needLocate = false;
            }
        } else UIUtil.showToast(appContext, "定位失败");
    }

    @Override public void activate(OnLocationChangedListener listener) {// 激活定位
        locationChangedListener = listener;
        // The client is built only once; calling activate again while it runs just swaps the
        // listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();// 开始定位
        }
    }

    @Override public void deactivate() {// 停止定位
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Cleared so that the next activate builds a new client.
        locationClient = null;
    }
}
