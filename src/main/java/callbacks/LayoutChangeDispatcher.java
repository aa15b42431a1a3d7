/*
 * Lets one layout-change listener type serve four view targets. Each constructor stores its target
 * with a matching kind from 0 to 3. onLayoutChange switches on kind, casts target back, and passes
 * it with all nine layout values to a static method of that target's class.
 */
package callbacks;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {

    /**
     * Chosen by whichever constructor built the instance, so it always matches the runtime type of
     * target and the casts in onLayoutChange succeed.
     */
    public final int kind;

    public final Object target;

    public LayoutChangeDispatcher(PreviewView target) {
        this.kind = 0;
        this.target = target;
    }
    public LayoutChangeDispatcher(MapView target) {
        this.kind = 1;
        this.target = target;
    }

    public LayoutChangeDispatcher(StyledPlayerControlView target) {
        this.kind = 2;
        this.target = target;
    }

    public LayoutChangeDispatcher(StyledPlayerControlViewLayoutManager target) {
        this.kind = 3;
        this.target = target;
    }



    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind){
            case 0:
                PreviewView.a((PreviewView) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            case 1:
                MapView.b((MapView) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            case 2:
                StyledPlayerControlView.c((StyledPlayerControlView) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            // Reached only with kind 3, the layout manager constructor, because the other
            // constructors set 0 to 2.
            default:
                StyledPlayerControlViewLayoutManager.f((StyledPlayerControlViewLayoutManager) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
        }
    }
}
