/*
 * Holds final references to fourteen views of the project/team settings layout: a title bar, eight
 * CommonSettingItem rows, one CheckableSettingItem, a member RecyclerView and three TextViews. A
 * subclass finds the views in the inflated tree and passes them to the constructor, which assigns
 * each field once.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;
import com.renlaria.widget.setting.CheckableSettingItem;
import com.renlaria.widget.setting.CommonSettingItem;

/**
 * Views of the project/team settings screen. Most rows are CommonSettingItems: their order cannot be checked by type.
 */
public abstract class ActivityProjectTeamSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitBtn;

  @NonNull
  public final CommonSettingItem groupCodeSet;

  @NonNull
  public final CommonSettingItem groupMember;

  @NonNull
  public final CommonSettingItem groupNickname;

  @NonNull
  public final RecyclerView memberRv;

  /**
   * This TextView is mapped to slot 11 by the Impl, right after notice_set at slot 10.
   */
  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final CommonSettingItem noticeSet;

  @NonNull
  public final CommonSettingItem projectCode;

  @NonNull
  public final CommonSettingItem projectCreateTime;

  @NonNull
  public final TextView projectDesc;

  @NonNull
  public final CommonSettingItem projectDescTitle;

  @NonNull
  public final CommonSettingItem projectName;

  /**
   * This is the only checkable row; its CheckableSettingItem type keeps it from being passed in
   * place of a CommonSettingItem row.
   */
  @NonNull
  public final CheckableSettingItem shareLocation;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The fourteen parameters are in alphabetical order of field name. Swapping projectCode and
   * projectCreateTime, for example, still compiles and binds the wrong row to each field.
   */
  public ActivityProjectTeamSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView exitBtn, CommonSettingItem groupCodeSet, CommonSettingItem groupMember, CommonSettingItem groupNickname, RecyclerView memberRv, TextView noticeContent, CommonSettingItem noticeSet, CommonSettingItem projectCode, CommonSettingItem projectCreateTime, TextView projectDesc, CommonSettingItem projectDescTitle, CommonSettingItem projectName, CheckableSettingItem shareLocation, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitBtn = exitBtn;
    this.groupCodeSet = groupCodeSet;
    this.groupMember = groupMember;
    this.groupNickname = groupNickname;
    this.memberRv = memberRv;
    this.noticeContent = noticeContent;
    this.noticeSet = noticeSet;
    this.projectCode = projectCode;
    this.projectCreateTime = projectCreateTime;
    this.projectDesc = projectDesc;
    this.projectDescTitle = projectDescTitle;
    this.projectName = projectName;
    this.shareLocation = shareLocation;
    this.titleBar = titleBar;
  }
}
