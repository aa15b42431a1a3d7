/*
 * Keeps the project description screen's content EditText and its TitleBar as final fields, set
 * once the ViewDataBinding base is initialised.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityProjectDescBinding extends ViewDataBinding {
  @NonNull
  public final EditText content;

  @NonNull
  public final TitleBar titleBar;

  public ActivityProjectDescBinding(Object bindingComponent, View root, int localFieldCount,
      EditText content, TitleBar titleBar) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.titleBar = titleBar;
  }
}
