/*
 * Receives the date chosen in the birthday picker, writes it as a zero-padded year-month-day
 * string on the birthday row, and sends it to the server through the activity's updateUser.
 */
package app.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dravator.map.databinding.ActivityUserPersonInfoBinding;
import com.dravator.map.user.PersonInfoActivity;
import com.dravator.map.user.api.PostUserUpdateApi;

import java.text.DecimalFormat;

public final class PersonInfoDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PersonInfoActivity activity;

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        PersonInfoActivity activity = this.activity;
        int defaultIndex = PersonInfoActivity.DEFAULT_INDEX;

        // DatePicker months start at 0, so month + 1 is written, and the 00 pattern pads to two
        // digits: month 0 becomes 01 and day 7 becomes 07.
        String date = year + "-" + (new DecimalFormat("00")).format(month + 1) + "-" + (new DecimalFormat("00")).format(dayOfMonth);
        ((ActivityUserPersonInfoBinding)activity.binding).birthdayItem.setRightText(date);
        // The row already shows the new date when the request is built, so the displayed value
        // changes whatever the request's outcome.
        PostUserUpdateApi api = new PostUserUpdateApi();
        api.setBirthday(date);
        activity.updateUser(api);

    }

    public PersonInfoDateSetListener(PersonInfoActivity activity) {
        this.activity = activity;
    }
}
