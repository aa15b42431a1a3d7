/*
 * Shows the app's popups over a bare AppCompatActivity in the app's theme and drives them by
 * clicks. setUp builds the activity and keeps its content view, the container each shown popup is
 * expected to be attached to; a popup counts as closed once it has no parent. showInput builds a
 * SingleInputPopup the way the app's factory does, then idles the main looper so the popup has
 * finished showing before the test clicks.
 */
package com.dravator.map.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.map.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The app's popups shown over an activity in the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    private AppCompatActivity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup() creates it, so its views are built in
        // the app's theme.
        controller.get().setTheme(R.style.Theme_DSJMap);
        activity = controller.setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /** Built as the app's factory builds it, with the input text set before the views exist. */
    private SingleInputPopup showInput(List<String> confirmed) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        // Taking the builder's popupInfo, with isDestroyOnDismiss set, gives this popup the
        // options the factory would give it.
        builder.popupInfo.isDestroyOnDismiss = true;
        SingleInputPopup popup = new SingleInputPopup(activity);
        popup.popupInfo = builder.popupInfo;
        // Like the app's listeners: take the text, then close the popup they are handed.
        popup.listener = (popupView, inputValue) -> {
            confirmed.add(inputValue);
            popupView.dismiss();
        };
        // The text is set while the popup has no views yet; the first test checks that it still
        // reaches editInput once shown.
        popup.setInputText("Folder A");
        popup.show();
        // Showing completes in tasks posted to the main looper; idling runs them, so the popup is
        // attached before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    @Test
    public void singleInputConfirmHandsTheTextToItsListenerAndCloses() {
        List<String> confirmed = new ArrayList<>();
        SingleInputPopup popup = showInput(confirmed);
        assertSame(content, popup.getParent());
        assertEquals("Folder A", popup.editInput.getText().toString());

        popup.findViewById(R.id.tv_confirm).performClick();

        assertEquals(List.of("Folder A"), confirmed);
        assertNull(popup.getParent());
    }

    @Test
    public void singleInputRefusesEmptyTextAndCancelClosesWithoutAnswer() {
        List<String> confirmed = new ArrayList<>();
        SingleInputPopup popup = showInput(confirmed);
        popup.editInput.setText("");

        // With the text emptied, confirm neither calls the listener nor closes the popup.
        popup.findViewById(R.id.tv_confirm).performClick();
        assertTrue(confirmed.isEmpty());
        assertSame(content, popup.getParent());

        // Cancel detaches the popup and still hands nothing to the listener.
        popup.findViewById(R.id.tv_cancel).performClick();
        assertTrue(confirmed.isEmpty());
        assertNull(popup.getParent());
    }

    /** The app's select popup (PopupUtils.showSelectPopup): a bottom list that reports the chosen item and closes. */
    @Test
    public void bottomListReportsTheChosenItemAndCloses() {
        List<String> chosen = new ArrayList<>();
        PopupUtils.showSelectPopup(activity, "Folder", new String[]{"a", "b", "c"}, (position, text) -> chosen.add(position + ":" + text));
        // The select popup is found as the newest child of the content view, which is where
        // showing attached it.
        BottomListPopupView popup = (BottomListPopupView) content.getChildAt(content.getChildCount() - 1);

        clickText(popup, "b");

        // Positions count from 0, so "b", the second entry, is reported as 1:b.
        assertEquals(List.of("1:b"), chosen);
        assertNull(popup.getParent());
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given one; a
     * match does not stop the walk over the remaining siblings.
     */
    private static void clickText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // well.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
