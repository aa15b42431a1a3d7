/*
 * Shows a drop-down list of industry labels under its anchor for filtering documents. onCreate
 * binds the layout and sets up a vertical list with dividers whose adapter starts empty.
 * setHyFilter copies each IndustryBean's label into dictLabels and posts a DocumentFilterRunnable
 * with this popup. Item clicks go to a UiCallback built with this popup; onSelectListener holds
 * the callback that takes a directory name and an industry.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.PopupDocumentFilterLayoutBinding;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.ui.callback.UiCallback;

import java.util.ArrayList;
import java.util.List;

import app.popup.DocumentFilterRunnable;

public class DocumentFilterPopup extends PartShadowPopupView  {

    public PopupDocumentFilterLayoutBinding binding;

    /**
     * dictLabels runs parallel to industries: the label at index i comes from the bean at index i.
     */
    public List<String> dictLabels = new ArrayList<>();
    public List<IndustryBean> industries = new ArrayList<>();

    public OnSelectListener onSelectListener;

    // cleared once an industry filter list has been set
    public boolean defaultFilterEnabled = true;

    public DocumentFilterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_document_filter_layout;
    }

    public interface OnSelectListener {
        void onSelect(String dirName, IndustryBean bean);
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());

        // The adapter starts with its own empty list, not dictLabels.
        menuAdapter = new MenuAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(new UiCallback(this));
    }

    public void setHyFilter(List<IndustryBean> industries) {
        defaultFilterEnabled = false;
        this.industries = industries;
        // Clearing first keeps labels from piling up on repeat calls: two calls with 3 beans each
        // leave 3 labels, not 6.
        dictLabels.clear();
        // A null list throws NullPointerException here, after the old labels are already cleared.
        for (IndustryBean bean : industries) {
            dictLabels.add(bean.getDictLabel());
        }
        // post queues the runnable on the view's message queue, so it runs on the UI thread after
        // this method returns.
        post(new DocumentFilterRunnable(this, 0));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    /**
     * Null until onCreate() creates it.
     */
    public MenuAdapter menuAdapter;

    public class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MenuAdapter(List<String> modelList) {
            super(R.layout.popup_document_filter_list_item_layout, modelList);
        }

        @Override
        public void convert(BaseViewHolder helper, String name) {
            TextView itemTv = helper.findView(R.id.item_tv);
            itemTv.setText(name);
        }
    }
}
