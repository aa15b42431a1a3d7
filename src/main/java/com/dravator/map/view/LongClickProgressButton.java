/*
 * Draws a red filled circle with a centred label and, while a press lasts, a blue ring that grows
 * clockwise from the top over duration milliseconds. A press starts a fresh linear animator from 0
 * to 1, which writes progress and redraws on each frame; release or cancel tears it down, reports
 * a cancel if one was running and clears the ring. The animator field doubles as the running flag:
 * it is nulled both when the ring fills and when it is cancelled, which is how cancelProgress
 * tells a finished hold from an early release. Detaching from the window stops any running
 * animator.
 */
package com.dravator.map.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round button that must be held: while pressed a ring fills around it, and only when it is
 * full is the recording stopped ({@link RecordButtonListener#onRecordStop} with
 * {@link #STATE_FINISHED}). Letting go earlier empties the ring and nothing happens.
 */
public class LongClickProgressButton extends View {

    /**
     * The ring was filled: the user held the button to the end.
     */
    public static final int STATE_FINISHED = 0;
    /**
     * The hold time in milliseconds for a full ring; the duration field starts at this value and
     * is read at each press.
     */
    public static final long DEFAULT_DURATION = 1500L;

    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringRect = new RectF();
    public long duration = DEFAULT_DURATION;
    /**
     * How much of the ring is filled, 0 to 1.
     */
    public float progress;
    public String text = "结束";
    public ValueAnimator animator;
    public RecordButtonListener recordButtonListener;

    public LongClickProgressButton(Context context) {
        this(context, null);
    }

    public LongClickProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.parseColor("#F25D5D"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // onDraw insets the ring by this 4 dp stroke and the circle by twice that, so neither is
        // clipped at the view's edge.
        ringPaint.setStrokeWidth(dp(4));
        ringPaint.setColor(Color.parseColor("#1E6FD9"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    public interface RecordButtonListener {
        /**
         * The button was pressed and the ring starts to fill.
         */
        void onRecordStart();

        /**
         * The ring was filled (state {@link #STATE_FINISHED}).
         */
        void onRecordStop(int state);

        /**
         * The press ended before the ring was full.
         */
        void onRecordCancel();
    }

    public void setRecordButtonListener(RecordButtonListener listener) {
        this.recordButtonListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the parent can handle it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startProgress();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelProgress();
                return true;
            // Moves are consumed and ignored, so sliding off the button while holding neither
            // cancels nor finishes the hold; only UP or CANCEL ends it.
            default:
                return true;
        }
    }

    public final void startProgress() {
        // Any earlier animator is dropped without a cancel callback, so a second ACTION_DOWN
        // restarts the ring from zero.
        cancelAnimator();
        if (recordButtonListener != null) {
            recordButtonListener.onRecordStart();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            // The final frame reaches 1, so this branch runs once per completed hold; nulling
            // animator before the callback means the ACTION_UP that follows reports no cancel.
            if (progress >= 1f) {
                animator = null;
                progress = 0f;
                invalidate();
                if (recordButtonListener != null) {
                    recordButtonListener.onRecordStop(STATE_FINISHED);
                }
            }
        });
        animator.start();
    }

    public final void cancelProgress() {
        // Read before cancelAnimator nulls the field; it is false after a completed hold, so
        // onRecordCancel fires only for an early release.
        boolean running = animator != null;
        cancelAnimator();
        if (running && recordButtonListener != null) {
            recordButtonListener.onRecordCancel();
        }
        progress = 0f;
        invalidate();
    }

    public final void cancelAnimator() {
        if (animator != null) {
            // The field is cleared and the update listener removed before cancel(), so a cancelled
            // animator can no longer write progress or report a finish.
            ValueAnimator running = animator;
            animator = null;
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer redraws a detached view; no listener callback is
        // sent.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 100 by 80 px view with a 4 px stroke, the ring's centre line has radius 36 and the
        // filled circle radius 32.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        canvas.drawCircle(cx, cy, radius - stroke, circlePaint);
        if (progress > 0f) {
            ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise; progress 0.25
            // gives a 90 degree arc.
            canvas.drawArc(ringRect, -90f, 360f * progress, false, ringPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
