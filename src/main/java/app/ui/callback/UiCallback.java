/*
 * Adapts ten UI screens and popups to five listener interfaces through one class. Each constructor
 * stores its screen or popup as target and fixes a kind from 20 to 29, and each listener method
 * casts target back to the type it expects. onSensorChanged, onSelect and onItemClick branch on
 * kind, and their last branch takes any kind not named. onSectionSelected and onClickEnterOrSkip
 * cast without checking kind. An instance must therefore be registered only for listeners that fit
 * the target it was built with, or the cast throws ClassCastException.
 */
package app.ui.callback;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.citypicker.CityPickerPopup;
import com.dravator.citypicker.sortlistview.SideBar;
import com.dravator.library_camera.CameraSettingActivity;
import com.dravator.library_camera.databinding.ActivityCameraSettingBinding;
import com.dravator.library_compass.CompassActivity;
import com.dravator.library_compass.LevelActivity;
import com.dravator.library_compass.utils.SensorUtils;
import com.dravator.library_compass.view.CompassView;
import com.dravator.library_compass.view.LevelView;
import com.dravator.map.DsjApp;
import com.dravator.map.GuideActivity;
import com.dravator.map.MainActivity;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.DocumentFilterPopup;
import com.dravator.map.dialog.DownloadParamSetPopup;
import com.dravator.map.dialog.FormRulePopup;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.bean.MarkerBean;
import com.dravator.map.user.PhoneLoginActivity;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.utils.ClickDoubleUtils;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Shared callback: every interface method forwards to the target object, with
 * {@code kind} telling which target (and thus which behaviour) applies.
 */
