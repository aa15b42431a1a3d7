package com.example.gaodelibrary;

public final class BuildConfig {
}
