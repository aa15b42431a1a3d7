/*
 * Shows the launch screen, refreshes cached start-up settings from the server, and then either
 * continues into the app or asks for privacy consent. requestInitData sends the cached
 * layer-config version and stores what comes back in SPUtils preferences: the merged layer list
 * with its version, the cover image URL, and the OSS upload flag. initView reads those same
 * preference keys. It shows the cached cover and, if the consent flag is set, registers the push
 * start and calls jumpToMain. Otherwise it opens a consent dialog that cannot be cancelled.
 * jumpToMain restarts the app-wide local NanoHTTPD server if needed and posts the next step with a
 * 500 ms delay.
 */
package com.dravator.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.main.callback.LocalServerCallback;
import app.main.callback.PrivacyDialogClickListener;
import app.tasks.EventRunnable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.databinding.ActivitySplashBinding;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.http.api.InitApi;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.nanohttpd.protocols.http.NanoHTTPD;
import com.dravator.map.page.bean.SpecialGroupNode;
import com.dravator.map.user.TvRenderHtmlActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.umeng.message.PushAgent;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;

import java.util.List;

import lifecycle.ActionRunnable;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, ViewModel> {

    public static final int DEFAULT_INDEX = 0;

    /**
     * App-scoped model taken from the application ViewModel provider, so its state is shared
     * beyond this activity.
     */
    public SharedViewModel sharedViewModel;
    @Override
    public int getLayoutId() {
        // The launcher theme is applied as a side effect of supplying the layout id.
        setTheme(R.style.Theme_DSJMap_Launcher);
        return R.layout.activity_splash;
    }

    @Override
    public ViewModel initViewModel() {
        // The activity-level ViewModel slot is returned as null; the shared model is kept only in
        // the field above.
        sharedViewModel = getAppViewModelProvider().get(SharedViewModel.class);
        return null;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void requestInitData() {
        // Falls back to "0" when no version has been stored, so a first launch sends "0" as the
        // layer JSON version.
        String layerJsonVersion = SPUtils.getInstance().getString("special_layers_remote_data_version", "0");
        InitApi api = new InitApi();
        api.setAppVersion(AppUtils.getAppVersionName() + "");
        api.setJsonVersion(layerJsonVersion);
        HttpRequest request = new GetRequest(ApplicationLifecycle.getInstance());
        request.api(api);
        // Runs asynchronously, so the cover and OSS values stored in the callback are not the ones
        // initView already read for the current screen.
        request.request(new HttpCallback<HttpData<InitApi.InitData>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onSucceed(HttpData<InitApi.InitData> data) {
                HttpData response = (HttpData) data;
                super.onSucceed(response);
                InitApi.InitData requestData = (InitApi.InitData) response.getData();

                // The layer list is processed only when its status string equals this code; any
                // other status leaves the cached layers and version unchanged.
                if ("0000000".equalsIgnoreCase(requestData.layerJson.status)){
                    List<SpecialGroupNode> layerJSON = requestData.layerJson.data;
                    // A null or empty remote list also leaves the cache alone, so the server
                    // cannot clear the stored layers this way.
                    if (layerJSON != null && layerJSON.size() > 0) {

                        //保证选中的图层依然保持在勾选状态
                        String layerJsonDataLocal = SPUtils.getInstance().getString("special_layers_data", "");

                        // Without a stored local list there is nothing to merge, and the remote
                        // list is saved with its selection flags as received.
                        if (!TextUtils.isEmpty(layerJsonDataLocal)) {
                            List<SpecialGroupNode> tempLayerJSON = GsonUtils.fromJson
                                    (layerJsonDataLocal, GsonUtils.getListType(SpecialGroupNode.class));
                            // Walks every remote group from DEFAULT_INDEX (0); groups with null
                            // layers are skipped.
                            for (int i = DEFAULT_INDEX; i < layerJSON.size(); i++) {
                                SpecialGroupNode groupNode = layerJSON.get(i);
                                if (groupNode.getLayers() != null) {
                                    List<LayerInfoBean> layers = groupNode.getLayers();
                                    for (int j = 0; j < layers.size(); j++) {
                                        LayerInfoBean layerInfoBean = layers.get(j);
                                        String keyTemp = layerInfoBean.getKey();
                                        // Holds the first old layer whose key matches the current
                                        // remote layer, searching across all old groups regardless
                                        // of which group it was in.
                                        LayerInfoBean lastTemp = null;
                                        //遍历已经存在的图层 勾选状态
                                        find:
                                        for (int k = 0; k < tempLayerJSON.size(); k++) {
                                            // For example, if the remote group 2 holds key "Roads"
                                            // and the old group 1 held "ROADS" selected, the keys
                                            // match case-insensitively and the remote layer
                                            // becomes selected.
                                            SpecialGroupNode tempGroupNode = tempLayerJSON.get(k);
                                            if (tempGroupNode.getLayers() != null) {
                                                List<LayerInfoBean> tempLayers = tempGroupNode.getLayers();
                                                for (int m = 0; m < tempLayers.size(); m++) {
                                                    LayerInfoBean oldLayerInfoBean = tempLayers.get(m);
                                                    String oldLayerKey = oldLayerInfoBean.getKey();
                                                    if (keyTemp.equalsIgnoreCase(oldLayerKey)) {
                                                        lastTemp = oldLayerInfoBean;
                                                        // The labelled break leaves both inner loops at the
                                                        // first match, so a duplicate key in a later old
                                                        // group is never consulted.
                                                        break find;
                                                    }
                                                }
                                            }
                                        }
                                        // Layers that are new on the server keep whatever
                                        // selection state the server sent.
                                        if (lastTemp != null) {
                                            boolean isSelect = lastTemp.isSelect();
                                            layerInfoBean.setSelect(isSelect);
                                        }
                                    }
                                }
                            }
                        }

                        String remoteLayerJsonData = GsonUtils.toJson(layerJSON);
                        // The merged list is committed synchronously before the version is
                        // written, so a stored version always follows data that was already saved.
                        SPUtils.getInstance().put("special_layers_data", remoteLayerJsonData, true);

                        // The version is written with apply, not commit, and only on this
                        // successful non-empty path, so the next request sends it.
                        SPUtils.getInstance().put("special_layers_remote_data_version", requestData.layerJson.jsonVersion, false);
                    }
                }

                // With the matching status, an empty image URL keeps the previously cached cover
                // instead of overwriting it.
                if ("0000000".equalsIgnoreCase(requestData.cover.status)) {
                    if (!TextUtils.isEmpty(requestData.cover.data.image)) {
                        SPUtils.getInstance().put("app_splash_cover", requestData.cover.data.image, false);
                    }
                } else if ("1001001".equalsIgnoreCase(requestData.cover.status)) {
                    // This other status code deletes the cached cover, so later splashes show no
                    // cover image; any other status leaves it as it is.
                    SPUtils.getInstance().remove("app_splash_cover", false);
                }

                // Persisted for the next launch and also applied at once to the static flag that
                // UploadFileUtils reads.
                SPUtils.getInstance().put("is_use_oss", requestData.isUseOSS, false);
                UploadFileUtils.isOss = requestData.isUseOSS;
            }
        });
    }

    @Override
    public void initView() {
        // The key contains a space and must match exactly wherever the consent flag is written.
        boolean agreePrivacyAgreement = SPUtils.getInstance().getBoolean("is_agree_privacy agreement", false);

        // Until a server response has been stored, OSS upload defaults to true.
        UploadFileUtils.isOss = SPUtils.getInstance().getBoolean("is_use_oss", true);

        // The cover URL comes from a previous response; an empty or missing value shows no image.
        String cover = SPUtils.getInstance().getString("app_splash_cover", "");
        if (!TextUtils.isEmpty(cover)) {
            ImageOptions options =
                    ImageLoader.ofUrl(cover);
            options.diskCacheStrategy = 4;
            options.loadIntoActivity(this, binding.image);
        }

        // Push start and navigation happen only after consent; without it, both wait on the dialog
        // buttons.
        if (agreePrivacyAgreement) {
            PushAgent.getInstance(this).onAppStart();
            jumpToMain();
        } else {
            //显示对话框
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView because AlertDialog installs its own layout when
            // shown, which would replace a layout set earlier.
            dialog.show();
            // Not cancellable, so back presses and outside touches cannot dismiss it; only the two
            // buttons close it.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                //设置对话框布局
                window.setContentView(R.layout.dialog_initmate);
                //设置对话框位置
                window.setGravity(Gravity.CENTER);
                // These ids must exist in dialog_initmate or the casts below fail with null views.
                TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
                TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
                TextView tvAgree = (TextView) window.findViewById(R.id.tv_agree);
                // The two clickable spans use fixed character offsets 66–72 and 73–79 into this
                // text, so any edit to the text shifts what the links cover.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("    感谢您对本公司的支持!" +
                        "本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                        " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                        " 2. 约定我们的限制责任、免责条款;\n" +
                        " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                        "如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
                //添加 隐私政策 的点击事件 颜色

                spannableStringBuilder.setSpan(new ClickableSpan() {
                                                   @Override
                                                   public void onClick(@NonNull View widget) {
                                                       // Opens the policy page in TvRenderHtmlActivity,
                                                       // passing the page address and screen title as the
                                                       // "url" and "title" extras.
                                                       Intent intent = new Intent(SplashActivity.this, TvRenderHtmlActivity.class);
                                                       intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/隐私政策.html");
                                                       intent.putExtra("title", "隐私政策");
                                                       startActivity(intent);
                                                   }

                                                   @Override
                                                   public void updateDrawState(@NonNull TextPaint ds) {
                                                       super.updateDrawState(ds);
                                                       //改变颜色
                                                       ds.setColor(getResources().getColor(R.color.darkorchid));
                                                       // Only the text colour marks the link, because the
                                                       // default underline is turned off.
                                                       ds.setUnderlineText(false);
                                                   }
                                               }
                        , 66, 72, 0);
                //添加 用户协议 的点击事件 颜色
                spannableStringBuilder.setSpan(new ClickableSpan() {
                                                   @Override
                                                   public void onClick(@NonNull View widget) {
                                                        // Same flow as the first span, but pointing at the
                                                        // user agreement page.
                                                        Intent intent = new Intent(SplashActivity.this, TvRenderHtmlActivity.class);
                                                        intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/用户协议.html");
                                                        intent.putExtra("title", "用户协议");
                                                        startActivity(intent);
                                                   }

                                                   @Override
                                                   public void updateDrawState(@NonNull TextPaint ds) {
                                                       super.updateDrawState(ds);
                                                       //改变颜色
                                                       ds.setColor(getResources().getColor(R.color.darkorchid));
                                                       ds.setUnderlineText(false);
                                                   }
                                               }
                        , 73, 79, 0);

                //更改点击事件
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                //更改textview显示的数据
                tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

                // Both buttons use the same listener type with the same dialog; they differ only
                // by the trailing int.
                tvCancel.setOnClickListener(new PrivacyDialogClickListener(this, dialog, 0));
                tvAgree.setOnClickListener(new PrivacyDialogClickListener(this, dialog, 1));
            }
        }

    }


    public final void jumpToMain() {
        DsjApp app = DsjApp.instance;
        // Locking on the app instance makes the liveness check and the clearing of localServer
        // atomic with respect to other code that locks on the same object.
        synchronized (app) {
            // 本地服务未运行时重新启动
            NanoHTTPD server = app.localServer;
            // When there is no server or it is not alive, the stale reference is dropped and a
            // new start runs on a background thread. The check and the clearing happen under the
            // lock on the app instance.
            if (server == null || !server.isAlive()) {
                // Drops a dead server reference so a stale instance is not reused while the new
                // start is still running.
                if (app.localServer != null) {
                    app.localServer = null;
                }
                LocalServerCallback callback = new LocalServerCallback(app, 1);
                // The server start runs on a new thread so navigation below is not blocked by it.
                new Thread(new ActionRunnable(callback)).start();
            }
        }
        // An empty string is passed when no user data has been stored.
        String userInfo = SPUtils.getInstance().getString("user_data_v2", "");
        // The Handler is bound to the calling thread's Looper and runs the next step 500 ms later,
        // after the server start has been launched.
        new Handler().postDelayed(new EventRunnable(this, userInfo),500);
    }

}
