/*
 * An RxJava Func1 whose call casts its argument to File and then never returns normally.
 */
package com.alvelin.library_yform.utils;

import java.io.File;
import java.util.Objects;

import rx.functions.Func1;

public class Luban$10 implements Func1 {
    @Override
    public Object call(Object o) {
        File file = (File) o;
        Objects.requireNonNull(null);
        throw null;
    }
}
