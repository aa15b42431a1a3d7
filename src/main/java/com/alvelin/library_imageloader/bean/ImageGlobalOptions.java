/*
 * Holds the app-wide referer, empty by default, which new ImageOptions copy and the GlideLoader
 * download methods read.
 */
package com.alvelin.library_imageloader.bean;

public class ImageGlobalOptions {
    public String referer = "";

}
