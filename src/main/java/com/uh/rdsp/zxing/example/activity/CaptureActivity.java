/*
 * Runs a camera screen that decodes QR codes and barcodes, either from live preview frames or from
 * an image the user picks through a chooser, and then routes the decoded text by the fromTag extra
 * that startAct passes in. The camera lifecycle is split between onResume/onPause and the
 * SurfaceHolder callbacks. initCamera2 opens the driver only once a surface exists, creates the
 * CaptureActivityHandler and computes cropRect, which handleResult later reads. Live results
 * arrive through handleDecode, while picked images are decoded on a worker thread and posted to
 * ResultHandler; both paths end in handleResult. EventBus is registered in init and unregistered
 * in onDestroy, so other screens can close this one through events.
 */
package com.uh.rdsp.zxing.example.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseTitleWithActivityListActivity;
import com.uh.rdsp.common.event.FinishActivityEvent;
import com.uh.rdsp.common.event.WindowPayFinishActivityEvent;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.SpecialBookingActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.ui.pay.PayBillingActivity;
import com.uh.rdsp.ui.pay.PayCheckDetailActivity;
import com.uh.rdsp.ui.pay.SimpleWebViewActivity;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.zxing.example.camera.CameraManager;
import com.uh.rdsp.zxing.example.decode.BitmapDecoder;
import com.uh.rdsp.zxing.example.utils.BeepManager;
import com.uh.rdsp.zxing.example.utils.BitmapUtils;
import com.uh.rdsp.zxing.example.utils.CaptureActivityHandler;
import com.uh.rdsp.zxing.example.utils.InactivityTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 扫描二维码/条码的Activity，支持相机扫描和从相册选择图片识别。
 */
