/*
 * Pairs an image id with its URL; only the URL can be read back.
 */
package com.dravator.map.bean;

public class ImageBean {
    private String imageId;
    private String imageUrl;

    public ImageBean(String imageId, String imageUrl) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
