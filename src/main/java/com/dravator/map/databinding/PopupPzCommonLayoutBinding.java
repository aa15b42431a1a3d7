/*
 * Holds the views of a popup layout as public final fields, each assigned once in the constructor
 * from views found by the subclass, with no binding variables declared. Callers use the title
 * text, the close image, the list, the comment input and the send button directly.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the annotation popup: title, close, the annotation list and the input row.
 */
public abstract class PopupPzCommonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView titleText;

  /**
   * View arguments come in field order; localFieldCount is passed unchanged to ViewDataBinding.
   */
  public PopupPzCommonLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView closeButton, EditText commentInput, RecyclerView recyclerView, TextView sendButton, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.commentInput = commentInput;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.titleText = titleText;
  }
}
