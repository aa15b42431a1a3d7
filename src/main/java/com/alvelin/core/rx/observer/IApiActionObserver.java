/*
 * Receives each value that the observer adapters in this package get from their RxJava source.
 */
package com.alvelin.core.rx.observer;

public interface IApiActionObserver<T> {
    
    void onValue(T value);
}
