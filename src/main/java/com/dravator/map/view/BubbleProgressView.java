/*
 * Draws a horizontal track near the bottom of the view, paints the first progress fraction of it
 * in the progress colour, and places a speech-bubble label holding progressText above the end of
 * that stretch. onSizeChanged builds trackPath and loads it into pathMeasure, and onDraw uses
 * pathMeasure for both the progress segment and the bubble position, so the measured length is
 * zero until the view has been sized. The setProgress overloads update progress and progressText
 * and then redraw. setProgressWithAnim animates the "progress" property, which goes through
 * setProgress(float).
 */
package com.dravator.map.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.R;

import java.text.DecimalFormat;

public class BubbleProgressView extends View {

    public Paint linePaint;//画轨道与进度
    public Paint bubblePaint;//画气泡
    public Paint textPaint;//画文字

    public int trackColor;//轨道颜色
    public int progressColor;//进度颜色

    public Path trackPath;//轨道路径
    public Path progressPath;//进度路径
    public Path bubblePath;//气泡路径

    public PathMeasure pathMeasure;

    public int textColor = Color.WHITE;//文字颜色
    public float arrowHeight = SizeUtils.dp2px(10);//气泡箭头高度
    /**
     * Fraction of the track from 0 to 1, not an absolute value; onDraw multiplies it by the track
     * length.
     */
    public float progress = 0;//进度
    public float arrowWidth = 5;//气泡箭头宽度
    public float cornerRadius = 5;//气泡矩形圆角
    public String progressText = "0%";//气泡中显示的内容
    public float textSize = 20;//气泡文字大小
    public float padding = 15;//气泡内间距，控制气泡横向、纵向的宽度
    public long maxProgress = 100;//最大进度
    public boolean showPercentage = true;//是否以百分比形式显示进度，否则显示实际进度值

    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//初始化画笔，抗锯齿
        linePaint.setStrokeCap(Paint.Cap.ROUND);//帽头
        linePaint.setStyle(Paint.Style.STROKE);//描边
        // The track and progress stroke are as thick as the bubble arrow is tall.
        linePaint.setStrokeWidth(arrowHeight);

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStrokeCap(Paint.Cap.ROUND);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setStrokeJoin(Paint.Join.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1f);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);


        trackPath = new Path();
        progressPath = new Path();
        bubblePath = new Path();
        pathMeasure = new PathMeasure();
        trackColor = Color.parseColor("#E2F0FF");
        progressColor = getResources().getColor(R.color.colorAccent);
        bubblePaint.setColor(getResources().getColor(R.color.colorAccent));
        // Read once here, so the metrics match the text size set just above.
        fontMetrics = textPaint.getFontMetricsInt();//不要每次onDraw都去取一次，能提升整体组件性能

    }

    public Paint.FontMetricsInt fontMetrics;//告诉文字如何垂直居中

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progressPath.reset();//一定要记得reset，不然路径会累加
        linePaint.setColor(trackColor);
        canvas.drawPath(trackPath, linePaint);//画底部轨迹UI

        float length = pathMeasure.getLength();
        // With a 600 px track and progress 0.25, the first 150 px are copied into progressPath.
        float pathLen = progress * length;//进度部分进行截取
        pathMeasure.getSegment(0, pathLen, progressPath, true);//参数是start、stop、path、startWithMoveTo
        linePaint.setColor(progressColor);
        canvas.drawPath(progressPath, linePaint);//画进度

        //获取文字的宽高，主要目的是用来控制气泡的矩形的大小
        Rect rect = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
        int textWidth = (int) (rect.width() + padding);
        int textHeight = (int) (rect.height() + padding);

        bubblePath.reset();
        float[] coords = new float[2];//当前位置坐标
        float[] tan = new float[2];//斜率
        float distance = progress * pathMeasure.getLength();//根据进度取得当前小球的位置
        pathMeasure.getPosTan(distance, coords, tan);
        // Arrow triangle: its tip is arrowHeight above the track line, and its base is a further
        // arrowWidth up and 2 × arrowWidth wide.
        bubblePath.moveTo(coords[0], coords[1] - arrowHeight);
        bubblePath.lineTo(coords[0] + arrowWidth, coords[1] - arrowWidth - arrowHeight);
        bubblePath.lineTo(coords[0] - arrowWidth, coords[1] - arrowWidth - arrowHeight);
        bubblePath.close();//封闭气泡的三角形部分

        //矩形部分
        RectF rectBubble = new RectF(
                coords[0] - arrowWidth - cornerRadius / 2 - progress * textWidth,
                coords[1] - arrowWidth - arrowHeight - textHeight,
                coords[0] + arrowWidth + cornerRadius / 2 + (1 - progress) * textWidth,
                coords[1] - arrowWidth - arrowHeight
        );//文字为中心的圆角矩形

        //把矩形添加到气泡上，并且圆角
        bubblePath.addRoundRect(rectBubble, cornerRadius, cornerRadius, Path.Direction.CW);
        // The rectangle above reaches progress × textWidth left of the arrow and (1 − progress) ×
        // textWidth right of it, so it slides from the right side at 0 to the left side at 1; with
        // textWidth 60 and progress 0.5, each side extends 30 px plus arrowWidth and half the
        // corner radius.
        canvas.drawPath(bubblePath, bubblePaint);

        //文字的垂直居中
        int offset = (fontMetrics.bottom - fontMetrics.ascent) / 2 - fontMetrics.bottom;
        // The offset puts the baseline below the rectangle's centre by half the ascent-to-bottom
        // height minus the bottom; with ascent -19 and bottom 5 it is 7 px.
        canvas.drawText(progressText, rectBubble.centerX(), rectBubble.centerY() + offset, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //注意还得对轨道长度进行处理，不能太长
        trackPath.reset();
        // The track runs from x 30 to w − 30, two arrow heights above the bottom, leaving room for
        // the bubble above it; at width 660 its length is 600.
        trackPath.moveTo(30, h - arrowHeight * 2);
        trackPath.lineTo(w - 30, h - arrowHeight * 2);
        pathMeasure.setPath(trackPath, false);//forceClosed为false，不封闭路径
        invalidate();
    }

    public void setProgressWithAnim(float progress) {
        // Always starts from 0 and lasts 2 s; the animator drives setProgress(float), so the label
        // shows whole percentages while it runs.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        animator.setDuration(2000);
        animator.start();
    }



    public void setShowPercentage(boolean showPercentage) {
        this.showPercentage = showPercentage;
        invalidate();
    }


    public void setProgress(long current)
    {

        // Float division against maxProgress, e.g. 1 of 3 gives 0.33333334.
        progress = (float) ((float) current / maxProgress);

        if (showPercentage)
        {
            double per = progress * 100;

            DecimalFormat df;
            // Smaller percentages get more decimal places so they keep visible digits; 1 of 3
            // prints 33.33%.
            if (per > 0.01){
                df = new DecimalFormat("#.##");
            }else if(per > 0.001){
                df = new DecimalFormat("#.###");
            }else {
                df = new DecimalFormat("#.####");
            }

            progressText = df.format(per) + "%";
        }else {

            progressText =""+current;
        }
        invalidate();
    }


    public void setProgress(float progress)
    {
        this.progress = progress;
        // Truncates, so 0.999 shows 99%; showPercentage and maxProgress are not consulted.
        int val = (int) (progress * 100);
        progressText = val + "%";
        invalidate();
    }


    public void setMaxProgress(long maxProgress)
    {
        // Only used by the next setProgress(long) call; the current progress and text stay as they
        // are.
        this.maxProgress = maxProgress;
        invalidate();
    }


    public void setColorProgress(int colorProgress)
    {
        // The progress stroke and the bubble share this colour; the track colour is not touched.
        this.progressColor = colorProgress;
        this.bubblePaint.setColor(colorProgress);
        invalidate();
    }

}
