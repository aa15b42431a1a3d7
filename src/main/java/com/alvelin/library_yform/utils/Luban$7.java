/*
 * An RxJava Action1 callback whose call casts its argument to Throwable and then never returns
 * normally.
 */
package com.alvelin.library_yform.utils;

import java.util.Objects;

import rx.functions.Action1;

public class Luban$7 implements Action1 {
    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Objects.requireNonNull(null);
        throw null;
    }
}
