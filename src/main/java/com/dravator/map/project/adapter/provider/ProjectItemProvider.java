/*
 * Draws a project header row. It picks the header icon from the joint and admin flags, and shows
 * the location hint and the child count. An arrow shows whether the project is expanded. A tap on
 * the row toggles expand or collapse with payload 110 and writes the new open state through
 * ProjectDao. The payload overload of convert then turns the arrow with an animation instead of a
 * full rebind. Clicks on action_btn are passed to an optional listener.
 */
package com.dravator.map.project.adapter.provider;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.ProjectDao;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProjectItemProvider extends BaseNodeProvider {

    public OnChildClickListener onChildClickListener;

    public ProjectItemProvider() {
        // Only action_btn is routed to onChildClick; taps elsewhere on the header go to onClick.
        addChildClickViewIds(R.id.action_btn);
    }

    @Override
    public int getItemViewType() {
        // Must match the value ProjectGroupAdapter.getItemType returns for ProjectBean nodes.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_provider_header_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        ProjectBean entity = (ProjectBean) item;
        helper.setText(R.id.name, entity.name);
        // There are three icons: joint projects where the user is admin, joint projects without
        // admin rights, and plain projects.
        if (entity.isJoint()) {
            if (entity.isAdmin()) {
                helper.setImageResource(R.id.icon, R.mipmap.project_team_icon);
            } else {
                helper.setImageResource(R.id.icon, R.mipmap.project_team2_icon);
            }
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.project_folder_icon);
        }

        // The location tip is visible only when the project shares its location.
        helper.setGone(R.id.location_tips_tv, !entity.isShowLocation());
        helper.setText(R.id.count_tv, "" + entity.getChildNode().size());

        ImageView arrow = helper.getView(R.id.arrow);
        // A full bind snaps the arrow into place: 0 degrees when expanded, 180 when collapsed.
        if (entity.isExpanded()) {
            arrow.setRotation(0);
        } else {
            arrow.setRotation(180);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item, @NotNull List payloads) {
        ProjectBean entity = (ProjectBean) item;
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == 110) {
                ImageView arrow = helper.getView(R.id.arrow);
                if (entity.isExpanded()) {
                    // The arrow animates over 200 ms to the same angles the full bind uses, read
                    // after the toggle has already changed isExpanded.
                    ViewCompat.animate(arrow).setDuration(200)
                            .setInterpolator(new DecelerateInterpolator()).rotation(0).start();
                } else {
                    ViewCompat.animate(arrow).setDuration(200)
                            .setInterpolator(new DecelerateInterpolator()).rotation(180).start();
                }
            }
        }
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int Position) {
        super.onChildClick(helper, view, data, Position);
        if (null != onChildClickListener) {
            onChildClickListener.onChildClicked(helper, view, (BaseNode) data, Position);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The payload 110 makes the adapter rebind this row through the payload overload, so the
        // arrow animates.
        getAdapter().expandOrCollapse(position, true, true, 110);
        ((ProjectBean)data).setOpen(((ProjectBean)data).isExpanded());
        // Saves the bean so the open or closed state is kept across sessions.
        ProjectDao.getInstance().box.put(((ProjectBean)data));
    }

    public interface OnChildClickListener {
        void onChildClicked(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }
}
