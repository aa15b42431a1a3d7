/*
 * Click listener tied to a PicturePreviewActivity: any mode other than 0 finishes that activity,
 * while mode 0 only checks that the activity reference is not null.
 */
package app.click;

import android.app.Activity;
import android.view.View;

import com.dravator.library_camera.PicturePreviewActivity;

import java.util.Objects;

public final class PreviewClickListener implements View.OnClickListener {

    public final int mode;
    public final PicturePreviewActivity activity;

    public PreviewClickListener(PicturePreviewActivity previewActivity, int mode) {
        this.mode = mode;
        activity = previewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PicturePreviewActivity preview = activity;
                Objects.requireNonNull(preview);
                return;
            // finish removes the preview from the back stack, so the user returns to the screen
            // below it.
            default:
                Activity host = activity;
                Objects.requireNonNull(host);
                host.finish();
        }
    }
}
