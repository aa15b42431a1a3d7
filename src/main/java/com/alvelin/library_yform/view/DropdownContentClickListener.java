package com.alvelin.library_yform.view;

import android.view.View;

/**
 * Opens the selection dialog for the content text. It lists textEntity's keys, preselects the text
 * currently shown, and gets the content TextView as titleView.
 */
public class DropdownContentClickListener implements View.OnClickListener {
   public final FormDropdownView formDropdownView;
   
   public DropdownContentClickListener(final FormDropdownView formDropdownView) {
      super();
      this.formDropdownView = formDropdownView;
   }
   
   @Override
   public void onClick(final View view) {
      final SelectPanelBottomDialog selectPanelBottomDialog = new SelectPanelBottomDialog(this.formDropdownView.getContext());
      selectPanelBottomDialog.multiSelect = this.formDropdownView.textEntity.isMultiselect();
      selectPanelBottomDialog.items = this.formDropdownView.textEntity.getKey();
      selectPanelBottomDialog.titleView = this.formDropdownView.getFormTextView();
      selectPanelBottomDialog.setSelectedValues(this.formDropdownView.getFormText());
      selectPanelBottomDialog.show();
   }
}
