// Stand-in for top.defaults.colorpicker.ColorPickerView (ColorPicker library, not served): a hue/saturation
// palette with optional brightness and alpha bars below it; touches pick the colour and tell the observers.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A rectangular hue and saturation palette is drawn here, with the brightness and alpha bars
 * beneath it, where the library shows a round colour wheel with separate slider views; observers
 * are told of changes through ColorObserver in both.
 */
public class ColorPickerView extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF palette = new RectF();
    private final RectF brightnessBar = new RectF();
    private final RectF alphaBar = new RectF();
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 0xFF;
    private boolean brightnessEnabled = true;
    private boolean alphaEnabled;
    private boolean onlyUpdateOnTouchEventUp;
    private RectF touched;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    /**
     * The attributes only go to View here, so enableBrightness, enableAlpha and
     * onlyUpdateOnTouchEventUp set in XML have no effect in this stub, unlike the library, which
     * reads them from attrs; call the setters instead.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        invalidate();
        notifyObservers(false);
    }

    public void setEnabledBrightness(boolean enabled) {
        brightnessEnabled = enabled;
        requestLayout();
        invalidate();
    }

    public void setEnabledAlpha(boolean enabled) {
        alphaEnabled = enabled;
        requestLayout();
        invalidate();
    }

    public void setOnlyUpdateOnTouchEventUp(boolean onlyUpdateOnTouchEventUp) {
        this.onlyUpdateOnTouchEventUp = onlyUpdateOnTouchEventUp;
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
        observer.onColor(getColor(), false, true);
    }

    public int getColor() {
        return Color.HSVToColor(alphaEnabled ? alpha : 0xFF, hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (240 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
        float bars = (brightnessEnabled ? 0.15f : 0f) + (alphaEnabled ? 0.15f : 0f);
        setMeasuredDimension(width, resolveSize((int) (width * (0.75f + bars)), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float bar = w * 0.1f;
        float gap = w * 0.05f;
        float bottom = h;
        if (alphaEnabled) {
            alphaBar.set(0, bottom - bar, w, bottom);
            bottom -= bar + gap;
        }
        if (brightnessEnabled) {
            brightnessBar.set(0, bottom - bar, w, bottom);
            bottom -= bar + gap;
        }
        palette.set(0, 0, w, Math.max(bottom, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(palette.left, 0, palette.right, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(palette, paint);
        paint.setShader(new LinearGradient(0, palette.top, 0, palette.bottom, Color.TRANSPARENT, Color.WHITE,
                Shader.TileMode.CLAMP));
        canvas.drawRect(palette, paint);
        if (brightnessEnabled) {
            int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
            paint.setShader(new LinearGradient(brightnessBar.left, 0, brightnessBar.right, 0, Color.BLACK, full,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(brightnessBar, paint);
        }
        if (alphaEnabled) {
            int opaque = Color.HSVToColor(hsv);
            paint.setShader(new LinearGradient(alphaBar.left, 0, alphaBar.right, 0, opaque & 0x00FFFFFF, opaque,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(alphaBar, paint);
        }
        paint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = palette.contains(x, y) ? palette : brightnessEnabled && brightnessBar.contains(x, y)
                        ? brightnessBar : alphaEnabled && alphaBar.contains(x, y) ? alphaBar : null;
                // fall through: the first touch picks as well
            case MotionEvent.ACTION_MOVE:
                pick(x, y);
                if (!onlyUpdateOnTouchEventUp) {
                    notifyObservers(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                pick(x, y);
                notifyObservers(true);
                touched = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pick(float x, float y) {
        if (touched == null) {
            return;
        }
        float fx = clamp((x - touched.left) / touched.width());
        if (touched == palette) {
            hsv[0] = fx * 360f;
            hsv[1] = 1f - clamp((y - palette.top) / palette.height());
        } else if (touched == brightnessBar) {
            hsv[2] = fx;
        } else {
            alpha = Math.round(fx * 255);
        }
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    private void notifyObservers(boolean fromUser) {
        int color = getColor();
        for (ColorObserver observer : observers) {
            observer.onColor(color, fromUser, true);
        }
    }
}
