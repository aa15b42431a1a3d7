package com.renlaria.widget.tinted;

public final class BuildConfig {
}
