/*
 * Checks DownloadTileDao against the store the app opened at start-up, which is closed again after
 * each test. Tiles are saved in batches, each tagged with its owning item in parentheses. A tile
 * saved again by another item is merged into the stored record with the same url, and its parent
 * string gains the new tag. That check runs after a close and rebuild of the store, so it reads
 * what was written. Download items are put for two users and listed for u1.
 */
package com.dravator.map.download.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dravator.map.DsjApp;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.MyObjectBox;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.bean.TileBean_;
import com.dravator.map.objectbox.ObjectBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline tile downloads: items and the tiles they share, through DownloadTileDao.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTileDaoTest {

    @Before
    public void openStore() {
        // The store is the one DsjApp opened at start-up.
        setUser("u1");
        // Cleared so that getInstance gives this test a new DAO rather than one from an earlier
        // test.
        DownloadTileDao.instance = null;
    }

    @After
    public void closeStore() {
        // Closes whichever store the test ended with, including the one the first test rebuilt.
        ObjectBox.store.close();
    }

    /**
     * Makes uid the signed-in user, whose uid the DAOs read through DsjApp.instance.getUid().
     */
    private static void setUser(String uid) {
        UserBean user = new UserBean();
        user.setUid(uid);
        DsjApp.instance.getSharedViewModel().user.setValue(user);
    }

    /**
     * Every tile carries the same three bytes; parent holds the owning item's tag, such as "(5)".
     */
    private static TileBean tile(String url, String parent) {
        TileBean tile = new TileBean();
        tile.url = url;
        tile.parent = parent;
        tile.bytes = new byte[]{1, 2, 3};
        return tile;
    }

    @Test
    public void aTileSharedByTwoItemsIsStoredOnceWithBothParents() {
        DownloadTileDao dao = DownloadTileDao.getInstance();
        dao.saveTiles(List.of(tile("http://t/1", "(5)"), tile("http://t/2", "(5)")));
        // Tile 1 is saved again under item 7: the stored record for its url gains "(7)" instead of
        // a second record being made.
        dao.saveTiles(List.of(tile("http://t/1", "(7)")));

        ObjectBox.store.close();
        ObjectBox.store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build();
        // A new DAO is set directly, so its boxes belong to the rebuilt store.
        dao = DownloadTileDao.instance = new DownloadTileDao();

        // Wrapping ids in parentheses lets contains("(5)") match item 5 without matching, say,
        // "(15)".
        List<TileBean> ofSeven = dao.tileBox.query(TileBean_.parent.contains("(7)")).build().find();
        assertEquals(1, ofSeven.size());
        assertEquals("(5)(7)", ofSeven.get(0).parent);
        assertArrayEquals(new byte[]{1, 2, 3}, ofSeven.get(0).bytes);
        // Item 5 keeps both its tiles, one of them now shared with item 7.
        assertEquals(2, dao.tileBox.query(TileBean_.parent.contains("(5)")).build().count());
    }

    @Test
    public void unfinishedItemsOfTheUserComeInStatusOrder() {
        DownloadTileDao dao = DownloadTileDao.getInstance();
        // Items 0 to 3 get statuses 1, 3, 0, 2 and createTime 100, 99, 98, 97.
        int[] statuses = {1, 3, 0, 2};
        for (int i = 0; i < statuses.length; i++) {
            DownloadItemBean item = new DownloadItemBean();
            item.name = "item" + i;
            item.status = statuses[i];
            item.createTime = 100 - i;
            dao.putItem(item);
        }
        setUser("u2");
        DownloadItemBean foreign = new DownloadItemBean();
        foreign.status = 0;
        dao.putItem(foreign);
        setUser("u1");

        List<String> names = new ArrayList<>();
        for (DownloadItemBean item : dao.getUnfinishedItems()) {
            names.add(item.name);
        }
        // Only statuses 0 and 1 are unfinished here, and u2's status-0 item is left out. item2
        // (status 0) comes before item0 (status 1).
        assertEquals(List.of("item2", "item0"), names);
        // item3, with status 2 and createTime 97, comes first in getDownloadItems.
        assertEquals("item3", dao.getDownloadItems().get(0).name);
    }
}
