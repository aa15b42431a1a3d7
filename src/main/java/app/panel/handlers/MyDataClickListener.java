/*
 * Handles clicks on the my-data panel's entries by a fixed action id. 0 starts a QR scan whose
 * result goes to ScanResultCallback, 1 opens the user guide in a web page screen, and 2 opens the
 * standards documents screen and logs an analytics event. 3 shares the app, and any other id opens
 * customer service.
 */
package app.panel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.panel.MyDataPanel;
import com.dravator.map.user.DocumentActivity;
import com.dravator.map.utils.ImageUtils;
import com.maning.mlkitscanner.scan.callback.act.ActResultRequest;
import com.maning.mlkitscanner.scan.callback.act.OnActResultEventDispatcherFragment;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.Html5Activity;
import com.alvelin.library_social.CanShare;
import com.alvelin.library_social.listener.CanShareListener;
import com.alvelin.library_social.model.ShareContent;

import java.util.HashMap;

public final class MyDataClickListener implements View.OnClickListener {

    private final MyDataPanel panel;
    private final int actionId;

    public MyDataClickListener(MyDataPanel panel, int actionId) {
        this.actionId = actionId;
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0:
                // Requires the panel's context to be an Activity, because the result request and
                // the transition override both need one; the cast throws otherwise.
                Activity activity = (Activity) panel.getContext();
                // 开始扫码
                ScanResultCallback scanResultCallback = new ScanResultCallback(panel);
                // Default scanner configuration; it is sent to the scan screen as an extra and
                // also supplies the opening animation used below.
                MNScanConfig mnScanConfig = new MNScanConfig.Builder()
                        .build();
                Intent intent = new Intent(activity.getApplicationContext(), ScanPreviewActivity.class);
                intent.putExtra("INTENT_KEY_CONFIG_MODEL", mnScanConfig);
                // The scan result comes back to scanResultCallback.
                new ActResultRequest(activity).startForResult(intent, scanResultCallback);
                // Called right after the start, so the scan screen opens with the configured
                // animation while this one fades out.
                activity.overridePendingTransition(
                        mnScanConfig.getActivityOpenAnime(),
                        android.R.anim.fade_out);
                break;
            case 1: // 使用指南
                Intent intent2 = new Intent(panel.getContext(), Html5Activity.class);
                // Html5Activity takes the page address under "url" and its heading under "title".
                intent2.putExtra("url",
                        "http://apiv3.fieldmate.example/media/files/html/%E4%BD%BF%E7%94%A8%E6%8C%87%E5%8D%97/%E7%9B%AE%E5%BD%95.html");
                intent2.putExtra("title", "使用指南");
                panel.getContext().startActivity(intent2);
                break;
            case 2: // 标准条文
                ActivityUtils.startActivity(DocumentActivity.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put("dsj_key", "dsj_value");
                MobclickAgent.onEventObject(panel.getContext(), "Um_Event_StandardDocument", map);
                break;
            case 3: // 分享应用
                // Share type 3 and the channel 2 below are passed to the sharing library
                // unchanged.
                ShareContent share = new ShareContent();
                share.shareType = 3;
                share.summary = "野外通是一个为专业用户外业工作提供位置与记录价值服务的成长伙伴。";
                share.title = "野外通-FieldMate";
                share.targetUrl = "http://www.fieldmate.example/forthapp";

                Bitmap shareBitmap = BitmapFactory.decodeResource(
                        DsjApp.instance.getResources(), R.mipmap.app_logo);
                // The logo decoded from the app resources is passed through
                // ImageUtils.flattenAlphaOnWhite before it is attached.
                share.bitmap = ImageUtils.flattenAlphaOnWhite(shareBitmap);
                CanShare.getInstance().share(
                        panel.getContext(), 2, share, new CanShareListener() {

                            // The result code is not used, so the panel does nothing after
                            // sharing.
                            @Override
                            public void onWxShareResp(int result) {
                            }
                        });
                break;
            // Every id outside 0 to 3 lands here.
            default: // 联系客服
                CanShare.getInstance().openCustomerService(panel.getContext());
                break;
        }
    }
}
