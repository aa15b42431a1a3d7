/*
 * Eight fixed file categories; the explicit constructor does nothing extra.
 */
package com.dravator.map.page.bean;

/**
 * 文件类型
 */
public enum FileType {
    directory, txt, zip, video, music, image, apk, other;

    FileType() {
    }
}
