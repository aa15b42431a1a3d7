/*
 * Serves a FormIndustryFragment in two roles. As a load-more listener it asks the fragment to load
 * more forms, and as an item-click listener it opens a preview activity for the tapped form.
 */
package app.form;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.project.RemoteFormPreviewActivity;
import com.dravator.map.project.bean.StandardFormBean;
import com.dravator.map.project.ui.FormIndustryFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class FormIndustryListener implements OnLoadMoreListener, OnItemClickListener {
    public final FormIndustryFragment fragment;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadForms();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FormIndustryFragment fr = this.fragment;

        // The tapped item is cast to StandardFormBean and sent as an extra, together with its list
        // position and the fragment's industry.
        final StandardFormBean form = (StandardFormBean) fr.adapter.getItem(position);
        Intent intent = new Intent(fr.getActivity(), RemoteFormPreviewActivity.class);
        intent.putExtra("form", form);
        intent.putExtra("position", position);
        intent.putExtra("industry", fr.industry);
        // Request code 100 marks this launch when its result comes back to the fragment.
        fr.startActivityForResult(intent, 100);
    }

    public FormIndustryListener(FormIndustryFragment formIndustryFragment, int i) {
        this.fragment = formIndustryFragment;
    }
}
