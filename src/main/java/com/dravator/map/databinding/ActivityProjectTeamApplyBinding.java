/*
 * Holds the nine views of the join-team application layout, from the avatar and two project texts
 * to the agreement check box and apply button, as final fields set once by the subclass
 * constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;

/**
 * Views of the join-team application screen. nameInput and descInput are both EditTexts: keep the nickname first.
 */
public abstract class ActivityProjectTeamApplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EditText descInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView projectId;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final CheckBox protocolCb;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters run in field-name order, applyBtn first and titleBar last; two EditTexts and four
   * TextViews sit among them, so a swap inside either group compiles and only shows up as a wrong
   * view at run time.
   */
  public ActivityProjectTeamApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView applyBtn, ImageView avatar, EditText descInput, EditText nameInput, TextView projectId, TextView projectName, CheckBox protocolCb, TextView protocolTv, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.avatar = avatar;
    this.descInput = descInput;
    this.nameInput = nameInput;
    this.projectId = projectId;
    this.projectName = projectName;
    this.protocolCb = protocolCb;
    this.protocolTv = protocolTv;
    this.titleBar = titleBar;
  }
}
