/*
 * Shows a date picked in CustomDatePicker in its FormDateView and passes the same formatted text
 * to the view's watcher.
 */
package com.alvelin.library_yform.view;

import com.alvelin.library_yform.interfaces.ResultWatcher;
import com.alvelin.library_yform.view.datepicker.CustomDatePicker;
import com.alvelin.library_yform.view.datepicker.DateFormatUtils;

public class DatePickedCallback implements CustomDatePicker.Callback {
   public final FormDateView formDateView;
   
   public DatePickedCallback(final FormDateView formDateView) {
      super();
      this.formDateView = formDateView;
   }
   
   @Override
   public void onTimeSelected(final long timestamp) {
      final String date = DateFormatUtils.format(timestamp, false);
      // The one formatted string is both displayed and reported, so the two always match.
      this.formDateView.contentText.setText(date);
      final ResultWatcher watcher = this.formDateView.watcher;
      // The watcher is read at call time and may be null, in which case the date is still shown.
      if (watcher != null) {
         watcher.onResult(date);
      }
   }
}
