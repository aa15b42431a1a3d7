/*
 * Center-crops a bitmap into a square whose side is the shorter edge, drawing it onto an RGB_565
 * canvas, which has no alpha channel.
 */
package com.alvelin.library_social.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BitmapUtil {

    /** 请优先选择使用该标记 */
    public static final Bitmap.Config config = Bitmap.Config.RGB_565;


    /**
     * 裁剪 位图 为 正方形
     * @return 裁剪后图片
     */
    public static Bitmap cropToSquare(Bitmap bitmap){
        Bitmap output = bitmap;

        try{
            // 原图高宽
            int width = bitmap.getWidth();
            int height= bitmap.getHeight();
            // An already square input is returned itself, not copied.
            if(height == width) return bitmap;

            // 取最小的边长作为正方形边长
            int min = Math.min(width, height);
            int max = Math.min(width, height);
            // 确认缩小的倍数
            float scale = Math.max((float)min/width, (float)max/height);

            float scaleWidth = width * scale;
            float scaleHeight= height* scale;

            float startX = (min-scaleWidth)/2;
            float startY = (max-scaleHeight)/2;

            RectF dstRect = new RectF(startX, startY,startX + scaleWidth ,startY + scaleHeight );

            // 创建一个画布 请优先选择使用 Bitmap.Config.RGB_565 这是最省内存的颜色标记
            output = Bitmap.createBitmap(min,max,config);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);//是指画图时是否抗锯齿，true是抗锯齿，false不是(抗锯齿:是指图像变形时图像边界的模糊性)
            paint.setFilterBitmap(true);//对位图进行滤波处理
            paint.setDither(true);//设置是否使用抖动处理

            canvas.drawBitmap(bitmap,null,dstRect,paint);
        }catch (Throwable e){
            e.printStackTrace();
        }
        // After a Throwable, output is whatever it held then, possibly the original bitmap.
        return output;
    }

}
