/*
 * Acts as three listener types on the profile screen, with kind choosing the behaviour. As an item
 * click listener, kind 0 opens a date picker, 1 builds and shows a province-city-district picker
 * from bundled JSON, 2 shows a gender list, 3 and 4 open text input popups for nickname and
 * signature, and any other kind starts the industry selection screen. Those popups get new
 * instances of this class as listeners, kind 7 for the gender list and 6 or 8 for input. Their
 * replies update the matching row and send a PostUserUpdateApi carrying that one field to
 * activity.updateUser.
 */
package app.handlers;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.citypicker.R;
import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.DistrictBean;
import com.dravator.citypicker.bean.ProvinceBean;
import com.dravator.citypicker.jdcity.JDCityConfig;
import com.dravator.citypicker.jdcity.JDCityPicker;
import com.dravator.citypicker.jdcity.PickerDismissListener;
import com.dravator.citypicker.jdcity.PickerCloseClickListener;
import com.dravator.citypicker.jdcity.ProvinceTabClickListener;
import com.dravator.citypicker.jdcity.CityTabClickListener;
import com.dravator.citypicker.jdcity.DistrictTabClickListener;
import com.dravator.citypicker.jdcity.PickerListItemClickListener;
import com.dravator.citypicker.jdcity.SelectedLinePlacer;
import com.dravator.citypicker.jdcity.ProvinceAdapter;
import com.dravator.citypicker.jdcity.utils.CityParseHelper;
import com.dravator.citypicker.jdcity.utils.ProvinceListTypeToken;
import com.dravator.map.databinding.ActivityUserPersonInfoBinding;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.user.IndustrySelectActivity;
import com.dravator.map.user.PersonInfoActivity;
import com.dravator.map.user.RegionPickListener;
import com.dravator.map.user.api.PostUserUpdateApi;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.alvelin.core.utils.AssetsUtil;
import com.renlaria.widget.setting.CommonSettingItem;
import com.renlaria.widget.setting.OnCommonItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.popup.SingleInputTextRunnable;

public final class PersonInfoItemListener implements OnCommonItemClickListener, SingleInputPopup.OnOkListener, OnSelectListener {
    public final int kind;
    public final PersonInfoActivity activity;

