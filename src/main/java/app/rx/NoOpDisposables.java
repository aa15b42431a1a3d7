/*
 * Hands out a new Disposable that wraps RxJava's empty runnable, so disposing it marks it disposed
 * while running nothing; each call returns a separate instance.
 */
package app.rx;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.RunnableDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class NoOpDisposables {

    @NonNull
    public static Disposable createEmptyDisposable() {
        Runnable _nullR=Functions.EMPTY_RUNNABLE;
        return new RunnableDisposable(_nullR);
    }
}
