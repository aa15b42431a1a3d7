package app.ui.callback;

import android.content.ClipData;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.browser.trusted.ConnectionHolder;
import androidx.camera.camera2.internal.FocusMeteringControl;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ProcessingImageReader;
import androidx.camera.core.VideoCapture;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewStreamStateObserver;
import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Predicate;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.esri.arcgisruntime.internal.io.handler.request.l_2;
import com.esri.arcgisruntime.internal.io.handler.request.n_2;
import com.esri.arcgisruntime.internal.io.handler.request.o_2;
import com.esri.arcgisruntime.internal.jni.CoreFileRequest;
import com.esri.arcgisruntime.internal.ogc.kml.d_2;
import com.esri.arcgisruntime.internal.security.j;
import com.esri.arcgisruntime.ogc.kml.KmlTourStatusChangedEvent;
import com.esri.arcgisruntime.ogc.kml.KmlTourStatusChangedListener;
import com.esri.arcgisruntime.security.CertificateCredential;
import com.esri.arcgisruntime.security.Credential;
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
import com.google.common.util.concurrent.ListenableFuture;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.hc.core5.http.ClassicHttpResponse;

/**
 * Shared callback: every interface method forwards to the target object, with
 * {@code kind} telling which target (and thus which behaviour) applies.
 */
