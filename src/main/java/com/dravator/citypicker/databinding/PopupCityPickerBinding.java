package com.dravator.citypicker.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravator.citypicker.R;
import com.dravator.citypicker.sortlistview.SideBar;

/**
 * The views of the city picker popup (layout popup_city_picker).
 */
public final class PopupCityPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView cityListView;

  @NonNull
  public final SideBar sideBar;

  private PopupCityPickerBinding(@NonNull LinearLayout rootView, @NonNull ListView cityListView,
      @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.cityListView = cityListView;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCityPickerBinding bind(@NonNull View rootView) {
    ListView cityListView = rootView.findViewById(R.id.city_list_view);
    SideBar sideBar = rootView.findViewById(R.id.side_bar);
    if (cityListView == null || sideBar == null) {
      throw new NullPointerException("Missing required view in popup_city_picker");
    }
    return new PopupCityPickerBinding((LinearLayout) rootView, cityListView, sideBar);
  }
}
