/*
 * A scrollable bottom-sheet panel for the user's data and settings that inflates its layout and
 * wires every menu row to a click listener. Most rows share a static NavigationClickListener
 * constant, while five rows get a MyDataClickListener instance told apart by an integer.
 * setMessageCount shows or hides the message badge. bottomSheetBehavior is never assigned here, so
 * a caller must set it before collapse runs.
 */
package com.dravator.map.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import app.callback.TaskRunnable;

import app.click.NavigationClickListener;

import app.panel.handlers.MyDataClickListener;

import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.PanelMyLayoutBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class MyDataPanel extends NestedScrollView {
    public PanelMyLayoutBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;
    public BottomSheetCallback bottomSheetCallback;
    public static final int DEFAULT_BADGE = 0;
    /**
     * Filled from the user_level string array resource in initView, before the layout is inflated.
     */
    public String[] userLevels;

    public MyDataPanel(@NonNull Context context) {
        super(context);
        initView();
    }

    public MyDataPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyDataPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * STATE_HIDDEN removes the sheet fully instead of leaving it peeked.
     */
    public void collapse() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public final void initView() {
        userLevels = getResources().getStringArray(R.array.user_level);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // A NestedScrollView allows only one direct child, so the layout needs a single root and
        // initView must run once per instance.
        binding = DataBindingUtil.inflate(inflater, R.layout.panel_my_layout, this, true);

        TaskRunnable taskRunnable = new TaskRunnable(this);
        // The 100 ms post on the main handler makes the runnable run after the constructor has
        // finished.
        ThreadUtils.getMainHandler().postDelayed(taskRunnable, 100L);


        // The integers 0 to 4 given to MyDataClickListener tell its instances apart; reusing a
        // number would give two rows the same branch.
        binding.scanLayout.setOnClickListener(new MyDataClickListener(this, 0));
        binding.projectListLayout.setOnClickListener(NavigationClickListener.projectList);
        binding.formTemplateLayout.setOnClickListener(NavigationClickListener.formTemplateList);
        binding.traceListLayout.setOnClickListener(NavigationClickListener.traceList);
        binding.directionLayout.setOnClickListener(new MyDataClickListener(this, 2));
        binding.importFileLayout.setOnClickListener(NavigationClickListener.importFile);
        binding.exportFileLayout.setOnClickListener(NavigationClickListener.exportFileList);
        binding.locationLayout.setOnClickListener(new MyDataClickListener(this, 3));
        binding.shareLayout.setOnClickListener(new MyDataClickListener(this, 4));
        binding.aboutMeLayout.setOnClickListener(NavigationClickListener.aboutMe);
        binding.personInfoLayout.setOnClickListener(NavigationClickListener.personInfo);
        binding.cloudSpaceLayout.setOnClickListener(NavigationClickListener.cloudSpace);
        binding.userLevelLayout.setOnClickListener(NavigationClickListener.userLevel);
        binding.downloadListLayout.setOnClickListener(NavigationClickListener.downloadList);
        binding.mapSettingsLayout.setOnClickListener(NavigationClickListener.mapSettings);
        binding.themeLayout.setOnClickListener(new MyDataClickListener(this, 1));
        binding.userMessageLayout.setOnClickListener(NavigationClickListener.userMessage);
        binding.drawListLayout.setOnClickListener(NavigationClickListener.drawList);
    }

    public void setBottomSheetCallback(BottomSheetCallback bottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback;
    }

    /**
     * Null, zero or negative counts hide the badge with INVISIBLE, so its space stays reserved; a
     * count of 3 shows the text "3".
     */
    public void setMessageCount(Integer count) {
        if (count == null || count <= 0) {
            binding.messageCountText.setVisibility(View.INVISIBLE);
        } else {
            binding.messageCountText.setText("" + count);
            binding.messageCountText.setVisibility(View.VISIBLE);
        }
    }
}
