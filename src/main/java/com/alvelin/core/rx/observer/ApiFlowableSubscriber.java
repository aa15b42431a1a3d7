/*
 * Bridges a Flowable subscriber to IApiActionObserver by passing each item to onValue; errors go
 * to RxJava's global handler, and subclasses still have to implement onComplete.
 */
package com.alvelin.core.rx.observer;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

public abstract class ApiFlowableSubscriber<T> implements FlowableSubscriber<T>, IApiActionObserver<T> {
    
    @Override
    public void onSubscribe(@NonNull Subscription s) {
        // Requesting Long.MAX_VALUE asks for unbounded demand, so upstream emits freely; without
        // any request no item would arrive.
        s.request(Long.MAX_VALUE);
    }
    
    @Override
    public void onError(@NonNull Throwable t) {
        RxJavaPlugins.onError(t);
    }
    
    @Override
    public void onNext(T t) {
        onValue(t);
    }
}
