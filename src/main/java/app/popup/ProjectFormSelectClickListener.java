/*
 * Drives a form-selection popup: picking a form from the current project, cancelling and
 * confirming. Mode 0 keeps only the project's children whose shape matches the popup's shapeType,
 * ignoring case, and shows their names in a list attached below the form text. Choosing an entry
 * is handled by ProjectFormSelectListener with mode 1, which stores the form and shows its name.
 * Confirming later hands that stored selectedForm to okListener.
 */
package app.popup;

import android.view.View;
import android.widget.TextView;

import com.dravator.map.dialog.ProjectFormSelectPopup;
import com.dravator.map.project.bean.FormBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;

/**
 * Mode 0 opens a dropdown of forms and mode 1 calls dismiss(). Any other mode reports the chosen form
 * and then calls dismiss().
 */
public final class ProjectFormSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final ProjectFormSelectPopup popup;

    public ProjectFormSelectClickListener(ProjectFormSelectPopup projectFormSelectPopup, int i) {
        this.mode = i;
        this.popup = projectFormSelectPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ProjectFormSelectPopup projectFormSelectPopup = this.popup;
                // A project with no children opens nothing.
                if (projectFormSelectPopup.project.getChildren().size() > 0) {
                    // forms of the selected project that match the popup's shape
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < projectFormSelectPopup.project.getChildren().size(); i++) {
                        // Each child is cast to FormBean. The comparison ignores case, so a shape
                        // of POINT matches a shapeType of point.
                        if (((FormBean) projectFormSelectPopup.project.getChildren().get(i)).getShape().equalsIgnoreCase(projectFormSelectPopup.shapeType)) {
                            list.add((FormBean) projectFormSelectPopup.project.getChildren().get(i));
                        }
                    }
                    // If no form matches, no dropdown appears and the click has no visible effect.
                    if (list.size() != 0) {
                        // names keeps the order of list, so the index the dropdown reports maps
                        // straight back to the same FormBean in list.
                        String[] names = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            names[i] = ((FormBean) list.get(i)).getName();
                        }
                        XPopup.Builder builder = new XPopup.Builder(projectFormSelectPopup.getContext());
                        PopupInfo popupInfo = builder.popupInfo;
                        // The dropdown is destroyed when it is dismissed, and the next click
                        // builds a new one.
                        popupInfo.isDestroyOnDismiss = true;
                        TextView formView = projectFormSelectPopup.binding.formText;
                        popupInfo.atView = formView;
                        // The dropdown is made as wide as the form text view at the moment of the
                        // click.
                        int width = formView.getWidth();
                        PopupInfo popupInfo2 = builder.popupInfo;
                        popupInfo2.popupWidth = width;
                        popupInfo2.isDismissOnTouchOutside = Boolean.TRUE;
                        popupInfo2.isDarkTheme = false;
                        popupInfo2.hasShadowBg = Boolean.FALSE;
                        popupInfo2.popupPosition = PopupPosition.Bottom;
                        popupInfo2.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
                        builder.asAttachList(names, null, new ProjectFormSelectListener(projectFormSelectPopup, list, 1)).show();
                    }
                }
                return;
            }
            case 1: {
                BasePopupView basePopupView = this.popup;
                int defaultValue = ProjectFormSelectPopup.DEFAULT_FORM_INDEX;
                basePopupView.dismiss();
                return;
            }
            default: {
                ProjectFormSelectPopup projectFormSelectPopup = this.popup;
                ProjectFormSelectPopup.onClickOkListener listener = projectFormSelectPopup.okListener;
                if (listener != null) {
                    // The listener receives whatever selectedForm holds now, including a value set
                    // by the dropdown's select listener.
                    listener.onFormSelected(projectFormSelectPopup.selectedForm);
                }
                projectFormSelectPopup.dismiss();
                return;
            }
        }
    }
}
