/*
 * Adapter for the picture-attachment grid that turns each PictureEntity into a square thumbnail
 * with a close button. Each entry is drawn as the add button, an existing local file, a remote
 * thumbnail URL, or a copy under the external files dir, checked in that order. Tapping close
 * hands the adapter and position to ItemRemoveClickListener. removeListener holds the callback set
 * through setOnRemoveListener.
 */
package com.alvelin.library_yform.view.attachment;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;
import com.alvelin.library_yform.R;
import com.alvelin.library_yform.adapter.ArrayListAdapter;
import com.alvelin.library_yform.entity.PictureEntity;

import fileutil.FileNameHelper;

import app.player.ui.ItemRemoveClickListener;

import java.io.File;

/**
 * 图片附件适配器
 */
public class ImageAttachmentAdapter extends ArrayListAdapter<PictureEntity> {

    //设置删除按钮是否显示
    public boolean showCloseButton = true;
    public final static int defaultMode = 0;

    public OnRemoveListener removeListener;

    public ImageAttachmentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHodler viewhold = new ViewHodler();
        view = LayoutInflater.from(context).inflate(R.layout.accessory_gridview_item, null);
        viewhold.imageView = (ImageView) view.findViewById(R.id.accessory_imageview);
        viewhold.closeView = (ImageView) view.findViewById(R.id.close_iv);

        //手动计算宽和高

        RelativeLayout.LayoutParams layoutParams = null;
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        // Each tile is a square one fifth of the screen width with 5-pixel right and top margins,
        // e.g. 216 by 216 pixels on a 1080-pixel-wide screen.
        int width = dm.widthPixels / 5;
        dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int height = dm.widthPixels / 5;
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.rightMargin = 5;
        layoutParams.topMargin = 5;
        viewhold.imageView.setLayoutParams(layoutParams);

        //判断附件是否为添加按钮，否则显示图片
        if (items.get(position).isAdd()) {
            ImageLoader.ofResource(R.mipmap.icon_add_btn)
                    .loadIntoContext(context, viewhold.imageView);
            viewhold.closeView.setVisibility(View.GONE);

        }else if (!TextUtils.isEmpty(items.get(position).getPath())) {
            String imagePath =items.get(position).getPath();
            File imageFile = new File(imagePath);
            // A local path that exists on disk is loaded directly, with the small default picture
            // shown if loading fails.
            if (imageFile.exists()) {
                //有本地文件直接显示
                ImageOptions options = ImageLoader.ofUrl(items.get(position).getPath());
                options.errorRes = R.mipmap.main_img_defaultpic_small;
                options.loadIntoContext(context, viewhold.imageView);

                //可能是拍照后临时文件，预览时
            }else if(!TextUtils.isEmpty(items.get(position).getUrl())){
                    // When the local file is missing, the remote URL is used instead. URLs
                    // containing aliyuncs.com get the x-oss-process resize parameter appended, and
                    // other URLs have "original" replaced by "thumbnail", so .../original/a.jpg
                    // becomes .../thumbnail/a.jpg.
                    String url = items.get(position).getUrl();
                    if (url.contains("aliyuncs.com")) {
                        url = FileNameHelper.appendUrlParam(url, "?x-oss-process=image/resize,l_100");
                    } else {
                        if (url.contains("original")) {
                            url = url.replace("original", "thumbnail");
                        }
                    }
                    ImageOptions options = ImageLoader.ofUrl(url);
                    options.errorRes = R.mipmap.main_img_defaultpic_small;
                    options.loadIntoContext(context, viewhold.imageView);

            }else{
                //外部缓存目录下的 luban_disk_cache

                File luabnDiskCachePath = context.getExternalCacheDir();
                // Used only when the file is missing and there is no URL: if the path lies under
                // luban_disk_cache in the external cache dir, a file with the same name is tried
                // under the external files dir of that name. Otherwise nothing is loaded.
                File lubanCacheDir = new File(luabnDiskCachePath,"luban_disk_cache");
                if(imageFile.getPath().startsWith(lubanCacheDir.getPath())){
                    File imageLuabnDisk = context.getExternalFilesDir("luban_disk_cache");
                    String fileName = imageFile.getName();
                    imageLuabnDisk = new File(imageLuabnDisk,fileName);
                    if(imageLuabnDisk.exists()){
                        ImageOptions options = ImageLoader.ofUrl(imageLuabnDisk.getPath());
                        options.errorRes = R.mipmap.main_img_defaultpic_small;
                        options.loadIntoContext(context, viewhold.imageView);
                    }
                }


            }
        } else if (!TextUtils.isEmpty(items.get(position).getUrl())) {
            // Entries with no path but a URL get the same thumbnail URL rewrite as above.
            String url = items.get(position).getUrl();
            if (url.contains("aliyuncs.com")) {
                url = FileNameHelper.appendUrlParam(url, "?x-oss-process=image/resize,l_100");
            } else {
                if (url.contains("original")) {
                    url = url.replace("original", "thumbnail");
                }
            }
            ImageOptions options = ImageLoader.ofUrl(url);
            options.errorRes = R.mipmap.main_img_defaultpic_small;
            options.loadIntoContext(context, viewhold.imageView);
        }

        // The close button shows only on picture tiles, and only while showCloseButton is true.
        if(showCloseButton == true&&!items.get(position).isAdd()){
            viewhold.closeView.setVisibility(View.VISIBLE);
        }else{
            viewhold.closeView.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, and it receives the adapter and
        // this position.
        viewhold.closeView.setOnClickListener(new ItemRemoveClickListener(this,position));

        return view;
    }

    private class ViewHodler {
        public ImageView imageView;
        public ImageView closeView;
    }
    public void setOnRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }
    public static interface OnRemoveListener {
        public void onRemove();
    }
}
