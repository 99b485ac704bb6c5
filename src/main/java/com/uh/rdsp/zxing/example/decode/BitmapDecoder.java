/*
 * Decodes a code from a whole Bitmap with ZXing. The pixels are copied into an ARGB int array,
 * turned into a luminance source, binarized and given to one MultiFormatReader whose hints are set
 * once in the constructor.
 */
package com.uh.rdsp.zxing.example.decode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 从图片中识别二维码/条码
 */
public class BitmapDecoder {

    private final MultiFormatReader reader;

    public BitmapDecoder(Context context) {
        reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER spends more time per image for better odds of a match.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /**
     * @return 识别结果，图片为空或未识别到返回 null
     */
    public Result getRawResult(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000x1000 image needs 1,000,000 ints, about 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            // decodeWithState reuses the constructor's hints. NotFoundException becomes null, and
            // reset in finally clears per-decode state so the next call starts fresh.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
