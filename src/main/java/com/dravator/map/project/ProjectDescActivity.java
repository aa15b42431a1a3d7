/*
 * Shows a project description for editing and returns it to the caller. The text arrives in the
 * "desc" intent extra, and the right title-bar button sends it back with result code 200 only when
 * it has changed; the left button leaves without a result.
 */
package com.dravator.map.project;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.dravator.map.R;
import com.dravator.map.databinding.ActivityProjectDescBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

public class ProjectDescActivity extends BaseActivity<ActivityProjectDescBinding, ViewModel> {

    public String desc;

    @Override
    public void initView() {
        if (TextUtils.isEmpty(desc)) {
            // A null or empty description gets a placeholder hint rather than empty text.
            binding.content.setHint("无");
        } else {
            binding.content.setText(desc);
        }
    }

    @Override
    public void initData() {
        desc = getIntent().getStringExtra("desc");
        // Normalising null to an empty string keeps the equalsIgnoreCase call at 228 from failing.
        if (TextUtils.isEmpty(desc)) {
            desc = "";
        }

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(TitleBar titleBar) {
                String value = binding.content.getText().toString();
                // The comparison ignores case, so "Plan" edited to "plan" counts as unchanged and
                // no result is set.
                if (!desc.equalsIgnoreCase(value)) {
                    Intent intent = new Intent();
                    intent.putExtra("desc", value);
                    setResult(200, intent);
                }
                finish();
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }

            @Override
            public void onLeftClick(TitleBar titleBar) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_desc;
    }
}
