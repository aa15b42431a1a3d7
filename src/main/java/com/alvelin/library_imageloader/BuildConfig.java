package com.alvelin.library_imageloader;

/**
 * 自动生成的配置文件
 *
 */
public final class BuildConfig {
}
