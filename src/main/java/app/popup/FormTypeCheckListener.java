/*
 * Responds to radio group changes on three screens, chosen through kind by the constructor. For
 * the trace creation popup, it records the travel mode of the checked button. For the form and
 * form template creation screens, it sets the geometry shape from the checked child's position and
 * loads the matching default form JSON from assets. It then parses that JSON into a structure and
 * shows the structure's fields in the screen's list, replacing the earlier list.
 */
package app.popup;

import android.widget.RadioGroup;

import com.blankj.utilcode.util.GsonUtils;
import com.dravator.map.R;
import com.dravator.map.dialog.TraceCreatePopup;
import com.dravator.map.project.FormCreateActivity;
import com.dravator.map.project.FormTemplateCreateActivity;
import com.alvelin.core.utils.AssetsUtil;
import com.alvelin.library_yform.entity.StructureEntity;

import java.util.Objects;

public final class FormTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Selects the owner type: 0 is the trace popup, 1 form creation and 2 form template creation,
     * and owner is cast to match in onCheckedChanged.
     */
    public final int kind;
    public final Object owner;

    public FormTypeCheckListener(TraceCreatePopup traceCreatePopup) {
        this.kind = 0;
        this.owner = traceCreatePopup;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.kind) {
            case 0:
                TraceCreatePopup traceCreatePopup = (TraceCreatePopup) this.owner;
                int defaultValue = TraceCreatePopup.DEFAULT_VALUE;
                Objects.requireNonNull(traceCreatePopup);
                // Buttons are matched by resource id here, and an unknown id leaves the previous
                // trace type unchanged.
                if (i == R.id.type1) {
                    traceCreatePopup.traceType = "徒步";
                    return;
                } else if (i == R.id.type2) {
                    traceCreatePopup.traceType = "骑行";
                    return;
                } else if (i == R.id.type3) {
                    traceCreatePopup.traceType = "驾车";
                    return;
                } else {
                    return;
                }
            case 1:
                FormCreateActivity formCreateActivity = (FormCreateActivity) this.owner;
                int defaultCode = FormCreateActivity.DEFAULT_CODE;
                Objects.requireNonNull(formCreateActivity);
                String str = "";
                // Here buttons are matched by their position in the group, not by resource id.
                // Only the first three children map to shapes: child 0 is a point, child 1 a line
                // and child 2 a polygon.
                if (i == radioGroup.getChildAt(0).getId()) {
                    formCreateActivity.shape = "POINT";
                    str = AssetsUtil.readAssetText("data/form_point_default.json");
                } else if (i == radioGroup.getChildAt(1).getId()) {
                    formCreateActivity.shape = "POLYLINE";
                    str = AssetsUtil.readAssetText("data/form_line_default.json");
                } else if (i == radioGroup.getChildAt(2).getId()) {
                    formCreateActivity.shape = "POLYGON";
                    str = AssetsUtil.readAssetText("data/form_polygon_default.json");
                }
                StructureEntity structure = GsonUtils.fromJson(str, StructureEntity.class);
                // The parsed structure replaces the activity's structure, and setList replaces the
                // list content with its form entries.
                formCreateActivity.structure = structure;
                formCreateActivity.adapter.setList(structure.getForm());
                return;
            default:
                FormTemplateCreateActivity formTemplateCreateActivity = (FormTemplateCreateActivity) this.owner;
                int noIndex = FormTemplateCreateActivity.NO_INDEX;
                Objects.requireNonNull(formTemplateCreateActivity);
                String formJson = "";
                // Same mapping as kind 1, but it writes into the template screen's shape,
                // structureEntity and paramsAdapter.
                if (i == radioGroup.getChildAt(0).getId()) {
                    formTemplateCreateActivity.shape = "POINT";
                    formJson = AssetsUtil.readAssetText("data/form_point_default.json");
                } else if (i == radioGroup.getChildAt(1).getId()) {
                    formTemplateCreateActivity.shape = "POLYLINE";
                    formJson = AssetsUtil.readAssetText("data/form_line_default.json");
                } else if (i == radioGroup.getChildAt(2).getId()) {
                    formTemplateCreateActivity.shape = "POLYGON";
                    formJson = AssetsUtil.readAssetText("data/form_polygon_default.json");
                }
                StructureEntity templateStructure = GsonUtils.fromJson(formJson, StructureEntity.class);
                formTemplateCreateActivity.structureEntity = templateStructure;
                formTemplateCreateActivity.paramsAdapter.setList(templateStructure.getForm());
                return;
        }
    }

    public FormTypeCheckListener(FormCreateActivity formCreateActivity) {
        this.kind = 1;
        this.owner = formCreateActivity;
    }

    public FormTypeCheckListener(FormTemplateCreateActivity formTemplateCreateActivity) {
        this.kind = 2;
        this.owner = formTemplateCreateActivity;
    }
}
