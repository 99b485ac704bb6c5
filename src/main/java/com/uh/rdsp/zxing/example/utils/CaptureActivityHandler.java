/*
 * Drives the live scan loop between the camera, a decode thread and CaptureActivity. The
 * constructor starts the decode thread and the preview and asks for the first frame. CameraManager
 * sends each frame to the decode thread's handler, which rotates, crops and decodes it, then posts
 * success or failure back here. A failure asks for the next frame at once. A success goes to the
 * activity, and the loop stays idle until a restart_preview message arrives. quitSynchronously
 * ends the loop and the thread.
 */
package com.uh.rdsp.zxing.example.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uh.rdsp.R;
import com.uh.rdsp.zxing.example.activity.CaptureActivity;
import com.uh.rdsp.zxing.example.camera.CameraManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 扫码页消息处理：启动预览，在解码线程逐帧识别，成功后交给 CaptureActivity
 */
public final class CaptureActivityHandler extends Handler {

    /** 一维条码 */
    public static final int BARCODE_MODE = 0x100;
    /** 二维码 */
    public static final int QRCODE_MODE = 0x200;
    /** 条码 + 二维码 */
    public static final int ALL_MODE = 0x300;

    /**
     * PREVIEW means a frame request is out. SUCCESS means the loop is idle after a result and may
     * be restarted. DONE means quitSynchronously has run and nothing restarts.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private State state;

    /**
     * The implicit no-argument Handler constructor binds this handler to the calling thread's
     * Looper. It must therefore be built on a thread that has one, and every handleMessage call
     * runs there.
     */
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, decodeMode);
        decodeThread.start();
        // Starting as SUCCESS lets restartPreviewAndDecode, which acts only from SUCCESS, send the
        // first frame request.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // No new frame is requested here, so scanning pauses until restart_preview arrives.
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            activity.handleDecode((Result) message.obj, bundle == null ? new Bundle() : bundle);
        } else if (message.what == R.id.decode_failed) {
            // 本帧未识别，继续取下一帧
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        // Setting DONE first makes any later restart_preview do nothing.
        state = State.DONE;
        // Stopping the preview also clears the pending frame target, so no new frame reaches the
        // decode thread.
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread to handle quit and end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Results already posted are dropped, so the activity gets no decode after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // A restart while a request is already out (PREVIEW) or after quitting (DONE) is ignored.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * 解码线程
     */
    static final class DecodeThread extends Thread {
        private final CaptureActivity activity;
        private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        /**
         * Released by run only after handler is assigned, so getHandler, which waits on it,
         * returns null only if its wait is interrupted.
         */
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(CaptureActivity activity, int decodeMode) {
            this.activity = activity;
            Collection<BarcodeFormat> formats = new ArrayList<>();
            // The modes are bit flags: ALL_MODE 0x300 is BARCODE_MODE 0x100 plus QRCODE_MODE
            // 0x200, so it passes both tests and enables both format lists.
            if ((decodeMode & BARCODE_MODE) != 0) {
                formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                        BarcodeFormat.EAN_8, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                        BarcodeFormat.CODE_128, BarcodeFormat.ITF));
            }
            if ((decodeMode & QRCODE_MODE) != 0) {
                formats.add(BarcodeFormat.QR_CODE);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        }

        Handler getHandler() {
            try {
                handlerInitLatch.await();
            } catch (InterruptedException e) {
                // continue
            }
            return handler;
        }

        @Override
        public void run() {
            // Looper.prepare must come before the Handler is created so that the handler binds to
            // this thread.
            Looper.prepare();
            // The reader is used only on this thread, which handles one message at a time, so
            // decodes never overlap.
            final MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == R.id.decode) {
                        decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == R.id.quit) {
                        // Quitting the Looper makes Looper.loop return and the thread finish,
                        // which lets quitSynchronously's join complete.
                        Looper.myLooper().quit();
                    }
                }
            };
            handlerInitLatch.countDown();
            Looper.loop();
        }

        /**
         * 预览数据为横屏方向，先旋转为竖屏，再按取景框裁剪识别
         */
        private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
            Handler resultHandler = activity.getHandler();
            Result rawResult = null;
            // Only the first width*height bytes are read, which is the luminance plane in the
            // camera's default preview format. Shorter data skips decoding and reports a failure.
            if (data != null && data.length >= width * height) {
                byte[] rotated = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Rotates 90 degrees clockwise, so source (x, y) goes to row x, column
                        // height - 1 - y. With width 4 and height 3, (0, 0) lands at index 2 (top
                        // right) and (3, 2) at index 9 (row 3, column 0).
                        rotated[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                int rotatedWidth = height;
                int rotatedHeight = width;
                Rect rect = activity.getCropRect();
                // The crop rectangle is in rotated coordinates. A rectangle that is missing, empty
                // or outside the frame falls back to the whole frame.
                if (rect == null || rect.right > rotatedWidth || rect.bottom > rotatedHeight
                        || rect.left < 0 || rect.top < 0 || rect.isEmpty()) {
                    rect = new Rect(0, 0, rotatedWidth, rotatedHeight);
                }
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
                        rect.left, rect.top, rect.width(), rect.height(), false);
                try {
                    rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException re) {
                    // 未识别
                } finally {
                    // reset clears the reader's per-decode state so the next frame starts fresh.
                    reader.reset();
                }
            }
            // With no activity handler, the result is dropped and no further frame is requested.
            if (resultHandler == null) {
                return;
            }
            if (rawResult != null) {
                Message message = Message.obtain(resultHandler, R.id.decode_succeeded, rawResult);
                // Every success carries an empty Bundle.
                message.setData(new Bundle());
                message.sendToTarget();
            } else {
                Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
