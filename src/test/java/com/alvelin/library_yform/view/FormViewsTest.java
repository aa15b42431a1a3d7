/*
 * Tests each form field view on its own rather than through FormManager. setUp reads TEMPLATE into
 * a StructureEntity before every test. Each test takes one FormEntity, builds its view in a themed
 * activity and links the two with a FormEntityValueWatcher. It then checks the entity's value
 * after the view is set, clicked or typed into. Dialog fields are reached through
 * ShadowDialog.getLatestDialog, with the main looper idled after each click so posted work runs.
 * The first two tests check the parsed entities with no view at all.
 */
package com.alvelin.library_yform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.entity.StructureEntity;
import com.alvelin.library_yform.utils.BooleanTypeAdapter;
import com.dravator.map.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import form.FormEntityValueWatcher;

/**
 * A form template of several field kinds read into the library's entities, each field shown in its
 * view in an activity, values picked or typed, and read back from the entities as the record data.
 */
@RunWith(RobolectricTestRunner.class)
public class FormViewsTest {

    /**
     * The same nine fields as the panel template, but the flags take other forms: required as "1"
     * and as true, an edit block with enabled false, and multiselect false.
     */
    private static final String TEMPLATE = "{\"form\":["
            + "{\"label\":\"Name\",\"submitKey\":\"Name\",\"type\":\"input\",\"required\":\"1\"},"
            + "{\"label\":\"Lon\",\"submitKey\":\"Lon\",\"type\":\"input\",\"edit\":{\"inputType\":\"number\",\"enabled\":false}},"
            + "{\"label\":\"Colour\",\"submitKey\":\"colour\",\"type\":\"dropdown\",\"required\":true,"
            + "\"option\":{\"key\":[\"Red\",\"Blue\"],\"value\":[\"1\",\"2\"],\"multiselect\":false}},"
            + "{\"label\":\"Soil\",\"submitKey\":\"soil\",\"type\":\"checkbox\","
            + "\"selectionBox\":[{\"key\":\"a\",\"name\":\"Clay\"},{\"key\":\"b\",\"name\":\"Sand\"}]},"
            + "{\"label\":\"Depth\",\"submitKey\":\"depth\",\"type\":\"input\","
            + "\"rule\":{\"condition\":\"soil\",\"operator\":\"equals\",\"value\":\"b\"}},"
            + "{\"label\":\"Day\",\"submitKey\":\"day\",\"type\":\"date\"},"
            + "{\"label\":\"No.\",\"submitKey\":\"no\",\"type\":\"autoIncrement\",\"prefix\":\"P\"},"
            + "{\"label\":\"Photos\",\"submitKey\":\"photos\",\"type\":\"image\"},"
            + "{\"label\":\"Occurrence\",\"submitKey\":\"Dsj_Occurrence\",\"type\":\"input\"}]}";

