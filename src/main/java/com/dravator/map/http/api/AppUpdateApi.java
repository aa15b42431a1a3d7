package com.dravator.map.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**  检查更新接口  */
public class AppUpdateApi implements IRequestApi {

    /**
     * The installed version name; the server answers whether a newer one exists.
     */
    private String currentVersion;

    @NonNull
    @Override
    public String getApi() {
        return "/v3/system/update/";
    }

    public AppUpdateApi setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
        return this;
    }

    /**
     * The newest version, when it is newer than the installed one.
     */
    public static class Bean {

        private boolean update;
        private String version;
        private String content;
        private String url;

        public boolean isUpdate() {
            return update;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
