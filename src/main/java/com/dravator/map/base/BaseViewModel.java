/*
 * A ViewModel that is also its own LifecycleOwner. Its lifecycle reaches RESUMED when it is
 * constructed and DESTROYED when it is cleared, so observers bound to it stay active for the
 * ViewModel's whole life and stop when it is cleared.
 */
package com.dravator.map.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BaseViewModel() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // Going from CREATED to RESUMED also passes through STARTED, so observers receive ON_START
        // before ON_RESUME.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Moving to DESTROYED makes LiveData drop every observer that was registered with this
        // owner.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
