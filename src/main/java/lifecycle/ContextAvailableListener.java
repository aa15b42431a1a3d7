/*
 * Forwards the context-available event with the received Context to a static androidx method,
 * which depends on the constructor used. A ComponentActivity, flag 0, goes to ComponentActivity.a.
 * A FragmentActivity, flag 1, goes to FragmentActivity.c.
 */
package lifecycle;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {

    public final int flag;
    public final Object object;

    public ContextAvailableListener(ComponentActivity componentActivity) {
        this.flag = 0;
        this.object = componentActivity;
    }

    public ContextAvailableListener(FragmentActivity fragmentActivity) {
        this.flag = 1;
        this.object = fragmentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Only flag 0 is tested, so any other value takes the FragmentActivity branch and casts
        // object to it.
        switch (this.flag) {
            case 0:
                ComponentActivity.a((ComponentActivity) this.object, context);
                return;
            default:
                FragmentActivity.c((FragmentActivity) this.object, context);
                return;
        }
    }
}
