/*
 * Routes every Observable item to onValue while ignoring subscription and completion, so a
 * subclass only has to supply onValue; errors go to RxJava's global handler.
 */
package com.alvelin.core.rx.observer;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class ApiObserver<T> implements Observer<T>, IApiActionObserver<T> {
    
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }
    
    @Override
    public void onNext(@NonNull T t) {
        onValue(t);
    }
    
    @Override
    public void onError(@NonNull Throwable e) {
        RxJavaPlugins.onError(e);
    }
    
    /**
     * End of the stream is ignored here, so a subclass that needs to know when the stream ends
     * must override this.
     */
    @Override
    public void onComplete() {
    }
}
