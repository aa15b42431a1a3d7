package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.renlaria.widget.setting.SwitchSettingItem;

/**
 * Views of the field editor (FieldCreatePopup), under the names the popup reads them by. The
 * parameters come in the order ActivityFieldCreateBindingImpl passes them: autoIncrement_layout,
 * field_add_option, field_hint, field_key, field_multiple_select, field_name, field_option_layout,
 * field_prefix, field_required, field_type, hint_layout, option_rv, save_field_table,
 * setting_layout, show_rule_info_tv, show_rule_layout, title_bar, top_view.
 */
public abstract class ActivityFieldCreateBinding extends ViewDataBinding {
  /** Prefix row of an autoIncrement field. */
  @NonNull
  public final LinearLayout rootLayout;

  /** "Add option" button. */
  @NonNull
  public final TextView nameLabel;

  /** The field's hint. */
  @NonNull
  public final EditText nameEdit;

  /** The field's submit key. */
  @NonNull
  public final EditText descEdit;

  /** Multiple choice switch of a dropdown field. */
  @NonNull
  public final SwitchSettingItem firstSwitch;

  /** The field's label. */
  @NonNull
  public final EditText firstEdit;

  /** Option list area of checkbox and dropdown fields. */
  @NonNull
  public final LinearLayout firstLayout;

  /** Prefix of an autoIncrement field. */
  @NonNull
  public final EditText secondEdit;

  /** Required switch. */
  @NonNull
  public final SwitchSettingItem secondSwitch;

  /** The field type; a tap opens the type list. */
  @NonNull
  public final TextView secondLabel;

  /** Hint row. */
  @NonNull
  public final LinearLayout secondLayout;

  /** Option list. */
  @NonNull
  public final RecyclerView recyclerView;

  /** "Also save to the field library" switch (new fields only). */
  @NonNull
  public final SwitchSettingItem thirdSwitch;

  @NonNull
  public final LinearLayout settingLayout;

  /** Text of the display rule. */
  @NonNull
  public final TextView thirdLabel;

  /** Display rule row; a tap opens the rule popup. */
  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TitleBar titleBar;

  /** Status bar spacer. */
  @NonNull
  public final View topView;

  public ActivityFieldCreateBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout, TextView nameLabel, EditText nameEdit, EditText descEdit,
      SwitchSettingItem firstSwitch, EditText firstEdit, LinearLayout firstLayout, EditText secondEdit,
      SwitchSettingItem secondSwitch, TextView secondLabel, LinearLayout secondLayout,
      RecyclerView recyclerView, SwitchSettingItem thirdSwitch, LinearLayout settingLayout,
      TextView thirdLabel, LinearLayout thirdLayout, TitleBar titleBar, View topView) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.nameLabel = nameLabel;
    this.nameEdit = nameEdit;
    this.descEdit = descEdit;
    this.firstSwitch = firstSwitch;
    this.firstEdit = firstEdit;
    this.firstLayout = firstLayout;
    this.secondEdit = secondEdit;
    this.secondSwitch = secondSwitch;
    this.secondLabel = secondLabel;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.thirdSwitch = thirdSwitch;
    this.settingLayout = settingLayout;
    this.thirdLabel = thirdLabel;
    this.thirdLayout = thirdLayout;
    this.titleBar = titleBar;
    this.topView = topView;
  }
}
