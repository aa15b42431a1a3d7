// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.Callout (not served on Maven Central).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;

/**
 * A view of the app's shown over the map view at a map location: the bottom centre of the content sits on the
 * location's screen point, and the content is kept within the style's maximum size (dp).
 */
public final class Callout {
    /** The callout's look: its maximum width and height in dp (0 for no limit). */
    public static class Style {
        private int maxWidth;
        private int maxHeight;

        public Style(Context context) {
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }
    }

    private final MapView mapView;
    private final Frame frame;
    private View content;
    private Point location;
    private Style style;
    private boolean showing;

    Callout(MapView mapView) {
        this.mapView = mapView;
        this.frame = new Frame(mapView.getContext());
        this.style = new Style(mapView.getContext());
    }

    public View getContent() {
        return content;
    }

    public void setContent(View content) {
        frame.removeAllViews();
        this.content = content;
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            frame.addView(content);
        }
        reposition();
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
        reposition();
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
        reposition();
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (!showing) {
            mapView.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            showing = true;
        }
        reposition();
    }

    public void show(View content, Point location) {
        setContent(content);
        setLocation(location);
        show();
    }

    public void dismiss() {
        if (showing) {
            mapView.removeView(frame);
            showing = false;
        }
    }

    /** Places the content over its location (called when the location, content or viewpoint changes). */
    void reposition() {
        if (!showing) {
            return;
        }
        android.graphics.Point anchor = location == null ? null : mapView.locationToScreen(location);
        if (anchor == null) {
            frame.setVisibility(View.INVISIBLE);
            return;
        }
        frame.setVisibility(View.VISIBLE);
        frame.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        frame.setTranslationX(anchor.x - frame.getMeasuredWidth() / 2f);
        frame.setTranslationY(anchor.y - frame.getMeasuredHeight());
    }

    /** Holds the content within the style's maximum size. */
    private final class Frame extends FrameLayout {
        Frame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, style.getMaxWidth()), limit(heightMeasureSpec, style.getMaxHeight()));
        }

        private int limit(int measureSpec, int maxDp) {
            if (maxDp <= 0) {
                return measureSpec;
            }
            int maxPx = Math.round(maxDp * getResources().getDisplayMetrics().density);
            int size = View.MeasureSpec.getSize(measureSpec);
            if (View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.UNSPECIFIED || size > maxPx) {
                return View.MeasureSpec.makeMeasureSpec(maxPx, View.MeasureSpec.AT_MOST);
            }
            return measureSpec;
        }
    }
}
