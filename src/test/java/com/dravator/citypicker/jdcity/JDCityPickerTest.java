/*
 * Builds a JDCityPicker by setting its fields directly, loading the bundled province JSON with
 * Gson and wiring the tab, close and list listeners. Tests then tap list rows by name and read
 * what the shared listener appended to reported. They cover three-level and two-level picks,
 * stepping back with the tabs, and cancelling with the close button. They also check that the
 * window dims to 0.5 and returns to 1, and that the bundled codes nest by their leading digits.
 */
package com.dravator.citypicker.jdcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravator.citypicker.R;
import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.DistrictBean;
import com.dravator.citypicker.bean.ProvinceBean;
import com.dravator.citypicker.jdcity.utils.CityParseHelper;
import com.dravator.citypicker.jdcity.utils.ProvinceListTypeToken;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The region picker of the personal-info screen: province, city and district chosen in turn. */
@RunWith(RobolectricTestRunner.class)
public class JDCityPickerTest {

    private Activity activity;
    /**
     * JUnit makes a new instance per test, so this starts empty; both callbacks append in call
     * order, letting one toString compare count, order and content.
     */
    private final List<String> reported = new ArrayList<>();
    private final Interface.OnCityItemClickListener listener = new Interface.OnCityItemClickListener() {
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            // A missing district becomes the word null through string concatenation, which the
            // two-level test expects.
            reported.add(province.getName() + " " + city.getName() + " " + (district == null ? null : district.getName()));
        }

