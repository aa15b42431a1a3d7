/*
 * Shows a centered dialog that names one entry from options and lets the user pick another through
 * ActionClickListener, which receives this popup and the options copied to an array. Cancel and
 * confirm share MoveLocationClickListener, told apart by 0 and 1.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupMoveLocationLayoutBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import app.ui.click.ActionClickListener;

import app.popup.MoveLocationClickListener;

public class MoveLocationPopup extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;

    public PopupMoveLocationLayoutBinding binding;

    public OnOkListener onOkListener;
    public List<String> options = new ArrayList<>();
    /**
     * Starts at 0, matching the first option shown on creation.
     */
    public int selectedIndex = DEFAULT_VALUE;
    public BasePopupView picker;

    public interface OnOkListener {
        void onOptionSelected(BasePopupView popup, int locationIndex);
    }

    public MoveLocationPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_move_location_layout;
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());

        String[] array = options.toArray(new String[0]);

        // options must hold at least one entry before creation, or get(0) throws
        // IndexOutOfBoundsException.
        binding.optionTv.setText(options.get(0));
        binding.optionTv.setOnClickListener(new ActionClickListener(MoveLocationPopup.this,array));

        binding.cancelView.setOnClickListener(new MoveLocationClickListener(MoveLocationPopup.this,0));
        binding.confirmView.setOnClickListener(new MoveLocationClickListener(MoveLocationPopup.this,1));

    }

}
