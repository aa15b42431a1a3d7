/*
 * Pages through a list of pictures on a black background. setDatas stores the list, creates one
 * PhotoView per entry up front and then installs a new ImagePageAdapter. The adapter reads
 * entities and photoViews by position, so both lists must keep the same length. Each page loads
 * through ImageLoader, from a local cached file when one is found and from the entity's URL
 * otherwise, with errorRes set to a default picture resource.
 */
package com.alvelin.library_yform.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;
import com.alvelin.library_yform.R;
import com.alvelin.library_yform.entity.PictureEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageViewPager extends ViewPager {

    public List<PictureEntity> entities;
    public List<PhotoView> photoViews;

    public ImageViewPager(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }


    /**
     * 添加数据
     */

    public void setDatas(List<PictureEntity> entities) {
        // A null or empty list is ignored, and any earlier pages and adapter stay in place.
        if (entities != null && entities.size() != 0) {
            this.entities = entities;

            photoViews = new ArrayList<>();
            for (PictureEntity entity : entities) {
                ImageView view = new PhotoView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                photoViews.add((PhotoView) view);
            }
            setAdapter(new ImagePageAdapter());
        }

    }


    public ImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }


    public class ImagePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports 0 pages until setDatas has stored a non-empty list.
            return entities == null ? 0 : entities.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the page frees its prebuilt PhotoView from the container. This is needed
            // because instantiateItem adds that same view again when the page returns, and a view
            // can have only one parent.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The path starts as the URL. A non-empty cache path replaces it when that file
            // exists; otherwise the Luban branch below may supply another local file.
            ImageView view = photoViews.get(position);

            PictureEntity entity = entities.get(position);
            String path = entity.getUrl();
            String cachePath = entity.getPath();
            if (!TextUtils.isEmpty(cachePath)) {
                File file = new File(cachePath);
                if (file.exists()) {
                    //如果缓存的文件存在，优先拿缓存的内容。
                    path = cachePath;
                } else {
                    //如果掉用了Luban进行压缩时
                    File externalCacheDir = container.getContext().getExternalCacheDir();
                    File lubanCacheFile = new File(externalCacheDir, "luban_disk_cache");
                    String lubanCachePath = lubanCacheFile.getPath();
                    // For example, a cache path of <external cache dir>/luban_disk_cache/a.jpg
                    // that no longer exists is looked for as a.jpg in the luban_disk_cache folder
                    // of the external files directory. That file is used only if it exists.
                    if (file.getPath().startsWith(lubanCachePath)) {
                        String name = file.getName();
                        File newFile = new File(container.getContext().getExternalFilesDir("luban_disk_cache"), name);
                        if (newFile.exists()) {
                            path = newFile.getPath();
                        }
                    }
                }

            }
            // When neither the URL nor a cached file gives a path, nothing is loaded and the page
            // is added blank.
            if (!TextUtils.isEmpty(path)) {
                ImageOptions options = ImageLoader.ofUrl(path);
                options.errorRes = R.mipmap.main_img_defaultpic_small;
                options.loadIntoContext(getContext(), view);
            }

            container.addView(view);

            // The object returned is the view itself, which isViewFromObject's identity check and
            // destroyItem's cast to View rely on.
            return photoViews.get(position);
        }
    }
}
