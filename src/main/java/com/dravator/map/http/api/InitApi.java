/*
 * Describes the startup request, which sends the app and layer-JSON versions and gets several
 * sections back in one reply. The sections are a cover image with its version, the industry
 * dictionary, an isUseOSS flag, and the layer group tree. Replies use default caching with a
 * Long.MAX_VALUE cache time.
 */
package com.dravator.map.http.api;

import com.dravator.map.bean.IndustryBean;
import com.dravator.map.page.bean.SpecialGroupNode;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestCache;
import com.hjq.http.model.CacheMode;

import java.util.List;

public class InitApi implements IRequestApi, IRequestCache {

    /**
     * Both version strings are set through the chained setters and sent as fields of the request.
     */
    private String appVersion;
    private String jsonVersion;


    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }

    public String getJsonVersion() {
        return jsonVersion;
    }

    public InitApi setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public InitApi setJsonVersion(String jsonVersion) {
        this.jsonVersion = jsonVersion;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/system/init/";
    }

    @Override
    public long getCacheTime() {
        return Long.MAX_VALUE;
    }

    /**
     * The root of the reply. Each section carries its own status text, so the sections can be
     * checked one by one.
     */
    public static class InitData {
        public Cover cover;
        public Dict dict;
        public boolean isUseOSS;
        public LayerJson layerJson;
    }

    public static class Cover {
        public CoverData data;
        public String message;
        public String status;
    }

    public static class CoverData {
        public long id;
        public String image;
        public int version;
    }

    public static class Dict {
        public DictData data;
        public String status;
    }

    public static class DictData {
        public Industry industry;
    }

    /**
     * Pairs the list of industry entries with the identifying code, name and id of the dictionary
     * they come from.
     */
    public static class Industry {
        public List<IndustryBean> data;
        public long dictCode;
        public String dictName;
        public long id;
    }

    public static class LayerJson {
        public List<SpecialGroupNode> data;
        public String jsonVersion;
        public String message;
        public String status;
    }
}
