package com.alvelin.library_yform;

public final class BuildConfig {
}
