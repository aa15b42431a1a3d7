// Stand-in for the project-local "zxing client" helper ZXingUtils (com.google.zxing.client.android.utils,
// not served by any repository): QR code bitmaps, encoded with the real ZXing core.
package com.google.zxing.client.android.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class ZXingUtils {

    /**
     * A size x size QR code of content in the two colours, with margin modules of quiet zone.
     * characterSet defaults to UTF-8 and errorCorrectionLevel ("L", "M", "Q", "H") to M; a logo,
     * when given, is drawn scaled to a fifth of the code in its centre. Null on an empty content or
     * an encoding failure.
     */
    public static Bitmap createQRCodeImage(String content, int size, int margin, int colorBlack, int colorWhite,
                                           String characterSet, String errorCorrectionLevel, Bitmap logo) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, characterSet != null ? characterSet : "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel != null
                ? ErrorCorrectionLevel.valueOf(errorCorrectionLevel) : ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            int logoSize = size / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
            new android.graphics.Canvas(bitmap).drawBitmap(scaled, (size - logoSize) / 2f, (size - logoSize) / 2f, null);
        }
        return bitmap;
    }
}
