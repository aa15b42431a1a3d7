package com.alvelin.library_imageloader;

/**
 * 图片加载代理
 */
public interface ILoaderProxy {

}
