/*
 * One LiveData observer class serves nine screens. Each constructor stores its screen as target
 * and fixes a kind from 2 to 10, and onChanged uses kind to decide how to cast both the target and
 * the emitted value. The branches mask a bound phone number, reveal the recording views, rebuild
 * the form-industry tabs and their fragments, refresh the current project, form and record panel
 * and save that choice, and fill layer and base-map lists. Some lists are filtered first, and one
 * is grouped under section headers.
 */
package app.dispatch2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.Constant;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityAccountManagerBinding;
import com.dravator.map.databinding.ActivityFormOnlineBinding;
import com.dravator.map.databinding.ActivityTraceStartLayoutBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.page.CustomBaseMapListActivity;
import com.dravator.map.page.DrawRemoteDirActivity;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.page.bean.BaseMapSection;
import com.dravator.map.page.ui.BaseLayerFragment;
import com.dravator.map.page.ui.CustomMapFragment;
import com.dravator.map.page.ui.SpecialLayersFragment;
import com.dravator.map.panel.MapRecordPanel;
import com.dravator.map.project.FormOnlineActivity;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.ui.FormIndustryFragment;
import com.dravator.map.trace.TraceStartActivity;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.user.AccountManagerActivity;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.view.ViewMaterialFragmentPagerAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.alvelin.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SwitchObserver implements Observer {
    /**
     * Set once by the constructor and read only by the switch in onChanged; the constructor's
     * parameter type is the only thing that links a screen to its branch.
     */
    public final int kind;
    /**
     * Held as Object and cast back to the matching screen type in the branch that kind selects.
     */
    public final Object target;

    public SwitchObserver(CustomBaseMapListActivity customBaseMapListActivity) {
        this.kind = 2;
        this.target = customBaseMapListActivity;
    }

    public SwitchObserver(DrawRemoteDirActivity drawRemoteDirActivity) {
        this.kind = 3;
        this.target = drawRemoteDirActivity;
    }

    public SwitchObserver(BaseLayerFragment baseLayerFragment) {
        this.kind = 4;
        this.target = baseLayerFragment;
    }

    public SwitchObserver(CustomMapFragment customMapFragment) {
        this.kind = 5;
        this.target = customMapFragment;
    }

    public SwitchObserver(SpecialLayersFragment specialLayersFragment) {
        this.kind = 6;
        this.target = specialLayersFragment;
    }

    public SwitchObserver(MapRecordPanel mapRecordPanel) {
        this.kind = 7;
        this.target = mapRecordPanel;
    }

    public SwitchObserver(FormOnlineActivity formOnlineActivity) {
        this.kind = 8;
        this.target = formOnlineActivity;
    }

    public SwitchObserver(TraceStartActivity traceStartActivity) {
        this.kind = 9;
        this.target = traceStartActivity;
    }

    public SwitchObserver(AccountManagerActivity accountManagerActivity) {
        this.kind = 10;
        this.target = accountManagerActivity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            // Kind 10 has no case label, so the AccountManagerActivity observer is handled here.
            default: {
                BaseActivity activity = (AccountManagerActivity)this.target;
                UserBean userBean = (UserBean)object;
                if (userBean != null) {
                    String telephone = userBean.getTelephone();
                    // Keeps characters 0 to 2 and 7 to 10, so "13812345678" shows as
                    // "138****5678". A null user or an empty or shorter number leaves the row as it was.
                    if (!TextUtils.isEmpty(telephone) && telephone.length() >= 11) {
                        // Mask the middle four digits of the phone number
                        String masked = telephone.substring(0, 3) + "****" + telephone.substring(7, 11);
                        ((ActivityAccountManagerBinding)activity.binding).bindPhoneItem.setRightText(masked);
                    }
                }
                return;
            }
            case 9: {
                BaseActivity activity = (TraceStartActivity)this.target;
                RouteRecord record = (RouteRecord)object;
                // Only a non-null record shows the recording and control views and hides the idle
                // view; a null value changes no view and does not hide them again.
                if (record != null) {
                    ((ActivityTraceStartLayoutBinding)activity.binding).viewRecording.setVisibility(View.VISIBLE);
                    ((ActivityTraceStartLayoutBinding)activity.binding).viewControls.setVisibility(View.VISIBLE);
                    ((ActivityTraceStartLayoutBinding)activity.binding).viewIdle.setVisibility(View.GONE);
                }
                return;
            }
            case 8: {
                FormOnlineActivity activity = (FormOnlineActivity)this.target;
                List list = (List)object;
                // All three lists are cleared together so that index i in industries, titles and
                // fragments always refers to the same tab.
                activity.industries.clear();
                activity.titles.clear();
                activity.fragments.clear();
                // A fixed entry with dict value "-1" always comes first, so an emitted list of n
                // industries gives n + 1 tabs.
                IndustryBean favorite = new IndustryBean();
                favorite.setDictLabel("\u6536\u85cf");
                favorite.setDictValue("-1");
                activity.industries.add(favorite);
                activity.industries.addAll(list);
                // Each tab gets a new FormIndustryFragment built from its industry with an empty
                // argument bundle, and its title comes from the industry's dict label.
                for (int i = 0; i < activity.industries.size(); i++) {
                    activity.titles.add(activity.industries.get(i).getDictLabel());
                    List fragments = activity.fragments;
                    IndustryBean industry = activity.industries.get(i);
                    Fragment fragment = new FormIndustryFragment(industry);
                    fragment.setArguments(new Bundle());
                    fragments.add(fragment);
                }
                ViewMaterialFragmentPagerAdapter oldAdapter = activity.pagerAdapter;
                if (oldAdapter != null) {
                    // Remove the fragments the previous adapter attached to the pager
                    ViewGroup viewPager = ((ActivityFormOnlineBinding)activity.binding).viewPager;
                    // Any transaction the old adapter already has open is reused; otherwise a new
                    // one is started on its fragment manager.
                    if (oldAdapter.transaction == null) {
                        oldAdapter.transaction = oldAdapter.fragmentManager.beginTransaction();
                    }
                    for (int i = 0; i < oldAdapter.fragments.size(); i++) {
                        long itemId = oldAdapter.getItemId(i);
                        // The tag is made from the pager's view id and the item id. For example,
                        // pager id 42 and item id 3 give "android:switcher:42:3", and each
                        // fragment found under such a tag is removed.
                        String tag = "android:switcher:" + viewPager.getId() + ":" + itemId;
                        Fragment fragment = oldAdapter.fragmentManager.findFragmentByTag(tag);
                        if (fragment != null) {
                            oldAdapter.transaction.remove(fragment);
                        }
                    }
                    // The removal is committed at once, before the new adapter is set on the same
                    // pager, so the old adapter's fragments are gone when the new one starts
                    // adding its own.
                    oldAdapter.transaction.commitNowAllowingStateLoss();
                }
                ViewMaterialFragmentPagerAdapter adapter = activity.pagerAdapter = new ViewMaterialFragmentPagerAdapter(activity.getSupportFragmentManager(),
                        activity.titles, activity.fragments);
                ((ActivityFormOnlineBinding)activity.binding).viewPager.setAdapter(adapter);
                // With more than one tab, the pager opens on index 1, which is the first emitted
                // industry after the fixed entry; with only the fixed entry, it stays at index 0.
                if (activity.fragments.size() > 1) {
                    ((ActivityFormOnlineBinding)activity.binding).viewPager.setCurrentItem(1);
                }
                return;
            }
            case 7: {
                MapRecordPanel panel = (MapRecordPanel)this.target;
                CurrentOperateProject project = (CurrentOperateProject)object;
                // A null project, or a project whose projectBean is null, leaves the panel and the
                // saved selection unchanged.
                if (project != null) {
                    ProjectBean projectBean = project.projectBean;
                    FormBean formBean = project.formBean;
                    RecordBean recordBean = project.recordBean;
                    if (projectBean != null) {
                        String prefix = projectBean.getId() + ",";
                        panel.binding.tvProjectName.setText(projectBean.getName());
                        // A joint project gets the team icon if the user is admin and the team2
                        // icon if not; a project that is not joint gets the folder icon.
                        if (projectBean.isJoint()) {
                            if (projectBean.isAdmin()) {
                                panel.binding.ivProjectIcon.setImageResource(R.mipmap.project_team_icon);
                            } else {
                                panel.binding.ivProjectIcon.setImageResource(R.mipmap.project_team2_icon);
                            }
                        } else {
                            panel.binding.ivProjectIcon.setImageResource(R.mipmap.project_folder_icon);
                        }
                        // The selection is built as comma-separated ids. For example, project 5,
                        // form 8 and record 12 give "5,8,12". With no record, or a record whose id
                        // is 0, the result is "5,8,0", and with no form it is "5,0,0".
                        String selection;
                        if (formBean != null) {
                            String formPrefix = prefix + formBean.getId() + ",";
                            if (recordBean != null && recordBean.getId() != 0L) {
                                selection = formPrefix + recordBean.getId();
                                panel.binding.tvFormRecord.setText(formBean.getName() + "/" + recordBean.getName());
                                panel.endPoint = recordBean.getLastPoint();
                                panel.startPoint = recordBean.getFirstPoint();
                            } else {
                                // The shape is compared without regard to case against point,
                                // polyline and polygon, and each has its own label. Any other
                                // shape gives an empty label, so the text ends in "/".
                                String shapeLabel = formBean.getShape().equalsIgnoreCase("point") ? "\u65b0\u5efa\u70b9"
                                        : formBean.getShape().equalsIgnoreCase("polyline") ? "\u65b0\u5efa\u7ebf"
                                        : formBean.getShape().equalsIgnoreCase("polygon") ? "\u65b0\u5efa\u9762"
                                        : "";
                                panel.binding.tvFormRecord.setText(formBean.getName() + "/" + shapeLabel);
                                // Without a saved record there are no points to keep, so both
                                // start and end points are cleared.
                                panel.endPoint = null;
                                panel.startPoint = null;
                                selection = formPrefix + "0";
                            }
                        } else {
                            selection = prefix + "0,0";
                            panel.binding.tvFormRecord.setText("\u65e0\u8868\u5355");
                        }
                        // Remember the selection as "projectId,formId,recordId"
                        SPUtils.getInstance().put(Constant.withUserSuffix("default_show_project_form"), selection, true);
                        ArcgisMapManager.getInstance().refreshGraphicsOverlay();
                        BottomSheetBehavior behavior = panel.bottomSheetBehavior;
                        // Coordinates are recomputed only while the bottom sheet is fully
                        // expanded; in any other state, or with no behavior, they are left as they
                        // are.
                        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            panel.refreshCoordinates();
                        }
                    }
                }
                return;
            }
            case 6: {
                SpecialLayersFragment fragment = (SpecialLayersFragment)this.target;
                List list = (List)object;
                // The emitted list goes to the adapter exactly as it arrives, with no filtering.
                fragment.adapter.setList(list);
                return;
            }
            case 5: {
                CustomMapFragment fragment = (CustomMapFragment)this.target;
                List list = (List)object;
                // A null list keeps whatever the adapter already shows.
                if (list != null) {
                    fragment.adapter.setList(list);
                }
                return;
            }
            case 4: {
                BaseLayerFragment fragment = (BaseLayerFragment)this.target;
                List list = (List)object;
                // The sections are cleared first so that each emission rebuilds them instead of
                // adding to the previous result.
                fragment.mapSections.clear();
                // Group the base maps by parent name, keeping the order of first appearance
                HashMap groups = new HashMap<>();
                ArrayList groupNames = new ArrayList<>();
                // Beans with parent names A, B, A become groups A: [first, third] and B: [second],
                // with A listed before B.
                for (int i = 0; i < list.size(); i++) {
                    BaseMapBean bean = (BaseMapBean)list.get(i);
                    List group = (List)groups.get(bean.getParentName());
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(bean.getParentName(), group);
                        groupNames.add(bean.getParentName());
                    }
                    group.add(bean);
                }
                // Each group adds one header section holding the parent name, followed by one item
                // section per bean. The example above gives header A, A1, A3, header B, B2.
                for (int i = 0; i < groupNames.size(); i++) {
                    String name = (String)groupNames.get(i);
                    List group = (List)groups.get(name);
                    BaseMapSection header = new BaseMapSection();
                    header.setHeader(true);
                    header.setObject(name);
                    fragment.mapSections.add(header);
                    for (int j = 0; j < group.size(); j++) {
                        BaseMapSection item = new BaseMapSection();
                        item.setHeader(false);
                        item.setObject(group.get(j));
                        fragment.mapSections.add(item);
                    }
                }
                fragment.adapter.setList(fragment.mapSections);
                return;
            }
            case 3: {
                DrawRemoteDirActivity activity = (DrawRemoteDirActivity)this.target;
                List list = (List)object;
                // The list is passed to the adapter as it arrives.
                activity.adapter.setList(list);
                return;
            }
            case 2: {
                CustomBaseMapListActivity activity = (CustomBaseMapListActivity)this.target;
                List list = (List)object;
                // A null list still clears the stored custom maps, but then setList is not called.
                activity.customMaps.clear();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        BaseMapBean bean = (BaseMapBean)list.get(i);
                        // A bean is kept only if its parent name matches the fixed label, compared
                        // without regard to case, and its id is not "-1".
                        if ("\u81ea\u5b9a\u4e49\u5e95\u56fe".equalsIgnoreCase(bean.getParentName())
                                && !"-1".equalsIgnoreCase(bean.getId())) {
                            activity.customMaps.add(bean);
                        }
                    }
                    activity.adapter.setList(activity.customMaps);
                }
                return;
            }
        }
    }
}
