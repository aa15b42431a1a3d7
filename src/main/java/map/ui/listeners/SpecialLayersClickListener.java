/*
 * Handles the special layers tree in a SpecialLayersFragment. A check button or row tap flips the
 * LayerInfoBean's selection. Once selected, the fragment's state view shows loading and
 * ArcgisMapManager loads the layer with a callback built on the fragment. Otherwise the layer is
 * removed. The row is redrawn either way. The action button opens an opacity popup for selected
 * layers only, wired to OpacityChangeListener in mode 1.
 */
package map.ui.listeners;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.dialog.OpacityChangePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.adapter.provider.SpecialItemProvider;
import com.dravator.map.page.ui.SpecialLayersFragment;
import com.dravator.map.page.ui.SpecialLayerCheckLoadCallback;
import com.dravator.map.page.ui.SpecialLayerRowLoadCallback;

public final class SpecialLayersClickListener implements SpecialItemProvider.OnClickItemListener, SpecialItemProvider.onChildClickListener {
    public final SpecialLayersFragment fragment;

    public SpecialLayersClickListener(final SpecialLayersFragment fragment, int index){
        this.fragment = fragment;
    }

    @Override
    public void onChildClicked(BaseViewHolder helper, View view, BaseNode data, int position) {
        SpecialLayersFragment f = fragment;

        if (view.getId() == R.id.check_btn) {
            LayerInfoBean bean = (LayerInfoBean)data;
            bean.setSelect(!bean.isSelect());
            if (bean.isSelect()) {
                f.stateView.showLoading();
                // The check button passes one callback (SpecialLayerCheckLoadCallback), while a row
                // tap passes its twin (SpecialLayerRowLoadCallback).
                ArcgisMapManager.getInstance().addLayerInfo(bean, new SpecialLayerCheckLoadCallback(fragment));
            } else {
                ArcgisMapManager.getInstance().removeLayer(bean);
            }

            // The row is redrawn after the add or remove call returns, whichever branch ran.
            f.adapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.action_btn) {
            LayerInfoBean bean = (LayerInfoBean)data;
            // Nothing happens for an unselected layer.
            if (bean.isSelect()) {
                OpacityChangePopup popup = PopupUtils.createOpacityChangePopup(f.getContext());
                // The popup starts from the bean's stored percent, the same value
                // OpacityChangeListener writes back.
                popup.setOpacity(bean.getOpacity());
                // Mode 1 updates the graphics overlay under the same cache key as well as the
                // layer.
                popup.onOkListener = new OpacityChangeListener(bean, 1);
                popup.show();
            }
        }
    }

    @Override
    public void onItemClicked(BaseViewHolder helper, View view, BaseNode data, int position) {
        SpecialLayersFragment f = fragment;

        // data is cast without a check, so only LayerInfoBean nodes may reach this listener.
        LayerInfoBean bean = (LayerInfoBean) data;
        bean.setSelect(!bean.isSelect());
        if (bean.isSelect()) {
            f.stateView.showLoading();
            ArcgisMapManager.getInstance().addLayerInfo(bean, new SpecialLayerRowLoadCallback(fragment));
        } else {
            ArcgisMapManager.getInstance().removeLayer(bean);
        }
        f.adapter.notifyItemChanged(position);
    }
}
