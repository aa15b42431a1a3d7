/*
 * Draws one form row under a project. It shows the name, the update time, a shape icon, the child
 * count and an eye icon for visibility. The row is greyed out when the parent project is joint and
 * the form is not. It also shows a remote-data marker. Clicks on the row and on two child buttons
 * are passed to optional listeners that the owner sets.
 */
package com.dravator.map.project.adapter.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;

import org.jetbrains.annotations.NotNull;

public class FormItemProvider extends BaseNodeProvider {

    /**
     * Optional; when null, child-button clicks are only handled by the base provider.
     */
    public OnChildClickListener onChildClickListener;
    public OnClickItemListener onClickItemListener;

    public FormItemProvider() {
        // Only views registered here reach onChildClick; the rest of the row goes through onClick.
        addChildClickViewIds(R.id.action_btn, R.id.eye_btn);
    }

    @Override
    public int getItemViewType() {
        // Must match the value ProjectGroupAdapter.getItemType returns for FormBean nodes.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_provider_form_item_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        FormBean entity = (FormBean) item;
        // Assumes every form node's parent is a ProjectBean; the joint check below reads it.
        ProjectBean parentNode = (ProjectBean) entity.getParent();
        helper.setText(R.id.name, entity.getName());
        // Update time is taken as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        helper.setText(R.id.time, TimeUtils.millis2String(entity.getUpdateTime()));
        // Shape names are matched ignoring case, so "Point" and "POINT" both pick the point icon.
        // A shape outside these three sets no icon in this call.
        if (entity.getShape().equalsIgnoreCase("point")) {
            helper.setImageResource(R.id.shape_cion, R.mipmap.form_point_icon);
        } else if (entity.getShape().equalsIgnoreCase("polyline")) {
            helper.setImageResource(R.id.shape_cion, R.mipmap.form_line_icon);
        } else if (entity.getShape().equalsIgnoreCase("polygon")) {
            helper.setImageResource(R.id.shape_cion, R.mipmap.form_polygon_icon);
        }
        // The child count drives both the displayed number and the remote-marker rule below.
        int count = entity.getChildren().size();
        helper.setText(R.id.count_tv, "" + count);

        helper.setImageResource(R.id.eye_btn, entity.isSelect() ? R.mipmap.eye_open_icon : R.mipmap.eye_close_icon);

        // 协作项目中未协作的图层置灰
        ImageView iconIV = helper.getView(R.id.shape_cion);
        // Both branches set the colour and the filter explicitly, because a recycled view holder
        // may still carry the other state. A non-joint parent always gives the black style,
        // whatever the form's own flag.
        if (parentNode.isJoint() && !entity.isJoint()) {
           helper.setTextColor(R.id.name, Color.parseColor("#ABABAB"));
            iconIV.setColorFilter(Color.parseColor("#ABABAB"));
        } else {
           helper.setTextColor(R.id.name, Color.parseColor("#000000"));
            iconIV.setColorFilter(null);
        }

        // 更新远程数据的标记
        if (entity.getRefreshDataTime() > 0 && count > 0) {
            helper.setGone(R.id.remote_icon, false);
        } else {
            helper.setGone(R.id.remote_icon, true);
        }
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // The base handling runs first, then the listener, if one is set, gets the same arguments.
        super.onChildClick(helper, view, data, position);
        if (null != onChildClickListener) {
            onChildClickListener.onChildClicked(helper, view, (BaseNode) data, position);
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        if (null != onClickItemListener) {
            onClickItemListener.onItemClicked(helper, view, (BaseNode) data, position);
        }
    }

    /**
     * Receives clicks on action_btn and eye_btn; the view argument tells which one was clicked.
     */
    public interface OnChildClickListener {
        void onChildClicked(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position);
    }

    /**
     * Receives clicks on the row body of a form item.
     */
    public interface OnClickItemListener {
        void onItemClicked(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