public final class CaptureActivity extends BaseTitleWithActivityListActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Intent extra key under which startAct stores the caller tag; that tag later drives the
     * title, the decode flags and the routing of results.
     */
    private final static String FROM_TAG = "fromTag";

    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * 是否有预览
     */
    private boolean hasSurface = false;

    private InactivityTimer inactivityTimer;

    private BeepManager beepManager;

    private SurfaceView previewView = null;

    private RelativeLayout containerLayout, cropView;

    private ImageView scanLineView;

    private ToggleButton flashlightToggle;

    private TextView payHintView, historyView, titleView, scanTipsView;

    /**
     * Scan area in camera-resolution coordinates, set by computeCropRect during camera init.
     * handleResult reads its width and height, so it must be set before any result is handled.
     */
    private Rect cropRect = null;

    /**
     * Receives outcomes from the image-decoding worker thread and handles them on the thread that
     * created this handler.
     */
    private Handler resultHandler = new ResultHandler(this);

    private String imagePath;

    /**
     * Caller tag read in init and compared against fixed caller names in init, initCamera2 and
     * handleResult.
     */
    private String fromTag;

    /**
     * Holds the activity only weakly, so a pending message does not keep a destroyed activity
     * reachable; messages that arrive after it is collected are dropped.
     */
    static class ResultHandler extends Handler {
        private WeakReference<CaptureActivity> activityRef;

        public ResultHandler(CaptureActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CaptureActivity act = activityRef.get();
            if (act != null) {
                // Code 200 carries the decoded text in obj and goes through the same handleResult
                // path as camera decodes, with a fresh empty bundle. Code 300 means the picked
                // image yielded no code.
                switch (msg.what) {
                    case 200:
                        Bundle bundle = new Bundle();
                        String orgResult = (String) msg.obj;
                        act.handleResult(orgResult, bundle);
                        break;
                    case 300:
                        Toast.makeText(act, "解析图片失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * fromTag may be null. In that case none of the caller-specific branches apply, and
     * handleResult only beeps, logs and fills its bundle.
     */
    public static void startAct(Context context, String fromTag) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(FROM_TAG, fromTag);
        context.startActivity(intent);
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    @Nullable
    protected String getTitleString() {
        // Returns no title string; init sets the layout's own title view text for certain callers.
        return null;
    }

    /**
     * CaptureActivityHandler
     */
    private CaptureActivityHandler captureHandler;

    /**
     * Returns the decode handler created in initCamera2. It is null before the camera opens and
     * after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * CameraManager
     */
    private CameraManager cameraManager;

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // 保持Activity处于唤醒状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // CameraManager在这里初始化
        cameraManager = new CameraManager(getApplication());
        flashlightToggle.setChecked(cameraManager.isFlashLightOn());

        // Cleared so that initCamera2 builds a new CaptureActivityHandler for this resumed
        // session.
        captureHandler = null;
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera2(previewView.getHolder());
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            previewView.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onPause() {
        // The decode handler is quit synchronously before the camera driver is closed below, so
        // decoding stops before the camera is released.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback is removed only when no surface exists. If the surface survived, onResume
        // reuses it directly through the hasSurface flag.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        // Mirrors the registration check in init, so unregistering is skipped when this instance
        // is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_capture);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void init(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
        flashlightToggle = (ToggleButton) findViewById(R.id.capture_flashlight);
        historyView = (TextView) findViewById(R.id.tv_history);
        payHintView = (TextView) findViewById(R.id.capture_pay_hint_tv);
        titleView = (TextView) findViewById(R.id.tv_title);
        scanTipsView = (TextView) findViewById(R.id.tv_scan_tips);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        Intent intent = getIntent();
        fromTag = intent.getStringExtra(FROM_TAG);
        // Only the outpatient-billing caller shows the history and pay-hint views; the
        // inspection-report caller swaps the tips text for barcode scanning.
        if ("OutPatientPayBillingActivity".equals(fromTag)) {
            historyView.setVisibility(View.VISIBLE);
            payHintView.setVisibility(View.VISIBLE);
            titleView.setText("门诊缴费");
        }
        if ("MyInspectionResportActivity".equals(fromTag)) {
            scanTipsView.setText(R.string.scan_bar_tips);
            titleView.setText("条码扫描");
        }
        // The scan line moves from the top of its parent down to 90% of the parent's height over
        // 4.5 seconds, and restarts forever because the repeat count is -1.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLineView.startAnimation(animation);
    }

    @Override
    protected void setListener() {
        flashlightToggle.setOnClickListener(this);
        findViewById(R.id.capture_scan_photo).setOnClickListener(this);
        findViewById(R.id.capture_pay_hint_tv).setOnClickListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // hasSurface prevents a second initCamera2 call if this callback fires again; onResume
        // covers the case where the surface outlived a pause.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Resetting the flag makes the next surfaceCreated or onResume reopen the camera on a new
        // surface.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     * @param bundle
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        // Camera decodes enter here, while decodes of picked images reach handleResult through
        // ResultHandler instead.
        String resultString = rawResult.getText();
        handleResult(resultString, bundle);
    }

    /**
     * Strips a fixed order-link prefix when the text starts with it (case-insensitively) and is
     * longer than it, then stores the text and crop size in the bundle and routes by caller. For
     * example, the prefix followed by ABC becomes ABC, while text equal to just the prefix is kept
     * whole because the length check needs at least one extra character.
     */
    private void handleResult(String resultString, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        // cropRect must already be set by computeCropRect; these sizes travel with the result to
        // PayCheckDetailActivity.
        bundle.putInt("width", cropRect.width());
        bundle.putInt("height", cropRect.height());
        MyLogger.showLogWithLineNum(Log.INFO, "original result = " + resultString);
        int prefixLength = "https://mcode.hospital-booking.example/order/?v=".length();
        if (!TextUtils.isEmpty(resultString)) {
            if (prefixLength < resultString.length() && resultString.toLowerCase().startsWith("https://mcode.hospital-booking.example/order/?v=")) {
                resultString = resultString.substring(prefixLength);
            }
        }
        MyLogger.showLogWithLineNum(Log.INFO, "final result = " + resultString);
        bundle.putString("result", resultString);

        // 来自医生页面或门诊缴费页面时按二维码类型分发，来自检查报告页面时回传扫描结果
        if ("MyDoctorActivity".equals(fromTag) || "OutPatientPayBillingActivity".equals(fromTag)) {
            // The text is parsed as a URI, and its code query parameter picks the target: 02 looks
            // up the doctor, 03 opens special booking with the param value, and any other value,
            // including a missing code, opens payment check details with the bundle.
            Uri uri = Uri.parse(resultString);
            String type = uri.getQueryParameter("code");
            String param = uri.getQueryParameter("param");
            // 医生码
            if ("02".equals(type)) {
                queryOrCodeInfo(resultString);
            } else if ("03".equals(type)) {
                SpecialBookingActivity.startAty(this, param);
            } else {
                startActivity(new Intent(this, PayCheckDetailActivity.class).putExtras(bundle));
            }
        } else if ("MyInspectionResportActivity".equals(fromTag)) {
            // Posts the scanned text as event 24 to EventBus listeners, then closes this screen.
            EventBus.getDefault().post(new MessageEvent<>(24, resultString));
            finish();
        }

    }

    /**
     * 查询医生信息
     *
     * @param resultString
     */
    private void queryOrCodeInfo(String resultString) {
        // Sends the whole scanned text as orcode. On success, the id field of the result object
        // opens that doctor's page; an empty id and any request error both show the same
        // parse-error toast.
        JsonObject res = new JsonObject();
        res.addProperty("orcode", resultString);

        AgentClient.createService(InterfaceService.class)
                .getORCodeInfo(res.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(CaptureActivity.this) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        String docId = JsonUtils.getString(JsonUtils.getJsonObject(jo, "result"), "id");
                        if (!TextUtils.isEmpty(docId)) {
                            DoctorMainActivity.startAty_(CaptureActivity.this, docId, "");
                        } else {
                            UIUtil.showToast(CaptureActivity.this, "二维码解析错误,请扫描医生二维码");
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        UIUtil.showToast(CaptureActivity.this, "二维码解析错误,请扫描医生二维码");
                    }
                });

    }

    /**
     * Initializes the camera and starts the handler to begin previewing.
     *
     * @param surfaceHolder The surface object which the camera will draw preview frames
     *                      into.
     */
    private void initCamera2(SurfaceHolder surfaceHolder) {
        // A null holder is thrown as an exception, whereas camera failures below are reported to
        // the user through a dialog.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the driver is already open, as happens when a surface callback
        // arrives after the camera was already initialized.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                // The SelectInspectResportActivity caller gets flag value 256 and all other
                // callers get 768; the value is passed unchanged to CaptureActivityHandler.
                int flags = "SelectInspectResportActivity".equals(fromTag) ? 256 : 768;
                captureHandler = new CaptureActivityHandler(this, cameraManager, flags);
            }
            // 根据取景框位置计算扫描区域
            computeCropRect();

        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    /**
     * Display the corresponding error
     */
    private void showCameraError() {
        // Both the OK button and cancelling the dialog finish the activity, since scanning cannot
        // continue without the camera.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CaptureActivity.this);
        alertDialog.setTitle(getString(R.string.booking_point));
        alertDialog.setMessage("相机打开出错，请稍后重试");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Does nothing when no decode handler exists, such as while paused.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * 将取景框在界面中的位置换算为相机分辨率下的扫描区域
     */
    private void computeCropRect() {
        int cameraHeight = cameraManager.getCameraResolution().y;
        int cameraWidth = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // The window location includes the status bar, so its height is subtracted from the top.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        // Multiplying before dividing keeps integer truncation to a single final step.
        int x = cropLeft * cameraHeight / containerWidth;
        int y = cropTop * cameraWidth / containerHeight;
        int width = cropWidth * cameraHeight / containerWidth;
        int height = cropHeight * cameraWidth / containerHeight;

        cropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Looks up the framework's internal status_bar_height dimension id by reflection and resolves
     * it to pixels. Any failure is printed and 0 is returned, in which case the crop top is not
     * shifted.
     */
    private int getStatusBarHeight() {
        int statusBarHeigh = 0;
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeigh = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeigh;
    }

    public void historyBillingClick(View v) {
        startActivity(PayBillingActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:// 选择扫描二维码图片
                Cursor cursor;
                if (null == data) {
                    MyLogger.showLogWithLineNum(Log.WARN, "intent == null break it");
                    break;
                }
                // The picked Uri is resolved to a file path through its data column; when the
                // resolver returns no cursor, the Uri's own path is used.
                cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(Media.DATA);
                        MyLogger.showLogWithLineNum(Log.INFO, "index = " + index);
                        // A null path column means the image cannot be read as a file, so the user
                        // is told and decoding is skipped.
                        if (cursor.isNull(index)) {
                            UIUtil.showToast(CaptureActivity.this, "图片无法解析。");
                            break;
                        }
                        imagePath = cursor.getString(index);
                    }
                    cursor.close();
                } else {
                    imagePath = data.getData().getPath();
                }
                // The non-cancelable dialog covers the background decode and is dismissed by the
                // worker when it finishes.
                final ProgressDialog dialog = new ProgressDialog(CaptureActivity.this);
                dialog.setMessage("正在扫描...");
                dialog.setCancelable(false);
                dialog.show();

                // Compresses and decodes the image off the main thread. A hit is normalized by
                // ResultParser, and its toString text is what handleResult receives.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapUtils.getCompressedBitmap(imagePath);
                        BitmapDecoder bd = new BitmapDecoder(CaptureActivity.this);
                        Result result = bd.getRawResult(bitmap);
                        if (result != null) {
                            Message m = resultHandler.obtainMessage();
                            m.what = 200;
                            ParsedResult parsedResult = ResultParser.parseResult(result);
                            m.obj = parsedResult.toString();
                            resultHandler.sendMessage(m);
                        } else {
                            Message m = resultHandler.obtainMessage();
                            m.what = 300;
                            resultHandler.sendMessage(m);
                        }
                        dialog.dismiss();
                    }
                }).start();

                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_flashlight:
                // Toggles based on the manager's current torch state rather than the button's
                // checked state.
                cameraManager.setTorch(!cameraManager.isFlashLightOn());
                break;
            case R.id.capture_pay_hint_tv:
                //详情页面
                Intent intent = SimpleWebViewActivity.getIntent(this, "http://wap.hospital-booking.example/m/payintro", R.string.scan_pay_tips);
                startActivity(intent);

                break;
            case R.id.capture_scan_photo:
                final String IMAGE_UNSPECIFIED = "image/*";
                Intent getImage = new Intent("android.intent.action.GET_CONTENT");
                getImage.setType(IMAGE_UNSPECIFIED);
                // Request code 100 matches the case handled in onActivityResult.
                startActivityForResult(Intent.createChooser(getImage, "选择二维码图片"), 100);
                break;

        }
    }

    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        MyLogger.showLogWithLineNum(Log.WARN, "onFinishActivityEvent...");
        // Only code 1 closes this screen; events with other codes are ignored.
        if (1 == event.getCode()) {
            finish();
        }
    }

    @Subscribe
    public void onWindowPayFinishActivityEvent(WindowPayFinishActivityEvent event) {
        MyLogger.showLogWithLineNum(Log.WARN, "onWindowPayFinishActivityEvent...");
        // Every window-payment finish event closes this screen unconditionally.
        finish();
    }
}
