/*
 * Appends prefix then suffix onto the caller's builder, keeping any earlier text, and puts the
 * builder's whole text into intent under extraName.
 */
package app.ui.callbacks;

import android.content.Intent;

/**
 * 把两段文本追加到 builder 后，以其结果作为 extra 放入 intent。
 */
public final class IntentExtraAppender {
    public static void appendAndPutExtra(StringBuilder builder, String prefix, String suffix, Intent intent, String extraName) {
        builder.append(prefix);
        builder.append(suffix);
        intent.putExtra(extraName, builder.toString());
    }
}
