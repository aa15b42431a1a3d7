/*
 * Lets the user pick saved field definitions from the FieldDao dictionary and append them to
 * structure's form. onCreate loads the current user's FieldBean rows into FieldAdapter, whose
 * selectedPositions lists chosen rows by adapter position. The right title button turns each
 * chosen bean into a FormEntity, mapping stored type, numeric flag and option JSON, appends it to
 * the form and passes structure to onOkListener. structure must be set before the confirm button
 * is tapped.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFieldDbBinding;
import com.dravator.map.project.bean.FieldBean;
import com.dravator.map.project.bean.FieldBean_;
import com.dravator.map.project.bean.OptionBean;
import com.dravator.map.project.dao.FieldDao;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.alvelin.library_yform.entity.EditEntity;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.SelectionBoxEntity;
import com.alvelin.library_yform.entity.StructureEntity;
import com.alvelin.library_yform.entity.TextEntity;

import java.util.ArrayList;
import java.util.List;

import app.popup.FieldListClickListener;
import app.titlebar.TitleBarListeners;

/**
 * Only appends to structure; existing entries are never replaced or reordered here.
 */
public class FieldDbPopup extends FullScreenPopupView {
    public ActivityFieldDbBinding binding;

    public static final int DEFAULT_OPTION_INDEX = 0;

    public OnOkListener onOkListener;

    /**
     * Target form; read only in the confirm handler, so it may be set any time before that tap.
     */
    public StructureEntity structure;

    public FieldAdapter adapter;

