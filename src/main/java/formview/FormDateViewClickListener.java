/*
 * Handles clicks on a form date field. Types 0 and 1 only show a long toast asking for a click
 * listener. Any other type opens a date picker that is built on the first click, cached on the
 * view and reused after that. The view's showTime flag picks either a cancelable, looping,
 * animated date-time picker or a non-cancelable date-only picker with no looping or animation.
 */
package formview;

import android.view.View;
import android.widget.Toast;

import com.alvelin.library_yform.view.FormDateView;
import com.alvelin.library_yform.view.DatePickedCallback;
import com.alvelin.library_yform.view.DateTimePickedCallback;
import com.alvelin.library_yform.view.datepicker.CustomDatePicker;
import com.alvelin.library_yform.view.datepicker.DateFormatUtils;

public final class FormDateViewClickListener implements View.OnClickListener {
    public final int type;
    public final FormDateView view;

    public FormDateViewClickListener(FormDateView formDateView,int n) {
        this.type = n;
        this.view = formDateView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.view.getContext(),"Please init onClickListener",1).show();
                return;
            }
            case 1: {
                Toast.makeText(this.view.getContext(),"Please init onClickListener",1).show();
                return;
            }
            default:
        }
        FormDateView formDateView = this.view;
        // Lazily create the date-time picker or the date-only picker, then show it with the current text.
        if (formDateView.showTime) {
            if (formDateView.endPicker == null) {
                // The upper bound is now, formatted to text and parsed back so it uses the
                // picker's format; because the picker is cached, this bound stays at the time of
                // the first click.
                String now = DateFormatUtils.formatTimestamp(System.currentTimeMillis(),true);
                long minTime = DateFormatUtils.parseTimestamp("2009-01-01 18:00",true);
                formDateView.endPicker = new CustomDatePicker(formDateView.getContext(),new DateTimePickedCallback(formDateView),minTime,DateFormatUtils.parseTimestamp(now,true));
                // The dialog is touched only when canShow reports that it can be shown.
                if (formDateView.endPicker.canShow()) {
                    formDateView.endPicker.dialog.setCancelable(true);
                }
                formDateView.endPicker.setShowTime(true);
                formDateView.endPicker.setScrollLoop(true);
                formDateView.endPicker.setShowAnimation(true);
            }
            // The field's current text is passed to the picker as it opens.
            formDateView.endPicker.show(formDateView.contentText.getText().toString());
            return;
        }
        if (formDateView.startPicker == null) {
            long minTime = DateFormatUtils.parseTimestamp("2009-01-01",false);
            long nowMillis = System.currentTimeMillis();
            // Here the range ends at the raw current millis, with no round trip through
            // formatting.
            formDateView.startPicker = new CustomDatePicker(formDateView.getContext(),new DatePickedCallback(formDateView),minTime,nowMillis);
            if (formDateView.startPicker.canShow()) {
                formDateView.startPicker.dialog.setCancelable(false);
            }
            formDateView.startPicker.setShowTime(false);
            formDateView.startPicker.setScrollLoop(false);
            formDateView.startPicker.setShowAnimation(false);
        }
        formDateView.startPicker.show(formDateView.contentText.getText().toString());
    }
}
