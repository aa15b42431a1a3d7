/*
 * Turns the first picked image into a new profile avatar. Its path is checked, the file is
 * uploaded, and the returned URL is sent to the activity as a user update. A cancelled picker, an
 * empty path or an empty URL ends the flow quietly; a missing file shows a toast.
 */
package com.dravator.map.user;

import android.text.TextUtils;

import fileutil.FileChecks;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.user.api.PostUserUpdateApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class AvatarPickCallback implements OnResultCallbackListener<LocalMedia> {
    public final PersonInfoActivity activity;

    public AvatarPickCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result.size() > 0) {
            // Only the first item is used, even if several were picked.
            LocalMedia media = result.get(0);
            String path = media.getAvailablePath();
            if (!TextUtils.isEmpty(path)) {

                boolean exist = FileChecks.exists(path);
                if (!exist) {
                    ToastUtils.showShort("文件不存在");
                    return;
                }

                UploadFileUtils.uploadAvatar(path, new UploadFileUtils.UploadCallback() {
                    @Override
                    public void success(String url) {
                        // Only setAvatar is called on the update request before it goes to the
                        // activity.
                        if (!TextUtils.isEmpty(url)) {
                            PostUserUpdateApi updateApi = new PostUserUpdateApi();
                            updateApi.setAvatar(url);
                            activity.updateUser(updateApi);
                        }
                    }

                    @Override
                    public void inProgress(long progress, long size) {

                    }
                });
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
