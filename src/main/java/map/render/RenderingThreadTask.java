/*
 * A Runnable that passes the stored rendering thread to one of four static methods of
 * GeoView.RenderingThread, chosen by the index fixed at construction.
 */
package map.render;

import com.esri.arcgisruntime.mapping.view.GeoView;

public final class RenderingThreadTask implements Runnable{
    public final GeoView.RenderingThread renderingThread;
    public final int index;

    public RenderingThreadTask(final GeoView.RenderingThread renderingThread, final int index){
        this.index = index;
        this.renderingThread = renderingThread;
    }

    @Override
    public void run() {
        switch (index){
            case 0:
                GeoView.RenderingThread.e(renderingThread);
                break;

            case 1:
                GeoView.RenderingThread.d(renderingThread);
                break;

            case 2:
                GeoView.RenderingThread.b(renderingThread);
                break;

            // Any index other than 0, 1 or 2, negative values included, ends up here and calls a.
            default:
                GeoView.RenderingThread.a(renderingThread);
                break;
        }
    }
}
