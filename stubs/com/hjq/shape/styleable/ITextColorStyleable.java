// Stand-in for com.hjq.shape.styleable.ITextColorStyleable (ShapeView library, JitPack only): the type of a
// text view's colour attributes.
package com.hjq.shape.styleable;

public interface ITextColorStyleable {
}
