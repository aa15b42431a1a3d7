package app.player.ui;

import android.view.View;

import com.alvelin.library_yform.ShowPictureActivity;
import com.alvelin.library_yform.entity.PictureEntity;

import java.util.List;

/**
 * Closes the picture activity (mode 1). The player's text-track case (mode 0) belonged to the
 * player library's own adapter and is cut with its constructor.
 */
public final class FinishActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FinishActivityClickListener(ShowPictureActivity showPictureActivity) {
        this.mode = 1;
        this.target = showPictureActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                ShowPictureActivity showPictureActivity = (ShowPictureActivity) this.target;
                List<PictureEntity> list = ShowPictureActivity.pictures;
                // In picture mode a click only closes the activity.
                showPictureActivity.finish();
                return;
        }
    }
}
