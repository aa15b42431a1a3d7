package com.alvelin.library_yform.view;

import com.alvelin.library_yform.interfaces.ResultWatcher;
import com.alvelin.library_yform.view.datepicker.CustomDatePicker;
import com.alvelin.library_yform.view.datepicker.DateFormatUtils;

/**
 * Same as DatePickedCallback, but the timestamp is formatted with the true flag. The shown text and
 * the reported value are always the same string.
 */
public class DateTimePickedCallback implements CustomDatePicker.Callback {
   public final FormDateView formDateView;
   
   public DateTimePickedCallback(final FormDateView formDateView) {
      super();
      this.formDateView = formDateView;
   }
   
   @Override
   public void onTimeSelected(final long timestamp) {
      final String date = DateFormatUtils.format(timestamp, true);
      this.formDateView.contentText.setText(date);
      final ResultWatcher watcher = this.formDateView.watcher;
      if (watcher != null) {
         watcher.onResult(date);
      }
   }
}
