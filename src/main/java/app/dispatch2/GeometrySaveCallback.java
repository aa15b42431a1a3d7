package app.dispatch2;

import android.webkit.WebView;

import androidx.camera.camera2.internal.SynchronizedCaptureSessionBaseImpl;
import androidx.camera.camera2.internal.compat.CameraDeviceCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.CaptureStage;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.esri.arcgisruntime.geometry.Geometry;
import com.dravator.map.MainActivity;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.SaveDrawInfoPopup;
import com.dravator.map.gismap.ArcgisMapManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * The four fields change type with the constructor. Each entry point casts them back, so an
 * instance only works for its own mode.
 */
public final class GeometrySaveCallback
	implements CallbackToFutureAdapter.Resolver, SaveDrawInfoPopup.OnOkListener {

	/**
	 * Typed as Object so that the four constructors can share the same fields.
	 */
	public final Object owner;
	public final Object bean;
	public final Object geometry;
	public final Object style;
	public final int mode;

	public GeometrySaveCallback(SynchronizedCaptureSessionBaseImpl owner, List bean, CameraDeviceCompat geometry, SessionConfigurationCompat style) {
		this.mode = 0;
		this.owner = owner;
		this.bean = bean;
		this.geometry = geometry;
		this.style = style;
	}

	public GeometrySaveCallback(ImageAnalysisAbstractAnalyzer owner, Executor bean, ImageProxy geometry, ImageAnalysis.Analyzer style) {
		this.mode = 1;
		this.owner = owner;
		this.bean = bean;
		this.geometry = geometry;
		this.style = style;
	}

	/**
	 * This constructor takes geometry before bean, and attachCompleter passes them on in that same
	 * order.
	 */
	public GeometrySaveCallback(ImageCapture owner, CaptureConfig.Builder geometry, List bean, CaptureStage style) {
		this.mode = 2;
		this.owner = owner;
		this.geometry = geometry;
		this.bean = bean;
		this.style = style;
	}

	public GeometrySaveCallback(MainActivity activity, GeometryBean bean, Geometry geometry, GeometryStyle style) {
		this.mode = 3;
		this.owner = activity;
		this.bean = bean;
		this.geometry = geometry;
		this.style = style;
	}

	/**
	 * Valid only on a mode-3 instance; any other mode throws ClassCastException on the first cast.
	 */
	@Override
	public void onSaved(GeometryBean editBean) {
		MainActivity activity = (MainActivity) owner;
		GeometryBean geometryBean = (GeometryBean) bean;
		Geometry geom = (Geometry) geometry;
		GeometryStyle sty = (GeometryStyle) style;
		WebView webView = MainActivity.webView;
		// A null owner fails here, before the stored bean is touched.
		Objects.requireNonNull(activity);
		geometryBean.updateGeometry(geom);
		geometryBean.setStyle(sty);
		// Only name, des and parentId come from the edited bean; geometry and style come from this
		// callback.
		geometryBean.name = editBean.name;
		geometryBean.des = editBean.des;
		// Update time is in epoch milliseconds.
		geometryBean.updateTime = System.currentTimeMillis();
		geometryBean.parentId = editBean.parentId;
		GeometryDao.getInstance().insert(geometryBean);
		// The map copy is removed and added again after the save, so it is drawn from the updated
		// bean.
		ArcgisMapManager.getInstance().removeGeometry(geometryBean);
		ArcgisMapManager.getInstance().addGeometry(geometryBean);
		((ActivityMainBinding) activity.binding).sketchEditView.finishEdit();
	}

	/**
	 * Mode 3 falls to the default branch, and its MainActivity owner fails the ImageCapture cast.
	 */
	public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		switch (mode) {
			case 0:
				return SynchronizedCaptureSessionBaseImpl.b((SynchronizedCaptureSessionBaseImpl) owner, (List) bean, (CameraDeviceCompat) geometry, (SessionConfigurationCompat) style, completer);
			case 1:
				return ImageAnalysisAbstractAnalyzer.b((ImageAnalysisAbstractAnalyzer) owner, (Executor) bean, (ImageProxy) geometry, (ImageAnalysis.Analyzer) style, completer);
			default:
				return ImageCapture.k((ImageCapture) owner, (CaptureConfig.Builder) geometry, (List) bean, (CaptureStage) style, completer);
		}
	}
}
