/*
 * Opens the city picker popup on a bare Robolectric activity, jumps to a letter with the side bar,
 * walks down to a named city and taps it. It then checks that the listener got exactly that city
 * with its code and that the popup closed.
 */
package com.dravator.citypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dravator.citypicker.bean.CityInfoBean;
import com.dravator.citypicker.sortlistview.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The city picker of the offline-map download: a city chosen by initial and tapped. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerPopupTest {

    @Test
    public void cityTappedAfterJumpingToItsLetterIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CityInfoBean> chosen = new ArrayList<>();
        CityPickerPopup popup = new CityPickerPopup(activity);
        popup.show();
        // The method reference appends each reported city, so the size check below also catches a
        // second report.
        popup.setOnSelectCityListener(chosen::add);

        // Rows run in pinyin order: 31 provinces and 50 cities (a municipality only once).
        ListView list = popup.binding.cityListView;
        assertEquals(81, list.getAdapter().getCount());
        SideBar bar = popup.binding.sideBar;
        // With 260 px shared by 26 letters, the touch at y 185 falls at 185 / 10 = 18, the
        // zero-based index of S.
        bar.layout(0, 0, 20, 260);
        // "S" is the 19th of 26 letters: 10 px rows.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 185, 0));
        int first = list.getSelectedItemPosition();
        assertEquals("三亚市", popup.sortAdapter.getItem(first).getName());

        int position = first;
        // Other S names can sort between 三亚市 and 深圳市, so the row is searched for rather than
        // fixed.
        while (!"深圳市".equals(popup.sortAdapter.getItem(position).getName())) {
            position++;
        }
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chosen.size());
        assertEquals("440300", chosen.get(0).getCode());
        assertFalse(popup.isShow());
        // No pinyin syllable begins with I, so no row opens that section and the adapter answers
        // -1.
        assertEquals(-1, popup.sortAdapter.getPositionForSection('I'));
    }
}
