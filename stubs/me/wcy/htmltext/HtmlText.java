// Stand-in for me.wcy.htmltext.HtmlText (HtmlText library, not served): shows HTML in a TextView with Android's
// Html parser; images are shown as placeholders and replaced when the image loader delivers them.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class HtmlText {

    private final String source;
    private HtmlImageLoader imageLoader;

    private HtmlText(String source) {
        this.source = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void into(TextView textView) {
        if (TextUtils.isEmpty(source)) {
            textView.setText("");
            return;
        }
        Html.ImageGetter imageGetter = imageLoader == null ? null : url -> {
            ImageDrawable drawable = new ImageDrawable();
            drawable.show(imageLoader.getDefaultDrawable(), null);
            imageLoader.loadImage(url, new HtmlImageLoader.Callback() {
                @Override
                public void onLoadComplete(Bitmap bitmap) {
                    Drawable image = new BitmapDrawable(textView.getResources(), bitmap);
                    int maxWidth = imageLoader.getMaxWidth();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (maxWidth > 0 && (imageLoader.fitWidth() || width > maxWidth)) {
                        height = Math.round(height * (maxWidth / (float) width));
                        width = maxWidth;
                    }
                    image.setBounds(0, 0, width, height);
                    drawable.show(image, textView);
                }

                @Override
                public void onLoadFailed() {
                    drawable.show(imageLoader.getErrorDrawable(), textView);
                }
            });
            return drawable;
        };
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Stands in the text for one image and draws whatever it holds at the moment. */
    private static final class ImageDrawable extends Drawable {

        private Drawable inner;

        void show(Drawable drawable, TextView textView) {
            inner = drawable;
            if (drawable != null) {
                if (drawable.getBounds().isEmpty()) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                setBounds(drawable.getBounds());
            }
            // Setting the text again makes the TextView measure the new size; the placeholder needs no refresh.
            if (textView != null) {
                textView.setText(textView.getText());
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
