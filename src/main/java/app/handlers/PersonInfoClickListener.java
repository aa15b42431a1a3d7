/*
 * Handles two clicks on the profile screen, chosen by kind. Kind 0 finishes the activity, and any
 * other kind opens a single-image gallery picker for a new avatar, whose result goes to
 * AvatarPickCallback. Images load through GlideEngine, and AvatarPermissionListener supplies the
 * permission explanation the picker shows.
 */
package app.handlers;

import android.view.View;

import com.dravator.map.user.PersonInfoActivity;
import com.dravator.map.user.AvatarPickCallback;
import com.dravator.map.user.AvatarPermissionListener;
import com.dravator.map.utils.GlideEngine;
import com.dravator.map.utils.ImageFileCompressEngine;
import com.dravator.map.utils.ImageFileCropEngine;
import com.dravator.map.utils.MySandboxFileEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

public final class PersonInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final PersonInfoActivity activity;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // default is written first, but Java still matches case 0 exactly, so only kind 0
            // closes the screen and every other value opens the picker.
            default:
                // A new selector and new compress, crop and sandbox engine instances are built on
                // each tap, so no picker state carries over between taps.
                final PersonInfoActivity activity = this.activity;
                final int defaultIndex = PersonInfoActivity.DEFAULT_INDEX;

                // Min and max of 1, single-select mode and direct return make one tap finish the
                // selection. The camera entry is offered, and orientation -1 leaves rotation
                // unspecified. The picked image goes through the compress, crop and sandbox
                // engines before AvatarPickCallback receives it.
                PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.getInstance())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setPermissionDescriptionListener(new AvatarPermissionListener(activity))
                        .setRequestedOrientation(-1)
                        .setSelectionMode(1)
                        .isDirectReturnSingle(true)
                        .isPreviewImage(true)
                        .isDisplayCamera(true)
                        .setCompressEngine(new ImageFileCompressEngine())
                        .setCropEngine(new ImageFileCropEngine())
                        .setSandboxFileEngine(new MySandboxFileEngine())
                        .forResult(new AvatarPickCallback(activity));
                break;
            case 0:
                final PersonInfoActivity activity2 = this.activity;
                final int defaultIndex2 = PersonInfoActivity.DEFAULT_INDEX;
                // Closing here sends no update; only the picker path leads to a change through its
                // callback.
                activity2.finish();
                break;
        }
    }

    /**
     * kind is fixed at construction, so an instance performs the same action on every click.
     */
    public PersonInfoClickListener(final PersonInfoActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