    private AppCompatActivity activity;
    private FrameLayout container;
    private StructureEntity structure;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_DSJMap);
        activity = controller.setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Read as FormManager.parse reads a template.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .create();
        // Parsed again before each test, so a test that changes an entity does not affect the
        // others.
        structure = gson.fromJson(TEMPLATE, StructureEntity.class);
    }

    /**
     * Runs the tasks queued on the main looper.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void templateKeysMapOntoTheEntities() {
        List<FormEntity> form = structure.getForm();
        assertEquals(9, form.size());
        // Lookup by key ignores case: "name" finds the Name field.
        FormEntity name = structure.findFormEntityByKey("name");
        assertTrue(name.isRequired());
        FormEntity lon = structure.findFormEntityByKey("Lon");
        assertEquals("number", lon.getEdit().getInputType());
        assertFalse(lon.getEdit().isEnabled());
        FormEntity colour = structure.findFormEntityByKey("colour");
        // Stored values read back as the names the option lists show.
        assertEquals("Blue", colour.getOptionOrSelectionBoxNameByValue("2"));
        assertEquals("Sand", structure.findFormEntityByKey("soil").getOptionOrSelectionBoxNameByValue("b"));
        assertEquals("soil", structure.findFormEntityByKey("depth").getRule().getCondition());
        assertEquals("P", structure.findFormEntityByKey("no").getPrefix());
        // An unknown key gives null rather than throwing.
        assertNull(structure.findFormEntityByKey("missing"));

        // An image field's value is the JSON list of its pictures.
        List<PictureEntity> pictures = new Gson().fromJson(
                "[{\"path\":\"/sdcard/a.jpg\",\"url\":\"https://oss.example/a.jpg\",\"size\":2048}]",
                new TypeToken<List<PictureEntity>>() {}.getType());
        assertEquals("/sdcard/a.jpg", pictures.get(0).getPath());
        assertEquals("https://oss.example/a.jpg", pictures.get(0).getUrl());
        assertEquals(2048L, pictures.get(0).getSize());
        assertFalse(pictures.get(0).isAdd());
    }

    @Test
    public void dropdownWithoutOptionsReadsBackTheStoredValue() {
        FormEntity entity = new Gson().fromJson("{\"type\":\"dropdown\"}", FormEntity.class);
        // With no option or selection list, the stored value comes back unchanged.
        assertEquals("a", entity.getOptionOrSelectionBoxNameByValue("a"));
    }

    @Test
    public void dropdownShowsKeysAndRecordsThePickedValue() {
        FormEntity entity = structure.findFormEntityByKey("colour");
        FormDropdownView view = new FormDropdownView(activity);
        container.addView(view);
        // setTextEntity gives the view its option lists. The watcher then writes each pick into
        // entity.
        view.setTextEntity(entity.getOption());
        view.watcher = new FormEntityValueWatcher(entity, 0);
        // A required field nothing was picked for stays empty, which the save check refuses.
        assertTrue(entity.isRequired() && TextUtils.isEmpty(entity.getValue()));

        // setFormText takes a stored value and shows its key: "2" shows "Blue", and the entity
        // records "2".
        view.setFormText("2");
        assertEquals("Blue", view.getFormText());
        assertEquals("2", entity.getValue());

        // In single-select mode one tap on an option closes the dialog and records the pick, with
        // no confirm step.
        view.contentView.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView grid = dialog.findViewById(com.alvelin.library_yform.R.id.Panel_Grid);
        CheckBox red = (CheckBox) findByText(grid, "Red");
        assertNotNull(red);
        red.performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("Red", view.getFormText());
        assertEquals("1", entity.getValue());
    }

    @Test
    public void multiselectDropdownRecordsTheValuesJoinedByBars() {
        FormEntity entity = structure.findFormEntityByKey("colour");
        // Multiselect is switched on only for this test's freshly parsed entity.
        entity.getOption().setMultiselect(true);
        FormDropdownView view = new FormDropdownView(activity);
        container.addView(view);
        view.setTextEntity(entity.getOption());
        view.watcher = new FormEntityValueWatcher(entity, 0);

        // The right-hand drawable opens the same option panel.
        view.rightDrawable.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(com.alvelin.library_yform.R.id.Panel_Grid);
        findByText(grid, "Red").performClick();
        findByText(grid, "Blue").performClick();
        // In multiselect mode taps only toggle options. The dialog stays open until Panel_Check is
        // tapped.
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.alvelin.library_yform.R.id.Panel_Check).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // Red and Blue show as keys joined by '|', and their values "1" and "2" are recorded the
        // same way.
        assertEquals("Red|Blue", view.getFormText());
        assertEquals("1|2", entity.getValue());
    }

    @Test
    public void checkboxRecordsTheKeyOfTheTappedOption() {
        FormEntity entity = structure.findFormEntityByKey("soil");
        FormCheckBoxView view = new FormCheckBoxView(activity);
        container.addView(view);
        // The adapter is given the entity's own option objects, which is why isCheck can later be
        // read from the entity's list.
        view.adapter.items.addAll(entity.getSelectionBox());
        // A preset value of "a" makes Clay checked on its first bind.
        view.value = "a";
        view.watcher = new FormEntityValueWatcher(entity, 0);

        View clay = view.adapter.getView(0, null, view.gridView);
        View sand = view.adapter.getView(1, null, view.gridView);
        assertTrue(((CheckBox) clay.findViewById(com.alvelin.library_yform.R.id.SelectionBox_Item_Radio)).isChecked());
        // Clicking Sand's layout writes "b" to both the entity and the view.
        sand.findViewById(com.alvelin.library_yform.R.id.SelectionBox_Item_Layout).performClick();

        assertEquals("b", entity.getValue());
        assertEquals("b", view.getValue());
        // Rebinding checks only the option just picked.
        view.adapter.getView(0, null, view.gridView);
        view.adapter.getView(1, null, view.gridView);
        assertFalse(entity.getSelectionBox().get(0).isCheck());
        assertTrue(entity.getSelectionBox().get(1).isCheck());
    }

    /**
     * Opens the date dialog, presses the confirm button found by its label without changing
     * anything, and returns the text the field shows once the dialog has closed.
     */
    private String pickDate(FormDateView view) {
        view.contentText.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button confirm = (Button) findByText(dialog.getWindow().getDecorView(), "确定");
        confirm.performClick();
        idle();
        assertFalse(dialog.isShowing());
        return view.contentText.getText().toString();
    }

    @Test
    public void datePickerOpensOnTheShownDateAndRecordsThePick() {
        FormEntity entity = structure.findFormEntityByKey("day");
        FormDateView view = new FormDateView(activity);
        container.addView(view);
        // Setting a date shows the content text and hides the empty-state text.
        view.setDate("2015-06-20");
        view.watcher = new FormEntityValueWatcher(entity, 1);
        assertEquals(View.VISIBLE, view.contentText.getVisibility());
        assertEquals(View.GONE, view.emptyText.getVisibility());

        // Confirming without a change keeps the shown date and records it.
        assertEquals("2015-06-20", pickDate(view));
        assertEquals("2015-06-20", entity.getValue());

        // The picker keeps to its range, which starts in 2009.
        view.contentText.setText("2001-02-03");
        // A shown date before the range, 2001-02-03, opens the picker at 2009-01-01, which is what
        // gets confirmed and recorded.
        assertEquals("2009-01-01", pickDate(view));
        assertEquals("2009-01-01", entity.getValue());
    }

    @Test
    public void dateTimePickerRecordsDateAndMinute() {
        FormDateView view = new FormDateView(activity);
        container.addView(view);
        // Set before setDate. With time shown, "05:06:07" is kept only to the minute, as "05:06".
        view.showTime = true;
        view.setDate("2016-03-04 05:06:07");
        FormEntity entity = new FormEntity();
        view.watcher = new FormEntityValueWatcher(entity, 2);

        assertEquals("2016-03-04 05:06", pickDate(view));
        assertEquals("2016-03-04 05:06", entity.getValue());
    }

    @Test
    public void occurrenceFieldShowsAndReturnsItsPairOfAngles() {
        FormEditView view = new FormEditView(activity);
        container.addView(view);
        // With submitKey set to Dsj_Occurrence before setValue, the value is split at ∠ into two
        // edits: "30∠120" becomes 30 and 120.
        view.submitKey = "Dsj_Occurrence";
        view.setValue("30∠120");
        assertEquals("30", view.occurrenceFirstEdit.getText().toString());
        assertEquals("120", view.occurrenceSecondEdit.getText().toString());

        view.occurrenceSecondEdit.setText("125");
        assertEquals("30∠125", view.getOccurrenceValue());
        // With both halves empty the result is "", not a bare "∠".
        view.occurrenceFirstEdit.setText("");
        view.occurrenceSecondEdit.setText("");
        assertEquals("", view.getOccurrenceValue());

        // Any other key keeps the whole value in editText. This view is never added to the
        // container.
        FormEditView plain = new FormEditView(activity);
        plain.submitKey = "Lon";
        plain.setValue("114.3");
        assertEquals("114.3", plain.editText.getText().toString());
    }
}
