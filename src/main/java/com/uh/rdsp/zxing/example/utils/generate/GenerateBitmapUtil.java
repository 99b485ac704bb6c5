/*
 * Draws a CODE_128 barcode into a Bitmap. ZXing encodes the text into a single row of modules at
 * natural width, and each dark module is painted as a rectangle unit pixels wide. The text can be
 * drawn underneath, and encoder errors or empty text give null.
 */
package com.uh.rdsp.zxing.example.utils.generate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成条形码图片 (CODE_128)
 */
public class GenerateBitmapUtil {

    /**
     * @param contents      条码内容
     * @param moduleWidth   每个最窄条的宽度（像素）
     * @param barHeight     条码高度（像素）
     * @param margin        左右留白（像素）
     * @param displayCode   是否在条码下方显示内容文字
     * @return 条码图片，内容为空或生成失败返回 null
     */
    public static Bitmap createBarcode(Context context, String contents, int moduleWidth, int barHeight,
                                       int margin, boolean displayCode) {
        if (contents == null || contents.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            // Width 0, height 1 and no margin make the writer return its natural module count in
            // one row. IllegalArgumentException covers text the code set cannot hold.
            matrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, 0, 1, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Sizes below 1 become 1, and a negative margin counts as 0.
        int unit = Math.max(1, moduleWidth);
        int height = Math.max(1, barHeight);
        int modules = matrix.getWidth();
        // For example, 68 modules at 2 px with a 10 px margin give 68 * 2 + 20 = 156 px width.
        int width = modules * unit + 2 * Math.max(0, margin);
        float textSize = height / 4f;
        // The text band is one and a half text sizes tall: a bar height of 80 gives text size 20
        // and 30 extra rows.
        int textHeight = displayCode ? (int) (textSize * 1.5f) : 0;

        Bitmap bitmap = Bitmap.createBitmap(width, height + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        int left = Math.max(0, margin);
        for (int i = 0; i < modules; i++) {
            if (matrix.get(i, 0)) {
                // Module i covers x from left + i*unit to left + (i+1)*unit, over the full bar
                // height.
                canvas.drawRect(left + i * unit, 0, left + (i + 1) * unit, height, paint);
            }
        }
        if (displayCode) {
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline sits 1.2 text sizes below the bars, at 80 + 24 = 104 in the example,
            // inside the 110-row bitmap. The text is centered on the bitmap and drawn on one line.
            canvas.drawText(contents, width / 2f, height + textSize * 1.2f, paint);
        }
        return bitmap;
    }
}
