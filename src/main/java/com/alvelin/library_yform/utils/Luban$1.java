/*
 * An RxJava Action1 callback whose call casts its argument to File and then never returns
 * normally.
 */
package com.alvelin.library_yform.utils;

import java.io.File;
import java.util.Objects;

import rx.functions.Action1;

public class Luban$1 implements Action1 {
    @Override
    public void call(Object o) {
        File file = (File) o;
        Objects.requireNonNull(null);
        throw null;
    }
}
