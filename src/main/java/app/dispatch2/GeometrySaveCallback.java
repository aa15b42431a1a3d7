/*
 * Save listener for the drawing dialog: on confirm it merges the dialog's name, description and
 * parent into the captured GeometryBean along with the captured geometry and style, stores it
 * through GeometryDao, redraws it through ArcgisMapManager and clears the sketch editor. Activity,
 * geometry and style are captured when the callback is built, not read from the dialog.
 */
package app.dispatch2;

import android.webkit.WebView;

import com.esri.arcgisruntime.geometry.Geometry;
import com.dravator.map.MainActivity;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.SaveDrawInfoPopup;
import com.dravator.map.gismap.ArcgisMapManager;

import java.util.Objects;

public final class GeometrySaveCallback
	implements SaveDrawInfoPopup.OnOkListener {

	public final Object owner;
	public final Object bean;
	public final Object geometry;
	public final Object style;
	public final int mode;

	public GeometrySaveCallback(MainActivity activity, GeometryBean bean, Geometry geometry, GeometryStyle style) {
		this.mode = 3;
		this.owner = activity;
		this.bean = bean;
		this.geometry = geometry;
		this.style = style;
	}

	@Override
	public void onSaved(GeometryBean editBean) {
		MainActivity activity = (MainActivity) owner;
		GeometryBean geometryBean = (GeometryBean) bean;
		Geometry geom = (Geometry) geometry;
		GeometryStyle sty = (GeometryStyle) style;
		WebView webView = MainActivity.webView;
		// A missing activity throws here, before the bean is changed.
		Objects.requireNonNull(activity);
		geometryBean.updateGeometry(geom);
		geometryBean.setStyle(sty);
		// Only name, des and parentId come from editBean; geometry and style stay the ones
		// captured earlier.
		geometryBean.name = editBean.name;
		geometryBean.des = editBean.des;
		// Stamped with wall-clock epoch milliseconds at save time.
		geometryBean.updateTime = System.currentTimeMillis();
		geometryBean.parentId = editBean.parentId;
		GeometryDao.getInstance().insert(geometryBean);
		// Runs after the insert, removing the bean from the map and adding it again so the drawing
		// is rebuilt from the updated fields.
		ArcgisMapManager.getInstance().removeGeometry(geometryBean);
		ArcgisMapManager.getInstance().addGeometry(geometryBean);
		((ActivityMainBinding) activity.binding).sketchEditView.clearSketch();
	}

}
