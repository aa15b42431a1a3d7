package concurrent;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/**
 * Runnable that runs one of two steps of an emoji font metadata loader. Mode 0 calls loadInternal
 * and every other mode calls createMetadata, so the same class can be scheduled for either step.
 */
public final class MetadataLoaderTask implements Runnable {
    public final FontRequestEmojiCompatConfig.FontRequestMetadataLoader metadataLoader;
    public final int mode;

    public MetadataLoaderTask(FontRequestEmojiCompatConfig.FontRequestMetadataLoader metadataLoader, int mode) {
        this.mode = mode;
        this.metadataLoader = metadataLoader;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                this.metadataLoader.createMetadata();
                break;
            case 0:
                this.metadataLoader.loadInternal();
                break;
        }
    }
}
