/*
 * Lists the user's custom base maps in a RecyclerView. initData must run before initView, because
 * initView attaches the adapter that initData creates. Row clicks and action-button clicks go to
 * two BaseMapListListener instances, told apart by their second argument. The rows are not loaded
 * here: a sticky observer on the shared base map list fills the screen. The title's right button
 * opens CustomMapActivity to create a new custom base map.
 */
package com.dravator.map.page;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityCustomBaseMapListBinding;
import com.dravator.map.page.bean.BaseMapBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

import app.dispatch2.SwitchObserver;
import app.draw.listener.BaseMapListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's custom base maps (the base map list's "自定义底图" entries): a row opens the editor, its
 * action button shares or deletes it, the title's right button adds one.
 */
public class CustomBaseMapListActivity extends BaseActivity<ActivityCustomBaseMapListBinding, ViewModel> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The adapter's starting rows; the list is empty until the observer delivers the shared list.
     */
    public List<BaseMapBean> customMaps = new ArrayList<>();
    /**
     * Created in initData. CustomBaseMapDeleteCallback also uses it, to drop a deleted row
     * directly when the shared list has no value.
     */
    public BaseMapListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_base_map_list;
    }

    @Override
    public void initData() {
        adapter = new BaseMapListAdapter(customMaps);
        // Mode 0 handles a tap on the whole row.
        adapter.setOnItemClickListener(new BaseMapListListener(this, 0));
        // Mode 1 handles taps on child views; only action_btn is registered for this, in the
        // adapter's constructor.
        adapter.setOnItemChildClickListener(new BaseMapListListener(this, 1));
    }

    @Override
    public void initView() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(CustomBaseMapListActivity.this, CustomMapActivity.class);
                // With this flag CustomMapActivity saves the new source with mapType "0" and
                // titles the form as a custom base map.
                intent.putExtra("isBaseMap", true);
                ActivityUtils.startActivity(intent);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        // Shown while the adapter has no rows, which includes the time before the observer has
        // delivered a value.
        adapter.setEmptyView(R.layout.common_empty_layout);
        // The list follows the shared base map list (its current value included), keeping its
        // custom entries.
        DsjApp.instance.getSharedViewModel().baseMapList.observeSticky(this, new SwitchObserver(this));
    }

    /**
     * Rows reuse the plot list row: an icon, the name, and the action button.
     */
    public class BaseMapListAdapter extends BaseQuickAdapter<BaseMapBean, BaseViewHolder> {
        public BaseMapListAdapter(List<BaseMapBean> data) {
            super(R.layout.activity_draw_list_item_layout, data);
            addChildClickViewIds(R.id.action_btn);
        }

        @Override
        public void convert(BaseViewHolder holder, BaseMapBean item) {
            holder.setText(R.id.name, item.getName());
            ImageView icon = holder.getView(R.id.folder_iv);
            icon.setImageResource(R.mipmap.map_custom_base_icon);
            // The eye button and checkbox of the plot row layout are hidden, because they do not
            // apply to base maps.
            holder.setGone(R.id.eye_btn, true);
            holder.setGone(R.id.checkbox, true);
            // The date field is reused to mark the selected base map; other rows get an empty
            // text.
            holder.setText(R.id.date, item.isSelect() ? "当前底图" : "");
            // Made visible on each bind, so every row offers its share and delete action.
            holder.getView(R.id.action_btn).setVisibility(View.VISIBLE);
        }
    }
}
