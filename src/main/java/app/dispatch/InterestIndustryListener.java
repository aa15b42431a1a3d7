/*
 * Guards and tracks industry tag choices on InterestIndustryActivity. onTagClick refuses a tap on
 * the tag whose dict value matches the signed-in user's own industry, ignoring case, so that tag
 * cannot be toggled. onSelected rebuilds the activity's industries list from the flow layout's
 * current selection. It enables the submit button only when that set differs from
 * selectedIndustries, and otherwise grays it out and makes it unclickable.
 */
package app.dispatch;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.project.InterestIndustryActivity;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.view.flowlayout.FlowLayout;
import com.dravator.map.view.flowlayout.TagFlowLayout;

import java.util.Set;

public final class InterestIndustryListener implements TagFlowLayout.OnTagClickListener, TagFlowLayout.OnSelectListener {
    private final InterestIndustryActivity activity;

    public InterestIndustryListener(InterestIndustryActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        InterestIndustryActivity activity = this.activity;
        // With no user loaded, or a user with an empty industry, every tap is allowed.
        UserBean user = DsjApp.instance.getSharedViewModel().user.getValue();
        if (null != user) {
            String userIndustry = user.getIndustry();
            if (!TextUtils.isEmpty(userIndustry)
                    && activity.tagAdapter.dataList.get(position).getDictValue().equalsIgnoreCase(userIndustry)) {
                // 行业不能取消
                ToastUtils.showShort("自己所属行业不能取消关注");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        InterestIndustryActivity activity = InterestIndustryListener.this.activity;
        // The list is rebuilt from the layout's own selection rather than from selectPosSet, and
        // it is cleared first so that no earlier choices remain.
        activity.industries.clear();
        Set<Integer> keySet = activity.binding.industryFlow.getSelectedList();
        for (Integer pos : keySet) {
            IndustryBean industryBean = activity.tagAdapter.getItem(pos);
            activity.industries.add(industryBean);
        }
        // Checking containsAll both ways compares the lists as sets, ignoring order: a selection
        // of B and A against a saved A and B counts as unchanged.
        if (activity.industries.containsAll(activity.selectedIndustries)
                && activity.selectedIndustries.containsAll(activity.industries)) {
            // 和已选的一致，则不可点击
            activity.binding.submit.setClickable(false);
            activity.binding.submit.setBackgroundResource(R.drawable.apply_project_btn_unable_bg);
            activity.binding.submit.setTextColor(ColorUtils.getColor(com.alvelin.core.R.color.gray_cc));
        } else {
            activity.binding.submit.setClickable(true);
            activity.binding.submit.setBackgroundResource(R.drawable.apply_project_btn_bg);
            activity.binding.submit.setTextColor(ColorUtils.getColor(R.color.white));
        }


    }
}
