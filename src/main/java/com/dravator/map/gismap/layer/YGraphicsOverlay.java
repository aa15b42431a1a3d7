/*
 * Manages two ArcGIS graphics overlays, one for geometry and one for text markers, plus a registry
 * of GraphicBean objects keyed by id so they can be added, removed or cleared as units. A bean
 * with a list of graphics gets a background task that cycles which one of them is visible. After
 * attachToMapView, the class listens to navigation changes. When scale visibility is enabled, it
 * shows the marker overlay only while the map scale is below a threshold. The navigation handler
 * reads mapView, so it depends on attach having been called and detach not yet.
 */
package com.dravator.map.gismap.layer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.NavigationChangedEvent;
import com.esri.arcgisruntime.mapping.view.NavigationChangedListener;
import com.dravator.map.gismap.bean.GraphicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class YGraphicsOverlay  implements NavigationChangedListener {


    public MapView mapView;
    public   GraphicsOverlay geometryOverlay;
    public  GraphicsOverlay markerOverlay;

    /**
     * beanById serves lookups by id, and beans keeps insertion order. Adding a bean with an id
     * already present replaces the map entry but appends a second list entry.
     */
    public HashMap<String, GraphicBean> beanById=new HashMap<>();
    public List<GraphicBean> beans =new ArrayList<>();
    public HashMap<String, AnimSimpleTask>  animTasksById=new HashMap<>();


    /**
     * Set only by setScaleVisibilityEnabled; while false, navigation changes leave the marker
     * overlay's visibility alone.
     */
    public boolean markerVisibleOnZoom=false;
    /**
     * Map scale is a denominator, so smaller values mean zoomed in. At 1:500,000 markers show, and
     * at 1:5,000,000 they hide.
     */
    public double scaleThreshold=3000000;
    /**
     * Stays 0 until the first navigation event changes it, so enabling scale visibility before
     * then shows markers.
     */
    public double currentMapScale=0;


    public YGraphicsOverlay(){
        geometryOverlay=new GraphicsOverlay(GraphicsOverlay.RenderingMode.STATIC);
        markerOverlay=new GraphicsOverlay(GraphicsOverlay.RenderingMode.STATIC);
    }

    public  void addBean(GraphicBean bean){
        if(bean==null)
            return;

        if(bean.getGraphic()!=null){
            // The main graphic is added only when it has a symbol. The text graphic and the
            // graphic list have no such check.
            if(bean.getGraphic().getSymbol()!=null) {
                geometryOverlay.getGraphics().add(bean.getGraphic());
            }
        }

        if(bean.getTextGraphic()!=null ){
            markerOverlay.getGraphics().add(bean.getTextGraphic());
        }

        if(bean.getGraphicList()!=null){

            for (int i = 0; i < bean.getGraphicList().size(); i++) {
                geometryOverlay.getGraphics().add(bean.getGraphicList().get(i));
            }

            // Cancels any earlier animation under the same id, so a re-added bean has one running
            // task.
            AnimSimpleTask animSimpleTask = animTasksById.get(bean.getId());
            if(animSimpleTask!=null){
                animSimpleTask.cancel();
            }
            animSimpleTask=new AnimSimpleTask(bean.getGraphicList());
            // The first frame change comes after 1000 ms, then one every 150 ms until cancelled.
            ThreadUtils.executeByCachedAtFixRate(animSimpleTask,1000,150, TimeUnit.MILLISECONDS);
            animTasksById.put(bean.getId(),animSimpleTask);

        }

        beanById.put(bean.getId(),bean);
        beans.add(bean);
    }

    public void attachToMapView(MapView mapView){
        this.mapView=mapView;
        mapView.getGraphicsOverlays().add(geometryOverlay);
        mapView.getGraphicsOverlays().add(markerOverlay);
        mapView.addNavigationChangedListener(this);
    }


    /**
     * 清理内容，但graphicOverlay还存在
     */
    public void clearAll(){
        geometryOverlay.getGraphics().clear();
        markerOverlay.getGraphics().clear();
        beanById.clear();
        beans.clear();

        // Every running animation is cancelled before the map is cleared, so no task keeps
        // toggling graphics that were removed.
        Iterator<String> iter = animTasksById.keySet().iterator();
        while(iter.hasNext()) {
            AnimSimpleTask animSimpleTask = animTasksById.get(iter.next());
            animSimpleTask.cancel();
        }
        animTasksById.clear();
    }


    public void removeBean(String id){
        GraphicBean bean = beanById.get(id);
        if(bean==null)
            return;

        if(bean.getGraphic()!=null){
            geometryOverlay.getGraphics().remove(bean.getGraphic());
        }

        if(bean.getTextGraphic()!=null ){
            markerOverlay.getGraphics().remove(bean.getTextGraphic());
        }
        beanById.remove(bean.getId());
        beans.remove(bean);

        // The animation is cancelled before its frames are removed, so the task does not keep
        // changing their visibility afterwards.
        if(bean.getGraphicList()!=null){
            AnimSimpleTask animSimpleTask = animTasksById.get(bean.getId());
            if(animSimpleTask!=null){
                animSimpleTask.cancel();
            }

            for (int i = 0; i < bean.getGraphicList().size(); i++) {
                geometryOverlay.getGraphics().remove(bean.getGraphicList().get(i));
            }
        }

    }

    /**
     * 从mapview中清理数据
     */
    public void detachFromMapView(MapView mapView){
        // Also removes the navigation listener, after which navigationChanged must not run, since
        // mapView becomes null.
        mapView.getGraphicsOverlays().remove(geometryOverlay);
        mapView.getGraphicsOverlays().remove(markerOverlay);
        mapView.removeNavigationChangedListener(this);
        this.mapView=null;
    }

    public void setOpacityPercent(int percent){
        // Percent maps linearly to 0..1 opacity, for example 50 gives 0.5, applied to both
        // overlays alike.
        geometryOverlay.setOpacity(percent/100f);
        markerOverlay.setOpacity(percent/100f);
    }

    public void setScaleVisibilityEnabled(boolean enabled){

        // Scale visibility turns on only while the geometry overlay is visible. Otherwise the
        // markers are hidden and the feature is switched off.
        if(enabled&&geometryOverlay.isVisible()){
            markerOverlay.setVisible(currentMapScale<scaleThreshold);
            markerVisibleOnZoom=true;
        }else{
            markerOverlay.setVisible(false);
            markerVisibleOnZoom=false;
        }
    }


    @Override
    public void navigationChanged(NavigationChangedEvent navigationChangedEvent) {

        // Pans that keep the same scale are ignored. Only a scale change updates currentMapScale
        // and re-applies the threshold.
        if(mapView.getMapScale()!=currentMapScale) {
            currentMapScale = mapView.getMapScale();
            if (currentMapScale < scaleThreshold) {
                if(markerVisibleOnZoom){
                    markerOverlay.setVisible(true);
                }
                LogUtils.e(6,"mapScale",currentMapScale,markerVisibleOnZoom,true);
            } else {
                if(markerVisibleOnZoom){
                    markerOverlay.setVisible(false);
                }
                LogUtils.e(6,"mapScale",currentMapScale,markerVisibleOnZoom,false);
            }
        }
    }



    /**
     * 动画线程
     */
    public class AnimSimpleTask extends ThreadUtils.SimpleTask<Object>{

        public List<Graphic> frames;
        public int frameIndex=0;
        public AnimSimpleTask(List<Graphic> frames){
            this.frames=frames;
        }

        @Override
        public Object doInBackground() throws Throwable {

            // With nothing to animate, the task cancels itself on its first run.
            if(frames==null||frames.size()==0){
                cancel();return null;
            }

            // Every frame is hidden, then only the one at frameIndex is shown. With 3 frames,
            // successive runs show 0, 1, 2, 0 and so on.
            for(int i=0;i<frames.size();i++){
                frames.get(i).setVisible(false);
            }
            // Wraps the index back to 0 after the last frame. The check is needed because
            // frameIndex is incremented after each run and the list may have shrunk since.
            if(frameIndex>=frames.size()){
                frameIndex=0;
            }
            if(frameIndex<frames.size()){
                frames.get(frameIndex).setVisible(true);
            }
            frameIndex++;

            return null;
        }

        @Override
        public void onSuccess(Object result) {

        }
    }

}
