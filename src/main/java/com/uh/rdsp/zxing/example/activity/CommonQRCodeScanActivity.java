/*
 * Lets the user pick an image, decodes a code from it and returns the text to the caller as the
 * activity result. The activity has no layout. init opens the system chooser, and onActivityResult
 * reads and decodes the chosen image on a worker thread with BitmapDecoder. onDecoded then runs
 * back on the main thread, sets the result and always finishes.
 */
package com.uh.rdsp.zxing.example.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.Result;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.service.AdvertAcvitityNew;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.zxing.example.decode.BitmapDecoder;

import java.io.InputStream;

/**
 * 通用扫码：选择一张二维码图片，识别后把文字作为结果（AdvertAcvitityNew.callIntent(code)）回传给打开它的网页。
 * 未选图片或未识别到时不回传结果。
 */
public class CommonQRCodeScanActivity extends BaseActivity {

    private static final int REQUEST_PICK_IMAGE = 100;

    /**
     * Left empty: the chooser is the only UI.
     */
    @Override
    protected void setContentView() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // On recreation the chooser opened earlier is still pending, so a second one is not
        // started.
        if (savedInstanceState == null) {
            Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
            getImage.setType("image/*");
            startActivityForResult(Intent.createChooser(getImage, "选择二维码图片"), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // A cancelled or empty pick finishes without setting a result.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        final Uri uri = data.getData();
        // 识别在子线程进行，结果回到主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap from readBitmap and a missing code both end as a null Result.
                final Result result = new BitmapDecoder(appContext).getRawResult(readBitmap(uri));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDecoded(result == null ? null : result.getText());
                    }
                });
            }
        }).start();
    }

    private Bitmap readBitmap(Uri uri) {
        try {
            // Any failure opening or decoding the stream yields null, which onDecoded reports as
            // no code found.
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onDecoded(String code) {
        if (code == null) {
            // Failure shows a toast and finishes without a result. Success passes the text to
            // AdvertAcvitityNew.callIntent to build the result Intent.
            UIUtil.showToast(activity, "未识别到二维码");
        } else {
            setResult(RESULT_OK, AdvertAcvitityNew.callIntent(code));
        }
        finish();
    }
}
