package belroto;

import com.hjq.shape.styleable.IShapeDrawableStyleable;

public final class ShapeDrawableAttrs {

    public static int getStrokeWidth(IShapeDrawableStyleable shapeDrawableStyleable) {
        return 0;
    }

    public static int getCornerRadius(IShapeDrawableStyleable shapeDrawableStyleable) {
        return 0;
    }
}
