/*
 * Shows a team invitation code screen for a project, using the name, joint id and member avatar
 * URLs passed in the launching intent. initView also inflates a separate off-screen layout,
 * qrView, fills it with the same name, id and avatar, and attaches the save and share handlers.
 * fillViews fills the visible views, attaches the close handler and starts a background thread
 * that runs TaskRunnable with this activity. All three buttons share TeamCodeClickListener and are
 * told apart by the index 0, 1 or 2.
 */
package com.dravator.map.project;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import app.callback.TaskRunnable;

import cn.mtjsoft.groupavatarslib.Builder;
import cn.mtjsoft.groupavatarslib.layout.DingLayoutManager;

import com.blankj.utilcode.util.ViewUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityProjectTeamCodeBindingImpl;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;

import app.dispatch.TeamCodeClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProjectTeamCodeActivity extends BaseActivity<ActivityProjectTeamCodeBindingImpl, ViewModel> {

    public String jointId;
    public View qrView;
    public Bitmap qrBitmap=null;
    public String projectName;
    public ArrayList<String> avatars;
    public static final int zeroIndex = 0;

    @Override
    public void fillViews() {
        binding.closeBtn.setOnClickListener(new TeamCodeClickListener(this,0));
        binding.projectNameView.setText(projectName);
        binding.jointIdView.setText(jointId);
        loadAvatars(binding.avatar);
        new Thread(new TaskRunnable(this)).start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_project_team_code;
    }

    @Override
    public void initView() {
        projectName = getIntent().getStringExtra("pname");
        jointId = getIntent().getStringExtra("jointId");
        avatars = getIntent().getStringArrayListExtra("avatars");
        qrView = ViewUtils.layoutId2View(R.layout.project_share_qrcode_image_layout);
        ImageView avatar = qrView.findViewById(R.id.avatar);
        TextView pname = qrView.findViewById(R.id.project_name);
        // This local variable shadows the jointId field, which is why the next line reads
        // this.jointId to get the intent value.
        TextView jointId = qrView.findViewById(R.id.project_id);
        pname.setText(projectName);
        jointId.setText(this.jointId);
        loadAvatars(avatar);
        binding.saveBtn.setOnClickListener(new TeamCodeClickListener(this,1));
        binding.shareBtn.setOnClickListener(new TeamCodeClickListener(this,2));
    }

    /**
     * Fills the given image view from avatars. A null or empty list does nothing, a single URL is
     * loaded at 100 by 100, and two or more URLs are combined into one image by the group avatar
     * Builder.
     */
    public final void loadAvatars(ImageView avatar) {
        if(avatars==null){
            return;
        }
        if(avatars.size() == 1){
            ImageOptions options=ImageLoader.ofUrl(avatars.get(0));
            options.width=100;
            options.height=100;
            options.loadIntoActivity(ProjectTeamCodeActivity.this, avatar);
        }else if(avatars.size() > 1){
            // The combined image uses size 50, a gap of 1 and DingLayoutManager.
            Builder builder =new Builder(this);
            builder.setSize(50);
            builder.setLayoutManager(new DingLayoutManager());
            builder.setGap(1);
            List<String> list = avatars;
            builder.setUrls(list);
            builder.setImageView(avatar);
            builder.build();
        }
    }
}
