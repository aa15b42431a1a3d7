// Stand-in for com.hjq.shape.builder.ShapeDrawableBuilder (ShapeView library, JitPack only): builds a view's
// background from its shape, solid colour, stroke and corner radius (attributes in
// stubs/res/values/attrs_shape.xml) and puts it on the view.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dravator.map.R;

public final class ShapeDrawableBuilder {

    private final View view;
    private int shape = GradientDrawable.RECTANGLE;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float radius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        shape = array.getInt(R.styleable.ShapeView_shape_type, GradientDrawable.RECTANGLE);
        solidColor = array.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        strokeColor = array.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        radius = array.getDimension(R.styleable.ShapeView_shape_radius, 0);
        // A view declared without shape attributes keeps the background its layout gave it.
        boolean declared = array.getIndexCount() > 0;
        array.recycle();
        if (declared) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    /** Builds the drawable from the current values and sets it as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (shape == GradientDrawable.RECTANGLE) {
            drawable.setCornerRadius(radius);
        }
        view.setBackground(drawable);
    }
}
