package com.dravator.map.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.PopupPzCommonLayoutBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.DataAnnotationGetApi;
import com.dravator.map.project.bean.AnnotationBean;
import com.dravator.map.project.bean.AnnotationBean_;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.AnnotationDao;
import com.dravator.map.user.bean.UserBean;
import com.github.nukc.stateview.StateView;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.alvelin.library_imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.popup.DispatchListener;
import app.popup.PzCommentClickListener;

/**
 * 记录批注列表弹窗
 */
public class PzCommentPopup extends BottomPopupView {
    /**
     * Bound from the inflated popup view; every later step reaches the widgets through this
     * binding.
     */
    public PopupPzCommonLayoutBinding binding;
    /**
     * Read once when the views are built, so a login or logout while the popup is open does not
     * change which delete buttons show.
     */
    public UserBean user;
    public RecordBean record;
    public StateView stateView;
    public PzAdapter adapter;
    /**
     * Replaced by a fresh list on every loadAnnotations call. Read the current rows from the
     * adapter, not from an old reference to this list.
     */
    public List<AnnotationBean> annotations = new ArrayList<>();

    public PzCommentPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_pz_common_layout;
    }

    @Override
    public void o() {
        // record is dereferenced below without a null check, so setRecordBean must be called
        // before the popup is built.
        binding = DataBindingUtil.bind(getPopupImplView());
        user = DsjApp.instance.getSharedViewModel().user.getValue();
        stateView = StateView.c(binding.getRoot());
        stateView.setLoadingResource(R.layout.common_loading_layout);
        stateView.setEmptyResource(R.layout.common_empty_layout);
        adapter = new PzAdapter(annotations);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Clicks on the delete view, registered in PzAdapter, go through this listener.
        adapter.setOnItemChildClickListener(new DispatchListener(this));
        if (!TextUtils.isEmpty(record.getName())) {
            String name = record.getName();
            // Long names are cut to their first 6 characters: "ABCDEFGH" becomes "ABCDEF...". An
            // empty or null name leaves the layout's default title.
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }
            // The count comes from the record itself, not from the annotations loaded below, so
            // the two can differ.
            binding.titleText.setText("\"" + name + "\"批注（" + record.getAnnotationCount() + "）");
        }
        binding.sendButton.setOnClickListener(new PzCommentClickListener(this, 0));
        binding.closeButton.setOnClickListener(new PzCommentClickListener(this, 1));

        // Shows cached rows right away, before the server answers.
        loadAnnotations();
        //load internet
        DataAnnotationGetApi api = new DataAnnotationGetApi();
        api.setId(record.getRemoteId());
        stateView.e();
        HttpRequest<GetRequest> request = new GetRequest(this);
        request.c(api);
        request.request(new HttpCallback<HttpData<List<AnnotationBean>>>(null) {
            @Override
            public void onSucceed(HttpData<List<AnnotationBean>> result) {
                super.onSucceed(result);
                stateView.setVisibility(View.GONE);
                // replace the cached server annotations of this record
                AnnotationDao.getInstance().box.i(
                        AnnotationBean_.dataId.equal(record.getRemoteId())
                                .a(AnnotationBean_.annotationId.notEqual(0)))
                        .a()
                        .u();

                List<AnnotationBean> values = result.getData();
                if (values.size() > 0) {
                    for (AnnotationBean bean : values) {
                        // The server id moves to annotationId, so the saved row is non-zero there.
                        // That lets the delete query above find and replace it on the next
                        // refresh. id is reset to 0 before saving.
                        bean.annotationId = bean.id;
                        bean.id = 0L;
                    }
                    AnnotationDao.getInstance().box.h(values);
                }
                // Reloaded after both success and failure, so the list always reflects the local
                // store.
                loadAnnotations();
            }

            @Override
            public void onFail(@NonNull Exception e) {
                super.onFail(e);
                stateView.setVisibility(View.GONE);
                loadAnnotations();
            }
        });
    }

    @Override
    public void p() {

    }

    @Override
    public void q() {

    }

    public void setRecordBean(RecordBean bean) {
        this.record = bean;
    }

    public final void loadAnnotations() {
        // Returns every stored annotation of this record, server copies and rows with annotationId
        // 0 alike.
        annotations = AnnotationDao.getInstance().box.i(
                AnnotationBean_.dataId.equal(record.getRemoteId()))
                .a().g();
        adapter.setList(annotations);
        // The empty view is set only when no rows are found.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    /**
     * Each row shows one annotation's text, author, time and avatar.
     */
    public class PzAdapter extends BaseQuickAdapter<AnnotationBean, BaseViewHolder> {

        public PzAdapter(List<AnnotationBean> data) {
            super(R.layout.adapter_pz_comment, data);
            // Registers the delete view for child clicks so the listener set on the adapter
            // receives them.
            addChildClickViewIds(R.id.delete);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, AnnotationBean bean) {
            holder.setText(R.id.comment, bean.annotation);
            holder.setText(R.id.name, bean.userName);
            holder.setText(R.id.time, TimeUtils.b(bean.createTime));
            ImageView avatarView = holder.getView(R.id.user_avatar);
            ImageLoader.ofUrl(bean.avatarSquare)
                    .into(getContext(), avatarView);
            // Delete shows only on the current user's own annotations, matched by uid ignoring
            // case. It is hidden for everyone when no user is set.
            if (user != null && user.getUid().equalsIgnoreCase(bean.uid)) {
                holder.setGone(R.id.delete, false);
            } else {
                holder.setGone(R.id.delete, true);
            }
        }
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 70 percent of this value, truncated to int: 2000 gives 1400.
        return (int) (XPopupUtils.s(getContext()) * .7f);
    }
}
