/*
 * Shows the user's message list, which mixes system notices with requests to join a project, and
 * supports pull-to-refresh and paging. initData builds the adapter, and initViews wires it to the
 * list and to the item listeners, then loads page 1. loadMessages fetches pages through
 * MessageListApi and either replaces or appends the adapter data. Tapping agree or refuse posts
 * ProjectApplyDealApi, and a long press posts MessageDeleteApi. The page field is shared by the
 * refresh listener, the load-more listener and the response handler, and it only advances after a
 * non-empty page arrives.
 */
package com.dravator.map.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityUserMessageBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.api.MessageDeleteApi;
import com.dravator.map.user.api.MessageListApi;
import com.dravator.map.user.api.ProjectApplyDealApi;
import com.dravator.map.user.bean.SyncApplyMsgBean;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class UserMessageActivity extends BaseActivity<ActivityUserMessageBinding, ViewModel> {
    public static final int DEFAULT_POSITION = 0;
    public MessageAdapter adapter;
    /**
     * Backing list handed to the adapter in initData; after that, the adapter's data changes only
     * through setList and addData.
     */
    public List<SyncApplyMsgBean> messages = new ArrayList<>();
    /**
     * Number of the next page to request, starting at 1. For example, after a first load returns
     * 10 items it becomes 2, so load-more asks for page 2; an empty page leaves it unchanged.
     */
    public int page = 1;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

    }


    @Override
    public void initViews() {
        binding.toolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });

        binding.workRvView.setLayoutManager(new LinearLayoutManager(this));
        // adapter is only assigned in initData, so that must have run before this method, or the
        // listener calls below would hit null.
        binding.workRvView.setAdapter(adapter);
        // 同意或拒绝加入项目的申请
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            SyncApplyMsgBean item = adapter.getItem(position);
            // The agree button sends status "0" and the only other registered child view, refuse,
            // sends "1". These are the same codes that convert later shows as agreed and refused.
            String status = view.getId() == R.id.agree ? "0" : "1";
            loadingView.showLoading();
            EasyHttp.post(this)
                    .api(new ProjectApplyDealApi().setId("" + item.getId()).setStatus(status))
                    .request(new JoinApplyReplyCallback(this, null, position, status));
        });
        // 长按删除消息
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            loadingView.showLoading();
            EasyHttp.post(this)
                    .api(new MessageDeleteApi().setId("" + adapter.getItem(position).getId()))
                    .request(new MessageDeleteCallback(this, null, position));
            // Returning true consumes the long press.
            return true;
        });
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes loadMessages treat the response as a first page: it replaces
            // the list, clears the unread count and finishes the refresh.
            page = 1;
            loadMessages();
        });
        // 加载下一页
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMessages());

        loadMessages();
    }

    /**
     * Requests page number page with 10 items per page. The handler reads page again when the
     * answer arrives, to decide between replacing and appending.
     */
    public final void loadMessages() {
        loadingView.showLoading();
        MessageListApi api = new MessageListApi();
        api.setPage(page);
        api.setPageSize(10);
        EasyHttp.get(this)
                .api(api)
                .request(new HttpCallback<HttpData<List<SyncApplyMsgBean>>>(null) {

                    @Override
                    public void onSucceed(HttpData<List<SyncApplyMsgBean>> result) {
                        loadingView.setVisibility(View.GONE);
                        List<SyncApplyMsgBean> items = result.getData();
                        if (page == 1) {// 第一页的时候，要清理数据
                            // Reloading from the start resets the app-wide unread counter held in
                            // the shared view model to 0.
                            DsjApp.instance.getSharedViewModel().unreadCount.setValue(0);

                            adapter.setList(items);
                            binding.refreshLayout.finishRefresh();
                            if (items.size() > 0) {
                                // Saves the first returned item's creation time plus one under a
                                // key scoped to the current user, so 1000 becomes 1001. The false
                                // flag makes SPUtils apply the write instead of committing it
                                // synchronously.
                                SPUtils.getInstance().put(Constant.withUserSuffix("message_count_refresh_time"), items.get(0).getCreateTime() + 1, false);
                                page++;
                            } else {
                                // The empty placeholder is set only when page 1 comes back with no
                                // items.
                                adapter.setEmptyView(R.layout.common_empty_layout);
                            }
                        } else {
                            if (items.size() > 0) {
                                adapter.addData(items);
                                page++;
                            }
                            // Load-more finishes here with a 200 ms delay, whether or not the page
                            // had items.
                            binding.refreshLayout.finishLoadMore(200);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        loadingView.setVisibility(View.GONE);
                        // Both finish calls are made because the failure may come from either a
                        // refresh or a load-more. page is left unchanged, so a retry requests the
                        // same page.
                        binding.refreshLayout.finishRefresh(false);
                        binding.refreshLayout.finishLoadMore(false);
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @Override
    public void initData() {
        adapter = new MessageAdapter(messages);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }


    /**
     * Binds each message row, choosing the row's layout state from the message source and, for
     * join requests, from the decision status.
     */
    public class MessageAdapter extends BaseQuickAdapter<SyncApplyMsgBean, BaseViewHolder> {
        public MessageAdapter(List<SyncApplyMsgBean> data) {
            super(R.layout.user_message_rv_item_layout, data);
            // Registers agree and refuse as child click targets, which routes their taps to the
            // child click listener set in initViews.
            addChildClickViewIds(R.id.agree, R.id.refuse);
        }

        @Override
        public void convert(BaseViewHolder helper, SyncApplyMsgBean item) {
            // 1开头 系统集合类数据
            ImageView avatar = helper.getView(R.id.avatar);
            // Sources are compared as strings; a null or any other source matches neither branch,
            // and nothing is bound for it.
            if ("1".equalsIgnoreCase(item.getSource())) {
                helper.setText(R.id.username, "系统消息");
                helper.setText(R.id.project_name, item.getMessage());
                // System rows hide the remark, the action buttons and the status text.
                helper.setGone(R.id.message, true);
                helper.setGone(R.id.btn_layout, true);
                helper.setGone(R.id.msg, true);

                ImageOptions imageOption = ImageLoader.ofResource(R.mipmap.sys_avatar_icon);
                imageOption.width = 100;
                imageOption.height = 100;
                imageOption.loadIntoContext(getContext(), avatar);
            } else if ("2".equalsIgnoreCase(item.getSource())) {
                helper.setGone(R.id.message, false);
                SyncApplyMsgBean.SourceData sourceData = item.getSourceData();
                // Join-request rows show the applicant's nickname, the target project and the
                // applicant's remark.
                helper.setText(R.id.username, sourceData.getNickname());
                helper.setText(R.id.project_name, "申请加入：" + sourceData.getProjectName());
                helper.setText(R.id.message, "备注：" + sourceData.getApplicationMsg());
                TextView msg = helper.getView(R.id.msg);

                // An empty avatar URL loads the default avatar instead.
                if (!TextUtils.isEmpty(sourceData.getAvatarCircle())) {
                    ImageOptions imageOption = ImageLoader.ofUrl(sourceData.getAvatarCircle());
                    imageOption.width = 100;
                    imageOption.height = 100;
                    imageOption.loadIntoContext(getContext(), avatar);
                } else {
                    ImageOptions imageOption = ImageLoader.ofResource(R.mipmap.default_avatar);
                    imageOption.width = 100;
                    imageOption.height = 100;
                    imageOption.loadIntoContext(getContext(), avatar);
                }
                // A null status means the request is still pending, so the agree and refuse
                // buttons show and the status text is hidden. Statuses "0" and "1" hide the
                // buttons and show the decision instead.
                if (sourceData.getStatus() == null) {
                    msg.setVisibility(View.GONE);
                    helper.setGone(R.id.btn_layout, false);
                } else if ("0".equalsIgnoreCase(sourceData.getStatus())) {
                    msg.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.btn_layout, true);

                    msg.setText("已同意");
                } else if ("1".equalsIgnoreCase(sourceData.getStatus())) {
                    msg.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.btn_layout, true);
                    msg.setText("已拒绝");
                }
            }

        }
    }

}
