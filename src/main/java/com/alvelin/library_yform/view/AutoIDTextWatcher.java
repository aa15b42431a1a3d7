/*
 * Reports an auto-ID field's full value after each edit. The text of the view's textView and then
 * the edited text are passed through TextBuilder, and the resulting string goes to the
 * ResultWatcher.
 */
package com.alvelin.library_yform.view;

import helper.TextBuilder;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvelin.library_yform.interfaces.ResultWatcher;

public class AutoIDTextWatcher implements TextWatcher {
   public final ResultWatcher watcher;
   public final FormAutoIDView formAutoIDView;
   
   public AutoIDTextWatcher(final FormAutoIDView formAutoIDView, final ResultWatcher watcher) {
      super();
      this.formAutoIDView = formAutoIDView;
      this.watcher = watcher;
   }
   
   @Override
   public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
   }
   
   @Override
   public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
   }
   
   @Override
   public void afterTextChanged(final Editable editable) {
      // The whole Editable is read, so the watcher gets the complete value and not just the
      // changed span.
      this.watcher.onResult(TextBuilder.of(this.formAutoIDView.textView.getText().toString()).append(editable.toString()).toString());
   }
}
