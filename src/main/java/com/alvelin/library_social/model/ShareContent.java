package com.alvelin.library_social.model;

import android.graphics.Bitmap;

/**
 * What to share. shareType: 2 an image (bitmap), 5 a mini program, anything else a web page
 * (targetUrl) with its title, summary and bitmap as thumbnail.
 */
public class ShareContent {

    public int shareType;
    public String title;
    public String summary;
    public String targetUrl;
    public Bitmap bitmap;
}
