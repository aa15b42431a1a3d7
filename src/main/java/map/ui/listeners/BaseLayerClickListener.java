/*
 * Handles three inputs of the base layer list in a BaseLayerFragment, reading its public fields.
 * The annotation switch saves its state per user and pushes it into the setting view model. The
 * manager button opens the custom base map list. Tapping an item row either opens the custom map
 * editor or selects that base map through the shared view model.
 */
package map.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.Constant;
import com.dravator.map.R;
import com.dravator.map.page.CustomBaseMapListActivity;
import com.dravator.map.page.CustomMapActivity;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.page.bean.BaseMapSection;
import com.dravator.map.page.ui.BaseLayerFragment;
import com.suke.widget.SwitchButton;

public final class BaseLayerClickListener implements OnItemClickListener, OnItemChildClickListener, SwitchButton.OnCheckedChangeListener{
    public final BaseLayerFragment layerFragment;
    public BaseLayerClickListener(BaseLayerFragment layerFragment, int index) {
        this.layerFragment = layerFragment;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        BaseLayerFragment fragment = layerFragment;
        // The key gets the user suffix so each user keeps their own choice. Passing false for
        // SPUtils' isCommit flag saves with apply rather than commit.
        SPUtils.getInstance().put(Constant.withUserSuffix("map_setting_is_show_annotation"), isChecked, false);
        fragment.settingViewModel.isSettingEnabled.setValue(isChecked);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BaseLayerFragment fragment = layerFragment;
        // Taps on any other child view of the row are ignored.
        if(view.getId() == R.id.manager_btn){
            Intent intent = new Intent(fragment.getActivity(), CustomBaseMapListActivity.class);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseLayerFragment fragment = layerFragment;

        BaseMapSection section = (BaseMapSection) fragment.adapter.getItem(position);
        // Header rows of the sectioned list carry no BaseMapBean and are skipped.
        if(!section.isHeader()){
            BaseMapBean bean = (BaseMapBean) section.getObject();
            // The entry with id "-1" opens the custom base map editor
            if("-1".equalsIgnoreCase(bean.getId())){
                Intent intent = new Intent(fragment.getActivity(), CustomMapActivity.class);
                intent.putExtra("isBaseMap", true);
                ActivityUtils.startActivity(intent);
            } else {
                // Every other id, a null one included, lands here, since calling equalsIgnoreCase
                // on the constant returns false for null.
                fragment.sharedViewModel.selectBaseMap(bean);

                // notifyDataSetChanged rebinds every row rather than only position, so any row
                // whose look depends on the selection is redrawn.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
