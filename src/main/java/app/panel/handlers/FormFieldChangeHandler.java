/*
 * Redraws the location graphic on a DynamicFormPanel whenever a form field it listens to changes.
 * For a form whose shape is POINT, the latitude, longitude and name are read live from the form
 * fields Lat, Lon and Name. For any other shape, latitude and longitude come from the panel's
 * locationValues and only the name comes from the form. Every action value, including ones outside
 * 0 to 4, runs this same redraw.
 */
package app.panel.handlers;

import com.dravator.map.panel.DynamicFormPanel;
import com.alvelin.library_yform.FormManager;

public final class FormFieldChangeHandler implements FormManager.FieldChangeListener {
    /**
     * action is fixed at construction and picks the switch branch. panel is read on every change,
     * so its formBean must be set before the first change, or getShape fails.
     */
    public final int action;
    public final DynamicFormPanel panel;

    @Override
    public final void onChanged(String value) {
        // Each numbered branch returns right after its redraw. Only default runs to the end of the
        // method.
        switch (action) {
            case 0 : {
                DynamicFormPanel formPanel = this.panel;
                // The shape test ignores case, so "point" and "Point" also read their coordinates
                // from the form fields.
                if (formPanel.formBean.getShape().equalsIgnoreCase("POINT")) {
                    formPanel.addLocationGraphics(formPanel.formManager.getValue2("Lat"), formPanel.formManager.getValue2("Lon"), formPanel.formManager.getValue2("Name"));
                } else {
                    // Lines and polygons take their position from locationValues instead. Editing
                    // their Lat or Lon fields therefore leaves the marker where it is, and only a
                    // Name change shows.
                    formPanel.addLocationGraphics(formPanel.locationValues.get("Lat"), formPanel.locationValues.get("Lon"), formPanel.formManager.getValue2("Name"));
                }
                return;
            }
            case 1 : {
                DynamicFormPanel formPanel = this.panel;
                if (formPanel.formBean.getShape().equalsIgnoreCase("POINT")) {
                    formPanel.addLocationGraphics(formPanel.formManager.getValue2("Lat"), formPanel.formManager.getValue2("Lon"), formPanel.formManager.getValue2("Name"));
                } else {
                    formPanel.addLocationGraphics(formPanel.locationValues.get("Lat"), formPanel.locationValues.get("Lon"), formPanel.formManager.getValue2("Name"));
                }
                return;
                }
            case 2 : {
                DynamicFormPanel formPanel = this.panel;
                if (formPanel.formBean.getShape().equalsIgnoreCase("POINT")) {
                    formPanel.addLocationGraphics(formPanel.formManager.getValue2("Lat"), formPanel.formManager.getValue2("Lon"), formPanel.formManager.getValue2("Name"));
                } else {
                    formPanel.addLocationGraphics(formPanel.locationValues.get("Lat"), formPanel.locationValues.get("Lon"), formPanel.formManager.getValue2("Name"));
                }
                return;
            }
            case 3 : {

                DynamicFormPanel formPanel = this.panel;
                if (formPanel.formBean.getShape().equalsIgnoreCase("POINT")) {
                    formPanel.addLocationGraphics(formPanel.formManager.getValue2("Lat"), formPanel.formManager.getValue2("Lon"), formPanel.formManager.getValue2("Name"));
                } else {
                    formPanel.addLocationGraphics(formPanel.locationValues.get("Lat"), formPanel.locationValues.get("Lon"), formPanel.formManager.getValue2("Name"));
                }
                return;

            }

            case 4 : {
                DynamicFormPanel formPanel = this.panel;
                if (formPanel.formBean.getShape().equalsIgnoreCase("POINT")) {
                    formPanel.addLocationGraphics(formPanel.formManager.getValue2("Lat"), formPanel.formManager.getValue2("Lon"), formPanel.formManager.getValue2("Name"));
                } else {
                    formPanel.addLocationGraphics(formPanel.locationValues.get("Lat"), formPanel.locationValues.get("Lon"), formPanel.formManager.getValue2("Name"));
                }
                return;
            }
            // Action values other than 0 to 4 land here and get the identical redraw.
            default : {
                DynamicFormPanel formPanel = this.panel;
                if (formPanel.formBean.getShape().equalsIgnoreCase("POINT")) {
                    formPanel.addLocationGraphics(formPanel.formManager.getValue2("Lat"), formPanel.formManager.getValue2("Lon"), formPanel.formManager.getValue2("Name"));
                } else {
                    formPanel.addLocationGraphics(formPanel.locationValues.get("Lat"), formPanel.locationValues.get("Lon"), formPanel.formManager.getValue2("Name"));
                }

            }

        }

    }

    public FormFieldChangeHandler(DynamicFormPanel panel, final int action) {
        this.action = action;
        this.panel = panel;
    }

}