public final class UiCallback implements SideBar.OnTouchingLetterChangedListener,
        OnSelectListener, SensorUtils.SensorListener, BGABanner.GuideDelegate, OnItemClickListener {

    /**
     * Holds the screen or popup that built this callback; its runtime type always matches kind.
     */
    public final Object target;
    /**
     * Set only by the constructors, one value per target type, from 20 for CityPickerPopup to 29
     * for GeometryStylePopup.
     */
    public final int kind;

    public UiCallback(CityPickerPopup popup) {
        this.kind = 20;
        this.target = popup;
    }

    public UiCallback(CameraSettingActivity activity) {
        this.kind = 21;
        this.target = activity;
    }

    public UiCallback(CompassActivity activity) {
        this.kind = 22;
        this.target = activity;
    }

    public UiCallback(LevelActivity activity) {
        this.kind = 23;
        this.target = activity;
    }

    public UiCallback(GuideActivity activity) {
        this.kind = 24;
        this.target = activity;
    }

    public UiCallback(BottomMenuPopup popup) {
        this.kind = 25;
        this.target = popup;
    }

    public UiCallback(DocumentFilterPopup popup) {
        this.kind = 26;
        this.target = popup;
    }

    public UiCallback(DownloadParamSetPopup popup) {
        this.kind = 27;
        this.target = popup;
    }

    public UiCallback(FormRulePopup popup) {
        this.kind = 28;
        this.target = popup;
    }

    public UiCallback(GeometryStylePopup popup) {
        this.kind = 29;
        this.target = popup;
    }

    @Override
    public void onSensorChanged(float x, float y, float z) {
        switch (kind) {
            case 22: {
                // compass: show azimuth and the attitude (dip direction and dip angle)
                CompassActivity activity = (CompassActivity) target;
                // Azimuth comes straight from x, while the attitude label reads the sensor
                // helper's angles array instead of y and z.
                activity.compassView.setAzimuth(x);
                float[] values = activity.sensorUtils.angles;
                CompassView compassView = activity.compassView;
                float v0 = values[0];
                float v1 = values[1];
                // The label shows values[1] first, then values[0], each rounded: angles {30.4,
                // 120.6} give 121, then 30.
                String dir = "\u4ea7\u72b6:" + Math.round(v1) + "\u00b0\u2220" + Math.round
                        (v0) + "\u00b0";
                compassView.attitudeText = dir;
                compassView.invalidate();
                // The stored fields are truncated by the int cast, not rounded. The same angles
                // store dipAngle 30 and dipDirection 120, while the label shows 121.
                activity.dipAngle = (int) values[0];
                activity.dipDirection = (int) values[1];
                break;
            }
            default: {
                // spirit level: move the bubble, keeping it inside the circle
                LevelActivity activity = (LevelActivity) target;
                LevelView levelView = activity.levelView;

                // z drives the horizontal offset and y the vertical one.
                float angleUnitB = z;
                float angleUnitC = y;
                levelView.angleY = angleUnitC;
                levelView.angleX = angleUnitB;

                // Subtracting the bubble radius keeps the whole bubble, not just its centre,
                // inside the outer circle.
                float radius = levelView.outerRadius - levelView.bubbleRadius;
                // An input of π/2 maps to a full outerRadius of offset. With outerRadius 100 the
                // scale is about 63.66, so z = 0.5 puts the bubble about 31.8 right of centre,
                // because subtracting a negated product adds it.
                double scale = levelView.outerRadius / Math.toRadians(90);
                levelView.bubbleCenter = new PointF(
                        (float)((double) levelView.center.x - +-(angleUnitB * scale)),
                        (float)((double) levelView.center.y - +-(angleUnitC * scale)));
                levelView.isOutOfRange(levelView.bubbleCenter,    radius);
                if (levelView.isOutOfRange(levelView.bubbleCenter, radius)) {
                    double limit = (double) radius;
                    PointF bubble = levelView.bubbleCenter;
                    PointF center = levelView.center;
                    double centerX = center.x;
                    // When out of range, the bubble is pulled back along its own direction from
                    // the centre onto the circle of radius limit. For example, centre (0,0),
                    // bubble (30,40) and limit 25 give (15,20).
                    double angle = Math.atan2(bubble.y - center.y, bubble.x - center.x);
                    if(angle < 0)

                        angle += Math.PI * 2;

                    double newX = centerX + (Math.cos(angle) * limit);
                    double newY = limit * Math.sin(angle) +  levelView.center.y;
                    levelView.bubbleCenter.set((float) newX, (float) newY);

                }

                // The redraw runs whether or not the bubble was clamped.
                levelView.invalidate();
                break;
            }
        }
    }

    @Override
    public void onSelect(int index, String text) {
        switch (kind) {
            case 21: {
                // Kind 21 shows the chosen size text and saves its index under camera_water_size.
                // The true flag makes SPUtils write with commit rather than apply.
                CameraSettingActivity activity = (CameraSettingActivity) target;
                ((ActivityCameraSettingBinding) activity.binding).waterSizeTv.setText(text);
                SPUtils.getInstance().put("camera_water_size", index, true);
                break;
            }
            case 27: {
                DownloadParamSetPopup popup = (DownloadParamSetPopup) target;
                popup.binding.layerNameText.setText(text);
                // index must be a valid position in layers, or get throws
                // IndexOutOfBoundsException.
                popup.selectedLayer = popup.layers.get(index);
                break;
            }
            default: {
                FormRulePopup popup = (FormRulePopup) target;
                // Any kind other than 21 and 27 is treated as a FormRulePopup. text is ignored and
                // only index is passed on.
                popup.showOptions(index, null);
                break;
            }
        }
    }

    @Override
    public void onSectionSelected(String section) {
        CityPickerPopup pop = (CityPickerPopup) target;
        // section must be non-empty, since charAt(0) throws otherwise; only its first character is
        // looked up.
        int position = pop.sortAdapter.getPositionForSection(section.charAt(0));
        // A result of -1 means there is no entry for that letter, so the list stays where it is.
        if (position != -1) {
            pop.binding.cityListView.setSelection(position);
        }
    }

    @Override
    public void onClickEnterOrSkip() {
        GuideActivity activity = (GuideActivity) target;
        // The first-start flag is cleared, with commit, before the next screen is chosen.
        SPUtils.getInstance().put("is_app_first_start", false, true);
        String userJson = SPUtils.getInstance().getString("user_data_v2", "");
        // With no saved user data the phone login screen opens. Otherwise the saved JSON is parsed
        // and published to the shared view model before MainActivity starts.
        if (TextUtils.isEmpty(userJson)) {
            ActivityUtils.startActivity(PhoneLoginActivity.class);
        } else {
            UserBean user = GsonUtils.fromJson(userJson, UserBean.class);
            DsjApp.instance.getSharedViewModel().user.setValue(user);
            ActivityUtils.startActivity(MainActivity.class);
        }
        // The guide closes on both paths.
        activity.finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 25: {
                BottomMenuPopup popup = (BottomMenuPopup) target;
                // A click on the same view id within 1000 ms of the previous one is dropped.
                if (!ClickDoubleUtils.isFastDoubleClick(view.getId(), 1000L)) {
                    BottomMenuItem item = (BottomMenuItem) popup.menuAdapter.getItem(position);
                    // A disabled item or a missing listener makes the click a no-op.
                    if (popup.onClickItemListener != null && !item.disable) {
                        popup.onClickItemListener.onItemClick(popup, position, view);
                    }
                }
                break;
            }
            case 26: {
                DocumentFilterPopup popup = (DocumentFilterPopup) target;
                String type;
                IndustryBean bean;
                // With the default filter on, the type is just the position as text, so position 2
                // gives "2", and no bean is passed. Otherwise the type comes from the industry at
                // that position.
                if (popup.defaultFilterEnabled) {
                    bean = null;
                    type = position + "";
                } else {
                    bean = (IndustryBean) popup.industries.get(position);
                    type = bean.getIndustryType();
                }
                if (popup.onSelectListener != null) {
                    popup.onSelectListener.onSelect(type, bean);
                }
                // The popup is dismissed even when no listener is set.
                popup.dismiss();
                break;
            }
            default: {
                GeometryStylePopup popup = (GeometryStylePopup) target;
                MarkerBean bean = (MarkerBean) adapter.getItem(position);
                // The style updates only when the picked icon path differs, so tapping the current
                // icon skips the adapter refresh and icon update.
                if (!popup.style.getIcon().equals(bean.getPath())) {
                    popup.style.setIcon(bean.getPath());
                    popup.gridItemAdapter.notifyDataSetChanged();
                    popup.updateStyleIcon();
                }
                break;
            }
        }
    }
}
