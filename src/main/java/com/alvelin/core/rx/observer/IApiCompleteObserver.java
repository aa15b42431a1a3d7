/*
 * Callback for a source that finishes without data; ApiCompletableObserver calls it from
 * onComplete.
 */
package com.alvelin.core.rx.observer;

/**
 * @description 接口没有返回数据
 */
public interface IApiCompleteObserver {
    
    void onCompleted();
}