public final class UiCallback implements CallbackToFutureAdapter.Resolver,
        ImageCapture.ImageCaptureRequestProcessor.ImageCaptor, Function, Predicate, n_2,
        Credential.CredentialChangedListener, KmlTourStatusChangedListener,
        com.esri.arcgisruntime.internal.io.util.a_2.b_2, o_2.b_2, SideBar.OnTouchingLetterChangedListener,
        OnSelectListener, SensorUtils.SensorListener, BGABanner.GuideDelegate, OnItemClickListener {

    /**
     * Set once by a constructor together with kind. Each method casts target to the type that kind
     * implies.
     */
    public final Object target;
    /**
     * Chosen by the constructor overload, from 0 to 29. A method called on an instance of another
     * kind falls into that method's default branch, whose cast throws ClassCastException.
     */
    public final int kind;

    /**
     * The number each constructor assigns must match the case labels in the methods below.
     * Renumbering one side only sends calls to the wrong branch.
     */
    public UiCallback(ConnectionHolder t) {
        this.kind = 0;
        this.target = t;
    }

    public UiCallback(FocusMeteringControl t) {
        this.kind = 1;
        this.target = t;
    }

    public UiCallback(SynchronizedCaptureSessionImpl t) {
        this.kind = 2;
        this.target = t;
    }

    public UiCallback(ImageCapture t) {
        this.kind = 3;
        this.target = t;
    }

    public UiCallback(ProcessingImageReader t) {
        this.kind = 4;
        this.target = t;
    }

    public UiCallback(AtomicReference t) {
        this.kind = 5;
        this.target = t;
    }

    public UiCallback(CameraRepository t) {
        this.kind = 6;
        this.target = t;
    }

    public UiCallback(DeferrableSurface t) {
        this.kind = 7;
        this.target = t;
    }

    public UiCallback(ListenableFuture t) {
        this.kind = 8;
        this.target = t;
    }

    public UiCallback(CameraController t) {
        this.kind = 9;
        this.target = t;
    }

    public UiCallback(PreviewStreamStateObserver t) {
        this.kind = 10;
        this.target = t;
    }

    public UiCallback(TextureViewImplementation t) {
        this.kind = 11;
        this.target = t;
    }

    public UiCallback(java.util.function.Predicate t) {
        this.kind = 12;
        this.target = t;
    }

    public UiCallback(ClassicHttpResponse[] t) {
        this.kind = 13;
        this.target = t;
    }

    public UiCallback(com.esri.arcgisruntime.internal.io.handler.request.o_2 t) {
        this.kind = 14;
        this.target = t;
    }

    public UiCallback(com.esri.arcgisruntime.internal.io.util.a_2 t) {
        this.kind = 15;
        this.target = t;
    }

    public UiCallback(d_2 t) {
        this.kind = 16;
        this.target = t;
    }

    public UiCallback(CoreFileRequest t) {
        this.kind = 17;
        this.target = t;
    }

    public UiCallback(j t) {
        this.kind = 18;
        this.target = t;
    }

    public UiCallback(CertificateCredential t) {
        this.kind = 19;
        this.target = t;
    }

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
    public void a(long transferred, long total) {
        // Always casts to CoreFileRequest, so only kind 17 instances can serve as this listener.
        com.esri.arcgisruntime.internal.requestable.a_2.b_2.b((CoreFileRequest) target, transferred, total);
    }

    @Override
    public void a(o_2.a_2 event) {
        // Always casts to j, so only kind 18 instances can serve here.
        j.d((j) target, event);
    }

    @Override
    public void a(ClassicHttpResponse response) {
        // Kind 13 passes the response array. Every other kind is handled as kind 15.
        switch (kind) {
            case 13:
                l_2.b((ClassicHttpResponse[]) target, response);
                break;
            default:
                com.esri.arcgisruntime.internal.io.util.a_2.a((com.esri.arcgisruntime.internal.io.util.a_2) target, response);
                break;
        }
    }

    @Override
    public Object apply(Object input) {
        // Kind 9 expects a ProcessCameraProvider as input. The default branch serves kind 10 and
        // expects a Void input, normally null.
        switch (kind) {
            case 9:
                return CameraController.b((CameraController) target, (ProcessCameraProvider) input);
            default:
                return PreviewStreamStateObserver.a((PreviewStreamStateObserver) target, (Void) input);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kinds 0 to 8 that appear here have their own branch. The default branch is for kind 11.
        switch (kind) {
            case 0:
                return ConnectionHolder.a((ConnectionHolder) target, completer);
            case 1:
                return FocusMeteringControl.c((FocusMeteringControl) target, completer);
            case 2:
                return SynchronizedCaptureSessionImpl.h((SynchronizedCaptureSessionImpl) target, completer);
            case 4:
                return ProcessingImageReader.a((ProcessingImageReader) target, completer);
            case 5:
                return VideoCapture.f((AtomicReference) target, completer);
            case 6:
                return CameraRepository.a((CameraRepository) target, completer);
            case 7:
                return DeferrableSurface.b((DeferrableSurface) target, completer);
            case 8:
                return Futures.a((ListenableFuture) target, completer);
            default:
                return TextureViewImplementation.a((TextureViewImplementation) target, completer);
        }
    }

    @Override
    public ListenableFuture capture(ImageCapture.ImageCaptureRequest request) {
        // Always casts to ImageCapture, so only kind 3 instances can act as the captor.
        return ImageCapture.b((ImageCapture) target, request);
    }

    @Override
    public void credentialChanged(Credential.CredentialChangedEvent event) {
        // Kind 14 goes to o_2. The default branch serves kind 19.
        switch (kind) {
            case 14:
                o_2.a((o_2) target, event);
                break;
            default:
                CertificateCredential.a((CertificateCredential) target, event);
                break;
        }
    }

    @Override
    public void kmlTourStatusChanged(KmlTourStatusChangedEvent event) {
        // Always casts to d_2, so only kind 16 instances can be tour listeners.
        d_2.a((d_2) target, event);
    }

    @Override
    public boolean test(Object input) {
        // Kind 12 only. Input must be a ClipData.Item, or the cast throws.
        return ((java.util.function.Predicate) target).test((ClipData.Item) input);
    }

    @Override
    public void onSensorChanged(float x, float y, float z) {
        // Kind 22 drives the compass. The default branch drives the spirit level for kind 23.
        switch (kind) {
            case 22: {
                // compass: show azimuth and the attitude (dip direction and dip angle)
                CompassActivity activity = (CompassActivity) target;
                // Only x is used here. The attitude shown below comes from sensorUtils.angles, not
                // from y or z.
                activity.compassView.setAzimuth(x);
                float[] values = activity.sensorUtils.angles;
                CompassView compassView = activity.compassView;
                float v0 = values[0];
                float v1 = values[1];
                // Shows values[1] first and values[0] second, each rounded to the nearest degree.
                // For example, values {30.6, 124.4} give 124 then 31.
                String dir = "\u4ea7\u72b6:" + Math.round(v1) + "\u00b0\u2220" + Math.round
                        (v0) + "\u00b0";
                compassView.attitudeText = dir;
                compassView.invalidate();
                // The stored fields are truncated by the int cast, not rounded. So 30.6 is stored
                // as 30 while the text shows 31.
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

                // The farthest the bubble centre may sit from the view centre while the whole
                // bubble stays inside the outer circle.
                float radius = levelView.outerRadius - levelView.bubbleRadius;
                // Maps a right angle (pi/2 radians) to outerRadius pixels. With outerRadius 200,
                // scale is about 127.3, so a reading of 0.5 moves the bubble about 63.7 px.
                double scale = levelView.outerRadius / Math.toRadians(90);
                // Subtracting the negated offset adds it. A positive reading therefore moves the
                // bubble right or down: centre x 300 and z 0.5 give x of about 363.7.
                levelView.bubbleCenter = new PointF(
                        (float)((double) levelView.center.x - +-(angleUnitB * scale)),
                        (float)((double) levelView.center.y - +-(angleUnitC * scale)));
                levelView.isOutOfRange(levelView.bubbleCenter,    radius);
                // A bubble past the limit is pulled back onto the circle of that radius, keeping
                // its direction from the centre.
                if (levelView.isOutOfRange(levelView.bubbleCenter, radius)) {
                    double limit = (double) radius;
                    PointF bubble = levelView.bubbleCenter;
                    PointF center = levelView.center;
                    double centerX = (double) center.x;
                    double angle = Math.atan2(bubble.y - center.y, bubble.x - center.x);
                    // atan2 returns values in (-pi, pi]. Shifting negatives by 2*pi leaves cos and
                    // sin unchanged.
                    if(angle < (double)0)

                        angle += Math.PI * 2;

                    // With centre (300,300), radius 150 and the bubble at (600,300), the angle is
                    // 0, so the bubble is placed at (450,300).
                    double newX = centerX + (Math.cos(angle) * limit);
                    double newY = limit * Math.sin(angle) +  levelView.center.y;
                    levelView.bubbleCenter.set((float) newX, (float) newY);

                }

                levelView.invalidate();
                break;
            }
        }
    }

    @Override
    public void onSelect(int index, String text) {
        // Kind 21 is the camera setting screen and kind 27 the download popup. The default branch
        // serves kind 28.
        switch (kind) {
            case 21: {
                CameraSettingActivity activity = (CameraSettingActivity) target;
                ((ActivityCameraSettingBinding) activity.binding).waterSizeTv.setText(text);
                // Stores the list index, not the label, so the list order must stay stable for the
                // saved choice to keep its meaning. The true flag makes SPUtils commit
                // synchronously.
                SPUtils.getInstance().put("camera_water_size", index, true);
                break;
            }
            case 27: {
                DownloadParamSetPopup popup = (DownloadParamSetPopup) target;
                popup.binding.paramTv.setText(text);
                // index must be within params, or get throws.
                popup.selectedParam = popup.params.get(index);
                break;
            }
            default: {
                FormRulePopup popup = (FormRulePopup) target;
                popup.selectRule(index, null);
                break;
            }
        }
    }

    @Override
    public void onSectionSelected(String section) {
        CityPickerPopup pop = (CityPickerPopup) target;
        // Only the first character of section is used, so an empty string throws. A result of -1
        // means no entry under that letter, and the list is then left where it is.
        int position = pop.sortAdapter.getPositionForSection(section.charAt(0));
        if (position != -1) {
            pop.binding.cityListView.setSelection(position);
        }
    }

    @Override
    public void onClickEnterOrSkip() {
        GuideActivity activity = (GuideActivity) target;
        // Cleared before routing, so the guide is not shown again whichever screen opens next.
        SPUtils.getInstance().put("is_app_first_start", false, true);
        // A missing or empty stored user goes to phone login. Otherwise the user is restored into
        // the app view model before MainActivity starts.
        String userJson = SPUtils.getInstance().sp.getString("user_data_v2", "");
        if (TextUtils.isEmpty(userJson)) {
            ActivityUtils.startActivity(PhoneLoginActivity.class);
        } else {
            UserBean user = GsonUtils.fromJson(userJson, UserBean.class);
            DsjApp.instance.getSharedViewModel().user.setValue(user);
            ActivityUtils.startActivity(MainActivity.class);
        }
        // Runs after the next screen is started, so the guide is not left in the back stack.
        activity.finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 25: {
                BottomMenuPopup popup = (BottomMenuPopup) target;
                // A second click on the same view id within 1000 ms is ignored.
                if (!ClickDoubleUtils.isDoubleClick(view.getId(), 1000L)) {
                    BottomMenuItem item = (BottomMenuItem) popup.menuAdapter.getItem(position);
                    // Disabled items, and popups without a listener, do nothing on click.
                    if (popup.onClickItemListener != null && !item.disable) {
                        popup.onClickItemListener.onClickItem(popup, position, view);
                    }
                }
                break;
            }
            case 26: {
                DocumentFilterPopup popup = (DocumentFilterPopup) target;
                String type;
                IndustryBean bean;
                // With the default filter the type is just the position as text and bean is null.
                // Otherwise both come from industries at that position.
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
                // Called whether or not a listener is set.
                popup.e();
                break;
            }
            default: {
                GeometryStylePopup popup = (GeometryStylePopup) target;
                MarkerBean bean = (MarkerBean) adapter.getItem(position);
                // Picking the marker already in use skips the refresh. getMarkerPath must not be
                // null here.
                if (!popup.style.getMarkerPath().equals(bean.getPath())) {
                    popup.style.setMarkerPath(bean.getPath());
                    popup.gridItemAdapter.notifyDataSetChanged();
                    popup.updateStyleIcon();
                }
                break;
            }
        }
    }
}
