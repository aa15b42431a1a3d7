/*
 * Shows one industry's form templates as a paged list with load-more, or the user's collected
 * forms when the industry value is "-1". initData sets up the adapter and refresh layout, then
 * makes the first request. loadForms builds the matching request from the page counter. It
 * replaces the rows on page 1, appends them on later pages, and moves the counter on only when
 * rows arrive. The industry survives recreation through the saved-state bundle, and a result from
 * a form screen updates one row's star flag and asks the hosting FormOnlineActivity to select
 * another industry.
 */
package com.dravator.map.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.ActionDispatcher;
import app.form.FormIndustryListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.FragmentFormIndustryBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.FormOnlineActivity;
import com.dravator.map.project.api.FormTemplateApi;
import com.dravator.map.project.api.GetFormCollectionApi;
import com.dravator.map.project.bean.StandardFormBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.alvelin.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Its state lives in public fields, so any code holding the fragment can read and change it.
 */
public class FormIndustryFragment extends BaseFragment<FragmentFormIndustryBinding, ViewModel> {
    public IndustryBean industry;
    public List<StandardFormBean> forms = new ArrayList<>();
    public FormAdapter adapter;
    /**
     * Next page to request, starting at 1; it moves on only after a load returns rows, so an empty
     * or failed page is asked for again.
     */
    public int page = 1;
    /**
     * Flag passed to the load-more listener; the item-click listener gets 1 instead.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Used when the framework recreates the fragment; industry stays null until onCreate reads it
     * back from the saved bundle.
     */
    public FormIndustryFragment() {
    }

    public FormIndustryFragment(IndustryBean industry) {
        super();
        this.industry = industry;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tab the framework recreates takes its industry back from its saved state.
        if (savedInstanceState != null) {
            industry = (IndustryBean) savedInstanceState.getSerializable("industry");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads, so IndustryBean has to stay Serializable.
        outState.putSerializable("industry", industry);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        adapter = new FormAdapter(forms);
        binding.formRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.formRecyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(ActionDispatcher.refreshIndustryList);
        binding.refreshLayout.setOnLoadMoreListener(new FormIndustryListener(this,DEFAULT_FLAG));
        adapter.setOnItemClickListener(new FormIndustryListener(this,1));
        // Runs last because the request callbacks write to the adapter and refresh layout set up
        // above.
        loadForms();
    }

    public final void loadForms() {
        IRequestApi api;
        // The "-1" value picks the collection request, which takes no industry; any other value
        // filters templates by it. industry must be set before this runs.
        if (industry.getDictValue().equalsIgnoreCase("-1")){//星标
            GetFormCollectionApi _api = new GetFormCollectionApi();
            // Both requests send the page as a string with a fixed page size of 10.
            _api.page = page + "";
            _api.pageSize = "10";
            api = _api;
        }else {
            FormTemplateApi _api = new FormTemplateApi();
            _api.industry = industry.getDictValue() + "";
            _api.page = page + "";
            _api.pageSize = "10";
            api = _api;
        }
        stateView.showLoading();
        new GetRequest(this)
                .api(api)
                .request(new HttpCallback<HttpData<GetFormCollectionApi.Response>>(null) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        stateView.setVisibility(View.GONE);
                        // Only load-more calls (page above 1) end the footer animation here,
                        // marked as failed.
                        if (page != 1)
                            binding.refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSucceed(HttpData<GetFormCollectionApi.Response> data) {
                        stateView.setVisibility(View.GONE);
                        List<StandardFormBean> forms = data.getData().data;
                        // Example: a first load returning 10 rows replaces the list and sets page
                        // to 2; a later load-more returning 0 rows leaves page at 2.
                        if (page == 1) {
                            adapter.setList(forms);
                            if (forms.size() > 0)
                                page++;
                            else
                                adapter.setEmptyView(R.layout.common_empty_layout);
                        } else {
                            if (forms.size() > 0) {
                                adapter.addData(forms);
                                page++;

                            }
                            // Ends the footer after 200 ms whether or not rows came back.
                            binding.refreshLayout.finishLoadMore(200);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects request code 100 with extras position and isLove; a missing position defaults to
        // -1 and the result is ignored.
        if (requestCode == 100 && data != null) {
            int position = data.getIntExtra("position", -1);
            boolean isLove = data.getBooleanExtra("isLove", false);
            if (position != -1) {
                // On a regular industry tab the row stays and only its star flag and drawing
                // change; the host is then told to select the "-1" list.
                if (!industry.getDictValue().equalsIgnoreCase("-1")) {
                    adapter.getItem(position).setCollected(isLove);
                    adapter.notifyItemChanged(position);
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FormOnlineActivity){
                        FormOnlineActivity at = (FormOnlineActivity) activity;
                        at.selectIndustry("-1");//只触发星标列表的刷新
                    }
                } else {
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FormOnlineActivity){
                        FormOnlineActivity at = (FormOnlineActivity) activity;
                        // Reads the row's industry before any removal below, since removal shifts
                        // positions.
                        at.selectIndustry(adapter.getItem(position).getIndustry());
                    }
                    if (!isLove) {
                        // A form unstarred while viewing the collection list leaves that list.
                        adapter.remove(position);
                    }
                }
            }
        }
    }


    /**
     * Binds each StandardFormBean to the shared item layout.
     */
    public class FormAdapter extends BaseQuickAdapter<StandardFormBean, BaseViewHolder> {

        public FormAdapter(List<StandardFormBean> products) {
            super(R.layout.industry_form_rv_item_layout, products);
        }

        @Override
        public void convert(BaseViewHolder holder, StandardFormBean bean) {
            holder.setText(R.id.form_name, bean.getName());
            // Without a specification the two document fields are left unset.
            if (bean.getSpecification() != null) {
                holder.setText(R.id.doc_name, bean.getSpecification().getName());
                holder.setText(R.id.doc_code, bean.getSpecification().getStdCode());
            }
            // The star icon shows only for collected forms.
            holder.setGone(R.id.form_love_iv, !bean.isCollected());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_form_industry;
    }
}
