package com.talvetor.download;

public final class BuildConfig {
}
