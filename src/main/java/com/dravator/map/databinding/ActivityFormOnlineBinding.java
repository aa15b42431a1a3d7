/*
 * Declares the four views of a tabbed layout as final fields that the generated subclass fills
 * once: a title bar, a tab layout, a view pager and an image view.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public abstract class ActivityFormOnlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView interestIndustrySelect;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Calls the base constructor first, then stores each view exactly as passed.
   */
  public ActivityFormOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView interestIndustrySelect, TabLayout tabLayout, TitleBar titleBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestIndustrySelect = interestIndustrySelect;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }
}
