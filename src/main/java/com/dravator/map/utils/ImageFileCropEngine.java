/*
 * Starts a UCrop session for the picture library's crop step and gives UCrop a Glide-based image
 * loader. onStartCrop builds the crop options, caps the output size and launches UCrop so its
 * result returns to the given fragment under requestCode. Both loader methods first call
 * isContextValid, which reports false only for a null, finishing or destroyed Activity, passed
 * directly or as the base of a ContextWrapper.
 */
package com.dravator.map.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * UCrop Crop engine
 */

public class ImageFileCropEngine implements CropFileEngine {

    /**
     * Activity is tested first because an Activity is itself a ContextWrapper; a wrapper whose
     * base is not an Activity, and any other context, counts as valid.
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return !isActivityInvalid((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityInvalid((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    public static boolean isActivityInvalid(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
		// The dimmed layer outside the crop area is drawn as a circle, over a crop that starts at
		// the 1:1 ratio below.
		options.setCircleDimmedLayer(true);
        options.withAspectRatio(1, 1);
        options.isCropDragSmoothToCenter(false);
        // GIF and WebP sources are not cropped; with several sources in dataSource, skipping a
        // crop stays allowed.
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);

        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        // The cropped output is scaled down to at most 300 by 300 pixels.
        uCrop.withMaxResultSize(300,300);


        uCrop.setImageEngine(new UCropImageEngine() {

            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (!ImageFileCropEngine.isContextValid(context)) {
                    return;
                }
                // Preview loads decode at 180 by 180 and use the URL as given, without the header
                // GlideEngine adds.
                Glide.with(context)
                        .asDrawable()
                        .load(url)
                        .override(180, 180)
                        .into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                if (!ImageFileCropEngine.isContextValid(context)) {
                    return;
                }
                RequestBuilder<Bitmap> listener = Glide.with(context)
                        .asBitmap()
                        .override(maxWidth, maxHeight)
                        .load(url);

                // Same full-size target as in GlideEngine.loadImageBitmap: override(maxWidth,
                // maxHeight) sets the decode size, and failure reaches the callback as null.
                listener.into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

            }

        });

        // UCrop launches from the fragment's activity and delivers its result to the fragment's
        // onActivityResult under requestCode.
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }
}
