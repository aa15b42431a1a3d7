/*
 * Receives the result of the QR scan started from the my-data panel and routes the first scanned
 * string by its prefix. The two layer prefixes carry a Base64 payload after the first colon, which
 * is decoded into a LayerInfoBean and opened in CustomMapActivity. The group and auth prefixes
 * pass their second colon field to the team-apply and scan-login screens, one fixed address opens
 * customer service, and anything else is shown raw in QrCodeResultActivity. Error and cancel
 * results only show a toast, and decode or parse failures are logged without telling the user.
 */
package app.panel.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.CustomMapActivity;
import com.dravator.map.page.QrCodeResultActivity;
import com.dravator.map.panel.MyDataPanel;
import com.dravator.map.project.ProjectTeamApplyActivity;
import com.dravator.map.user.ScanLoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.alvelin.library_social.CanShare;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的数据面板内扫码结果处理器
 * <p>
 * 职责：处理扫码结果并按内容分发到相应页面。
 */
public final class ScanResultCallback implements MNScanCallback {

    private final MyDataPanel panel;

    public ScanResultCallback(MyDataPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // Any code other than 0, 1 or 2 does nothing.
        switch (resultCode) {
            // 扫描成功
            case 0:
                ArrayList<String> allResult =
                        data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                // Only the first result is used, even if the scanner returned several.
                if (allResult != null && allResult.size() > 0) {
                    String result = allResult.get(0);
                    if (!TextUtils.isEmpty(result)) {
                        // Prefix tests are case-sensitive and run in this order, so
                        // "dsjcustommap..." does not match "dsjMap" and reaches its own branch.
                        if (result.startsWith("dsjMap")) {
                            // Base64 text has no colon, so for "dsjMap:<payload>" split[1] is the
                            // whole payload; anything after a second colon is dropped.
                            String[] split = result.split(":");
                            // With no colon there is no payload, so the scan is dropped with no
                            // message.
                            if (split.length < 2) {
                                break;
                            }
                            LayerInfoBean infoBean;
                            try {
                                // Base64.decode throws IllegalArgumentException on bad input and
                                // Gson throws JsonParseException on invalid JSON; either one ends
                                // the case after the stack trace is printed.
                                String data2 = new String(Base64.decode(split[1].getBytes(), Base64.DEFAULT));
                                infoBean = new Gson().fromJson(data2, LayerInfoBean.class);
                            } catch (IllegalArgumentException | JsonParseException e) {
                                e.printStackTrace();
                                break;
                            }
                            // Gson returns null for an empty decoded string, so nothing opens in
                            // that case.
                            if (infoBean != null) {
                                Intent intent = new Intent(panel.getContext(), CustomMapActivity.class);
                                // Both layer branches start CustomMapActivity with the same two
                                // extras.
                                intent.putExtra("isScanAdd", true);
                                intent.putExtra("layerInfo", infoBean);
                                ActivityUtils.startActivity(intent);
                            }
                        } else if (result.startsWith("dsjcustommap")) {
                            // 格式：dsjcustommap:base64(JSON)
                            String[] split = result.split(":");
                            if (split.length < 2) {
                                break;
                            }
                            try {
                                String data2 = new String(Base64.decode(split[1].getBytes(), Base64.DEFAULT));
                                JSONObject jsonObject = new JSONObject(data2);
                                LayerInfoBean infoBean = new LayerInfoBean();
                                infoBean.setUrl(jsonObject.getString("url"));
                                // Type and map type are fixed here. Every other field must exist
                                // in the JSON, because getString and getInt throw JSONException on
                                // a missing key, and then no activity is started.
                                infoBean.setType("TILE");
                                infoBean.setMapType("1");
                                infoBean.setCs(jsonObject.getString("cs"));
                                infoBean.setName(jsonObject.getString("name"));
                                infoBean.setProjection(jsonObject.getString("projection"));
                                infoBean.setZoomMin(jsonObject.getInt("zoom_min"));
                                infoBean.setZoomMax(jsonObject.getInt("zoom_max"));
                                infoBean.setKey(jsonObject.getString("key"));

                                int serverPortStart = jsonObject.getInt("serverPortStart");
                                int serverPortEnd = jsonObject.getInt("serverPortEnd");
                                // A port range becomes a comma list of every port: start 1 and end
                                // 4 give "1,2,3,4". Equal ends, a reversed range or values outside
                                // 0 to 65535 leave subDomains unset, but the map still opens.
                                if (serverPortEnd > serverPortStart
                                        && serverPortStart >= 0 && serverPortEnd <= 65535) {
                                    StringBuilder subDomains = new StringBuilder();
                                    for (int i = serverPortStart; i <= serverPortEnd; i++) {
                                        if (i == serverPortStart) {
                                            subDomains.append(i);
                                        } else {
                                            subDomains.append(",").append(i);
                                        }
                                    }
                                    infoBean.setSubDomains(subDomains.toString());
                                }
                                Intent intent = new Intent(panel.getContext(), CustomMapActivity.class);
                                intent.putExtra("isScanAdd", true);
                                intent.putExtra("layerInfo", infoBean);
                                ActivityUtils.startActivity(intent);
                            } catch (JSONException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        } else if (result.startsWith("groupId")) {
                            String[] split = result.split(":");
                            // Needs exactly two fields: "groupId:42" passes "42" as jointId, while
                            // "groupId" or "groupId:4:2" opens nothing.
                            if (split.length == 2) {
                                String value = split[1];
                                Intent intent = new Intent(panel.getContext(), ProjectTeamApplyActivity.class);
                                intent.putExtra("jointId", value);
                                ActivityUtils.startActivity(intent);
                            }

                        } else if ("https://work.weixin.qq.com/kfid/YOUR_KF_ID".equalsIgnoreCase(result)) {
                            // 客服二维码
                            CanShare.getInstance().openCustomerService(panel.getContext());
                        } else if (result.startsWith("DSJ_AUTH")) {
                            // Unlike groupId, extra colon fields are allowed here; only
                            // resultSplit[1] goes to ScanLoginActivity as data.
                            String[] resultSplit = result.split(":");
                            // 扫码登录
                            if (resultSplit.length > 1) {
                                Intent intent = new Intent(panel.getContext(), ScanLoginActivity.class);
                                intent.putExtra("data", resultSplit[1]);
                                ActivityUtils.startActivity(intent);
                            }
                        } else {
                            // 直接跳到下一个页面
                            Intent intent = new Intent(panel.getContext(), QrCodeResultActivity.class);
                            // The whole scanned text goes to QrCodeResultActivity unchanged.
                            intent.putExtra("result", allResult.get(0));
                            ActivityUtils.startActivity(intent);
                        }
                    }
                }

                break;
            // 扫描出错
            case 1:
                // A missing or empty error message falls back to a generic toast.
                String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                if (TextUtils.isEmpty(error)) {
                    ToastUtils.showShort("扫码错误");
                } else {
                    ToastUtils.showShort(error);
                }
                break;
            // 取消扫描
            case 2:
                ToastUtils.showShort("取消扫码");
                break;
        }
    }
}
