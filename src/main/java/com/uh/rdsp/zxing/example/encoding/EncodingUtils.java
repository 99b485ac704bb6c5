/*
 * Draws a QR code into a Bitmap. ZXing encodes the text into a bit matrix, each cell becomes a
 * black or white pixel, and an optional logo is drawn scaled in the middle. Bad input and encoder
 * errors give null rather than throwing.
 */
package com.uh.rdsp.zxing.example.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class EncodingUtils {

    /**
     * @param content 内容
     * @param width   宽（像素）
     * @param height  高（像素）
     * @param logo    中间的 logo，可为 null
     * @return 二维码图片，内容为空或生成失败返回 null
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        // Rejects empty text and non-positive sizes before any encoding.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is the highest error correction, so the code can still be read with the logo
        // covering its center.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major order: with width 200, cell (3, 2) lands at index 2 * 200 + 3 =
                    // 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * logo 缩放到二维码宽度的 1/5，居中绘制
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A logo with no size is skipped, and the code is returned as it is.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // Makes the logo one fifth of the code's width. A 500 px code and a 250 px logo give 500 /
        // 5 / 250 = 0.4, so the logo is drawn 100 px wide; the height uses the same factor,
        // keeping the logo's shape.
        float scale = srcWidth / 5f / logoWidth;
        Bitmap result = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        // The logo is placed centered in unscaled coordinates, and because the scale is about the
        // center, it stays centered after scaling.
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return result;
    }
}
