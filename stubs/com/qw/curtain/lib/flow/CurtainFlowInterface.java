// Stand-in for com.qw.curtain.lib.flow.CurtainFlowInterface (Curtain guide library, not served): what a step of
// a guide flow can do.
package com.qw.curtain.lib.flow;

import android.view.View;

public interface CurtainFlowInterface {

    /** Closes the current guide and shows the next one, or ends the flow after the last. */
    void push();

    <T extends View> T findViewInCurrentCurtain(int id);
}
