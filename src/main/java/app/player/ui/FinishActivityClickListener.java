package app.player.ui;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.alvelin.library_yform.ShowPictureActivity;
import com.alvelin.library_yform.entity.PictureEntity;

import java.util.List;

/**
 * The constructor fixes the mode: 0 for the text track adapter and 1 for the picture activity. Any
 * mode other than 0 casts the target to ShowPictureActivity.
 */
public final class FinishActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FinishActivityClickListener(StyledPlayerControlView.TextTrackSelectionAdapter textTrackSelectionAdapter) {
        this.mode = 0;
        this.target = textTrackSelectionAdapter;
    }

    public FinishActivityClickListener(ShowPictureActivity showPictureActivity) {
        this.mode = 1;
        this.target = showPictureActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                StyledPlayerControlView.TextTrackSelectionAdapter.b((StyledPlayerControlView.TextTrackSelectionAdapter) this.target, view);
                return;
            default:
                ShowPictureActivity showPictureActivity = (ShowPictureActivity) this.target;
                List<PictureEntity> list = ShowPictureActivity.pictures;
                // In picture mode a click only closes the activity.
                showPictureActivity.finish();
                return;
        }
    }
}
