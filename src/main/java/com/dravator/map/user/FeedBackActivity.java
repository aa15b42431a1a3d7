/*
 * Builds the feedback form: a content field, a contact field and a six-column grid of up to four
 * images. Typing in the content field switches the submit button between an enabled and a disabled
 * look. Back and submit clicks go to FeedBackClickListener with kinds 0 and 1. Picked images come
 * back through ImgSelectResultCallback, which uploads each one, appends the returned server path
 * to the adapter's image list and redraws the grid.
 */
package com.dravator.map.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.R;
import com.dravator.map.adapter.FullyGridLayoutManager;
import com.dravator.map.adapter.GridHttpImageAdapter;
import com.dravator.map.bean.ImageBean;
import com.dravator.map.http.UploadFileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.dispatch.CallbackRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.handlers.FeedBackClickListener;

public class FeedBackActivity extends AppCompatActivity {
    public static final int initialTag = 0;
    public ImageView backButton;
    public TextView submitButton;
    public RecyclerView imageRecycler;
    public EditText contentEdit, contactEdit;
    /**
     * Holds the images shown in the grid; its images list is the one ImgSelectResultCallback
     * appends to.
     */
    public GridHttpImageAdapter imageAdapter;
    /**
     * Created once in initView and kept for the activity's lifetime as the handler for picked
     * images.
     */
    public ImgSelectResultCallback resultCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feed_back);
        // Pan the window instead of resizing it, so the focused field stays visible above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ImmersionBar.with(this).statusBarColor("#ffffff").fitsSystemWindows(true).statusBarDarkFont(true).init();
        initView();
    }

    private void initView() {
        this.backButton = findViewById(R.id.tool_back);
        this.submitButton = findViewById(R.id.submit_btn);
        this.imageRecycler = findViewById(R.id.feed_img);
        this.contentEdit = findViewById(R.id.feed_content);
        this.contactEdit = findViewById(R.id.feed_contact);
        this.backButton.setOnClickListener(new FeedBackClickListener(this, 0));
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
        this.imageRecycler.setLayoutManager(manager);
        // Puts 8dp of spacing between cells; false leaves no spacing on the grid's outer edges.
        this.imageRecycler.addItemDecoration(new GridSpacingItemDecoration(manager.getSpanCount(), SizeUtils.dp2px(8), false));
        this.imageAdapter = new GridHttpImageAdapter(this);
        this.resultCallback = new FeedBackActivity.ImgSelectResultCallback(this.imageAdapter);
        // The four-image cap is set before the adapter is attached to the grid.
        this.imageAdapter.maxCount = 4;
        this.imageRecycler.setAdapter(this.imageAdapter);
        this.imageAdapter.addPicClickListener = new CallbackRouter(this);
        // Submit starts disabled because the content field starts empty; the watcher below is the
        // only place in this class that enables it again.
        this.submitButton.setEnabled(false);
        this.contentEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty only checks length, so content of a single space still enables
                // submit.
                if (!TextUtils.isEmpty(FeedBackActivity.this.contentEdit.getText().toString())) {
                    FeedBackActivity.this.submitButton.setEnabled(true);
                    FeedBackActivity.this.submitButton.setTextColor(ColorUtils.getColor(R.color.white));
                    FeedBackActivity.this.submitButton.setBackgroundResource(R.drawable.user_feedback_btn_enable_bg);
                } else {
                    FeedBackActivity.this.submitButton.setEnabled(false);
                    FeedBackActivity.this.submitButton.setTextColor(ColorUtils.getColor(R.color.gray_cc));
                    FeedBackActivity.this.submitButton.setBackgroundResource(R.drawable.user_feedback_uneable_btn_bg);
                }
            }
        });
        this.submitButton.setOnClickListener(new FeedBackClickListener(this, 1));
    }

    public class ImgSelectResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * Held weakly so that a pending upload does not keep the adapter in memory.
         */
        public WeakReference<GridHttpImageAdapter> adapterRef;

        public ImgSelectResultCallback(GridHttpImageAdapter adapter) {
            // the allocated list is not kept
            new ArrayList();
            this.adapterRef = new WeakReference(adapter);
        }

        public void onResult(ArrayList<LocalMedia> result) {
            // Each picked item is uploaded on its own, and an empty returned path leaves that
            // image out of the grid.
            Iterator iterator = result.iterator();

            while(iterator.hasNext()) {
                LocalMedia thisMedia = (LocalMedia)iterator.next();
                String imgPath = thisMedia.getAvailablePath();
                UploadFileUtils.asyncUploadImage(imgPath, "feedback", new UploadFileUtils.UploadCallback() {
                    public void success(String fileLoadPath) {
                        LogUtils.e(6, "tavi", fileLoadPath);
                        if (!TextUtils.isEmpty(fileLoadPath)) {
                            List<ImageBean> imgs = ((GridHttpImageAdapter)ImgSelectResultCallback.this.adapterRef.get()).images;
                            if (imgs == null) {
                                imgs = new ArrayList();
                            }

                            ((List)imgs).add(new ImageBean("0", fileLoadPath));
                            ((GridHttpImageAdapter)ImgSelectResultCallback.this.adapterRef.get()).notifyDataSetChanged();
                        }

                    }

                    // Upload progress is ignored; the grid changes only when an upload completes.
                    public void inProgress(long progress, long total) {
                    }
                });
            }

        }

        /**
         * Cancelling the picker leaves the grid as it was.
         */
        public void onCancel() {
        }
    }
}
