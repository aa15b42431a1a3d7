/*
 * Holds final, typed references to five views of the team notice layout. The constructor sets them
 * once, from a subclass that has found them in the inflated view tree.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;

/**
 * Views of the team notice screen: the admin, the notice time and the editable notice.
 */
public abstract class ActivityProjectTeamNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters run in alphabetical order of field name, not slot order; content, the EditText, is
   * second even though the Impl maps it to slot 5, the last.
   */
  public ActivityProjectTeamNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, EditText content, TextView name, TextView time, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.name = name;
    this.time = time;
    this.titleBar = titleBar;
  }
}
