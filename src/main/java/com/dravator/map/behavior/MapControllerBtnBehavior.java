/*
 * Keeps the map controller panel clear of the tool and record panels in a CoordinatorLayout. On
 * the first layout pass the behavior finds the controller view by id and caches it. After that,
 * whenever a LinearLayout sibling changes, the behavior shifts the controller vertically relative
 * to that panel's top edge, but only when the panel has one of the two watched ids. The child the
 * behavior is attached to is not moved itself; only the cached controller view is translated.
 */
package com.dravator.map.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.R;

public class MapControllerBtnBehavior extends CoordinatorLayout.Behavior {

    /**
     * Stays null until onLayoutChild finds map_controller_layout; while it is null, dependency
     * changes are ignored.
     */
    public View controllerLayout;

    public MapControllerBtnBehavior(){
        super();
    }

    public MapControllerBtnBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Any LinearLayout counts as a dependency, so the id check in onDependentViewChanged
        // decides which panels actually move the controller.
        return dependency instanceof LinearLayout || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        int dy = 0;
        if (dependency instanceof LinearLayout) {
            if (dependency.getId() == R.id.map_tool_view||dependency.getId() == R.id.map_record_view) {
                if (this.controllerLayout!=null){
                    CoordinatorLayout.LayoutParams lp= (CoordinatorLayout.LayoutParams) controllerLayout.getLayoutParams();
                    // Example: panel top 1000, controller height 200, bottomMargin 50 gives dy =
                    // 750, and the translation is 800 + SizeUtils.dp2px(24). When |dy| is below
                    // bottomMargin, the translation returns to 0.
                    dy = dependency.getTop() - controllerLayout.getHeight()- lp.bottomMargin;
                    if (Math.abs(dy)>=lp.bottomMargin){
                        controllerLayout.setTranslationY(dy+lp.bottomMargin+SizeUtils.dp2px(24));
                    } else {
                        controllerLayout.setTranslationY(0);
                    }
                }
            }
        }
        // Returns the default result, which reports no change to the child's own position, since
        // only controllerLayout was translated.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
            // This will dispatch layout insets to its children.
        }
        // The lookup runs once; if the id is not found in parent, it is tried again on later
        // layout passes.
        if (this.controllerLayout == null){
            controllerLayout = parent.findViewById(R.id.map_controller_layout);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

}
