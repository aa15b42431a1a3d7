/*
 * Renders and recolors bitmaps for map display. flattenAlphaOnWhite composites every pixel over
 * white through blendChannel and returns a new opaque bitmap. drawLabeledBitmap places an image
 * and a caption on a fixed white canvas. createAirQualityIcon draws a value on a packaged
 * background and, for values EvalUtils.isNumeric accepts, passes the result to tintBitmap, which
 * multiplies every pixel by one color. Every drawing method works on a copy or a newly created
 * bitmap, so the bitmaps passed in are left unchanged.
 */
package com.dravator.map.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.R;
import com.dravator.map.gismap.utils.EvalUtils;
import com.alvelin.core.App;

public class ImageUtils {


    /**
     * 去除透明背景像素，填充白色背景（兼容正常图片）
     *
     * @param original 原始图片（可能包含透明区域）
     * @return 填充白色背景后的图片
     */
    public static Bitmap flattenAlphaOnWhite(Bitmap original) {
        if (original == null) {
            return null;
        }

        int width = original.getWidth();
        int height = original.getHeight();
        int size = width * height;

        // Pixels are written row by row, at index y * width + x, which is the layout
        // createBitmap(int[], width, height, config) expects.
        int[] pixels = new int[size];

        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = original.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);


                red = blendChannel(red, alpha);
                green = blendChannel(green, alpha);
                blue = blendChannel(blue, alpha);

                // Color.rgb sets alpha to 255, so the result is fully opaque; a pixel with alpha 0
                // becomes white whatever its RGB was.
                pixels[index++] = Color.rgb(red, green, blue);
            }
        }

        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }


    /**
     * Composites one channel over white: the channel weighted by alpha plus white weighted by 255
     * - alpha, in integer arithmetic. Example: color 200 with alpha 128 gives 25600 / 255 = 100,
     * plus 127, so 227; alpha 0 gives 255 and alpha 255 returns the color unchanged.
     */
    public static int blendChannel(int color, int alpha) {
        // 公式：color * alpha / 255 + 255 - alpha
        int result = color * alpha / 255 + 255 - alpha;
        return result > 255 ? 255 : result;
    }


    /**
     * Builds a 500×550 white image with the source drawn at its own pixel size at (50, 50) and the
     * text centred horizontally on baseline y = 500. Nothing scales the source to the canvas. The
     * text size is textSizeInDp converted to pixels.
     */
    public static Bitmap drawLabeledBitmap(Bitmap originalBitmap, String text, int textSizeInDp, int textColor) {


        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(textColor);
        mPaint.setTextSize(SizeUtils.dp2px(textSizeInDp));

        Rect bounds = new Rect();
        // The bounds are measured at the final text size, so the centring below uses the real
        // caption width.
        mPaint.getTextBounds(text, 0, text.length(), bounds);

        Bitmap.Config bitmapConfig = originalBitmap.getConfig();

        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(Color.BLACK);
        // getConfig returns null for formats outside the public configs, so ARGB_8888 is the
        // fallback; the copy is mutable.
        Bitmap ccc = originalBitmap.copy(bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig, true);

        Bitmap newBitmap = Bitmap.createBitmap(500, 550, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);

        canvas.drawBitmap(ccc, 50, 50, mPaint);
        mPaint.setColor(Color.parseColor("#0069E6"));
        // Example: a caption 200 px wide starts at x = (500 - 200) / 2 = 150.
        canvas.drawText(text, (newBitmap.getWidth() - bounds.width()) / 2, 500, mPaint);

        return newBitmap;
    }

    /**
     * Draws data centred on the packaged background at 12 dp, dark grey with a one-pixel white
     * shadow. It then tints the whole image, text included, by the value's band: up to 50, up to
     * 100, 150, 200, 300, or above.
     */
    public static Bitmap createAirQualityIcon(String data) {
        Resources resources = App.getInstance().getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap originBitmap = BitmapFactory.decodeResource(resources, R.mipmap.air_quality_bg);

        Bitmap.Config bitmapConfig = originBitmap.getConfig();


        // Bitmaps decoded from resources are immutable by default, and a Canvas needs a mutable
        // bitmap, so a mutable copy is drawn on.
        Bitmap bitmap = originBitmap.copy(bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        int textSize = (int) (12 * scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(61, 61, 61));
        paint.setTextSize(textSize);
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
        Rect bounds = new Rect();
        paint.getTextBounds(data, 0, data.length(), bounds);
        int mBoundsX = (int) ((bitmap.getWidth() - bounds.width()) / 2);
        int mHeight = bitmap.getHeight();
        // The baseline is centred using the height of the text bounds; a 60 px high background
        // with 20 px high text gives a baseline at 40.
        int mBaselineY = (mHeight + bounds.height()) / 2;
        canvas.drawText(data, mBoundsX, mBaselineY, paint);


        if (EvalUtils.isNumeric(data)) {
            // Example: "120" is above 100 and at most 150, so the third tint is applied.
            int i = Integer.parseInt(data);
            if (i <= 50) {
                bitmap = tintBitmap(bitmap, Color.GREEN);
            } else if (i <= 100) {
                bitmap = tintBitmap(bitmap, Color.YELLOW);
            } else if (i <= 150) {
                bitmap = tintBitmap(bitmap, Color.parseColor("#FFA500"));
            } else if (i <= 200) {
                bitmap = tintBitmap(bitmap, Color.RED);
            } else if (i <= 300) {
                bitmap = tintBitmap(bitmap, Color.parseColor("#800080"));
            } else {
                bitmap = tintBitmap(bitmap, Color.parseColor("#DC143C"));
            }
        }

        return bitmap;
    }


    /**
     * 使用 colorFilter，在不考虑透明度的情况下，可以正常实现该功能
     * 使用 Porterduff ， 直接把颜色覆盖上去了
     */
    public static Bitmap tintBitmap(Bitmap origin, int tintColor) {
        //参数分成如果小于等于０　使用　return　如果直接使用origin可能导致data为null或无效
        boolean b = origin == null
                || origin.getWidth() == 0
                || origin.getHeight() == 0;
        // A null or zero-sized source returns null, so callers such as createAirQualityIcon can
        // receive null here.
        if (b) {
            return null;
        }
        // The destination takes the source's size and config and starts transparent, so only the
        // drawn source pixels appear.
        Bitmap dstBmp = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), origin.getConfig());
        Canvas canvas = new Canvas(dstBmp);


        Paint paint = new Paint();
        // MULTIPLY scales each source channel by the tint channel / 255, and an opaque tint keeps
        // the source alpha. Example: a white pixel tinted with pure green becomes pure green, and
        // black stays black.
        ColorFilter colorFilter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
        paint.setColorFilter(colorFilter);


        canvas.drawBitmap(origin, 0, 0, paint);
        return dstBmp;
    }
}
