/*
 * Fills the team settings screen with the member list returned by the server. The list goes into
 * the adapter, and each member's square avatar is added to the activity's avatar list. The same
 * loop picks out the current user's entry and the owner entry. The current user's entry then sets
 * the nickname row and the location-sharing switch.
 */
package com.dravator.map.project;

import android.view.View;

import androidx.annotation.Nullable;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class TeamMemberLoadCallback extends HttpCallback<HttpData<List<ProjectMemberBean>>> {

    public final ProjectTeamSettingActivity activity;

    public TeamMemberLoadCallback(ProjectTeamSettingActivity activity, @Nullable OnHttpListener listener) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(HttpData<List<ProjectMemberBean>> result) {
        super.onSucceed(result);
        List<ProjectMemberBean> members = result.getData();
        if (members != null) {
            activity.adapter.setList(members);
            for (ProjectMemberBean member : members
            ) {
                // Uids are compared without regard to case; the matching member becomes
                // selfMember.
                if (member.getUid().equalsIgnoreCase(activity.currentUser.getUid())) {
                    activity.selfMember = member;
                }
                // Role "0" marks the owner; if several members had it, the last one in the list
                // would be kept.
                if ("0".equalsIgnoreCase(member.getRole())) {
                    activity.ownerMember = member;
                }
                activity.avatars.add(member.getAvatarSquare());
            }
        }
        // With no selfMember set, the nickname row and the location switch keep their current
        // values.
        if (activity.selfMember != null) {
            activity.binding.groupNickname.setRightText(activity.selfMember.getName());
            activity.binding.shareLocation.setChecked(activity.selfMember.isShowLocation());
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
