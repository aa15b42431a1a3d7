/*
 * Holds the join-team screen's views: a TitleBar, an EditText named pidEt and two TextViews,
 * addBtn and teamXyBtn. ActivityProjectJoinTeamBindingImpl supplies them through the constructor,
 * which sets up ViewDataBinding before storing each one.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ActivityProjectJoinTeamBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBtn;

  @NonNull
  public final EditText pidEt;

  @NonNull
  public final TextView teamXyBtn;

  @NonNull
  public final TitleBar titleBar;

  public ActivityProjectJoinTeamBinding(Object bindingComponent, View root, int localFieldCount,
      TextView addBtn, EditText pidEt, TextView teamXyBtn, TitleBar titleBar) {
    super(bindingComponent, root, localFieldCount);
    this.addBtn = addBtn;
    this.pidEt = pidEt;
    this.teamXyBtn = teamXyBtn;
    this.titleBar = titleBar;
  }
}
