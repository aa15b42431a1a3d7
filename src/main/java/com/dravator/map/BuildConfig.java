package com.dravator.map;

public final class BuildConfig {
}
