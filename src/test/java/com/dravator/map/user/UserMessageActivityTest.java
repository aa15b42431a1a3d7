/*
 * Drives the message screen against the account set up by the AccountTestBase helpers joinRequest,
 * waitUntil, call and the inherited jointId. The activity is built with Robolectric, its single
 * row is used first to agree to the request and then, by a long press, to delete the message.
 * After each action the test polls with waitUntil until the adapter shows the change. It then asks
 * the server through call with the team member and message list APIs, so local and remote state
 * are both checked.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectTeamMemberApi;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.user.api.MessageListApi;
import com.dravator.map.user.bean.SyncApplyMsgBean;
import com.dravator.map.user.bean.UserBean;
import com.hjq.http.model.ResponseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The message centre (job A10): a team join request is agreed to from its row, then the message is deleted by a long press. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest extends AccountTestBase {

    /**
     * Idles the main looper so the RecyclerView has bound its rows, then returns the view at
     * adapter position 0. It is looked up afresh on each use so it reflects the latest binding,
     * and it throws NullPointerException when no holder is bound at that position.
     */
    private static View row(UserMessageActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.binding.workRvView.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void joinRequestIsAgreedToAndItsMessageDeleted() throws Exception {
        UserBean owner = joinRequest("13800138010", "13800138011");
        // The unread count is seeded to 1 so the assertion below shows that opening the screen
        // resets it to 0.
        DsjApp.instance.getSharedViewModel().unreadCount.setValue(1);
        ActivityController<UserMessageActivity> controller = Robolectric.buildActivity(UserMessageActivity.class).setup();
        UserMessageActivity activity = controller.get();
        // The list loads asynchronously; exactly one item means the join request is the only
        // message.
        waitUntil(() -> activity.adapter.getData().size() == 1);
        assertEquals(0, (int) DsjApp.instance.getSharedViewModel().unreadCount.getValue());
        assertEquals("备注：Please let me in", ((TextView) row(activity).findViewById(R.id.message)).getText().toString());

        row(activity).findViewById(R.id.agree).performClick();

        // Agreeing is observed through the item's source status becoming the string "0", which the
        // row then shows as the agreed label.
        waitUntil(() -> "0".equals(activity.adapter.getItem(0).getSourceData().getStatus()));
        assertEquals("已同意", ((TextView) row(activity).findViewById(R.id.msg)).getText().toString());
        ProjectTeamMemberApi members = new ProjectTeamMemberApi();
        // The member list is queried for the team named by the inherited jointId.
        members.jointId = jointId;
        // the applicant is in the owner's team now
        List<ProjectMemberBean> team = call(members, false, new ResponseClass<HttpData<List<ProjectMemberBean>>>() {
        });
        assertEquals(2, team.size());

        // A long press on the row deletes the message, and the wait below expects the adapter to
        // empty.
        row(activity).performLongClick();

        waitUntil(() -> activity.adapter.getData().isEmpty());
        MessageListApi list = new MessageListApi();
        list.setPage(1);
        list.setPageSize(10);
        // Page 1 with page size 10 must come back empty from the server, so the delete reached the
        // server and was not only dropped from the adapter.
        List<SyncApplyMsgBean> left = call(list, false, new ResponseClass<HttpData<List<SyncApplyMsgBean>>>() {
        });
        assertTrue(left.isEmpty());
        // The app's uid still matches the owner returned by joinRequest after both actions.
        assertEquals(owner.getUid(), DsjApp.instance.getUid());
        // The controller is taken through pause, stop and destroy so the activity is released
        // before the next test.
        controller.pause().stop().destroy();
    }
}
