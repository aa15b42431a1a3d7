/*
 * Supplies a ViewPager with UserLevelBannerFragment pages through FragmentPagerAdapter; both the
 * page count and each page come straight from the list passed to the constructor.
 */
package com.dravator.map.user.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.map.user.ui.UserLevelBannerFragment;

import java.util.List;

public class UserLevelVpAdapter extends FragmentPagerAdapter {
    /**
     * Stores the caller's list reference, so getItem throws for a position outside its size.
     */
    public List<UserLevelBannerFragment> fragments;
    public UserLevelVpAdapter(@NonNull FragmentManager fm, List<UserLevelBannerFragment> fragments) {
        super(fm);
        this.fragments =fragments;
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
