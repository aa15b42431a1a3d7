package com.alvelin.library_yform.view;

import android.view.View;

/**
 * Same as DropdownContentClickListener, attached to the arrow. It builds an identical dialog from
 * textEntity's keys and the text currently shown.
 */
public class DropdownArrowClickListener implements View.OnClickListener {
   public final FormDropdownView formDropdownView;
   
   public DropdownArrowClickListener(final FormDropdownView formDropdownView) {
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