    public FieldDbPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        View statusBarView = findViewById(R.id.top_view);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);

        // 获取 字段配置 数据
        FieldDao dao = FieldDao.getInstance();
        // Only beans whose uid equals the current app uid are listed, through a query on the
        // generated FieldBean_.uid property; the list is fetched once, when the popup is created.
        String uid = DsjApp.instance.getUid();
        List<FieldBean> list = dao.box.query(FieldBean_.uid.equal(uid)).build().find();
        // The adapter exists before the title listener is set, so the confirm handler can read its
        // selection.
        adapter = new FieldAdapter(list);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                dismiss();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                List<FieldBean> beans;
                // No selection yields a toast and the popup stays open.
                if (adapter.selectedPositions.size() == 0) {
                    beans = null;
                } else {
                    List<FieldBean> fieldBeans = new ArrayList<>();
                    // Beans come out in the order positions were added to selectedPositions, not
                    // list order; each position indexes adapter.getData().
                    for (int i = 0; i < adapter.selectedPositions.size(); i++) {
                        fieldBeans.add(adapter.getData().get(adapter.selectedPositions.get(i)));
                    }
                    beans = fieldBeans;
                }
                if (beans == null) {
                    ToastUtils.showShort("请先选择字段");
                } else {
                    for (int i = 0; i < beans.size(); i++) {
                        FieldBean bean = beans.get(i);
                        FormEntity entry = new FormEntity();
                        entry.setLabel(bean.getName());
                        entry.setHint(bean.getHint());
                        entry.setSubmitKey(bean.getKey());
                        entry.setType(bean.getType());
                        // Imported fields always start as optional, whatever was stored.
                        entry.setRequired(false);

                        String jsonOption = bean.getOption();

                        // Type matching ignores case, and setting "input" again normalises the
                        // stored spelling. Only inputType "number" adds an EditEntity, matching
                        // how FieldCreatePopup stores numbers, and it carries the bean's enabled
                        // flag.
                        if (bean.getType().equalsIgnoreCase("input")) {
                            entry.setType("input");
                            if (!TextUtils.isEmpty(bean.getInputType())) {
                                if ("number".equalsIgnoreCase(bean.getInputType())) {
                                    EditEntity edit = new EditEntity();
                                    edit.setInputType("number");
                                    edit.setEnabled(bean.isEnabled());
                                    entry.setEdit(edit);
                                }
                            }
                        } else if (bean.getType().equalsIgnoreCase("checkbox")) {
                            // 构造选项框
                            if (!TextUtils.isEmpty(jsonOption)) {
                                // Checkbox options are built only when JSON is present; otherwise
                                // no selection boxes are set on the entry.
                                List<SelectionBoxEntity> selectionBox = new ArrayList<>();
                                // The JSON is a list of OptionBean name/key pairs, the format
                                // FieldCreatePopup writes.
                                List<OptionBean> optionBeans = GsonUtils.fromJson(jsonOption, GsonUtils.getListType(OptionBean.class));
                                for (int k = 0; k < optionBeans.size(); k++) {
                                    SelectionBoxEntity boxEntity = new SelectionBoxEntity();
                                    boxEntity.setName(optionBeans.get(k).getName());
                                    boxEntity.setKey(optionBeans.get(k).getKey());
                                    selectionBox.add(boxEntity);
                                }
                                entry.setSelectionBox(selectionBox);
                            }
                        } else if (bean.getType().equalsIgnoreCase("dropdown")) {
                            // 构造选项
                            TextEntity choose = new TextEntity();
                            // Unlike checkbox, dropdown always parses; a null result becomes an
                            // empty list, so the entry still gets a TextEntity with zero-length
                            // arrays. Names go to key and keys to value; multiselect is not set
                            // here.
                            List<OptionBean> optionBeans = GsonUtils.fromJson(jsonOption, GsonUtils.getListType(OptionBean.class));
                            if (optionBeans == null) optionBeans = new ArrayList<>();
                            String[] key = new String[optionBeans.size()];
                            String[] value1 = new String[optionBeans.size()];
                            for (int k = 0; k < optionBeans.size(); k++) {
                                key[k] = optionBeans.get(k).name;
                                value1[k] = optionBeans.get(k).key;
                            }
                            choose.setKey(key);
                            choose.setValue(value1);
                            entry.setOption(choose);
                        }

                        // Other types such as date or image get just label, hint, key and type.
                        structure.getForm().add(entry);
                    }

                    if (onOkListener != null) {
                        onOkListener.onOk(structure);
                    }

                    dismiss();
                }
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.defaultTitleClick(this, titleBar);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        // The empty view is attached only if the initial query returned nothing.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.common_empty_layout);
        }
        // Row taps and taps on the delete child registered in FieldAdapter go to the same listener
        // class, built with arguments 0 and 1.
        adapter.setOnItemClickListener(new FieldListClickListener(this, DEFAULT_OPTION_INDEX));
        adapter.setOnItemChildClickListener(new FieldListClickListener(this, 1));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_field_db;
    }

    public interface OnOkListener {
        void onOk(StructureEntity entry);
    }

    public class FieldAdapter extends BaseQuickAdapter<FieldBean, BaseViewHolder> {

        /**
         * Adapter positions of chosen rows; it holds Integer objects, so removing a position must
         * use remove(Integer.valueOf(p)), because remove(int) removes by index.
         */
        public ArrayList<Integer> selectedPositions = new ArrayList<>();

        public FieldAdapter(List<FieldBean> beans) {
            super(R.layout.activity_field_db_list_item_layout, beans);
            addChildClickViewIds(R.id.delete);
        }

        @Override
        public void convert(BaseViewHolder holder, FieldBean bean) {
            holder.setText(R.id.name, bean.getName());

            // The checkbox is redrawn from selectedPositions on every bind, so a recycled view
            // does not keep a stale check.
            int layoutPosition = holder.getLayoutPosition();

            boolean contains = selectedPositions.contains(layoutPosition);

            CheckBox checkBox = holder.getView(R.id.checkbox);
            checkBox.setChecked(contains);

            // System-defined beans hide the delete button.
            if (bean.isSys()) {
                holder.setGone(R.id.delete, true);
            } else {
                holder.setGone(R.id.delete, false);
            }
        }
    }
}
