/*
 * Names the plotting directory path. DirData holds one directory's count, id, name, and creation
 * and update times.
 */
package com.dravator.map.page.api.plot;

import com.hjq.http.config.IRequestApi;

public class GetPlotDirApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/tool/plotting/dir/";
    }

    public class DirData {
        public int count;
        public long id;
        public String name;
        public long createTime;
        public long updateTime;
    }

}
