/*
 * Passes a Single's one success value to onValue and sends an error to RxJava's global handler
 * instead of to the subclass, leaving only onValue to implement.
 */
package com.alvelin.core.rx.observer;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class ApiSingleObserver<T> implements SingleObserver<T>, IApiActionObserver<T> {
    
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
}
