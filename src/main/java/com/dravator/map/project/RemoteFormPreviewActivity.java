/*
 * Renders a standard form template received through the launching intent, with a title bar, a
 * collect (heart) button whose icon follows the form's collected flag, and a full-screen popup
 * listing the form's standard type, standard code, standard name, form name and industry. initData
 * reads the industry, form and list position from the intent and wires the buttons. initView
 * dereferences form and industry, so both must already be assigned when it runs. On finish the
 * activity returns the position and the current collected flag to the caller, but only when
 * resultChanged is set.
 */
package com.dravator.map.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityRemoteFormPreviewBinding;
import com.dravator.map.project.bean.StandardFormBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_yform.FormManager;

import app.dispatch.RemoteFormPreviewClickListener;

import app.click.NavigationClickListener;

import app.titlebar.TitleBarListeners;

public class RemoteFormPreviewActivity extends BaseActivity<ActivityRemoteFormPreviewBinding, ViewModel> {

    public static final int RESULT_NONE = 0;

    public IndustryBean industry;
    public StandardFormBean form;
    /**
     * Stays -1 when the intent carries no "position" extra, and is echoed back unchanged in the
     * finish result.
     */
    public int position = -1;

    /**
     * Read only by finish; while false no result is set, so the caller gets nothing back from this
     * screen.
     */
    public boolean resultChanged = false;
    @Override
    public void finish() {
        // Result code 200 carries the list position and isLove; isCollected() is read at finish
        // time, so it reflects any toggles made while the screen was open.
        if(resultChanged) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("isLove", form.isCollected());
            setResult(200, intent);
        }
        super.finish();
    }

    public PopupWindow popupWindow;
    public TextView typeView;
    @Override
    public void initView() {
        // Parses the stored template string and renders it into the form container; a null form
        // throws here.
        FormManager.parse(form.getTemplate()).render(binding.form, true);

        //titleBar开始
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                RemoteFormPreviewActivity.this.finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                TitleBarListeners.bindLeftAction(this, titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });

        //标题栏，标题左右间距为40dp
        binding.titleBar.getTitleView().setPadding(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0);
        binding.titleBar.setTitle(form.getName());

        // Sets only the starting heart icon; any later toggle has to swap the image itself.
        if(form.isCollected()){
            binding.abLoveBtn.setImageResource(R.mipmap.form_love_full_white_icon);
        }else{
            binding.abLoveBtn.setImageResource(R.mipmap.form_love_empty_icon);
        }

        //弹窗开始
        View view = View.inflate(this, R.layout.remote_form_detail_pop_layout, null);
        // Full-screen and focusable; outside touches dismiss it, and PopupWindow needs a
        // background drawable for that, which is why one is set below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        //给PopupWindow设置背景
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        View root = view.findViewById(R.id.root);
        TextView bzlx = (TextView) view.findViewById(R.id.bzlx);
        TextView hyly = (TextView) view.findViewById(R.id.hyly);
        TextView bzh = (TextView) view.findViewById(R.id.bzh);
        TextView bzwd = (TextView) view.findViewById(R.id.bzwd);
        TextView bdmc = (TextView) view.findViewById(R.id.bdmc);
        // Kept as a field so the standard-type label stays reachable after initView returns.
        typeView = bzlx;
        // Without a specification, the type, code and standard-name labels keep their layout text;
        // the form name and industry label are filled either way.
        if(form.getSpecification() != null){
            //标准类型：0 国家标准，其他为行业标准
            if("0".equalsIgnoreCase(form.getSpecification().getStandardType())){
                bzlx.setText("国家标准");
            }else{
                bzlx.setText("行业标准");
            }
            bzh.setText(form.getSpecification().getStdCode());
            bzwd.setText(form.getSpecification().getName());
        }
        bdmc.setText(form.getName());
        hyly.setText(industry.getDictLabel());

        // The shared listener is told apart by an integer code: 0, 1, 2 and 3 are attached to the
        // download, collect, info and popup-root views.
        root.setOnClickListener(new RemoteFormPreviewClickListener(this, 3));
        //弹窗结束
        //titleBar结束
    }

    @Override
    public void initData() {
        // These extras must be supplied by the caller, because initView and finish dereference
        // form and initView dereferences industry.
        industry = (IndustryBean) getIntent().getSerializableExtra("industry");
        form = (StandardFormBean) getIntent().getSerializableExtra("form");
        position = getIntent().getIntExtra("position", -1);

        binding.download.setOnClickListener(new RemoteFormPreviewClickListener(this, 0));
        binding.use.setOnClickListener(NavigationClickListener.remoteFormPreview);

        binding.abLoveBtn.setOnClickListener(new RemoteFormPreviewClickListener(this, 1));
        binding.abInfoBtn.setOnClickListener(new RemoteFormPreviewClickListener(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_form_preview;
    }
}
