/*
 * Handles clicks on a form edit field by showing a long toast that asks for a click listener;
 * every type value shows the same message, so type has no effect.
 */
package formview;

import android.view.View;
import android.widget.Toast;

import com.alvelin.library_yform.view.FormEditView;

public final class FormEditViewClickListener implements View.OnClickListener {
    public final int type;
    public final FormEditView view;

    public FormEditViewClickListener(FormEditView formEditView,int n) {
        this.type = n;
        this.view = formEditView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                Toast.makeText(this.view.getContext(),"Please init onClickListener",1).show();
                return;
            }
            case 0:
        }
        Toast.makeText(this.view.getContext(),"Please init onClickListener",1).show();
    }
}
