// Stand-in for cn.mtjsoft.groupavatarslib.layout.DingLayoutManager (GroupAvatarsLib, JitPack only): up to four
// pictures in a circle: one whole, two halves, a half and two quarters, or four quarters.
package cn.mtjsoft.groupavatarslib.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class DingLayoutManager implements ILayoutManager {

    @Override
    public Bitmap combineBitmap(int size, int gap, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Path circle = new Path();
        circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        canvas.drawColor(Color.LTGRAY);
        int count = Math.min(bitmaps.length, 4);
        float half = size / 2f;
        float g = gap / 2f;
        RectF[] cells;
        switch (count) {
            case 0:
                return result;
            case 1:
                cells = new RectF[]{new RectF(0, 0, size, size)};
                break;
            case 2:
                cells = new RectF[]{new RectF(0, 0, half - g, size), new RectF(half + g, 0, size, size)};
                break;
            case 3:
                cells = new RectF[]{new RectF(0, 0, half - g, size), new RectF(half + g, 0, size, half - g),
                        new RectF(half + g, half + g, size, size)};
                break;
            default:
                cells = new RectF[]{new RectF(0, 0, half - g, half - g), new RectF(half + g, 0, size, half - g),
                        new RectF(0, half + g, half - g, size), new RectF(half + g, half + g, size, size)};
                break;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < count; i++) {
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], centerCrop(bitmaps[i], cells[i]), cells[i], paint);
            }
        }
        return result;
    }

    /** The middle part of the picture that has the cell's proportions. */
    private static Rect centerCrop(Bitmap bitmap, RectF cell) {
        float cellRatio = cell.width() / cell.height();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width / (float) height > cellRatio) {
            int cropWidth = Math.round(height * cellRatio);
            int left = (width - cropWidth) / 2;
            return new Rect(left, 0, left + cropWidth, height);
        }
        int cropHeight = Math.round(width / cellRatio);
        int top = (height - cropHeight) / 2;
        return new Rect(0, top, width, top + cropHeight);
    }
}
