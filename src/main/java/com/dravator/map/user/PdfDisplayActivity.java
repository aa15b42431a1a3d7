/*
 * Shows a local PDF file under a title, both passed in as intent extras. initData reads the title
 * and trims it, and initViews puts it in the title bar and loads the file when a path is given.
 */
package com.dravator.map.user;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.dravator.map.R;
import com.dravator.map.databinding.ActivityPdfDiaplayBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

import java.io.File;

public class PdfDisplayActivity extends BaseActivity<ActivityPdfDiaplayBinding, ViewModel> {

    public String title;

    public String path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_diaplay;
    }

    @Override
    public void initViews() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        binding.titleBar.getTitleView().setText(title);
        // With no path extra, the viewer is left empty.
        if (path != null) {
            binding.pdfView.fromFile(new File(path)).load();
        }
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(title)) {
            // Only the text between the first 《 and the last 》 is kept, so "x《Terms》y" becomes
            // "Terms"; this needs the last 》 to come after the first 《.
            if (title.contains("《") && title.contains("》")) {
                title = title.substring(title.indexOf("《") + 1, title.lastIndexOf("》"));
            }
        }
    }
}
