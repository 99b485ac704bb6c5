/*
 * Owns one camera and its preview for the scan screen. openDriver opens or reuses the camera,
 * binds it to the surface and picks the largest preview size, and startPreview and stopPreview
 * follow a previewing flag. requestPreviewFrame arms a one-shot callback that sends a single frame
 * to a handler, and closeDriver stops the preview and releases the camera. The preview, frame and
 * torch calls check the camera state first, so out of order they do nothing. All public methods
 * except getCameraResolution are synchronized on this object.
 */
package com.uh.rdsp.zxing.example.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开/关闭后置相机、预览、单帧取图及闪光灯
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private boolean flashLightOn;
    /**
     * Preview size in camera orientation, set by openDriver; each frame is sent with these values
     * as width and height.
     */
    private Point cameraResolution;

    /**
     * Target for the next preview frame; null means no frame is wanted.
     */
    private Handler previewHandler;
    private int previewMessage;

    /**
     * 每次只交出一帧预览数据给解码线程
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null && cameraResolution != null) {
                // arg1 carries the width, arg2 the height and obj the raw frame bytes. Clearing
                // the handler afterwards means one request yields at most one message.
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    public CameraManager(Context context) {
        // Kept as the application context so this object does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null if there is none,
            // which becomes an IOException here.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // Rotates only the on-screen preview for portrait; the frame bytes stay in camera
        // orientation.
        theCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        List<Camera.Size> supported = parameters.getSupportedPreviewSizes();
        if (supported != null && !supported.isEmpty()) {
            // 选择像素最多的预览尺寸
            Camera.Size best = supported.get(0);
            for (Camera.Size s : supported) {
                // Compares pixel counts, so 1920x1080 (2,073,600) beats 1280x720 (921,600); on a
                // tie the earlier size stays.
                if (s.width * s.height > best.width * best.height) {
                    best = s;
                }
            }
            size = best;
            parameters.setPreviewSize(size.width, size.height);
            theCamera.setParameters(parameters);
        }
        // Without any size, the resolution is 0x0 rather than null.
        cameraResolution = size != null ? new Point(size.width, size.height) : new Point(0, 0);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The preview stops before release, and the torch flag is reset because a released
            // camera has no light on.
            stopPreview();
            camera.release();
            camera = null;
            flashLightOn = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears any armed callback and the pending target so no frame is delivered after the
            // stop.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    /**
     * 请求一帧预览数据，数据以 message(what, 宽, 高, byte[]) 发给 handler
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // Ignored while the camera is closed or not previewing, in which case no message is ever
        // sent.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public synchronized void setTorch(boolean on) {
        // Nothing to do when the camera is closed or the light is already in the wanted state.
        if (camera == null || on == flashLightOn) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // If the device does not list the mode, the parameters and the flag stay unchanged, so
        // isFlashLightOn keeps reporting the old state.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            flashLightOn = on;
        }
    }

    public synchronized boolean isFlashLightOn() {
        return flashLightOn;
    }

    /**
     * 预览尺寸（相机方向，x 为宽）
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
