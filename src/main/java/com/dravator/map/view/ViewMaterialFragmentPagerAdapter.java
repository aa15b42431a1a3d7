/*
 * Hands out the fragments of the given list and gathers every fragment change of one pager update
 * into the shared `transaction`, which instantiateItem, destroyItem and setPrimaryItem open on
 * first use and finishUpdate commits and clears. `currentPrimaryItem` carries over between
 * updates. instantiateItem and setPrimaryItem use it to cap every other page at STARTED with its
 * menu hidden, and destroyItem clears it when that page is detached. ViewPager drives the calls,
 * bracketing each update with startUpdate and finishUpdate.
 */
package com.dravator.map.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their titles, kept the way FragmentPagerAdapter keeps them: a page left
 * behind is detached, not destroyed, and found again by its tag "android:switcher:&lt;pager
 * id&gt;:&lt;item id&gt;"; only the current page is resumed. The manager and the open transaction
 * are public so that a caller replacing the adapter can remove its fragments first.
 */
public class ViewMaterialFragmentPagerAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;
    /**
     * Open from the first instantiateItem, destroyItem or setPrimaryItem of an update until
     * finishUpdate; null in between.
     */
    public FragmentTransaction transaction;
    public final List<String> titles;
    public final List<Fragment> fragments;
    /**
     * The page allowed to reach RESUMED with its menu shown; null before the first setPrimaryItem
     * and after that page is detached.
     */
    public Fragment currentPrimaryItem;

    public ViewMaterialFragmentPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The position is the item id, so a page's tag depends only on its position: in a pager with
     * id 7, position 2 is always "android:switcher:7:2", and the fragment found by that tag is the
     * one first added there.
     */
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // The container id goes into every tag and is the parent id passed to transaction.add, so
        // a pager without one cannot hold pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        long itemId = getItemId(position);
        String name = "android:switcher:" + container.getId() + ":" + itemId;
        // A fragment the manager still holds under this tag, such as one detached earlier, is
        // reattached rather than taking the list's fragment again.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, name);
        }
        // Every page but the primary one stays at STARTED with its menu hidden until
        // setPrimaryItem raises it.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, so instantiateItem finds it
        // again when the page comes back.
        transaction.detach(fragment);
        // Forgets the primary, so the next setPrimaryItem does not cap or hide a detached
        // fragment.
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Work is done only when the primary changes: the old one drops to STARTED and hides its
        // menu, and the new one may resume.
        if (fragment != currentPrimaryItem) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                transaction.setMaxLifecycle(currentPrimaryItem, Lifecycle.State.STARTED);
            }
            fragment.setMenuVisibility(true);
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Applies all of this update's changes before returning, and allowing state loss
            // avoids the exception a commit after the state is saved would throw.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's view is the fragment's own view, matched by identity.
        return ((Fragment) object).getView() == view;
    }
}
