/*
 * Receives the index and label picked in an XPopup list and writes them into the state and form of
 * CustomMapActivity. The kind chosen at construction says which list was shown: 0 is the "add to"
 * target list, 1 is the source-type list, and any other kind is the vector-format list.
 * MapToolbarClickListener creates these instances, so the index mapping here depends on the order
 * of the options it builds.
 */
package app.draw.listener;

import android.view.View;
import com.dravator.map.databinding.ActivityCustomMapBinding;
import com.dravator.map.page.CustomMapActivity;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 自定义图层页面选项弹窗的选择监听
 *
 */
public final class LayerSelectListener
        implements OnSelectListener {

	public final int kind;
	public final CustomMapActivity activity;

	public LayerSelectListener(CustomMapActivity customMapActivity, int i) {
		this.kind = i;
		this.activity = customMapActivity;
	}

	@Override
	public final void onSelect(int i, String str) {
		switch (this.kind) {
			case 0:
				CustomMapActivity customMapActivity = this.activity;
				var defaultFlag = CustomMapActivity.DEFAULT_FLAG;
				// Only indexes 0 and 1 change isBaseMap. Any other index keeps the old flag but
				// still shows its label. Index 0, "自定义底图", sets true.
				if (i == 0) {
					customMapActivity.isBaseMap = true;
				} else if (i == 1) {
					customMapActivity.isBaseMap = false;
				}
				((ActivityCustomMapBinding) customMapActivity.binding).sourceTypeText.setText(str);
				return;
			case 1:
				CustomMapActivity customMapActivity2 = this.activity;
				var defaultFlag2 = CustomMapActivity.DEFAULT_FLAG;
				// Index 0, "切片", shows the tile parameters and hides the format row, and sets
				// layerType to "TILE". Index 1, "矢量", does the reverse, resets the format text to
				// "kml" and sets "KML". This matches index 0 of the format list.
				if (i == 0) {
					((ActivityCustomMapBinding) customMapActivity2.binding).tileParamLayout.setVisibility(View.VISIBLE);
					((ActivityCustomMapBinding) customMapActivity2.binding).mapLayerFormatLayout.setVisibility(View.GONE);
					((ActivityCustomMapBinding) customMapActivity2.binding).urlTipTitleText.setText("瓦片下载地址");
					((ActivityCustomMapBinding) customMapActivity2.binding).layerUrlEdit.setHint("请输入瓦片下载模板地址，例如：https://t{serverPort}.tianditu.gov.cn/DataServer?T=img_c&amp;X={x}&amp;Y={y}&amp;L={z}   serverport为主机编号");
					customMapActivity2.layerType = "TILE";
				} else if (i == 1) {
					((ActivityCustomMapBinding) customMapActivity2.binding).tileParamLayout.setVisibility(View.GONE);
					((ActivityCustomMapBinding) customMapActivity2.binding).mapLayerFormatLayout.setVisibility(View.VISIBLE);
					((ActivityCustomMapBinding) customMapActivity2.binding).layerFormatText.setText("kml");
					((ActivityCustomMapBinding) customMapActivity2.binding).layerUrlEdit.setHint("请输入图源地址");
					((ActivityCustomMapBinding) customMapActivity2.binding).urlTipTitleText.setText("图源地址");
					customMapActivity2.layerType = "KML";
				}
				((ActivityCustomMapBinding) customMapActivity2.binding).layerTypeText.setText(str);
				return;
			default:
				CustomMapActivity customMapActivity3 = this.activity;
				var defaultFlag3 = CustomMapActivity.DEFAULT_FLAG;
				((ActivityCustomMapBinding) customMapActivity3.binding).layerFormatText.setText(str);
				// The format text is written before the branch. Any index other than 0 maps to
				// "ARCGIS_FEATURE", so index 1, "arcgis server", gives that type.
				if (i == 0) {
					customMapActivity3.layerType = "KML";
					return;
				} else {
					customMapActivity3.layerType = "ARCGIS_FEATURE";
					return;
				}
		}
	}
}