        @Override
        public void onCancel() {
            reported.add("cancel");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Parses the bundled data and shows the picker the way the personal-info screen does. */
    private JDCityPicker show(JDCityConfig.ShowType showType) throws Exception {
        JDCityPicker picker = new JDCityPicker();
        JDCityConfig.Builder builder = new JDCityConfig.Builder();
        builder.showType = showType;
        // Only showType is set on the builder; every other setting keeps the builder's default.
        picker.cityConfig = new JDCityConfig(builder);
        picker.context = activity;
        picker.parseHelper = new CityParseHelper();
        try (InputStreamReader json = new InputStreamReader(activity.getAssets().open("data/china_city_data.json"), "UTF-8")) {
            // The type from ProvinceListTypeToken tells Gson the element type of the list that the
            // tests later iterate as ProvinceBean.
            picker.parseHelper.provinceBeanArrayList = new Gson().fromJson(json, new ProvinceListTypeToken(picker.parseHelper).getType());
        }
        picker.setOnCityItemClickListener(listener);
        // Index 0 is the province level; tapping the city tab later moves it to 1.
        picker.currentIndex = 0;
        picker.popupView = LayoutInflater.from(activity).inflate(R.layout.citypicker_pop_jdcitypicker, null);
        picker.cityListView = (ListView) picker.popupView.findViewById(R.id.city_listview);
        picker.provinceTv = (TextView) picker.popupView.findViewById(R.id.province_tv);
        picker.cityTv = (TextView) picker.popupView.findViewById(R.id.city_tv);
        picker.areaTv = (TextView) picker.popupView.findViewById(R.id.area_tv);
        picker.closeImg = (ImageView) picker.popupView.findViewById(R.id.close_img);
        picker.selectedLine = picker.popupView.findViewById(R.id.selected_line);
        // -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT, for width and
        // height.
        picker.popupWindow = new PopupWindow(picker.popupView, -1, -2);
        picker.popupWindow.setAnimationStyle(R.style.AnimBottom);
        picker.popupWindow.setBackgroundDrawable(new ColorDrawable());
        picker.popupWindow.setFocusable(true);
        picker.popupWindow.setOnDismissListener(new PickerDismissListener(picker));
        picker.closeImg.setOnClickListener(new PickerCloseClickListener(picker));
        picker.provinceTv.setOnClickListener(new ProvinceTabClickListener(picker));
        picker.cityTv.setOnClickListener(new CityTabClickListener(picker));
        picker.areaTv.setOnClickListener(new DistrictTabClickListener(picker));
        picker.cityListView.setOnItemClickListener(new PickerListItemClickListener(picker));
        // Dims the host window to half opacity; the first test checks 0.5 here and 1.0 once a pick
        // has closed the popup.
        JDCityPicker.setBackgroundAlpha(picker.context, 0.5F);
        // post defers the placement to a later pass of the view's message queue, so it does not
        // run inside this method.
        picker.popupView.post(new SelectedLinePlacer(picker));
        picker.selectTab(-1);
        picker.provinceList = picker.parseHelper.provinceBeanArrayList;
        picker.provinceAdapter = new ProvinceAdapter(picker.context, picker.provinceList);
        picker.cityListView.setAdapter(picker.provinceAdapter);
        // Gravity 80 is BOTTOM, so the popup is placed at the bottom of the decor view.
        picker.popupWindow.showAtLocation(activity.getWindow().getDecorView(), 80, 0, 0);
        return picker;
    }

    /**
     * Reads each adapter item's name by its type, treating anything that is neither province nor
     * city as a DistrictBean. It fails with the missing name, so a data change shows clearly.
     */
    private static int indexOf(ListView list, String name) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String itemName = item instanceof ProvinceBean ? ((ProvinceBean) item).getName()
                    : item instanceof CityBean ? ((CityBean) item).getName() : ((DistrictBean) item).getName();
            if (name.equals(itemName)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void tap(ListView list, String name) throws Exception {
        int position = indexOf(list, name);
        // No row view is passed; the position doubles as the item id.
        list.performItemClick(null, position, position);
    }

    @Test
    public void chosenDistrictIsReportedToTheListener() throws Exception {
        JDCityPicker picker = show(JDCityConfig.ShowType.PRO_CITY_DIS);
        assertEquals(0.5F, activity.getWindow().getAttributes().alpha, 0);
        assertEquals(31, picker.cityListView.getAdapter().getCount());

        tap(picker.cityListView, "浙江省");
        assertEquals("浙江省", picker.provinceTv.getText().toString());
        assertEquals(View.VISIBLE, picker.cityTv.getVisibility());
        tap(picker.cityListView, "杭州市");
        assertEquals(View.VISIBLE, picker.areaTv.getVisibility());
        // In the three-level mode a city tap only advances to districts; nothing reaches the
        // listener until a district is chosen.
        assertTrue(reported.isEmpty());
        tap(picker.cityListView, "西湖区");

        assertEquals("[浙江省 杭州市 西湖区]", reported.toString());
        assertFalse(picker.popupWindow.isShowing());
        // Closing the popup also puts the window back to full opacity.
        assertEquals(1.0F, activity.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void provinceAndCityPickerStopsAtTheCity() throws Exception {
        JDCityPicker picker = show(JDCityConfig.ShowType.PRO_CITY);
        tap(picker.cityListView, "广东省");
        tap(picker.cityListView, "深圳市");

        assertEquals("[广东省 深圳市 null]", reported.toString());
        assertEquals(View.GONE, picker.areaTv.getVisibility());
    }

    @Test
    public void tabsGoBackAStepAndCloseCancels() throws Exception {
        JDCityPicker picker = show(JDCityConfig.ShowType.PRO_CITY_DIS);
        tap(picker.cityListView, "四川省");
        tap(picker.cityListView, "成都市");
        // The city tab steps back to the city level, index 1, with Sichuan's cities listed again,
        // so 绵阳市 can be tapped.
        picker.cityTv.performClick();
        assertEquals(1, picker.currentIndex);
        tap(picker.cityListView, "绵阳市");
        picker.provinceTv.performClick();
        assertEquals(31, picker.cityListView.getAdapter().getCount());
        tap(picker.cityListView, "湖北省");
        tap(picker.cityListView, "武汉市");
        tap(picker.cityListView, "洪山区");
        // Only the finished pick is reported; the earlier Sichuan province and city choices left
        // nothing in the list.
        assertEquals("[湖北省 武汉市 洪山区]", reported.toString());

        // Cleared so the second picker's events are read on their own.
        reported.clear();
        picker = show(JDCityConfig.ShowType.PRO_CITY_DIS);
        picker.closeImg.performClick();
        assertEquals("[cancel]", reported.toString());
        assertFalse(picker.popupWindow.isShowing());
        // Cancelling before any tap leaves the province field unset.
        assertNull(picker.province);
    }

    @Test
    public void bundledCodesNestUnderTheirProvinceAndCity() throws Exception {
        JDCityPicker picker = show(JDCityConfig.ShowType.PRO_CITY_DIS);
        for (ProvinceBean province : picker.provinceList) {
            // For example, a city 440300 must sit under a province 440000, and its districts must
            // match 4403 plus two digits.
            assertTrue(province.getId(), province.getId().matches("\\d{2}0000"));
            for (CityBean city : province.getCityList()) {
                assertTrue(city.getId(), city.getId().matches(province.getId().substring(0, 2) + "\\d{2}00"));
                // Every city must carry districts, so the three-level picker never meets an empty
                // third list.
                assertFalse(city.getName(), city.getDistrictList().isEmpty());
                for (DistrictBean district : city.getDistrictList()) {
                    assertTrue(district.getId(), district.getId().matches(city.getId().substring(0, 4) + "\\d{2}"));
                }
            }
        }
    }
}
