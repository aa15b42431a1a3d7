/*
 * Singleton data access over two ObjectBox boxes, download items and tiles, with item reads
 * limited to the user id from DsjApp. putItem stamps that same user id. saveTiles merges tiles
 * that share a URL, so one stored tile can belong to several items.
 */
package com.dravator.map.download.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.bean.DownloadItemBean_;
import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.bean.TileBean_;
import com.dravator.map.objectbox.ObjectBox;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DownloadTileDao {

    public static DownloadTileDao instance;
    public Box<DownloadItemBean> downloadItemBox = ObjectBox.store.boxFor(DownloadItemBean.class);
    public Box<TileBean> tileBox = ObjectBox.store.boxFor(TileBean.class);

    public static DownloadTileDao getInstance() {
        if (instance == null) {
            instance = new DownloadTileDao();
        }
        return instance;
    }

    public List<DownloadItemBean> getDownloadItems() {
        String uid = DsjApp.instance.getUid();
        QueryBuilder<DownloadItemBean> builder = downloadItemBox.query(DownloadItemBean_.uid.equal(uid));

        builder.order(DownloadItemBean_.createTime);

        return builder.build().find();
    }

    public List<DownloadItemBean> getUnfinishedItems() {
        String uid = DsjApp.instance.getUid();
        // Status below 2 keeps items at 0 or 1, the values startDownload sets when resuming and
        // while running; ordering by status lists 0 before 1.
        QueryBuilder<DownloadItemBean> builder = downloadItemBox.query(DownloadItemBean_.uid.equal(uid).and(DownloadItemBean_.status.less(2)));

        builder.order(DownloadItemBean_.status);

        return builder.build().find();
    }

    public long putItem(DownloadItemBean item) {
        // Setting the uid before put keeps the saved item visible to the uid-filtered queries
        // above; put returns the item's id.
        item.setUid(DsjApp.instance.getUid());
        return downloadItemBox.put(item);
    }

    public void saveTiles(List<TileBean> tiles) {
        List<TileBean> tmp = new ArrayList<>();

        for (int i = 0; i < tiles.size(); i++) {
            QueryBuilder<TileBean> builder = tileBox.query(TileBean_.url.equal(tiles.get(i).url));
            Query<TileBean> query = builder.build();
            TileBean tile = query.findFirst();
            query.close();
            if (tile != null) {
                // An existing tile gets the new owner's parent marker appended, so markers like
                // "(3)" and "(7)" become "(3)(7)", which parent.contains("(7)") still matches.
                tile.parent += tiles.get(i).parent;
                tmp.add(tile);
            } else {
                tmp.add(tiles.get(i));
            }
        }

        if (tmp.size() > 0) {
            tileBox.put(tmp);
        }

    }

}
