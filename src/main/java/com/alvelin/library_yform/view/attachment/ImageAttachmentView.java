/*
 * Form field that lets the user attach up to eight pictures, shown in a grid whose last tile is an
 * add button. Tapping the add tile opens the PictureSelector gallery for the free slots. The
 * chosen files come back through setImageList, which inserts them before the add tile, drops the
 * add tile once the grid holds eight pictures, and reports the picture list as JSON to
 * resultWatcher. Tapping a picture opens ShowPictureActivity at that position. setInitData
 * restores a saved JSON array through the same setImageList path.
 */
package com.alvelin.library_yform.view.attachment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.alvelin.library_yform.R;
import com.alvelin.library_yform.ShowPictureActivity;
import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.interfaces.FormResultWatcher;
import com.alvelin.library_yform.interfaces.ResultWatcher;
import com.alvelin.library_yform.utils.GlideEngine;
import com.alvelin.library_yform.utils.GsonUtils;
import com.alvelin.library_yform.utils.ImageFileCompressEngine;

import androidx.fragment.app.Fragment;

import app.handlers.PermissionNoticeRunnable;
import app.dispatch2.MiscCleanupTask;
import app.hls.HlsFactory;
import callbacks2.MultiTypeCallbackAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentView extends LinearLayout   implements AdapterView.OnItemClickListener, FormResultWatcher {

    public ImageAttachmentGridView gridView;
    public ImageAttachmentAdapter adapter;
    public Context context;
    public ResultWatcher resultWatcher;
    public final static int defaultMode = 0;
    public TextView  requiredView;
    public TextView  labelView;


    public ImageAttachmentView(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }
    public ImageAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    /**
     * Builds the layout on each constructor call and adds it as this view's child. The adapter's
     * remove callback is routed through a MultiTypeCallbackAdapter that wraps this view.
     */
    public final void initView(Context context){
        View layout = LayoutInflater.from(context).inflate(R.layout.accessory_img_layout, null);
        gridView = 	(ImageAttachmentGridView)layout.findViewById(R.id.accessory_gridview);
        requiredView =layout.findViewById(R.id.Form_TextView_Required);
        labelView=layout.findViewById(R.id.Form_TextView_label);
        adapter = new ImageAttachmentAdapter(context);
        gridView.setAdapter(adapter);
        adapter.setOnRemoveListener(new MultiTypeCallbackAdapter(this));

        // The add tile starts as the only item. Pictures are inserted just before it, so it stays
        // last.
        PictureEntity pictureEntity=new PictureEntity();
        pictureEntity.setAdd(true);
        List<PictureEntity> items = adapter.items;
        if (items != null) {
            items.add(pictureEntity);
            adapter.notifyDataSetChanged();
        }
        gridView.setOnItemClickListener(this);
        addView(layout);
    }

    //获取基础信息
    public  List<PictureEntity> getImageLists(){
        // Returns the pictures in grid order with the add tile filtered out, which is the list
        // resultWatcher receives.
        List<PictureEntity> pictures=new ArrayList<>();
        for (PictureEntity pictureEntity:adapter.items
             ) {
            if(!pictureEntity.isAdd()){
                pictures.add(pictureEntity);
            }
        }
        return  pictures;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        PictureEntity pictureEntity=(PictureEntity)(adapter.getItem(position));
        if (pictureEntity.isAdd()) {
            // Counts the picture tiles so the picker allows only the free slots: with 3 pictures,
            // maxSize is 8 - 3 = 5. When maxSize is 0 the method returns without opening the
            // picker.
            int size=0;
            for (int i=0;i<adapter.items.size();i++){
                if (adapter.items.get(i).isAdd()){
                    continue;
                }
                size++;
            }
            int maxSize=8-size;
            if(maxSize==0){
                return;
            }

            PictureSelectionModel pictureSelectionModel = PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage());
            // GlideEngine.instance is created lazily under a class lock with a second null check,
            // so every picker shares one engine.
            if (GlideEngine.instance == null) {
                synchronized (GlideEngine.class) {
                    if (GlideEngine.instance == null) {
                        GlideEngine.instance = new GlideEngine();
                    }
                }
            }
            // The gallery uses the public Pictures directory as its sandbox query dir and allows
            // one to maxSize images in four columns. It uses multiple selection with preview and a
            // camera button, and passes files through ImageFileCompressEngine.
            pictureSelectionModel.setImageEngine(GlideEngine.instance)

                    // 是否使用沙盒资源  是否只获取沙盒图片
                    .setQuerySandboxDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .isOnlyObtainSandboxDir(false)

                    // 最大选择数量  最小选择数量
                    .setMaxSelectNum(maxSize)
                    .setMinSelectNum(1)
                    // 图片列表每行个数
                    .setImageSpanCount(4)
                    // 横屏 或 竖屏
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    // 相册列表 单选 或多选
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    // 相册 图片预览功能
                    .isPreviewImage(true)
                    // 相册列表是否显示拍照按钮
                    .isDisplayCamera(true)
                    .setCompressEngine(new ImageFileCompressEngine())
                    //权限弹窗提示
                    .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                        @Override
                        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                            // A request for the camera permission alone posts a
                            // PermissionNoticeRunnable built with 3, and any other request posts
                            // one built with 4, both after 200 ms on the main thread.
                            if(permissionArray.length==1&&permissionArray[0].toLowerCase().contains("camera")){
                                PermissionNoticeRunnable permissionNoticeRunnable=new PermissionNoticeRunnable(fragment,3);
                                ThreadUtils.getMainHandler().postDelayed(permissionNoticeRunnable,200);
                            }else{
                                PermissionNoticeRunnable permissionNoticeRunnable=new PermissionNoticeRunnable(fragment,4);
                                ThreadUtils.getMainHandler().postDelayed(permissionNoticeRunnable,200);
                            }



                        }
                        @Override
                        public void onDismiss(Fragment fragment) {
                            // Dismissal posts MiscCleanupTask.dismissDrawSnackBar with the same
                            // 200 ms delay.
                            ThreadUtils.getMainHandler().postDelayed(MiscCleanupTask.dismissDrawSnackBar, 200);
                        }
                    })
                    .setCameraInterceptListener(new AttachmentCameraInterceptListener(this))
                    .setSandboxFileEngine(HlsFactory.uriTransformEngine);

                pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Each returned item's available path becomes a PictureEntity holding
                            // that path and the file's size. Entries with an empty path or no file
                            // on disk are skipped.
                            if (result == null) return;

                            ArrayList<PictureEntity> imageList = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                String compressPath = result.get(i).getAvailablePath();
                              File imageFile = new File(compressPath);
                                if (!TextUtils.isEmpty(compressPath) && imageFile.exists()) {
                                    //照片/拍照收集
                                    PictureEntity pictureEntity = new PictureEntity();
                                    pictureEntity.setPath(compressPath);
                                    pictureEntity.setSize(imageFile.length());
                                    imageList.add(pictureEntity);
                                }

                            }
                            // If filtering leaves the list empty, setImageList ignores it and
                            // reports nothing.
                            setImageList(imageList);

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }
        else {
            Intent intent = new Intent(getContext(), ShowPictureActivity.class);

            // The full item list, add tile included, and the tapped position are handed over
            // through a static call before the activity starts.
            ShowPictureActivity.setPictures(adapter.items,position);
            getContext().startActivity(intent);
        }

    }


    public  void  setImageList(List<PictureEntity> imagesList){
        // Null or empty input returns early without notifying resultWatcher.
        if(imagesList==null||imagesList.size()==0){
            return;
        }
        // Before each insert, more than eight items means eight pictures plus the add tile, so the
        // last item is removed and the rest of the input is dropped. For example, seven pictures
        // plus the add tile make eight items; one insert makes nine, and the single-item overload
        // then removes the last item, which is the add tile.
        for (int i=0;i<imagesList.size();i++){
            //判断图片附件是否大于8
            if (adapter.items.size()>8){
                //移除最后一个图片增加图标
                adapter.removeItem(adapter.items.size()-1);
                break;
            }
            setImageList(imagesList.get(i));

        }
        // The watcher gets the whole picture list as JSON once per batch, not once per picture.
        if(resultWatcher!=null){
            resultWatcher.onResult(new Gson().toJson(getImageLists()));
        }

    }


    /**
     * Inserts one picture without notifying resultWatcher, so callers that need a report go
     * through the list overload.
     */
    public  void setImageList(PictureEntity imageInfo){

        List<PictureEntity> items = adapter.items;
        if (items != null) {
            // Inserts before the add tile so the add tile stays last and picture order is kept.
            items.add(!items.isEmpty() && items.get(items.size() - 1).isAdd() ? items.size() - 1 : items.size(), imageInfo);
            adapter.notifyDataSetChanged();
        }
        // With the add tile last, nine items means eight pictures, so removing the last item
        // removes the add tile.
        if (adapter.items.size()>8){
            //移除最后一个图片增加图标
            adapter.removeItem(adapter.items.size()-1);
        }

    }

    /**
     * Restores pictures from a JSON array of PictureEntity objects, such as the string sent to
     * resultWatcher. Empty input is ignored, and a top level that is not an array makes
     * getAsJsonArray throw.
     */
    public void setInitData(String result) {
        if (TextUtils.isEmpty(result)) return;

        Gson defaultGson = GsonUtils.gson;
        Gson gson=new Gson();
        ArrayList<PictureEntity> infos= new ArrayList<>();
        JsonParser parser = new JsonParser();
        JsonArray Jarray = parser .parse(result).getAsJsonArray();

        for(JsonElement obj: Jarray ) {
            PictureEntity info=  gson.fromJson(obj, PictureEntity.class);
            infos.add(info);
        }
        setImageList(infos);
    }

}
