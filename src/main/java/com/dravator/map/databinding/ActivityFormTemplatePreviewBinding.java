package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The form-template preview layout. No view of it is read from code.
 */
public abstract class ActivityFormTemplatePreviewBinding extends ViewDataBinding {
  public ActivityFormTemplatePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
