// Stand-in for cn.mtjsoft.groupavatarslib.Builder (GroupAvatarsLib, JitPack only): loads the members' pictures
// with Glide off the main thread, combines them with the layout manager and shows the result in the image view.
package cn.mtjsoft.groupavatarslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cn.mtjsoft.groupavatarslib.layout.DingLayoutManager;
import cn.mtjsoft.groupavatarslib.layout.ILayoutManager;

public class Builder {

    private final Context context;
    private int sizeDp = 50;
    private int gapDp = 1;
    private ILayoutManager layoutManager = new DingLayoutManager();
    private List<String> urls = new ArrayList<>();
    private WeakReference<ImageView> imageView = new WeakReference<>(null);

    public Builder(Context context) {
        this.context = context.getApplicationContext();
    }

    public Builder setSize(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    public Builder setGap(int gapDp) {
        this.gapDp = gapDp;
        return this;
    }

    public Builder setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public Builder setUrls(List<String> urls) {
        this.urls = urls != null ? urls : new ArrayList<>();
        return this;
    }

    /** Held weakly, so a view that goes away before the picture is ready is not kept alive. */
    public Builder setImageView(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
        return this;
    }

    public void build() {
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(sizeDp * density);
        int gap = Math.round(gapDp * density);
        List<String> sources = new ArrayList<>(urls);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap[] bitmaps = new Bitmap[sources.size()];
            for (int i = 0; i < bitmaps.length; i++) {
                try {
                    bitmaps[i] = Glide.with(context).asBitmap().load(sources.get(i)).submit(size, size).get();
                } catch (Exception e) {
                    // A picture that cannot be loaded leaves its part of the avatar blank.
                    bitmaps[i] = null;
                }
            }
            Bitmap combined = layoutManager.combineBitmap(size, gap, bitmaps);
            main.post(() -> {
                ImageView target = imageView.get();
                if (target != null) {
                    target.setImageBitmap(combined);
                }
            });
        }, "group-avatar").start();
    }
}
