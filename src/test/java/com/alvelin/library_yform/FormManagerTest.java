/*
 * Parses TEMPLATE with FormManager.parse, seeds it with stored values and renders it into a
 * FrameLayout inside a themed AppCompatActivity. The test then drives the field views as a user
 * would: it types into the edit fields, picks in the dropdown's dialog and taps a checkbox item.
 * It reads the record back through getSubmitValues. requiredFilled walks the manager's entities
 * and views lists to mirror the panel's save check, so the test also covers how a rule that shows
 * or hides a field changes which required fields count. A second test checks that a required value
 * given as the string "false" parses as not required.
 */
package com.alvelin.library_yform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.view.FormAutoIDView;
import com.alvelin.library_yform.view.FormCheckBoxView;
import com.alvelin.library_yform.view.FormDropdownView;
import com.alvelin.library_yform.view.FormEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A template of several field kinds rendered by FormManager in an activity, values typed and
 * picked, and the record data read back as the form panel stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class FormManagerTest {

    /**
     * Nine fields. required appears both as true and as "1", and Depth carries a rule tying it to
     * soil being "b".
     */
    private static final String TEMPLATE = "{\"form\":["
            + "{\"label\":\"Name\",\"submitKey\":\"Name\",\"type\":\"input\",\"required\":true},"
            + "{\"label\":\"Lon\",\"submitKey\":\"Lon\",\"type\":\"input\",\"edit\":{\"inputType\":\"number\"}},"
            + "{\"label\":\"Colour\",\"submitKey\":\"colour\",\"type\":\"dropdown\",\"required\":\"1\","
            + "\"option\":{\"key\":[\"Red\",\"Blue\"],\"value\":[\"1\",\"2\"]}},"
            + "{\"label\":\"Soil\",\"submitKey\":\"soil\",\"type\":\"checkbox\","
            + "\"selectionBox\":[{\"key\":\"a\",\"name\":\"Clay\"},{\"key\":\"b\",\"name\":\"Sand\"}]},"
            + "{\"label\":\"Depth\",\"submitKey\":\"depth\",\"type\":\"input\",\"required\":true,"
            + "\"rule\":{\"condition\":\"soil\",\"operator\":\"equals\",\"value\":\"b\"}},"
            + "{\"label\":\"Day\",\"submitKey\":\"day\",\"type\":\"date\"},"
            + "{\"label\":\"No.\",\"submitKey\":\"no\",\"type\":\"autoIncrement\",\"prefix\":\"P\"},"
            + "{\"label\":\"Photos\",\"submitKey\":\"photos\",\"type\":\"image\"},"
            + "{\"label\":\"Occurrence\",\"submitKey\":\"Dsj_Occurrence\",\"type\":\"input\"}]}";

    private AppCompatActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The app theme is set before setup, so the activity and the views built from it are
        // created with that theme.
        controller.get().setTheme(com.dravator.map.R.style.Theme_DSJMap);
        activity = controller.setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * if there is none.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The save check of the form panel: a visible required field with no value stops the save. */
    private static boolean requiredFilled(FormManager manager) {
        // entities and views are index-aligned: views.get(i) is the view rendered for
        // entities.get(i).
        for (int i = 0; i < manager.entities.size(); i++) {
            if (manager.views.get(i).getVisibility() == View.VISIBLE) {
                FormEntity entity = manager.entities.get(i);
                if (entity.isRequired() && TextUtils.isEmpty(entity.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void renderedFormTypedAndPickedGivesTheRecordData() {
        Map<String, String> stored = new HashMap<>();
        stored.put("no", "P5");
        stored.put("Dsj_Occurrence", "30∠120");
        // Stored values are applied before rendering, so the auto-number and occurrence fields
        // start filled. "P5" shows as prefix P and number 5.
        FormManager manager = FormManager.parse(TEMPLATE).setValues(stored).render(container, true);
        final String[] lon = {null};
        // listenerMap is keyed by submitKey. The assert on lon[0] right after setText shows the
        // callback fires as soon as the text changes.
        manager.listenerMap.put("Lon", value -> lon[0] = value);

        // One view for each of the nine template fields.
        assertEquals(9, manager.views.size());
        assertEquals("5", ((FormAutoIDView) manager.viewMap.get("no")).editText.getText().toString());
        assertEquals("P", ((FormAutoIDView) manager.viewMap.get("no")).textView.getText().toString());
        // Depth shows only when Sand is picked.
        assertEquals(View.GONE, manager.viewMap.get("depth").getVisibility());
        // Nothing typed yet: the required name stops the save.
        assertFalse(requiredFilled(manager));

        ((FormEditView) manager.viewMap.get("Name")).editText.setText("Well 7");
        ((FormEditView) manager.viewMap.get("Lon")).editText.setText("114.3");
        assertEquals("114.3", lon[0]);
        ((FormEditView) manager.viewMap.get("Dsj_Occurrence")).occurrenceSecondEdit.setText("125");

        FormDropdownView colour = (FormDropdownView) manager.viewMap.get("colour");
        // Clicking the dropdown opens a dialog once the looper is idled. Tapping the "Blue" row
        // then records its value "2".
        colour.contentView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        findByText(panel.getWindow().getDecorView(), "Blue").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FormCheckBoxView soil = (FormCheckBoxView) manager.viewMap.get("soil");
        // getView binds item 1 (Sand), and its layout is clicked without laying out the grid.
        // Picking "b" meets Depth's rule, which makes Depth visible.
        soil.adapter.getView(1, null, soil.gridView)
                .findViewById(R.id.SelectionBox_Item_Layout).performClick();
        assertEquals(View.VISIBLE, manager.viewMap.get("depth").getVisibility());
        // The field the rule showed is required and still empty.
        assertFalse(requiredFilled(manager));
        ((FormEditView) manager.viewMap.get("depth")).editText.setText("3.5");
        assertTrue(requiredFilled(manager));

        Map<String, String> values = manager.getSubmitValues();
        assertEquals("Well 7", values.get("Name"));
        assertEquals("114.3", values.get("Lon"));
        assertEquals("2", values.get("colour"));
        assertEquals("b", values.get("soil"));
        assertEquals("3.5", values.get("depth"));
        // The number is kept without its prefix, which the field shows apart.
        assertEquals("5", values.get("no"));
        assertEquals("30∠125", values.get("Dsj_Occurrence"));
        // The untouched date field still submits a ten-character date string.
        assertEquals(10, values.get("day").length());
        // The empty image field is left out of the submit map altogether.
        assertFalse(values.containsKey("photos"));
        // getValue2 finds the Name field under "name", so the lookup ignores case.
        assertEquals("Well 7", manager.getValue2("name"));
    }

    @Test
    public void fieldMarkedRequiredFalseDoesNotStopTheSave() {
        FormManager manager = FormManager.parse("{\"form\":[{\"label\":\"Note\",\"submitKey\":\"note\","
                + "\"type\":\"input\",\"required\":\"false\"}]}").render(container, true);

        // The string "false" reads as not required, while true and "1" in TEMPLATE read as
        // required.
        assertFalse(manager.entities.get(0).isRequired());
        assertTrue(requiredFilled(manager));
    }
}
