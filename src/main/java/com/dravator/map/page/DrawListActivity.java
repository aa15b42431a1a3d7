/*
 * Lists saved drawings and their folders, lets the user open folders, and runs batch actions on
 * the checked rows: attach to a project form, delete, export to KMZ, move to another folder,
 * restyle, or send to a cloud folder. Three modes drive the UI: the root folder list, the contents
 * of one folder, and batch selection. currentFolder, beans, folderFilter and the adapter's batch
 * flag hold that state, and switchMode and onBackPressed move between the modes. Button and item
 * events go to listener and dispatcher classes built with this activity and an integer code, and
 * those call back into the public methods here. Batch buttons read the checked rows through
 * DrawAdapter.getSelectedBeans, which turns selected positions into beans.
 */
package com.dravator.map.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityDrawListBinding;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.ProjectFormSelectPopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.export.KmlUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.callout.CalloutUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.dravator.map.page.viewmodel.DrawViewModel;
import com.dravator.map.page.viewmodel.PlotDirsCallback;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.BaseActivity;

import app.draw.listener.DrawListClickListener;
import app.draw.listener.DrawListItemListener;
import app.draw.listener.DrawListActionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dispatch2.ActionDispatcher;
import app.dispatch2.ActionDispatcher2;
import app.dispatch2.TaskRunnable;

import org.dom4j.Branch;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

import app.popup.SingleInputTextRunnable;
import app.popup.DispatchListener;

/**
 * Built on BaseActivity, which supplies the binding, viewModel, viewModelProvider and loadingView
 * fields used below.
 */
public class DrawListActivity extends BaseActivity<ActivityDrawListBinding, DrawViewModel> {

    public DrawAdapter drawAdapter;

    public List<GeometryBean> cachedBeans = new ArrayList<>();

    /**
     * Rows for the current level. switchMode(1) resets the adapter to whatever this holds, and
     * onBackPressed reloads it with the folder list from the database.
     */
    public List<GeometryBean> beans;

    public static final int DEFAULT_POSITION = 0;

    /**
     * Folder being viewed, or null at root. Null makes the title's right button create a folder
     * and makes Back close the screen. It also keeps showMoveFolderPicker from filtering any
     * folder out.
     */
    public GeometryBean currentFolder;

