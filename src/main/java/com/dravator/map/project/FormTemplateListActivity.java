/*
 * Lists the locally stored form templates and imports new ones from .form files. onResume reloads
 * all templates from FormTemplateDao into FormAdapter each time the screen is shown. The title
 * bar's right button opens an attached menu whose "new form" and "import form" choices reach
 * FormTemplateAddMenuTarget through DispatchListener. Row action buttons and the online-form,
 * remote and guide buttons go to other dispatch listeners. onActivityResult parses a picked file
 * as a FormTemplateBean and inserts it as a new record.
 */
package com.dravator.map.project;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFormTemplateListBinding;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.dao.FormTemplateDao;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_base.utils.YUriUtils;
import com.alvelin.library_yform.utils.GsonUtils;

import app.dispatch.FormTemplateListClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.popup.DispatchListener;

public class FormTemplateListActivity extends BaseActivity<ActivityFormTemplateListBinding, ViewModel> {


    /**
     * Created in initData and attached to the RecyclerView in initView.
     */
    public FormAdapter formAdapter;
    public static final int NO_INDEX = 0;

    @Override
    public void initView() {
        binding.formRvView.setLayoutManager(new LinearLayoutManager(this));
        binding.formRvView.setNestedScrollingEnabled(true);
        binding.formRvView.setAdapter(formAdapter);
    }

    @Override
    public void initData() {
        formAdapter = new FormAdapter(new ArrayList<>());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                XPopup.Builder builder = new XPopup.Builder(FormTemplateListActivity.this);
                TextView rightView = binding.titleBar.getRightView();
                // popup options, anchored to the title bar's right view
                PopupInfo popupInfo = builder.popupInfo;
                popupInfo.atView = rightView;
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                popupInfo.isDarkTheme = false;
                popupInfo.hasShadowBg = Boolean.FALSE;
                popupInfo.isCenterHorizontal = true;
                // Menu indexes follow the array order: 0 is "new form", 1 is "import form".
                builder.asAttachList(new String[]{"新建表单", "导入表单"}, null,
                        new DispatchListener(new FormTemplateAddMenuTarget(FormTemplateListActivity.this))).show();
            }
        });
        binding.onlineForm.setOnClickListener(new FormTemplateListClickListener(FormTemplateListActivity.this, 0));
        // Child clicks on a row's action button are routed back to this activity through
        // DispatchListener.
        formAdapter.setOnItemChildClickListener(new DispatchListener(this));
        // Indexes 0, 1 and 2 select the online-form, remote and guide actions in
        // FormTemplateListClickListener.
        binding.remoteBtn.setOnClickListener(new FormTemplateListClickListener(this, 1));
        binding.useGuideBtn.setOnClickListener(new FormTemplateListClickListener(this, 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the file-pick result; its intent data is a URI that is resolved to a
        // file path.
        if (requestCode == 1) {
            if (data != null) {
                String path = YUriUtils.getRealPathFromUri(this, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    // Only the .form extension is accepted, and the check ignores case, so
                    // "A.FORM" passes.
                    if (path.toLowerCase().endsWith(".form")) {
                        File file = FileUtils.getFileByPath(path);
                        String json = FileIOUtils.readFile2String(file, null);
                        Gson gson = GsonUtils.gson;
                        FormTemplateBean formTemplateBean;
                        try {
                            // A parse error, a missing Gson instance or a null parse result (for
                            // example, empty file content) all lead to the same "wrong file
                            // format" toast.
                            formTemplateBean = gson != null ? gson.fromJson(json, FormTemplateBean.class) : null;
                        } catch (JsonParseException e) {
                            formTemplateBean = null;
                        }
                        if (formTemplateBean == null) {
                            ToastUtils.showShort("选择文件格式不对");
                            return;
                        }
                        // The file's own id is reset to 0 so the insert creates a new record. A
                        // positive return value is taken as the new id; the row is then added to
                        // the list and a form import event is logged.
                        formTemplateBean.setId(0L);
                        long insert = FormTemplateDao.getInstance().insert(formTemplateBean);
                        if (insert > 0) {
                            formTemplateBean.setId(insert);
                            formAdapter.addData(formTemplateBean);
                            HashMap<String, Object> paramStr = new HashMap<>();
                            paramStr.put("importType", "form");
                            MobclickAgent.onEventObject(this, "Um_Event_DataImport", paramStr);
                        }

                    } else {
                        ToastUtils.showShort("选择文件格式不对");
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List<FormTemplateBean> formTemplateBeans = FormTemplateDao.getInstance().findAll();
        formAdapter.setList(formTemplateBeans);
        // The empty layout is attached only when the DAO returns no templates.
        if (formTemplateBeans.size() == 0) {
            formAdapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_template_list;
    }

    public class FormAdapter extends BaseQuickAdapter {

        public FormAdapter(List<FormTemplateBean> data) {
            super(R.layout.activity_form_template_list_item_layout, data);
            addChildClickViewIds(R.id.action_btn);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            FormTemplateBean formTemplateBean = (FormTemplateBean) item;
            holder.setText(R.id.name, formTemplateBean.getName());
            // Templates with no industry show the "custom form" label.
            if (TextUtils.isEmpty(formTemplateBean.getIndustry())) {
                holder.setText(R.id.industry, "自定义表单");
            } else {
                holder.setText(R.id.industry, formTemplateBean.getIndustry());
            }
            // The creation time in milliseconds is formatted with the default pattern of
            // TimeUtils.
            holder.setText(R.id.time, TimeUtils.millis2String(formTemplateBean.getCreateTime()));
            holder.setVisible(R.id.action_btn, true);
        }
    }
}
