/*
 * An RxJava Func1 predicate that returns true when its argument, cast to File, is non-null.
 */
package com.alvelin.library_yform.utils;

import java.io.File;

import rx.functions.Func1;

public class Luban$6 implements Func1 {
    @Override
    public Object call(Object o) {
        return (File) o != null;
    }
}
