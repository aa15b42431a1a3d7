package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;

/**
 * Views of the log-off code screen: back, the line naming where the code went, the code boxes and
 * the resend text (id title).
 */
public abstract class ActivityLogOffVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolRightBtn;

  @NonNull
  public final VerifyEditText verifyCode;

  public ActivityLogOffVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView title, TextView toolRightBtn, VerifyEditText verifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
    this.toolRightBtn = toolRightBtn;
    this.verifyCode = verifyCode;
  }
}
