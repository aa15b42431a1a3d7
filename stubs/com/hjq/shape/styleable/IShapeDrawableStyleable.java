// Stand-in for com.hjq.shape.styleable.IShapeDrawableStyleable (ShapeView library, JitPack only): the type of a
// view's shape attributes; the stand-in reads them through R.styleable.ShapeView.
package com.hjq.shape.styleable;

public interface IShapeDrawableStyleable {
}
