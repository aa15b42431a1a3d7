/*
 * Builds a vertical pair of zoom buttons from a layout resource and attaches a ZoomClickListener
 * to each, passing this view along. init has to inflate the layout before it can look up the two
 * buttons by id.
 */
package com.dravator.map.gismap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import callback.ZoomClickListener;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.dravator.map.R;

public class MapZoomView extends LinearLayout {

    public ImageView zoomInView;
    public MapView mapView;
    public MapZoomView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public MapZoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapZoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Being final, it cannot be overridden by a subclass whose fields would not yet be set while
     * this runs from the constructors.
     */
    public final void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.map_zoom_view_layout, this);
        zoomInView = findViewById(R.id.zoom_in);
        ImageView zoomOutView = findViewById(R.id.zoom_out);
        // The shared listener class gets 0 for the zoom-out button and 1 for the zoom-in button.
        zoomOutView.setOnClickListener(new ZoomClickListener(this,0));
        zoomInView.setOnClickListener(new ZoomClickListener(this,1));
    }



}
