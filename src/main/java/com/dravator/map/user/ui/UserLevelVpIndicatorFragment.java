/*
 * Draws one step of a level strip: the grade's name, a center icon and two connector lines on
 * either side. It finds the grade's position by matching its name, ignoring case, against the host
 * UserLevelActivity's levelNames. The same position indexes levelColors and builds the mipmap icon
 * name, so both arrays must line up and every colour must be a "#RRGGBB" string. The grades come
 * from the constructor or, after recreation, from the saved Bundle.
 */
package com.dravator.map.user.ui;

import text.TextBuilder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ResourceUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.FragmentUserLevelVpIndicatorBinding;
import com.dravator.map.user.UserLevelActivity;
import com.dravator.map.user.bean.GradeBean;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class UserLevelVpIndicatorFragment extends Fragment {
    public GradeBean grade;
    public GradeBean userGrade;
    public FragmentUserLevelVpIndicatorBinding binding;

    public UserLevelVpIndicatorFragment() {
    }

    public UserLevelVpIndicatorFragment(GradeBean grade, GradeBean userGrade) {
        this.grade = grade;
        this.userGrade = userGrade;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A step the framework recreates takes its grades back from its saved state.
        if (savedInstanceState != null) {
            grade = (GradeBean) savedInstanceState.getSerializable("grade");
            userGrade = (GradeBean) savedInstanceState.getSerializable("userGrade");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putSerializable("grade", grade);
        outState.putSerializable("userGrade", userGrade);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_level_vp_indicator, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must be a UserLevelActivity, or this cast throws.
        String[] levelNames = ((UserLevelActivity)getActivity()).levelNames;
        String[] levelColors = ((UserLevelActivity)getActivity()).levelColors;
        
        // Stops at the first matching name; if none match, the view keeps its layout defaults,
        // name text included.
        for (int i = 0; i < levelNames.length; i++) {
            if (levelNames[i].equalsIgnoreCase(grade.getName())) {
                binding.nameText.setText(grade.getName());
                // The first step hides its left line and the last hides its right line; a
                // single-entry array hides only the left one.
                if (i == 0) {
                    binding.line1.setVisibility(View.INVISIBLE);
                } else if (i == levelNames.length - 1) {
                    binding.line2.setVisibility(View.INVISIBLE);
                }

                if (grade.getName().equalsIgnoreCase(userGrade.getName())) {
                    String colorHex = levelColors[i];
                    // Turn "#RRGGBB" into "#88RRGGBB" (semi-transparent)
                    StringBuffer buffer = new StringBuffer().append(colorHex);
                    // Inserting at index 1 puts the alpha right after "#", so "#D5B496" becomes
                    // "#88D5B496", about half opaque.
                    buffer.insert(1, "88");
                    ShapeDrawableBuilder builder = binding.centerIcon.getShapeDrawableBuilder();
                    builder.setSolidColor(Color.parseColor(buffer.toString()));
                    builder.intoBackground();
                    // Icon names are one-based: index 2 loads the mipmap named
                    // user_level_p_icon_3.
                    binding.centerIcon.setImageResource(ResourceUtils.getMipmapIdByName(TextBuilder.of("user_level_p_icon_").append(i + 1).toString()));

                    if (i > 0) {
                        // The left line takes the previous level's colour, so each reached segment
                        // is coloured by the level it leads from.
                        binding.line1.setBackgroundColor(Color.parseColor(levelColors[i - 1]));
                    }
                    // The current step's right line uses the same fixed colour as locked steps,
                    // marking the path ahead as not yet reached.
                    binding.line2.setBackgroundColor(Color.parseColor("#D5B496"));
                } else if (grade.getGradeRange() > userGrade.getGradeRange())  {
                    // Locked steps show the lock icon with both lines in that fixed colour.
                    binding.centerIcon.setImageResource(R.mipmap.user_level_icon_lock);
                    binding.line1.setBackgroundColor(Color.parseColor("#D5B496"));
                    binding.line2.setBackgroundColor(Color.parseColor("#D5B496"));
                } else {
                    binding.centerIcon.setImageResource(ResourceUtils.getMipmapIdByName(TextBuilder.of("user_level_p_icon_").append(i + 1).toString()));
                    if (i > 0) {
                        binding.line1.setBackgroundColor(Color.parseColor(levelColors[i - 1]));
                    }
                    // A reached step colours its right line with its own level's colour.
                    binding.line2.setBackgroundColor(Color.parseColor(levelColors[i]));
                }

                return;
            }
        }
    }
}
