/*
 * Handles taps on the custom map layer list of a CustomMapFragment. A row tap or a check button
 * tap flips the LayerInfoBean's selection and redraws that row. It then adds the layer to the
 * shared ArcgisMapManager or removes it, to match the new state. The action button builds a bottom
 * menu with detail, opacity, share and delete entries and hands the chosen entry to an
 * ActionCallback holding the fragment and row position.
 */
package map.ui.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.ui.CustomMapFragment;

import app.dispatch2.ActionCallback;

import app.popup.MenuItemHelper;

import app.tasks.EventRunnable;

public final class CustomMapClickListener implements OnItemClickListener, OnItemChildClickListener {
    public final CustomMapFragment fragment;

    public CustomMapClickListener(final CustomMapFragment fragment, int index){
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CustomMapFragment f = fragment;
        if (view.getId() == R.id.check_btn) {
            LayerInfoBean bean = (LayerInfoBean) f.adapter.getItem(position);
            // The flag is flipped before the test below, so isSelect() reads the new state: a
            // layer that was off gets added.
            bean.setSelect(!bean.isSelect());
            f.adapter.notifyItemChanged(position);
            if (bean.isSelect()) {
                // No load callback is passed and no loading view is shown, unlike the special
                // layers list.
                ArcgisMapManager.getInstance().addLayerInfo(bean, null);
            } else {
                ArcgisMapManager.getInstance().removeLayer(bean);
            }
        } else if (view.getId() == R.id.action_btn) {
            LayerInfoBean bean = (LayerInfoBean) f.adapter.getItem(position);

            BottomMenuPopup popup = PopupUtils.createBottomMenuPopup(f.getContext());

            // The detail entry is posted through an EventRunnable rather than added directly.
            popup.post(new EventRunnable(popup, new BottomMenuItem("detail", "图源详情", R.mipmap.menu_layer_info_icon)));

            // The opacity entry takes !bean.isSelect() as its extra flag, so it depends on whether
            // the layer is currently shown. The nested calls chain share and then delete after it.
            BottomMenuItem deleteItem = MenuItemHelper.addMenuItem(popup,
                    MenuItemHelper.addMenuItem(popup,
                            new BottomMenuItem("opacity", "不透明度", R.mipmap.menu_layer_opacity_icon, !bean.isSelect()),
                            "share", "分享至", R.mipmap.menu_share_icon),
                    "delete", "删除图源", R.mipmap.menu_delete_icon);

            popup.post(new EventRunnable(popup, deleteItem));

            // The position is captured now, so the chosen action applies to the row tapped when
            // the menu opened.
            popup.onClickItemListener = new ActionCallback(f, position);

            popup.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This is the same toggle as the check button, so both taps give identical results.
        CustomMapFragment f = fragment;

        LayerInfoBean bean = (LayerInfoBean) f.adapter.getItem(position);
        bean.setSelect(!bean.isSelect());
        f.adapter.notifyItemChanged(position);
        if (bean.isSelect()) {
            ArcgisMapManager.getInstance().addLayerInfo(bean, null);
        } else {
            ArcgisMapManager.getInstance().removeLayer(bean);
        }

    }
}
