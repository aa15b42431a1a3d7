/*
 * Supplies the Bundle a SavedStateRegistry asks for by calling a static androidx method on the
 * owner it was built with. The owner is a ComponentActivity for flag 0, a FragmentActivity for
 * flag 1, or a FragmentManager for flag 2.
 */
package lifecycle;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {

    public final int flag;
    public final Object object;

    public SavedStateSaver(ComponentActivity componentActivity) {
        this.flag = 0;
        this.object = componentActivity;
    }

    public SavedStateSaver(FragmentActivity fragmentActivity) {
        this.flag = 1;
        this.object = fragmentActivity;
    }

    public SavedStateSaver(FragmentManager fragmentManager) {
        this.flag = 2;
        this.object = fragmentManager;
    }

    @Override
    public final Bundle saveState() {
        // Flag 0 calls ComponentActivity.b, flag 1 calls FragmentActivity.d, and any other value
        // calls FragmentManager.a; the Bundle returned is passed to the registry as it is.
        switch (this.flag) {
            case 0:
                return ComponentActivity.b((ComponentActivity) this.object);
            case 1:
                return FragmentActivity.d((FragmentActivity) this.object);
            default:
                return FragmentManager.a((FragmentManager) this.object);
        }
    }
}
