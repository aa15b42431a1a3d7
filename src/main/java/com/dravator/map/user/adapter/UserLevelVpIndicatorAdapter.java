/*
 * Supplies a ViewPager with UserLevelVpIndicatorFragment pages through FragmentPagerAdapter; both
 * the page count and each page are read directly from the constructor's list.
 */
package com.dravator.map.user.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.map.user.ui.UserLevelVpIndicatorFragment;

import java.util.List;

public class UserLevelVpIndicatorAdapter extends FragmentPagerAdapter {
    /**
     * Stores the caller's list reference; a position outside its range makes getItem throw.
     */
    public List<UserLevelVpIndicatorFragment> fragments;
    public UserLevelVpIndicatorAdapter(@NonNull FragmentManager fm, List<UserLevelVpIndicatorFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