    @Override
    public void onItemClick(final CommonSettingItem view) {

        switch (this.kind) {
            case 0:
                final PersonInfoActivity activity2 = this.activity;
                final int defaultIndex = PersonInfoActivity.DEFAULT_INDEX;

                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens
                // on today; MONTH is zero-based, which is what DatePickerDialog expects.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);

                // The chosen date goes to PersonInfoDateSetListener, not back to this class.
                DatePickerDialog dialog = new DatePickerDialog(activity2, new PersonInfoDateSetListener(activity2), year, month, day);
                dialog.show();
                break;
            case 1:
                final PersonInfoActivity activity3 = this.activity;
                final int defaultIndex2 = PersonInfoActivity.DEFAULT_INDEX;

                // A new picker is built on every click and its fields are set here directly, so
                // each opening parses the data and lays out the views from scratch.
                final JDCityPicker jdCityPicker = new JDCityPicker();
                final JDCityConfig build = new JDCityConfig(new JDCityConfig.Builder());
                // PRO_CITY_DIS asks for all three levels: province, city and district.
                build.showType = JDCityConfig.ShowType.PRO_CITY_DIS;

                jdCityPicker.context = activity3;
                jdCityPicker.parseHelper = new CityParseHelper();
                // parse the bundled city data once and build the lookup tables
                if (jdCityPicker.parseHelper.provinceBeanArrayList.isEmpty()) {
                    final CityParseHelper parseHelper = jdCityPicker.parseHelper;
                    final String json = AssetsUtil.readAssetText("data/china_city_data.json");
                    final Type type = new ProvinceListTypeToken(parseHelper).getType();
                    // Gson returns null for empty JSON text; when the result is null or an empty
                    // list, the lookup tables below are not built.
                    final ArrayList parsed = new Gson().fromJson(json, type);
                    parseHelper.provinceBeanArrayList = parsed;
                    if (parsed != null && !parsed.isEmpty()) {
                        // Both outer lists are sized for one entry per province and are filled in
                        // province order.
                        parseHelper.cityBeanArrayList = new ArrayList<>(parseHelper.provinceBeanArrayList.size());
                        parseHelper.districtBeanArrayList = new ArrayList<>(parseHelper.provinceBeanArrayList.size());
                        final ArrayList<ProvinceBean> provinceBeans = parseHelper.provinceBeanArrayList;
                        if (provinceBeans != null && !provinceBeans.isEmpty()) {
                            final List firstCities = parseHelper.provinceBeanArrayList.get(0).getCityList();
                            if (firstCities != null && !firstCities.isEmpty() && firstCities.size() > 0) {
                                final List firstDistricts = ((CityBean) firstCities.get(0)).getDistrictList();
                                if (firstDistricts != null && !firstDistricts.isEmpty() && firstDistricts.size() > 0) {
                                    final DistrictBean firstDistrict = (DistrictBean) firstDistricts.get(0);
                                }
                            }
                        }
                        parseHelper.provinceBeanArray = new ArrayList<>();
                        // For province P, city C and district D, districtMap gets the key P+C+D,
                        // cityDistrictMap the key P+C and provinceCityMap the key P, all plain
                        // concatenations with no separator; names A, B and C give ABC, AB and A.
                        for (int i = 0; i < parseHelper.provinceBeanArrayList.size(); i++) {
                            final ProvinceBean provinceBean = parseHelper.provinceBeanArrayList.get(i);
                            final ArrayList cityBeans = provinceBean.getCityList();
                            for (int j = 0; j < cityBeans.size(); j++) {
                                final List districtBeans = ((CityBean) cityBeans.get(j)).getDistrictList();
                                // A city whose district list is null ends the loop over that
                                // province's cities, so later cities in the same province get no
                                // district or city-district entries, while the province itself is
                                // still added below.
                                if (districtBeans == null) {
                                    break;
                                }
                                for (int k = 0; k < districtBeans.size(); k++) {
                                    final DistrictBean districtBean = (DistrictBean) districtBeans.get(k);
                                    parseHelper.districtMap.put(provinceBean.getName() + ((CityBean) cityBeans.get(j)).getName()
                                            + ((DistrictBean) districtBeans.get(k)).getName(), districtBean);
                                }
                                parseHelper.cityDistrictMap.put(provinceBean.getName() + ((CityBean) cityBeans.get(j)).getName(), districtBeans);
                            }
                            parseHelper.provinceCityMap.put(provinceBean.getName(), cityBeans);
                            parseHelper.cityBeanArrayList.add(cityBeans);
                            // This second pass keeps one district list per city in city order, so
                            // districtBeanArrayList.get(i).get(j) matches province i and city j; a
                            // null district list is stored as null.
                            final ArrayList<ArrayList<DistrictBean>> provinceDistricts = new ArrayList<>(cityBeans.size());
                            for (int j = 0; j < cityBeans.size(); j++) {
                                provinceDistricts.add(((CityBean) cityBeans.get(j)).getDistrictList());
                            }
                            parseHelper.districtBeanArrayList.add(provinceDistricts);
                            // Inserting at index i into a list that holds i items appends, so
                            // provinceBeanArray keeps province order.
                            parseHelper.provinceBeanArray.add(i, provinceBean);
                        }
                    }
                }
                jdCityPicker.cityConfig = build;
                // RegionPickListener receives the finished selection and decides what is done with
                // it.
                jdCityPicker.setOnCityItemClickListener(new RegionPickListener(activity3));
                if (jdCityPicker.cityConfig == null) {
                    final JDCityConfig.Builder configBuilder = new JDCityConfig.Builder();
                    configBuilder.showType = JDCityConfig.ShowType.PRO_CITY_DIS;
                    jdCityPicker.cityConfig = new JDCityConfig(configBuilder);
                }
                jdCityPicker.currentIndex = 0;
                if (jdCityPicker.parseHelper == null) {
                    jdCityPicker.parseHelper = new CityParseHelper();
                }
                // If the province list is empty at this point, only a toast is shown and none of
                // the popup views below are created.
                if (jdCityPicker.parseHelper.provinceBeanArrayList.isEmpty()) {
                    ToastUtils.showShort("请调用init方法进行初始化相关操作");
                } else {
                    jdCityPicker.popupView = LayoutInflater.from(jdCityPicker.context).inflate(R.layout.citypicker_pop_jdcitypicker, null);
                    jdCityPicker.cityListView = (ListView) jdCityPicker.popupView.findViewById(R.id.city_listview);
                    jdCityPicker.provinceTv = (TextView) jdCityPicker.popupView.findViewById(R.id.province_tv);
                    jdCityPicker.cityTv = (TextView) jdCityPicker.popupView.findViewById(R.id.city_tv);
                    jdCityPicker.areaTv = (TextView) jdCityPicker.popupView.findViewById(R.id.area_tv);
                    jdCityPicker.closeImg = (ImageView) jdCityPicker.popupView.findViewById(R.id.close_img);
                    jdCityPicker.selectedLine = jdCityPicker.popupView.findViewById(R.id.selected_line);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full
                    // width and is as tall as its content.
                    jdCityPicker.popupWindow = new PopupWindow(jdCityPicker.popupView, -1, -2);
                    jdCityPicker.popupWindow.setAnimationStyle(R.style.AnimBottom);
                    jdCityPicker.popupWindow.setBackgroundDrawable(new ColorDrawable());
                    jdCityPicker.popupWindow.setTouchable(true);
                    // Touches outside don't dismiss the window, while being focusable lets it take
                    // key input such as back.
                    jdCityPicker.popupWindow.setOutsideTouchable(false);
                    jdCityPicker.popupWindow.setFocusable(true);
                    // Each listener holds the picker itself, so they all share its views and
                    // selection state.
                    jdCityPicker.popupWindow.setOnDismissListener(new PickerDismissListener(jdCityPicker));
                    jdCityPicker.closeImg.setOnClickListener(new PickerCloseClickListener(jdCityPicker));
                    jdCityPicker.provinceTv.setOnClickListener(new ProvinceTabClickListener(jdCityPicker));
                    jdCityPicker.cityTv.setOnClickListener(new CityTabClickListener(jdCityPicker));
                    jdCityPicker.areaTv.setOnClickListener(new DistrictTabClickListener(jdCityPicker));
                    jdCityPicker.cityListView.setOnItemClickListener(new PickerListItemClickListener(jdCityPicker));
                    // Dims the activity window to half opacity while the picker is up.
                    JDCityPicker.setBackgroundAlpha(jdCityPicker.context, 0.5F);
                    // Posting defers the selection line placement to the view's message queue
                    // instead of running it right away.
                    jdCityPicker.popupView.post(new SelectedLinePlacer(jdCityPicker));
                    jdCityPicker.selectTab(-1);
                    final List provinces = jdCityPicker.parseHelper.provinceBeanArrayList;
                    jdCityPicker.provinceList = provinces;
                    // The adapter is set only when provinces exist; otherwise the list stays empty
                    // and a parse-failure toast appears.
                    if (provinces != null && !provinces.isEmpty()) {
                        jdCityPicker.provinceAdapter = new ProvinceAdapter(jdCityPicker.context, jdCityPicker.provinceList);
                        jdCityPicker.cityListView.setAdapter(jdCityPicker.provinceAdapter);
                    } else {
                        ToastUtils.showShort("解析本地城市数据失败！");
                    }
                }
                // Gravity 80 is BOTTOM, so the window appears at the bottom edge with no offset,
                // and the isShowing check keeps the same window from being shown twice.
                if (!jdCityPicker.popupWindow.isShowing()) {
                    jdCityPicker.popupWindow.showAtLocation(jdCityPicker.popupView, 80, 0, 0);
                }
                break;
            case 2:
                final PersonInfoActivity activity4 = this.activity;

                final String gender = activity4.user.getGender();
                // Stored codes map to list positions: 1 to 1, 2 to 2, and anything else to 0,
                // including null, because equalsIgnoreCase on the literal returns false for null.
                final int n = "1".equalsIgnoreCase(gender) ? 1 : ("2".equalsIgnoreCase(gender) ? 2 : 0) ;

                final XPopup.Builder builder = new XPopup.Builder(activity4);
                // The popup is destroyed on dismiss, so each click builds a new one.
                builder.popupInfo.isDestroyOnDismiss = true;
                // The options are ordered secret, male, female to match the codes above, and the
                // listener's kind 7 sends the chosen row to onSelect.
                final CenterListPopupView view2 = builder.asCenterList("选择性别", new String[] { "保密", "男", "女" }, new PersonInfoItemListener(activity4, 7));
                view2.setCheckedPosition(n);
                view2.show();
                break;
            case 3:
                final PersonInfoActivity activity5 = this.activity;
                final int defaultIndex3 = PersonInfoActivity.DEFAULT_INDEX;

                final SingleInputPopup showSingleInputPopup = PopupUtils.createSingleInputPopup(activity5);
                // The popup title is set through a runnable posted to the popup rather than
                // directly.
                showSingleInputPopup.post(new SingleInputTextRunnable(showSingleInputPopup, "修改昵称", 2));
                // Concatenating with an empty string turns the row's current text into a String; a
                // null text would become the word null.
                showSingleInputPopup.setInputText("" + ((ActivityUserPersonInfoBinding)activity5.binding).usernameItem.getRightText());
                // Kind 6 routes the confirmed text to the nickname branch of onInputConfirmed.
                showSingleInputPopup.listener = new PersonInfoItemListener(activity5, 6);
                showSingleInputPopup.show();
                break;
            case 4:
                final PersonInfoActivity activity6 = this.activity;
                final int defaultIndex4 = PersonInfoActivity.DEFAULT_INDEX;
                final SingleInputPopup singleInputPopup = PopupUtils.createSingleInputPopup(activity6);
                singleInputPopup.post(new SingleInputTextRunnable(singleInputPopup, "修改签名", 2));
                singleInputPopup.setInputText("" + ((ActivityUserPersonInfoBinding)activity6.binding).signatureItem.getRightText());
                // Kind 8 has no case of its own in onInputConfirmed. It falls to the default branch,
                // which saves the signature.
                singleInputPopup.listener = new PersonInfoItemListener(activity6, 8);
                singleInputPopup.show();
                break;
            default:
                final PersonInfoActivity activity = this.activity;
                final int defaultIndex5 = PersonInfoActivity.DEFAULT_INDEX;
                // Kinds from 5 upward and any negative kind end here; request code 100 tags the
                // result that the industry screen returns to the activity.
                ActivityUtils.startActivityForResult(activity, new Intent(activity, IndustrySelectActivity.class), 100);
                break;
        }
    }

