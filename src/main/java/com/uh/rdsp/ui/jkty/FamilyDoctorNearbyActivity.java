/*
 * Shows community hospitals on a map, lets the user search them by name and filter them by area.
 * Once the map has loaded, searchHospitals requests up to 100 hospitals of type "4" for the
 * current cityId. showHospitals then draws each result as a bitmap marker whose snippet is that
 * hospital's index in hospitals, and marker or info-window taps read the index back to open the
 * detail page or show a hint. Area choices come from a server list shown in a dialog. The pick is
 * posted over EventBus and handled by selectCitysEvent, which resets cityId and searches again.
 * The activity is also the map's location source and starts a high-accuracy AMap location client
 * when the map activates it.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hospital.HospitalDetailNewActivity;
import com.uh.rdsp.util.SendMessageEvent;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 附近
 */
public class FamilyDoctorNearbyActivity extends BaseActivity implements AMapLocationListener, AMap
        .InfoWindowAdapter, AMap
        .OnInfoWindowClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        LocationSource {
    @BindView(R.id.base_title)
    TextView mActTitle;
    @BindView(R.id.act_family_doctor_nearby_map)
    MapView mMapView;
    @BindView(R.id.search_et)
    EditText mSearchEdit;
    @BindView(R.id.activity_family_doctor_nearby_top_layout)
    RelativeLayout mTopLayout;
    /**
     * Camera target used in init before any location arrives; a bounds holding only this point,
     * with 10 px padding, centers the map on it.
     */
    private static final LatLng DEFAULT_LATLNG = new LatLng(37.8705039771, 112.5487786141);
    private AMap aMap;
    /**
     * Device-position marker; it is moved on later fixes until isNewSearch is true, after which
     * each fix adds a new one because aMap.clear() has already removed the old marker from the
     * map.
     */
    private Marker myLocationMarker;
    /**
     * Set by activate and cleared by deactivate.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Marker snippets are indexes into this list, so it must stay in the same order as the markers
     * drawn from it.
     */
    private List<Hospital> hospitals = new ArrayList<Hospital>();
    /**
     * Markers drawn by the latest showHospitals call, removed before the next set is drawn.
     */
    private List<Marker> hospitalMarkers = new ArrayList<Marker>();
    /**
     * Set true by the search button and by an area pick, and never set back to false in this
     * class; once true, showHospitals fits the camera to the results and onLocationChanged adds a
     * fresh location marker.
     */
    private boolean isNewSearch;
    /**
     * Sent as cityid in hospital queries; a null or empty value sends no city filter.
     */
    private String cityId;
    private String cityName;
    private List<AreaResultListBean.AreaResult> areas = new ArrayList<>();
    /**
     * Dialog labels where index i is areas.get(i).getAreaname() and index 0 is the all-areas
     * entry; it stays null until the first load, which showAreaClick uses to decide whether to
     * fetch.
     */
    private String[] areaNames;

    /**
     * Carries no area extras, so init falls back to the all-areas title and no city filter.
     */
    public static Intent callIntent(Context context) {
        Intent intent = new Intent(context, FamilyDoctorNearbyActivity.class);
        return intent;
    }

    /**
     * Both extras are read back in init; an empty name is treated the same as a missing one.
     */
    public static void startAct(Context context, String addrcountryid, String addrcountryName) {
        Intent intent = new Intent(context, FamilyDoctorNearbyActivity.class);
        intent.putExtra("addrcountryid", addrcountryid);
        intent.putExtra("addrcountryName", addrcountryName);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle callback is forwarded to the MapView; the saved state must reach it here
        // so the map can restore itself.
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
        // Pairs with the registration in init so a destroyed activity no longer receives
        // area-selection events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_doctor_nearby);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Null when launched through callIntent; searchHospitals then leaves out the cityid field.
        cityId = getIntent().getStringExtra("addrcountryid");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("addrcountryName"))) {
            cityName = getIntent().getStringExtra("addrcountryName");
        } else {
            cityName = getString(R.string.common_all_cheng_qu);
        }
        setMyActTitle(cityName);
        // The listeners in initMap are attached only the first time the map is obtained.
        if (aMap == null) {
            aMap = mMapView.getMap();
            initMap();
        }

        //设置缩放级别的方法
        LatLngBounds latLngBounds = new LatLngBounds.Builder().include(DEFAULT_LATLNG).build();
        // The zoom is applied first and the single-point bounds update then recenters on
        // DEFAULT_LATLNG.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search clears results and markers but leaves isNewSearch unchanged,
                // so the camera fits the results only if a button search or area pick has already
                // set it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hospitals.clear();
                    aMap.clear();
                    searchHospitals();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Click handler with a View parameter; aMap.clear() also removes the location marker, which is
     * why isNewSearch makes the next fix add a new one.
     */
    public void searchClick(View view) {
        isNewSearch = true;
        hospitals.clear();
        aMap.clear();
        searchHospitals();
    }

    /**
     * Registers this activity for every map callback; with the location source set, enabling
     * my-location lets AMap call activate, which starts the location client.
     */
    private void initMap() {
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);

    }

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning false lets AMap continue its default handling of the click after the hospital
        // is opened.
        openHospital(marker);
        return false;
    }

    private void openHospital(Marker marker) {
        // Only hospital markers carry a snippet; the location marker has none, so tapping it does
        // nothing here.
        if (marker.getSnippet() == null) {
            return;
        }
        // The snippet is the list index written in showHospitals, so the third hospital's marker
        // has snippet "2" and maps back to hospitals.get(2).
        Hospital hospital = hospitals.get(Integer.parseInt(marker.getSnippet()));
        // accessflag 0 and 2 show a hint instead of opening, and the same two values draw gray
        // markers; any other value opens the detail page.
        if (hospital.getAccessflag() == 0) {
            UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_access_1));
        } else if (2 == hospital.getAccessflag()) {
            UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_maintain_1));
        } else {
            HospitalDetailNewActivity.startAty(FamilyDoctorNearbyActivity.this, hospital.getId(),
                    hospital.getHospitalname(), hospital.getHosptype());
        }
    }

    /**
     * 监听Marker信息窗口的输出事件
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        // Returning a view here supplies the whole info window, so getInfoContents is not used for
        // its content.
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        customMarkerWindow(marker, view);
        return view;
    }

    /**
     * 监听Marker信息内容的输出事件
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 监听Marker信息点击的事件
     **/
    @Override
    public void onInfoWindowClick(Marker marker) {
        openHospital(marker);
    }

    /**
     * Puts the marker title into custom_info_window; markers added in this class set no title, so
     * the layout's own text remains for them.
     */
    public void customMarkerWindow(Marker marker, View root) {
        String tvtitle = marker.getTitle();

        TextView textTitle = ((TextView) root.findViewById(R.id.custom_info_window_title));
        //对标题进行赋值
        if (tvtitle != null) {
            textTitle.setText(tvtitle);
        }
    }

    private void searchHospitals() {
        // No request is sent when isNetConnectedWithHint returns false.
        if (isNetConnectedWithHint()) {
            JsonObject jsonObject = new JsonObject();
            // Only the first page of 100 is requested, so any hospitals beyond that are not shown.
            jsonObject.addProperty("pageSize", 100);
            jsonObject.addProperty("currentPageNo", 1);
            jsonObject.addProperty("hosptype", "4");
            if (!TextUtils.isEmpty(cityId)) {
                jsonObject.addProperty("cityid", cityId);
            }
            // The name filter comes straight from the search box and is an empty string when the
            // box is blank.
            jsonObject.addProperty("hospitalname", mSearchEdit.getText().toString());
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // so showHospitals can update views and markers.
            HealthClient.createService(InterfaceService.class).queryHospitalList(jsonObject
                    .toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber(this) {
                        @Override
                        public void onSuccess(Object bean) {
                            // Unchecked cast: the subscriber hands back an Object that is assumed
                            // to be a PageResult of Hospital.
                            PageResult<Hospital> pageResult = (PageResult<Hospital>) bean;
                            showHospitals(pageResult);
                        }
                    });
        }
    }

    /**
     * Replaces hospitals with the response list, redraws one marker per entry and gathers their
     * positions into one bounds for the camera.
     */
    private void showHospitals(PageResult<Hospital> pageResult) {
        if (pageResult.getResult() != null) {
            hospitals = pageResult.getResult();
            // Markers from an earlier, overlapping response would index into this new list.
            for (Marker marker : hospitalMarkers) {
                marker.remove();
            }
            hospitalMarkers.clear();
            // 将地图放大到所有的marker都看得到
            LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            // Each marker icon is the inflated custom_marker_layout showing the hospital name,
            // rendered to a bitmap.
            for (int i = 0; i < hospitals.size(); i++) {
                LatLng latLng = new LatLng(hospitals.get(i).getLatitude(), hospitals.get(i)
                        .getLongitude());
                View view = View.inflate(activity, R.layout.custom_marker_layout, null);
                TextView markerTv = (TextView) view.findViewById(R.id
                        .custom_marker_layout_text);
                ImageView markerImg = (ImageView) view.findViewById(R.id
                        .custom_marker_layout_image);
                markerTv.setText(hospitals.get(i).getHospitalname());
                if (hospitals.get(i).getAccessflag() == 0 || (hospitals.get(i).getAccessflag() == 2)) {
                    markerImg.setImageResource(R.drawable.location_marker_gray);
                } else {
                    markerImg.setImageResource(R.drawable.location_marker_blue);
                }

                // Uses the static helper on JktyQuickBookingNearbyActivity rather than this
                // class's convertViewToBitmap.
                Bitmap bitmap = JktyQuickBookingNearbyActivity.convertViewToBitmap(view);
                // String.valueOf(i) stores the list position so openHospital can find the hospital
                // again.
                hospitalMarkers.add(addHospitalMarker(latLng, bitmap, String.valueOf(i)));
                latLngBuilder.include(latLng);
            }
            // After a button search or area pick with at least one result, the camera fits all
            // markers with 10 px padding; otherwise it only zooms to 13 around the current center.
            if (isNewSearch && !hospitals.isEmpty()) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 10));
            } else {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            }

        }
        // Hiding the keyboard and the empty-result toast also run when getResult() is null; the
        // toast depends on totalCount, not on the list size.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEdit);
        if (pageResult.getTotalCount() == 0) {
            UIUtil.showToast(appContext, "没有社区？换个条件试试");
        }
    }

    /**
     * view转bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View
                        .MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Anchor (0.5, 1.0) puts the bottom center of the icon on the position; null is returned when
     * the map or position is missing.
     */
    private Marker addHospitalMarker(LatLng latLng, Bitmap bitmap, String snippet) {
        if (aMap != null && latLng != null) {
            return aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .position(latLng)
                    .snippet(snippet)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(bitmap)));
        }
        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 marks a usable fix; a null location or any other code only shows a
        // failure toast.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            LatLngBounds latLngBounds = new LatLngBounds.Builder().include(latLng).build();
            // Every successful fix recenters on the device at zoom 15, the same way init centers
            // on DEFAULT_LATLNG.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
            if (myLocationMarker != null && !isNewSearch) {
                myLocationMarker.setPosition(latLng);
            } else {
                myLocationMarker = aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.location_now_marker)));
            }
        } else {
            UIUtil.showToast(appContext, "定位失败");
        }
    }

    @Override
    public void onMapLoaded() {
        // The first hospital search waits until the map has loaded so markers and camera moves
        // apply to a ready map.
        searchHospitals();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is built only when none exists, so a repeated activate just replaces the
        // listener; deactivate destroys and nulls it so the next activate builds a new one.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                    .Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            locationOption.setOnceLocation(true);
            //启动定位
            locationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 找社区
     */
    public void zhaoSheQuClick(View view) {
        // Passes the current area so the community finder starts with the same filter.
        FamilyDoctorZhaoSheQuActivity.startAct(activity, cityId, cityName);
    }

    /**
     * 地区列表
     */
    public void showAreaClick(View view) {
        if (isNetConnectedWithHint()) {
            // The first tap fetches the area list and shows the dialog once it is parsed; later
            // taps reuse the cached names.
            if (areaNames == null) {
                loadAreas();
            } else {
                showAreaDialog();
            }
        }
    }

    private void loadAreas() {
        // bindToLifecycle ties the request to the activity lifecycle, and the true flag is passed
        // on to JsonSubscriber.
        HealthClient.createService(InterfaceService.class)
                .queryAreaInfo("")
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(FamilyDoctorNearbyActivity.this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        parseAreas(result);
                    }

                    @Override
                    public void onError(String err) {
                        UIUtil.showToast(activity, err);
                    }
                });
    }

    /**
     * Builds areas and areaNames together so that one index addresses both, then opens the dialog.
     */
    private void parseAreas(JsonObject result) {
        Gson gson = new Gson();
        AreaResultListBean bean = gson.fromJson(result, AreaResultListBean.class);
        areas = new ArrayList<>();
        // The all-areas entry with a null id goes first, so choosing index 0 clears cityId and the
        // next search sends no cityid; for example, two server areas give three dialog items.
        AreaResultListBean.AreaResult areaResult = new AreaResultListBean.AreaResult();
        areaResult.setAreaname(getString(R.string.common_all_cheng_qu));
        areaResult.setAreaid(null);
        areas.add(areaResult);
        areas.addAll(bean.getResult());
        areaNames = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            areaNames[i] = areas.get(i).getAreaname();
        }

        showAreaDialog();
    }

    /**
     * Requests a new fix only while a client exists, that is after activate and before deactivate.
     */
    public void lacationClick(View view) {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    private void showAreaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FamilyDoctorNearbyActivity.this);
        // which is the tapped position in areaNames, and therefore also the index into areas.
        builder.setTitle("选择地区").setItems(areaNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 19: area selection event
                EventBus.getDefault().post(new SendMessageEvent<>(which, 19));
            }
        }).show();
    }

    @Subscribe
    public void selectCitysEvent(SendMessageEvent<Integer> event) {
        // Any SendMessageEvent posted on the default bus reaches this method, but only type 19 is
        // acted on; event.t is the index chosen in showAreaDialog.
        switch (event.type) {
            case 19:
                isNewSearch = true;
                cityId = areas.get(event.t).getAreaid();
                cityName = areas.get(event.t).getAreaname();
                mActTitle.setText(cityName);
                // Results and markers are cleared before searching again with the new cityId so
                // old markers cannot point into the new list.
                hospitals.clear();
                aMap.clear();
                searchHospitals();
                break;

        }
    }
}