    /**
     * When this equals "all" (ignoring case), batch mode removes the style and form buttons; any
     * other value puts them back.
     */
    public String folderFilter = "all";

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_list;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // drawAdapter is only created in initData, so this must run after initData or the
        // RecyclerView receives a null adapter.
        binding.recyclerView.setAdapter(drawAdapter);
    }

    @Override
    public void initData() {
        // The adapter starts with the local folder list, read from GeometryDao before any network
        // reply arrives.
        beans = GeometryDao.getInstance().listDirs();
        drawAdapter = new DrawAdapter(beans);

        // Separately asks the server for plot folders; the reply is handled by PlotDirsCallback
        // with the view model.
        HttpRequest<GetRequest> request = new GetRequest(viewModel);
        request.api(new GetPlotDirApi());
        request.request(new PlotDirsCallback(viewModel, null));

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar bar) {
                DrawListActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick(TitleBar bar) {
                // The right button has three roles. At root it creates a folder. When its title
                // reads 编辑 (edit) it offers the batch edit types. Otherwise, in batch mode, it
                // toggles between selecting every row and clearing the selection.
                if (currentFolder == null) {
                    showFolderNameInput(null);
                } else if ("编辑".equalsIgnoreCase(bar.getRightTitle().toString())) {
                    new XPopup.Builder(DrawListActivity.this)
                            .asBottomList("操作",
                                    new String[]{"点标绘批量编辑", "线标绘批量编辑", "面标绘批量编辑", "混合批量编辑"},
                                    new DrawListItemListener(DrawListActivity.this, 0))
                            .show();
                } else if (!drawAdapter.isAllSelected()) {
                    drawAdapter.selectAll();
                } else {
                    drawAdapter.clearSelection();
                }
            }
        });

        // One listener class serves four roles, told apart by the code: 0 the batch-type list, 1
        // select-all changes, 2 row clicks, 3 the action and eye buttons.
        drawAdapter.selectAllListener = new DrawListItemListener(this, 1);

        binding.primaryBtn.setOnClickListener(new DrawListClickListener(this, 0));
        binding.secondaryBtn.setOnClickListener(new DrawListClickListener(this, 1));

        drawAdapter.setOnItemClickListener(new DrawListItemListener(this, 2));
        drawAdapter.setOnItemChildClickListener(new DrawListItemListener(this, 3));


        // The form, export, move, style and cloud buttons are debounced and stop with a toast when
        // no row is checked.
        binding.formBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {

                List<GeometryBean> selectedBeans = drawAdapter.getSelectedBeans();
                if (selectedBeans.size() == 0 ) {
                    ToastUtils.showShort("请先选择标绘");
                    return;
                }

                showProjectFormSelect(selectedBeans);
            }
        });

        binding.deleteBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {

                // Deletion runs only after the confirm dialog is accepted, through
                // DrawDeleteConfirmListener wrapped in DispatchListener.
                new XPopup.Builder(DrawListActivity.this)
                        .asConfirm("提醒", "确定要删除吗？", new DispatchListener(new DrawDeleteConfirmListener(DrawListActivity.this)))
                        .show();
            }
        });

        binding.exportBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                List<GeometryBean> selectedBeans = drawAdapter.getSelectedBeans();

                if (selectedBeans.size() == 0 ) {
                    ToastUtils.showShort("请先选择标绘");
                    return;
                }
                SingleInputPopup singleInputPopup = PopupUtils.createSingleInputPopup(DrawListActivity.this);
                // The texts are queued with post, so they are applied after this handler returns,
                // by which time show() has been called. The listener gets the selection list built
                // now; getSelectedBeans returns a new list, so later checks do not change it.
                singleInputPopup.post(new SingleInputTextRunnable(singleInputPopup, "文件名", 2));
                singleInputPopup.post(new SingleInputTextRunnable(singleInputPopup, "请输入文件名", 0));
                singleInputPopup.listener = new ActionDispatcher(16, DrawListActivity.this, selectedBeans);

                singleInputPopup.show();
            }
        });

        binding.moveBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                List<GeometryBean> selectedBeans = drawAdapter.getSelectedBeans();
                if (selectedBeans.size() == 0 ) {
                    ToastUtils.showShort("请先选择标绘");
                    return;
                }
                showMoveFolderPicker(selectedBeans);
            }
        });

        binding.styleBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                List<GeometryBean> selectedBeans = drawAdapter.getSelectedBeans();
                if (selectedBeans.size() == 0 ) {
                    ToastUtils.showShort("请先选择标绘");
                    return;
                }

                GeometryStylePopup geometryStylePopup = PopupUtils.createGeometryStylePopup(DrawListActivity.this);

                // The popup opens with the default style, not the current style of any checked
                // drawing. Its geometry type comes from the first checked bean only. Enum.valueOf
                // matches names exactly, so shape must be spelled like a constant name, e.g.
                // "POINT", or an IllegalArgumentException is thrown.
                GeometryStyle style = GeometryStyle.createDefault();
                GeometryStylePopup.GeometryType geometryType = GeometryStylePopup.GeometryType.valueOf(selectedBeans.get(0).shape);

                geometryStylePopup.style = style;
                geometryStylePopup.post(new TaskRunnable(geometryStylePopup, geometryType, style));
                geometryStylePopup.onOkListener = new ActionDispatcher(17, DrawListActivity.this, selectedBeans);
                geometryStylePopup.show();
            }
        });

        binding.cloudBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                List<GeometryBean> selectedBeans = drawAdapter.getSelectedBeans();
                if (selectedBeans.size() == 0 ) {
                    ToastUtils.showShort("请先选择标绘");
                    return;
                }

                showCloudFolderPicker(selectedBeans);
            }
        });
    }

    @Override
    public ViewModel initViewModel() {
        // The provider is created once and reused, so repeated calls return the same DrawViewModel
        // for this activity.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(DrawViewModel.class);
    }

    public final void showFolderNameInput(GeometryBean bean) {
        String name;
        String title;
        // A null bean opens an empty input titled 新建文件夹 (new folder). A non-null bean opens a
        // rename input prefilled with its name. Either way the bean, possibly null, is handed to
        // DrawListActionListener.
        if (bean != null) {
            name = bean.name;
            title = "修改名称";
        } else {
            name = "";
            title = "新建文件夹";
        }
        SingleInputPopup singleInputPopup = PopupUtils.createSingleInputPopup(this);
        singleInputPopup.setInputText(name);
        singleInputPopup.post(new SingleInputTextRunnable(singleInputPopup, title, 2));
        singleInputPopup.listener = new DrawListActionListener(this, bean);
        singleInputPopup.show();
    }

    public final void deleteGeometry(GeometryBean bean) {
        // The geometry is removed from the map layer, the database and the list, in that order;
        // the empty layout appears once the last row is gone.
        ArcgisMapManager.getInstance().removeGeometry(bean);
        GeometryDao.getInstance().remove(bean);
        drawAdapter.remove(bean);
        if (drawAdapter.getData().size() == 0) {
            drawAdapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    public final void exportKml(List<GeometryBean> list, String fileName) {
        if (list == null || list.size() == 0) {
            ToastUtils.showShort("文件夹下没有标绘");
            return;
        }

        KmlUtils kmlUtils = KmlUtils.getInstance();
        // usedIconNames on the shared KmlUtils instance is passed to writeKmzFile after the
        // placemarks are added. Clearing it first keeps names left over from an earlier export out
        // of this one.
        kmlUtils.usedIconNames.clear();
        Element root = DocumentHelper.createElement("kml");
        Node document = DocumentHelper.createDocument(root);
        // The root kml element declares the KML 2.2, gx and schema-instance namespaces. One
        // Document holds one Folder named after the file, and each bean becomes one Placemark in
        // it.
        root.addAttribute("xmlns", "http://www.opengis.net/kml/2.2")
                .addAttribute("xmlns:gx", "http://www.google.com/kml/ext/2.2")
                .addAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance")
                .addAttribute("xsi:schemaLocation",
                        "http://www.opengis.net/kml/2.2 http://schemas.opengis.net/kml/2.2.0/ogckml22.xsd http://www.google.com/kml/ext/2.2 http://code.google.com/apis/kml/schema/kml22gx.xsd");
        Branch documentElement = root.addElement("Document");
        documentElement.addElement("name").addText(fileName);
        documentElement.addElement("Snippet").addText("");
        Element folder = documentElement.addElement("Folder");
        folder.addAttribute("id", "FeatureLayer0");
        folder.addElement("name").addText(fileName);
        folder.addElement("Snippet").addText("");
        for (GeometryBean bean : list) {
            Element placemark = folder.addElement("Placemark");
            // Example: a bean with id 7 and name "Road" gives a Placemark with id="7" and name
            // Road. A null name is written as the text "null", since "" + null is "null".
            placemark.addAttribute("id", bean.id + "");
            placemark.addElement("name").addText("" + bean.name);
            placemark.addElement("Snippet").addText("");
            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put("名称", bean.name);
            attributes.put("描述", bean.des);
            attributes.put("长度", bean.length);
            attributes.put("面积", bean.area);
            // Name, description, length and area are rendered by CalloutUtils and stored as CDATA,
            // so any markup in the text is not escaped by the XML writer.
            placemark.addElement("description").addCDATA(CalloutUtils.buildDescription(attributes));
            // The geometry is rebuilt from stored JSON. A type other than point, polyline or
            // polygon leaves the placemark without geometry.
            Geometry geometry = Geometry.fromJson(bean.geometry);
            GeometryStyle style = bean.parseStyle();
            if (geometry.getGeometryType() == GeometryType.POINT) {
                kmlUtils.addPointPlacemark(placemark, (Point) geometry, style);
            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                kmlUtils.addPolylinePlacemark(placemark, (Polyline) geometry, style);
            } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
                kmlUtils.addPolygonPlacemark(placemark, (Polygon) geometry, style);
            }
        }

        // path stays empty when writeKmzFile throws IOException, and the empty check below then
        // reports failure. Only a successful export logs the analytics event.
        String path = "";
        try {
            path = kmlUtils.writeKmzFile(document.asXML(), fileName, kmlUtils.usedIconNames);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.showShort("导出路径：" + path);
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("exportData", "exportDataPlot");
            MobclickAgent.onEventObject(this, "Um_Event_Export", eventParams);
        } else {
            ToastUtils.showShort("导出失败");
        }
    }

    @Override
    public void onBackPressed() {

        // Back first leaves batch mode, then leaves the open folder, and only at root closes the
        // screen.
        if (drawAdapter.batchMode) {
            switchMode(1);
        } else {
            if (currentFolder != null) {//判断是否在文件夹内
                currentFolder.children.reset();
                binding.titleBar.getTitleView().setText("我的标绘");
                switchMode(0);

                // Going back re-reads the folder list from the database, so changes made inside a
                // folder show up in the folder row counts.
                beans = GeometryDao.getInstance().listDirs();
                drawAdapter.setList(beans);
                currentFolder = null;

            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Rows for folders and drawings, with a checkbox in batch mode. The action and eye buttons are
     * registered as child views, so their taps go to the item child listener and not to the row
     * click.
     */
    public class DrawAdapter extends BatchAdapter<GeometryBean, BaseViewHolder> {

        public DrawAdapter(List<GeometryBean> data) {
            super(R.layout.activity_draw_list_item_layout, data);

            addChildClickViewIds(R.id.action_btn, R.id.eye_btn);
        }

        @Override
        public void convert(BaseViewHolder helper, GeometryBean geoJsonFeature) {

            helper.setText(R.id.name, geoJsonFeature.name);

            ImageView folderIv = helper.getView(R.id.folder_iv);
            ImageView eyeBtn = helper.getView(R.id.eye_btn);
            ImageView actionBtn = helper.getView(R.id.action_btn);

            // Folders show the eye button and their child count in the date field. Drawings hide
            // the eye button, get extra left padding, and take an icon chosen by a
            // case-insensitive shape match.
            if (geoJsonFeature.isDir) {
                eyeBtn.setVisibility(View.VISIBLE);
                folderIv.setImageResource(R.mipmap.folder_icon);
                helper.setText(R.id.date, "" + geoJsonFeature.children.size());
                helper.getView(R.id.folder_iv).setPadding(0,0, SizeUtils.dp2px(10),0);
            } else {
                eyeBtn.setVisibility(View.GONE);
                helper.getView(R.id.folder_iv).setPadding(SizeUtils.dp2px(16),0, SizeUtils.dp2px(10),0);
                if (GeometryType.POINT.name().equalsIgnoreCase(geoJsonFeature.shape)) {
                    folderIv.setImageResource(R.mipmap.geometry_point_icon);
                } else if (GeometryType.POLYLINE.name().equalsIgnoreCase(geoJsonFeature.shape)) {
                    folderIv.setImageResource(R.mipmap.geometry_polyline);
                } else if (GeometryType.POLYGON.name().equalsIgnoreCase(geoJsonFeature.shape)) {
                    folderIv.setImageResource(R.mipmap.geometry_polygon_icon);
                }

                // The date is set only when updateTime is positive; otherwise it is cleared.
                if (geoJsonFeature.updateTime > 0) {
                    helper.setText(R.id.date, TimeUtils.millis2String(geoJsonFeature.updateTime));
                } else {
                    helper.setText(R.id.date, "");
                }

            }

            // The eye icon follows isSelect for every row, though only folders make it visible.
            if (geoJsonFeature.isSelect) {
                eyeBtn.setImageResource(R.mipmap.eye_open_icon);
            } else {
                eyeBtn.setImageResource( R.mipmap.eye_close_icon);
            }

            if (batchMode) {
                helper.setGone(R.id.checkbox, false);
                // The checkbox state comes from the adapter's selected positions, keyed by layout
                // position. The action button is hidden while rows are being checked.
                boolean isSelected = isSelected(helper.getLayoutPosition());
                ((CheckBox) helper.getView(R.id.checkbox)).setChecked(isSelected);
                actionBtn.setVisibility(View.GONE);
            } else {
                helper.setGone(R.id.checkbox, true);
                actionBtn.setVisibility(View.VISIBLE);
            }

        }


        /**
         * Positions map to beans in the order of selectedPositions; for example, [2, 0] gives data
         * item 2, then item 0. Each position must still index into getData(). An empty selection
         * returns an empty list, never null.
         */
        public List<GeometryBean> getSelectedBeans(){
            List<GeometryBean> selectedBeans = new ArrayList<>();
            List<Integer> selectedPositions = this.selectedPositions;
            if (selectedPositions.size() == 0) {
                return selectedBeans;
            }
            for (int i = 0; i < selectedPositions.size(); i++) {
                GeometryBean bean = getData().get(selectedPositions.get(i));
                selectedBeans.add(bean);
            }
            return selectedBeans;
        }
    }


    // 0：根目录，1：文件夹内，2：批量编辑
    public final void switchMode(int mode) {

        if (mode == 0) {
            drawAdapter.setBatchMode(false);
            binding.batchLayout.setVisibility(View.GONE);
            binding.styleBtn.setVisibility(View.VISIBLE);
            binding.formBtn.setVisibility(View.VISIBLE);
            binding.titleBar.setRightIcon(R.mipmap.activity_import_folder_create_icon);
            binding.titleBar.getRightView().setText("");
            binding.primaryBtn.setVisibility(View.VISIBLE);
            binding.secondaryBtn.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            drawAdapter.setBatchMode(false);
            binding.primaryBtn.setVisibility(View.GONE);
            binding.secondaryBtn.setVisibility(View.GONE);

            binding.titleBar.getRightView().setText("编辑");

            binding.batchLayout.setVisibility(View.GONE);
            binding.styleBtn.setVisibility(View.VISIBLE);
            binding.formBtn.setVisibility(View.VISIBLE);

            binding.titleBar.setRightIcon(null);
            // Refills the adapter from beans, so the list shown after leaving batch mode is
            // whatever beans holds at this moment.
            drawAdapter.setNewInstance(beans);
        } else if (mode == 2) {

            drawAdapter.setBatchMode(true);

            binding.titleBar.getRightView().setText("全选");
            binding.primaryBtn.setVisibility(View.GONE);
            binding.secondaryBtn.setVisibility(View.GONE);

            binding.batchLayout.setVisibility(View.VISIBLE);

            // Any mode value other than 0, 1 or 2 changes nothing.
            if ("all".equalsIgnoreCase(folderFilter)) {
                binding.batchActionLayout.removeView(binding.styleBtn);
                binding.batchActionLayout.removeView(binding.formBtn);
            } else {
                // addView throws IllegalStateException for a view that still has a parent.
                // Re-adding at indexes 0 and 2 happens only when exactly four children remain, so
                // a second pass with a non-"all" filter does not add them twice.
                if (binding.batchActionLayout.getChildCount() == 4) {
                    binding.batchActionLayout.addView(binding.styleBtn, 0);
                    binding.batchActionLayout.addView(binding.formBtn, 2);
                }
            }
            binding.titleBar.setRightIcon(null);
        }
    }

    public final void showProjectFormSelect(List<GeometryBean> list) {
        if (list == null || list.size() == 0) {
            ToastUtils.showShort("请先选择标绘");
            return;
        }

        XPopup.Builder builder = new XPopup.Builder(this);
        // isDestroyOnDismiss discards the popup when it closes, so each call builds a fresh one.
        // Only the first bean's shape is passed, as shapeType.
        builder.popupInfo.isDestroyOnDismiss = true;
        ProjectFormSelectPopup projectFormSelectPopup = new ProjectFormSelectPopup(this);
        projectFormSelectPopup.shapeType = list.get(0).shape;
        projectFormSelectPopup.okListener = new ActionDispatcher(this, list);
        projectFormSelectPopup.popupInfo = builder.popupInfo;
        projectFormSelectPopup.show();
    }

    public final void showMoveFolderPicker(List<GeometryBean> selectedBeans) {
        List<GeometryBean> dirs = GeometryDao.getInstance().listDirs();
        // One folder or fewer leaves nowhere to move to once the current folder is excluded below.
        if (dirs.size() <= 1) {
            ToastUtils.showShort("没有可移动的目标文件夹");
            return;
        }

        // 过滤掉当前文件夹
        if (currentFolder != null) {
            // Example: with folders [A, B, C] and B open, the picker lists [A, C]. At root nothing
            // is removed.
            for (int i = 0; i < dirs.size(); i++) {
                if (currentFolder.id == dirs.get(i).id) {
                    dirs.remove(i);
                    break;
                }
            }
        }

        String[] folderNames = new String[dirs.size()];
        int checkedPosition = 0;
        for (int i = 0; i < dirs.size(); i++) {
            folderNames[i] = dirs.get(i).name;
            if (currentFolder != null && currentFolder.id == dirs.get(i).id) {
                checkedPosition = i;
            }
        }

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.popupInfo.isDestroyOnDismiss = true;
        builder.popupInfo.maxHeight = SizeUtils.dp2px(400);

        // dirs and folderNames share the same order, so the chosen index lines up with the
        // matching entry in dirs that ActionDispatcher2 receives.
        BottomListPopupView test = builder.asBottomList("选择文件夹", folderNames, new ActionDispatcher2(this, dirs, selectedBeans));
        test.setCheckedPosition(checkedPosition);
        test.show();
    }

    public final void showCloudFolderPicker(List<GeometryBean> selectedBeans) {
        // The loading view is shown before the request and hidden in both the success and failure
        // callbacks. A null data payload ends silently, without a picker.
        loadingView.showLoading();
        HttpRequest<GetRequest> api = new GetRequest(this);
        api.api(new GetPlotDirApi());
        api.request(new HttpCallback<HttpData<List<GetPlotDirApi.DirData>>>(null) {
            @Override
            public void onSucceed(HttpData<List<GetPlotDirApi.DirData>> result) {
                loadingView.setVisibility(View.GONE);
                if (result.getData() == null) {
                    return;
                }

                String[] folderNames = new String[result.getData().size()];
                for (int i = 0; i < result.getData().size(); i++) {
                    folderNames[i] = result.getData().get(i).name;
                }

                XPopup.Builder builder = new XPopup.Builder(DrawListActivity.this);
                builder.popupInfo.isDestroyOnDismiss = true;
                builder.popupInfo.maxHeight = SizeUtils.dp2px(400);

                // The whole result, not only the names, goes to ActionDispatcher2 with the
                // selection. Names keep the server order, so indexes line up with result entries.
                builder.asBottomList("选择云端文件夹", folderNames, new ActionDispatcher2(DrawListActivity.this, result, selectedBeans))
                        .show();
            }

            @Override
            public void onFail(Exception e) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