    /**
     * Ignores kind and uses the list position as the stored gender code, so picking the second row
     * sends 1; the row text changes before the request is sent.
     */
    @Override
    public void onSelect(final int n, final String text) {
        final PersonInfoActivity activity = this.activity;
        final int defaultIndex = PersonInfoActivity.DEFAULT_INDEX;

        ((ActivityUserPersonInfoBinding)activity.binding).genderItem.setRightText(text);
        final PostUserUpdateApi setGender = new PostUserUpdateApi();
        setGender.setGender("" + n);
        activity.updateUser(setGender);

    }

    /**
     * Every kind except 6 takes the default branch and saves the signature with no checks, so an
     * empty signature is accepted.
     */
    @Override
    public void onInputConfirmed(final BasePopupView basePopupView, final String text) {
        switch (this.kind) {
            default:
                final PersonInfoActivity activity = this.activity;
                final int defaultIndex2 = PersonInfoActivity.DEFAULT_INDEX;
                ((ActivityUserPersonInfoBinding)activity.binding).signatureItem.setRightText(text);
                final PostUserUpdateApi setSignature = new PostUserUpdateApi();
                setSignature.setSignature(text);
                activity.updateUser(setSignature);
                basePopupView.dismiss();

                break;
            case 6:
                final PersonInfoActivity activity2 = this.activity;
                final int defaultIndex = PersonInfoActivity.DEFAULT_INDEX;
                // A nickname must be non-empty and at most 16 UTF-16 chars, so 16 pass and 17
                // fail; on failure only a toast appears and the popup stays open for editing.
                final boolean empty = TextUtils.isEmpty(text);
                if (empty) {
                    ToastUtils.showShort("昵称不能为空");
                    break;
                }
                if (text.length() > 16) {
                    ToastUtils.showShort("昵称不能超过16个字符");
                    break;
                }
                ((ActivityUserPersonInfoBinding)activity2.binding).usernameItem.setRightText(text);
                final PostUserUpdateApi setUsername = new PostUserUpdateApi();
                setUsername.setUsername(text);
                activity2.updateUser(setUsername);
                // The popup closes only after a valid nickname has been sent.
                basePopupView.dismiss();

                break;
        }
    }

    public PersonInfoItemListener(final PersonInfoActivity activity, final int kind) {
        this.kind = kind;

        // The switch has only a default branch, so activity is stored for every kind.
        switch (this.kind) {
            default:
                this.activity = activity;
                break;
        }
    }
}
