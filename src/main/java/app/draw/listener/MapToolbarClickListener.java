/*
 * One click handler for the controls of the custom-map form, chosen by the kind given at
 * construction. Kinds 0 and 1 open lists that a LayerSelectListener handles. Kinds 2, 3, 4, 6 and
 * 7 open option popups for a target text view. Kind 5 opens the format list. Any other kind
 * validates the form and posts the layer to the add API or the update API. The submit branch reads
 * the text views that the option popups target and the layerType and isBaseMap values that
 * LayerSelectListener sets.
 */
package app.draw.listener;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.databinding.ActivityCustomMapBinding;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.CustomMapActivity;
import com.dravator.map.page.CustomMapEditCallback;
import com.dravator.map.page.CustomMapAddCallback;
import com.dravator.map.page.api.map.PostMapAddApi;
import com.dravator.map.page.api.map.PostMapUpdateApi;
import com.hjq.http.body.JsonBody;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Objects;

public final class MapToolbarClickListener
        implements android.view.View.OnClickListener {
	public final int kind;
	public final CustomMapActivity activity;

	public MapToolbarClickListener(CustomMapActivity customMapActivity, int i) {
		super();
		this.kind = i;
		// The switch has only a default branch, so activity is always assigned, whatever the kind.
		switch (kind) {
			default -> {
				activity = customMapActivity;
			}
		}
	}

	@Override
	public void onClick(
			View view) {
		switch (kind) {
			case 0: {
				CustomMapActivity customMapActivity = activity;
				// While isScanAdd is set, this click is ignored and the source type cannot be
				// changed.
				if (customMapActivity.isScanAdd) {
					return;
				}
				// This pairs with LayerSelectListener kind 1: index 0, "切片", becomes TILE and
				// index 1, "矢量", becomes KML.
				new XPopup.Builder(customMapActivity).asCenterList("图源类型", new String[]{"切片", "矢量"}, new LayerSelectListener(customMapActivity, 1)).show();
				break;
			}
			case 1: {
				CustomMapActivity customMapActivity2 = activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				Objects.requireNonNull(customMapActivity2);
				// This pairs with LayerSelectListener kind 0: index 0 marks the layer as a base
				// map.
				new XPopup.Builder(customMapActivity2).asCenterList("添加至", new String[]{"自定义底图", "自定义图源"}, new LayerSelectListener(customMapActivity2, 0)).show();
				break;
			}
			case 2: {
				CustomMapActivity customMapActivity3 = activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				Objects.requireNonNull(customMapActivity3);
				ArrayList<String> arrayList = new ArrayList();
				arrayList.add("墨卡托投影");
				arrayList.add("经纬度投影");
				// layerProjectionText is the view that the submit branch later compares with
				// "墨卡托投影" to pick the projection code.
				customMapActivity3.showOptionsPopup(arrayList, ((ActivityCustomMapBinding) customMapActivity3.binding).layerProjectionText, "选择投影");
				break;
			}
			case 3: {
				CustomMapActivity customMapActivity4 = activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				Objects.requireNonNull(customMapActivity4);
				ArrayList<String> arrayList2 = new ArrayList();
				arrayList2.add("GCJ-02");
				arrayList2.add("WGS84");
				arrayList2.add("CGCS2000");
				customMapActivity4.showOptionsPopup(arrayList2, ((ActivityCustomMapBinding) customMapActivity4.binding).layerCsText, "选择坐标系");
				break;
			}
			case 4: {
				CustomMapActivity customMapActivity5 = activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				Objects.requireNonNull(customMapActivity5);
				ArrayList<String> arrayList3 = new ArrayList();
				arrayList3.add("256");
				arrayList3.add("512");
				arrayList3.add("1024");
				// The submit branch parses layerImageSizeText with Integer.parseInt, so these
				// entries must stay numeric.
				customMapActivity5.showOptionsPopup(arrayList3, ((ActivityCustomMapBinding) customMapActivity5.binding).layerImageSizeText, "选择切片尺寸");
				break;
			}
			case 5: {
				CustomMapActivity customMapActivity6 = activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				Objects.requireNonNull(customMapActivity6);
				ArrayList<String> arrayList4 = new ArrayList();
				arrayList4.add("kml");
				arrayList4.add("arcgis server");
				String[] formats = (String[]) arrayList4.toArray(new String[arrayList4.size()]);
				XPopup.Builder builder = new XPopup.Builder(customMapActivity6);
				// The list height is capped at 300 dp, converted to pixels for this device.
				builder.popupInfo.maxHeight = SizeUtils.dp2px(300.0F);
				builder.asCenterList("格式选择", formats, new LayerSelectListener(customMapActivity6, 2)).show();
				break;
			}
			case 6: {
				CustomMapActivity customMapActivity7 = activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				Objects.requireNonNull(customMapActivity7);
				ArrayList<String> arrayList5 = new ArrayList();
				// The loop builds the levels "1" through "24", which is 24 entries, because the
				// bound 25 is excluded.
				for (int i = 1; i < 25; i++) {
					arrayList5.add(i + "");
				}
				customMapActivity7.showOptionsPopup(arrayList5, ((ActivityCustomMapBinding) customMapActivity7.binding).layerMinZoomText, "选择缩放最小级别");
				break;
			}
			case 7: {
				CustomMapActivity customMapActivity8 = activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				Objects.requireNonNull(customMapActivity8);
				ArrayList<String> arrayList6 = new ArrayList();
				for (int i2 = 1; i2 < 25; i2++) {
					arrayList6.add(i2 + "");
				}
				customMapActivity8.showOptionsPopup(arrayList6, ((ActivityCustomMapBinding) customMapActivity8.binding).layerMaxZoomText, "选择缩放最大级别");
				break;
			}
			default: {
				CustomMapActivity customMapActivity9 = activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				// The text is trimmed, so a value made only of spaces fails the empty check
				// below.
				String trim = ((ActivityCustomMapBinding) customMapActivity9.binding).layerNameEdit.getText().toString().trim();
				String trim2 = ((ActivityCustomMapBinding) customMapActivity9.binding).layerUrlEdit.getText().toString().trim();
				// The name is checked first, so when both fields are empty only the name prompt is
				// shown.
				if (TextUtils.isEmpty(trim)) {
					customMapActivity9.showToast("请填写图层名称");
					return;
				} else if (TextUtils.isEmpty(trim2)) {
					customMapActivity9.showToast("请填写图层url");
					return;
				} else {
					LayerInfoBean layerInfoBean = new LayerInfoBean();
					layerInfoBean.setUrl(trim2);
					layerInfoBean.setType(customMapActivity9.layerType);
					layerInfoBean.setName(trim);
					// The map type is "0" for a base map and "1" for a custom source.
					layerInfoBean.setMapType(customMapActivity9.isBaseMap ? "0" : "1");
					layerInfoBean.setSelect(true);
					// Only tile layers get the coordinate system, projection, subdomains, image
					// size and zoom range. KML and ARCGIS_FEATURE layers leave those fields unset.
					if ("TILE".equalsIgnoreCase(customMapActivity9.layerType)) {
						layerInfoBean.setCs(((ActivityCustomMapBinding) customMapActivity9.binding).layerCsText.getText().toString());
						// Any text other than "墨卡托投影" (compared case-insensitively) gives "4326",
						// and so does an unset label.
						if (((ActivityCustomMapBinding) customMapActivity9.binding).layerProjectionText.getText().toString().equalsIgnoreCase("墨卡托投影")) {
							layerInfoBean.setProjection("3857");
						} else {
							layerInfoBean.setProjection("4326");
						}
						String trim3 = ((ActivityCustomMapBinding) customMapActivity9.binding).layerHostEdit.getText().toString();
						if (!TextUtils.isEmpty(trim3)) {
							// Full-width commas become ASCII commas, so "0，1，2" is stored as
							// "0,1,2". An empty host field leaves subDomains unset.
							layerInfoBean.setSubDomains(trim3.replaceAll("，", ","));
						}
						// Integer.parseInt throws NumberFormatException when the size, max-zoom or
						// min-zoom text is empty or not a number.
						layerInfoBean.setImageSize(Integer.parseInt(((ActivityCustomMapBinding) customMapActivity9.binding).layerImageSizeText.getText().toString()));
						layerInfoBean.setZoomMax(Integer.parseInt(((ActivityCustomMapBinding) customMapActivity9.binding).layerMaxZoomText.getText().toString()));
						layerInfoBean.setZoomMin(Integer.parseInt(((ActivityCustomMapBinding) customMapActivity9.binding).layerMinZoomText.getText().toString()));
					}
					LayerInfoBean layerInfoBean2 = customMapActivity9.layerInfo;
					// When no existing layer is loaded, or in scan-add mode, a new layer is posted
					// to the add API with select set to true.
					if (layerInfoBean2 == null || customMapActivity9.isScanAdd) {
						PostRequest postRequest = new PostRequest(customMapActivity9);
						postRequest.api(new PostMapAddApi());
						postRequest.body(new JsonBody(GsonUtils.toJson(layerInfoBean)));
						postRequest.request(new CustomMapAddCallback(customMapActivity9, null, layerInfoBean));
						return;
					}
					// An edit keeps the existing id, and it replaces the setSelect(true) above
					// with the stored selection and opacity before posting to the update API.
					layerInfoBean.setId(layerInfoBean2.getId());
					layerInfoBean.setSelect(customMapActivity9.layerInfo.isSelect());
					layerInfoBean.setOpacity(customMapActivity9.layerInfo.getOpacity());
					PostRequest postRequest2 = new PostRequest(customMapActivity9);
					postRequest2.api(new PostMapUpdateApi());
					postRequest2.body(new JsonBody(GsonUtils.toJson(layerInfoBean)));
					postRequest2.request(new CustomMapEditCallback(customMapActivity9, null, layerInfoBean));
					return;
				}
			}
		}
	}
}
