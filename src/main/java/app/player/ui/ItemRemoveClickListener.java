package app.player.ui;

import android.view.View;

import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.view.attachment.ImageAttachmentAdapter;

import java.util.List;

/**
 * Removes a picture from the image attachment adapter (mode 1). The player's playback-speed case
 * (mode 0) belonged to the player library's own adapter and is cut with its constructor.
 */
public final class ItemRemoveClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int position;

    public ItemRemoveClickListener(ImageAttachmentAdapter imageAttachmentAdapter, int position) {
        this.mode = 1;
        this.target = imageAttachmentAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default:
                ImageAttachmentAdapter imageAttachmentAdapter = (ImageAttachmentAdapter) this.target;
                int position = this.position;
                int mode = ImageAttachmentAdapter.defaultMode;
                List<PictureEntity> items = imageAttachmentAdapter.items;
                if (items != null) {
                    // The position must still be a valid index here, because List.remove throws if
                    // it is not.
                    items.remove(position);
                    imageAttachmentAdapter.notifyDataSetChanged();
                }
                // Restore the trailing "add" placeholder once the list drops below its limit
                if (imageAttachmentAdapter.items.size() == 7 && !imageAttachmentAdapter.items.get(imageAttachmentAdapter.items.size() - 1).isAdd()) {
                    // Example: seven items remain and the last is a picture. Appending the add
                    // entry gives eight, with the placeholder last.
                    PictureEntity pictureEntity = new PictureEntity();
                    pictureEntity.setAdd(true);
                    imageAttachmentAdapter.items.add(pictureEntity);
                }
                // The listener runs after the placeholder check, so it sees the final list.
                ImageAttachmentAdapter.OnRemoveListener onRemoveListener = imageAttachmentAdapter.removeListener;
                if (onRemoveListener != null) {
                    onRemoveListener.onRemove();
                }
                // This second refresh covers the placeholder that may have been appended after the
                // first refresh.
                imageAttachmentAdapter.notifyDataSetChanged();
                return;
        }
    }
}
