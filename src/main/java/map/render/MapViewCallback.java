/*
 * Wraps either a MapView or a SceneView in one callback, recording which constructor ran in index
 * so a() can cast view back and call the matching static method.
 */
package map.render;

import com.esri.arcgisruntime.internal.jni.e1_2;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.SceneView;

public final class MapViewCallback implements e1_2 {
    public final int index;
    public final Object view;

    public MapViewCallback(final MapView mapView){
        this.index = 0;
        this.view = mapView;
    }

    public MapViewCallback(final SceneView sceneView){
        this.index = 1;
        this.view = sceneView;
    }

    @Override
    public void a() {
        switch (index){
            case 0:
                MapView.c((MapView) view);
                break;

            // Any index other than 0 is cast to SceneView; only the second constructor sets
            // another value.
            default:
                SceneView.b((SceneView) view);
                break;
        }
    }



}
