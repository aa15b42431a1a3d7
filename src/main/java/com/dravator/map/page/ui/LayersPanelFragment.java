/*
 * Bottom-sheet panel with three tabbed pages for base maps, special layers and custom sources. The
 * constructor fills fragments and titles side by side, and the pager adapter indexes both by
 * position, so the two lists must keep the same length and order. onCreateDialog supplies the
 * transparent-styled dialog, onCreateView inflates the panel and links the tabs, pager, slider and
 * hint text, and onStart stretches the sheet to the window height minus sheetTopOffset and expands
 * it.
 */
package com.dravator.map.page.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravator.map.R;
import com.dravator.map.view.bottomsheet.BottomSheetViewPager;
import com.dravator.map.view.bottomsheet.ProxyBottomSheetDialog;
import com.dravator.map.view.sliderlayout.SliderLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import app.ui.callbacks.ViewClickDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 图层切换面板
 */
public class LayersPanelFragment extends BottomSheetDialogFragment {

    public BottomSheetViewPager viewPager;
    public TabLayout tabLayout;
    public SliderLayout slider;
    public ImageView closeButton;
    public TextView tips;

    /**
     * Field initializers run before this body, so both lists already exist even though they are
     * declared further down.
     */
    public LayersPanelFragment() {
        fragments.add(new BaseLayerFragment());
        fragments.add(new SpecialLayersFragment());
        fragments.add(new CustomMapFragment());

        titles.add("底图");
        titles.add("专题图");
        titles.add("自定义图源");
    }


    /**
     * 底部弹出页面的具体高度，默认使用整个窗口高度
     */
    public int sheetTopOffset = 0;//正整数，可设置数值如100，像素值，表示从顶部一直到还剩100高度之间

    /**
     * Null until onStart finds the sheet container; assigned again on each start.
     */
    public BottomSheetBehavior<FrameLayout> behavior;

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //设置指定的style
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the default dialog is built instead of the styled one.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new ProxyBottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_layers_panel_layout, container, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_page);
        closeButton = view.findViewById(R.id.close_btn);
        slider = view.findViewById(R.id.sl);
        tips = view.findViewById(R.id.tips);

        closeButton.setOnClickListener(new ViewClickDispatcher(this));

        //tab
        tabLayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 4 keeps every page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances from the constructor rather than creating new
                // ones.
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        //slider
        viewPager.addOnPageChangeListener(new SliderLayout.SliderOnPageChangeListener(tabLayout, slider));
        // Hint text follows the selected position: 0 (base maps) and 2 (custom sources) get a
        // hint, while the special layers page clears it. Adding the listener does not report the
        // tab already selected, so the first page's hint is not set here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == BaseLayerFragment.DEFAULT_TAB) {
                    tips.setText("（支持添加自定义切片底图）");
                } else if (tab.getPosition() == 2) {
                    tips.setText("（支持添加矢量、切片类型图源）");
                } else {
                    tips.setText("");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//输入键盘不影响
        // design_bottom_sheet is the material dialog's sheet container; if it is absent, the sheet
        // keeps its default size and state.
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            // Fallback height used when there is no context or window manager; otherwise, for
            // example, a 2400 px tall display with sheetTopOffset 100 gives a 2300 px sheet.
            int windowHeight = 1920;
            if (getContext() != null) {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                Point point = new Point();
                if (wm != null) {
                    wm.getDefaultDisplay().getSize(point);
                    windowHeight = point.y - sheetTopOffset;
                }
            }


            params.height = windowHeight;

            behavior = BottomSheetBehavior.from(bottomSheet);
            // Opening expanded shows the full height at once instead of a partial peek.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

}
