/*
 * Shows a share dialog for a project: its name and joint id, member avatars, and close, save,
 * WeChat, copy and more buttons handled by one click handler type with codes 0 to 4. Alongside the
 * dialog it inflates a separate share template, shareView, filled with the same name and id, which
 * createQrBitmap can render into an image. When project is set, a background thread is started
 * with the popup. Avatars come from the member list held statically by ProjectTeamSettingActivity.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import lifecycle.ActionRunnable;

import cn.mtjsoft.groupavatarslib.Builder;
import cn.mtjsoft.groupavatarslib.layout.DingLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.PopupProjectShareQrcodeLayoutBinding;
import com.dravator.map.project.ProjectTeamSettingActivity;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.lxj.xpopup.core.CenterPopupView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.popup.ProjectShareQRCodeClickListener;

public class ProjectShareQRCodePopup extends CenterPopupView {
    public static final int DEFAULT_QR_SIZE = 0;
    public PopupProjectShareQrcodeLayoutBinding binding;//项目分享二维码
    public ProjectBean project;//接收项目数据
    /**
     * Inflated on its own rather than as part of the popup's layout, which is why createQrBitmap
     * measures and lays it out itself.
     */
    public View shareView;//分享的view
    public Bitmap qrBitmap;//二维码图


    public ProjectShareQRCodePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        //找到布局
        binding = DataBindingUtil.bind(getPopupImplView());

        //screen shot image
        ImageView screenShotView = null;
        TextView nameText = null;
        TextView idText = null;

        //分享图片大小设置
        shareView = ViewUtils.layoutId2View(R.layout.project_share_qrcode_image_layout);//获取了模板视图
        screenShotView = shareView.findViewById(R.id.avatar);//获取了小头像
        nameText = shareView.findViewById(R.id.project_name);//获取了项目名称
        idText = shareView.findViewById(R.id.project_id);//项目id

        // Without a project the texts keep their layout values and no background work starts, but
        // avatars and buttons are still set up.
        if (project != null) {
            //进入界面显示
            binding.nameText.setText(project.getName());//项目名称
            // Concatenating with "" turns the joint id into a String for the dialog text.
            binding.idText.setText("" + project.getJointId());//id
            //分享图片中的信息显示
            nameText.setText(project.getName());//名称
            idText.setText(project.getJointId());//id

            //后台，耗时任务
            new Thread(new ActionRunnable(this)).start();
        }
        // The same member avatars are drawn into the dialog's QR image view and into the share
        // template's avatar view.
        loadAvatars(binding.qrCodeImage);//图标1
        loadAvatars(screenShotView);//图标2

        //取消按钮
        binding.closeButton.setOnClickListener(new ProjectShareQRCodeClickListener(this, 0));
        //保存图片按钮
        binding.saveButton.setOnClickListener(new ProjectShareQRCodeClickListener(this, 1));
        //微信按钮
        binding.wechatButton.setOnClickListener(new ProjectShareQRCodeClickListener(this, 2));
        //复制按钮
        binding.copyButton.setOnClickListener(new ProjectShareQRCodeClickListener(this, 3));
        //更多按钮
        binding.moreButton.setOnClickListener(new ProjectShareQRCodeClickListener(this, 4));
    }


    //加载头像
    public final void loadAvatars(ImageView imageView) {
        // Reads the static member list; when it is null nothing is loaded and the image view keeps
        // its current content.
        ArrayList<ProjectMemberBean> members = ProjectTeamSettingActivity.members;
        if (members == null) return;

        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            imageUrls.add(members.get(i).getAvatarSquare());
        }

        // Builds one combined image from every member's square avatar URL, size 50 with a gap of
        // 1, arranged by DingLayoutManager, and sets it on imageView.
        Builder builder = new Builder(getContext());
        builder.setSize(50);
        builder.setLayoutManager(new DingLayoutManager());
        builder.setGap(1);
        builder.setUrls(imageUrls);
        builder.setImageView(imageView);
        // 开始生成拼接图片
        builder.build();

    }

    //二维码模板转成位图
    public final Bitmap createQrBitmap(View view) {
        // Renders the view's qr_template child into a new bitmap. The view is laid out at full
        // screen, measured at exactly the screen width and at most the screen height, then laid
        // out again at its measured size so the children get real sizes. Example: on a 1080 by
        // 2340 screen the width is forced to 1080 and the height is what the content needs, up to
        // 2340.
        int width = ScreenUtils.getScreenWidth();//屏幕尺寸
        int height = ScreenUtils.getScreenHeight();

        //布局（指定取值范围）
        view.layout(0, 0, width, height);

        //指定 宽 高
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));

        //指定与大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        View qrTemplate = view.findViewById(R.id.qr_template);
        qrTemplate.setDrawingCacheEnabled(true);
        qrTemplate.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        qrTemplate.setDrawingCacheBackgroundColor(Color.WHITE);

        // The bitmap takes qr_template's laid-out size; a size of 0 in either direction makes
        // Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(qrTemplate.getWidth(), qrTemplate.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first gives any transparent part of the template a white background in the
        // image.
        canvas.drawColor(Color.WHITE);
        qrTemplate.draw(canvas);

        qrTemplate.destroyDrawingCache();

        return bitmap;
    }


    //弹窗layout布局
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_project_share_qrcode_layout;
    }
}
