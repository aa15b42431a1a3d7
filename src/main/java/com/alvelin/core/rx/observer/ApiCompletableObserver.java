/*
 * Adapts an RxJava Completable observer to the single onCompleted callback of
 * IApiCompleteObserver; the subscription's Disposable is not kept, so it cannot be disposed from
 * here.
 */
package com.alvelin.core.rx.observer;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class ApiCompletableObserver implements CompletableObserver,
        IApiCompleteObserver {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Errors never reach subclasses; they go to RxJava's global error handler.
        RxJavaPlugins.onError(e);
    }
}
