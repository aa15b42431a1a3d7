package form;

import com.alvelin.library_yform.FormManager;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.interfaces.ResultWatcher;

/**
 * Writes each result into one form entity as a string, then notifies according to type.
 */
public final class FormManagerValueWatcher implements ResultWatcher {
    public final int type;
    public final FormManager manager;
    public final FormEntity entity;

    public FormManagerValueWatcher(FormManager formManager,FormEntity formEntity,int n) {
        this.type = n;
        this.manager = formManager;
        this.entity = formEntity;
    }

    @Override
    public final void onResult(Object object) {
        // Type 1 and any value other than 0 both store the value and call updateDependents; only
        // type 0 notifies a per-key change listener instead.
        switch (this.type) {
            default: {
                FormManager fm = this.manager;
                FormEntity en = this.entity;
                // A null result throws NullPointerException here, before any notification.
                en.setValue(object.toString());
                fm.updateDependents(en);
                return;
            }
            case 0: {
                FormManager fm = this.manager;
                FormEntity en = this.entity;
                en.setValue(object.toString());
                // Notify the listener registered for this field's submit key, if any.
                FormManager.FieldChangeListener listener = fm.listenerMap.get(en.getSubmitKey());
                if (listener != null) {
                    listener.onChanged(object.toString());
                }
                return;
            }
            case 1:
        }
        FormManager fm = this.manager;
        FormEntity en = this.entity;
        en.setValue(object.toString());
        fm.updateDependents(en);
    }
}
