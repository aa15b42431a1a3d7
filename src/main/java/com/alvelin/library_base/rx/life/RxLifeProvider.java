/*
 * Turns a LifecycleOwner's events into a BehaviorSubject stream, which bindToLifecycle uses to end
 * Rx chains. The constructor either registers this provider as the owner's observer or, for an
 * owner that is already destroyed, pushes ON_DESTROY at once.
 */
package com.alvelin.library_base.rx.life;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * 绑定生命周期：owner 销毁时结束订阅
 */
public class RxLifeProvider implements LifecycleEventObserver {

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a chain bound after
     * ON_DESTROY ends as soon as it subscribes.
     */
    public final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    public RxLifeProvider(LifecycleOwner owner) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // An owner that is already destroyed will send no more events, so ON_DESTROY is
            // emitted by hand instead of registering.
            lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        } else {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        lifecycleSubject.onNext(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY is the last event, so the observer is removed after forwarding it and the
            // lifecycle no longer holds this provider.
            source.getLifecycle().removeObserver(this);
        }
    }

    /**
     * The chain ends (and its upstream is disposed) when the owner reaches ON_DESTROY.
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(lifecycleSubject.filter(event -> event == Lifecycle.Event.ON_DESTROY));
    }
}
