/*
 * Applies a choice from a dropdown back to a form-selection popup. The index reported by the
 * dropdown picks the matching entry from the list captured at construction. Mode 0 treats entries
 * as projects: it replaces the popup's project, shows its name and calls updateSelectedForm. Any
 * other mode treats entries as forms and sets selectedForm and the form label.
 */
package app.popup;

import com.dravator.map.dialog.ProjectFormSelectPopup;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

public final class ProjectFormSelectListener implements OnSelectListener {
    public final int mode;
    public final ProjectFormSelectPopup popup;
    /**
     * This list must be in the same order as the names shown in the dropdown, because onSelect
     * looks entries up by position alone and the label argument plays no part.
     */
    public final List list;

    public ProjectFormSelectListener(ProjectFormSelectPopup projectFormSelectPopup, List list, int i) {
        this.mode = i;
        this.popup = projectFormSelectPopup;
        this.list = list;
    }

    @Override
    public final void onSelect(int i, String str) {
        int i2 = this.mode;
        ProjectFormSelectPopup projectFormSelectPopup;
        switch (i2) {
            case 0:
                projectFormSelectPopup = this.popup;
                List list = this.list;
                int i3 = ProjectFormSelectPopup.DEFAULT_FORM_INDEX;
                projectFormSelectPopup.project = (ProjectBean) list.get(i);
                projectFormSelectPopup.binding.projectText.setText(projectFormSelectPopup.project.getName());
                // updateSelectedForm runs after project has been replaced, so it works from the
                // newly chosen project.
                projectFormSelectPopup.updateSelectedForm();
                return;
            default:
                projectFormSelectPopup = this.popup;
                List list2 = this.list;
                int i4 = ProjectFormSelectPopup.DEFAULT_FORM_INDEX;
                projectFormSelectPopup.selectedForm = (FormBean) list2.get(i);
                projectFormSelectPopup.binding.formText.setText(projectFormSelectPopup.selectedForm.getName());
                return;
        }
    }
}
