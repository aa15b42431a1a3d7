/*
 * Handles the delete key for a VerifyEditText. On key down it clears the text of the entry of b at
 * index d. When the current entry is empty, it first moves d back to the nearest earlier entry
 * with text.
 */
package app.verify;

import android.view.KeyEvent;
import android.view.View;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;

public final class VerifyKeyListener implements View.OnKeyListener {
    public final VerifyEditText editText;

    public VerifyKeyListener(VerifyEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        VerifyEditText local = editText;
        boolean handled;
        // Every DEL event is consumed, both down and up, while other keys are passed on.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            int action = event.getAction();
            handled = true;
            if (action == KeyEvent.ACTION_DOWN) {
                // On an empty box, step back to the last box that still holds text
                if (local.b.get(local.d).getText().toString().isEmpty()) {
                    int index = local.d;
                    // At index 0 or below with an empty entry, the event is consumed and nothing
                    // changes.
                    if (index <= 0) {
                        return handled;
                    }
                    // With d at 3, entries 3 and 2 empty and entry 1 filled, the loop leaves d at
                    // 1. If all entries are empty, d ends at 0.
                    for (; index >= 0; index--) {
                        local.d = index;
                        if (!local.b.get(index).getText().toString().isEmpty()) {
                            break;
                        }
                    }
                }
                // The entry at d gets focus and all its text is cleared.
                local.b.get(local.d).requestFocus();
                local.b.get(local.d).getText().clear();
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
