package belroto;

import com.hjq.shape.styleable.ITextColorStyleable;

public final class TextColorAttrs {

    public static int getTextColor(ITextColorStyleable textColorStyleable) {
        // Returns 0 for any argument; the styleable is never read.
        return 0;
    }
}
