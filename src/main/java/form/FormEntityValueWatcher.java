/*
 * Stores a result in a form entity as its string value. Every type value, whether 0, 1, 2 or any
 * other, takes the same step, so type does not change what happens.
 */
package form;

import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.interfaces.ResultWatcher;

public final class FormEntityValueWatcher implements ResultWatcher {
    public final int type;
    public final FormEntity entity;

    public FormEntityValueWatcher(FormEntity formEntity,int n) {
        this.type = n;
        this.entity = formEntity;
    }

    @Override
    public final void onResult(Object object) {
        // A null result throws NullPointerException from toString before the entity changes.
        switch (this.type) {
            default: {
                this.entity.setValue(object.toString());
                return;
            }
            case 0: {
                this.entity.setValue(object.toString());
                return;
            }
            case 1: {
                this.entity.setValue(object.toString());
                return;
            }
            case 2:
        }
        this.entity.setValue(object.toString());
    }
}
