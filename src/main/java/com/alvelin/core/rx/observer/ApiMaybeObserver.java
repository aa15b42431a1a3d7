/*
 * Maps the three outcomes of a Maybe to callbacks: a value goes to onValue, completion with no
 * value goes to onNoValue, and an error goes to RxJava's global handler.
 */
package com.alvelin.core.rx.observer;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class ApiMaybeObserver<T> implements MaybeObserver<T>, IApiActionObserver<T> {
    
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }
    
    @Override
    public void onSuccess(@NonNull T t) {
        onValue(t);
    }
    
    @Override
    public void onError(@NonNull Throwable e) {
        RxJavaPlugins.onError(e);
    }
    
    @Override
    public void onComplete() {
        onNoValue();
    }
    
    /**
     * Runs when the Maybe completes empty; under the Maybe contract it is exclusive with onValue
     * for one subscription.
     */
    public abstract void onNoValue();
}
