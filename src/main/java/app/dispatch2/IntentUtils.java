/*
 * Builds a new Intent whose only set field is the given action.
 */
package app.dispatch2;

import android.content.Intent;

public final class IntentUtils {
    public static Intent newActionIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return intent;
    }
}
