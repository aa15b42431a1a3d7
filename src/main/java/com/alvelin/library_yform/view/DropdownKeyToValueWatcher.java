package com.alvelin.library_yform.view;

import helper.DelimitedJoiner;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Converts the shown keys back into values before reporting, so the watcher never sees display
 * keys that have a mapping.
 */
public class DropdownKeyToValueWatcher implements TextWatcher {
   public final FormDropdownView formDropdownView;
   
   public DropdownKeyToValueWatcher(final FormDropdownView formDropdownView) {
      super();
      this.formDropdownView = formDropdownView;
   }
   
   @Override
   public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
   }
   
   @Override
   public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
   }
   
   @Override
   public void afterTextChanged(final Editable editable) {
      // Does nothing while no watcher is set.
      if (this.formDropdownView.watcher != null) {
         final String string = editable.toString();
         if (this.formDropdownView.textEntity.isMultiselect()) {
            // In multiselect mode, clearing the text reports nothing. In single-select mode, an
            // empty text is reported as "".
            if (!TextUtils.isEmpty(string)) {
               // Each key maps to its value. With keys ["Red","Blue"] and values ["1","2"],
               // "Red|Blue" reports "1|2". Unknown keys pass through unchanged.
               final String[] split = string.split("\\|");
               String value = "";
               for (int i = 0; i < split.length; ++i) {
                  if (i == 0) {
                     value = this.formDropdownView.getValueByKey(split[i]);
                  }
                  else {
                     value = DelimitedJoiner.of(value, "|").append(this.formDropdownView.getValueByKey(split[i])).toString();
                  }
               }
               this.formDropdownView.watcher.onResult(value);
            }
         }
         else {
            this.formDropdownView.watcher.onResult(this.formDropdownView.getValueByKey(editable.toString()));
         }
      }
   }
}
