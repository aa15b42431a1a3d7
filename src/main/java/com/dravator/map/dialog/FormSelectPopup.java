/*
 * Shows a popup attached to an anchor view with two lists: the forms, and the records of the
 * chosen form, both drawn with one item layout. Choosing a form through selectForm stores it,
 * repaints the form list to move the highlight, loads that form's records for the current user and
 * puts a synthetic new-record entry with id 0 on top. Both adapters read selectedForm and
 * selectedRecord while binding rows, so a row's highlight follows those fields after the next
 * refresh. Callers fill forms and may preset selectedForm before the popup is created.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.PopupFormSelectLayoutBinding;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.RecordDao;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

import app.popup.FormSelectItemClickListener;

public class FormSelectPopup extends AttachPopupView {

    public static final int DEFAULT_INDEX = 0;

    public PopupFormSelectLayoutBinding binding;
    /**
     * Filled by the caller before showing; selectForm indexes into it by list position.
     */
    public List<FormBean> forms = new ArrayList<>();

    public FormAdapter formAdapter;
    public RecordAdapter recordAdapter;

    /**
     * May be preset before creation; onCreate then finds the entry with the same id and selects
     * it.
     */
    public FormBean selectedForm = null;
    /**
     * Compared by id against every record row; the synthetic new-record entry uses id 0.
     */
    public RecordBean selectedRecord = null;

    public OnOkListener onOkListener;

    public interface OnOkListener{
        void onRecordSelected(FormBean form, RecordBean record);
    }

    public FormSelectPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_form_select_layout;
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        formAdapter = new FormAdapter(R.layout.popup_form_select_item_layout);
        binding.formRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.formRv.setAdapter(formAdapter);
        // Both lists use the same listener class; their constructions differ only in the integer,
        // 1 here and 0 for the record list.
        formAdapter.setOnItemClickListener(new FormSelectItemClickListener(FormSelectPopup.this,1));

        recordAdapter = new RecordAdapter(R.layout.popup_form_select_item_layout);
        binding.recordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recordRv.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new FormSelectItemClickListener(FormSelectPopup.this,0));

        // Placed after both adapters exist because selectForm refreshes formAdapter and fills
        // recordAdapter. Matching is by id, so the preset object need not be the list instance;
        // with duplicate ids the last match wins.
        if(selectedForm!=null){
            for(int i=0;i<forms.size();i++){
                FormBean form = forms.get(i);
                if(selectedForm.getId()==form.getId()){
                    selectForm(i);
                }
            }
        }
    }

    public class FormAdapter extends BaseQuickAdapter<FormBean, BaseViewHolder> {

        public FormAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FormBean item) {
            holder.setText(R.id.name, item.getName());
            if(item.getShape().equalsIgnoreCase("point"))
                holder.setImageResource(R.id.icon, R.mipmap.form_point_icon);
            else if(item.getShape().equalsIgnoreCase("polyline"))
                holder.setImageResource(R.id.icon, R.mipmap.form_line_icon);
            else if(item.getShape().equalsIgnoreCase("polygon"))
                holder.setImageResource(R.id.icon, R.mipmap.form_polygon_icon);

            ImageView formIcon = holder.getView(R.id.icon);
            // The color filter is cleared in the else branch because view holders are reused, and
            // a recycled icon would otherwise keep the highlight tint.
            if(selectedForm!=null && item.getId()==selectedForm.getId()){
                holder.setTextColor(R.id.name, ColorUtils.getColor(R.color.main_color));
                formIcon.setColorFilter(ColorUtils.getColor(R.color.main_color));
            }
            else{
                holder.setTextColor(R.id.name, ColorUtils.getColor(R.color.black));
                formIcon.clearColorFilter();
            }
        }
    }

    public class RecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

        public RecordAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, RecordBean item) {
            holder.setText(R.id.name, item.getName());
            // Records reuse the form item layout, so the shape icon is hidden and the name gets 4
            // dp of left padding instead.
            holder.setGone(R.id.icon,true);
            holder.getView(R.id.name).setPadding(SizeUtils.dp2px(4),0,0,0);
            if(selectedRecord.getId()==item.getId()){
                holder.setTextColor(R.id.name, ColorUtils.getColor(R.color.main_color));
            }
            else{
                holder.setTextColor(R.id.name, ColorUtils.getColor(R.color.black));
            }
        }
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    public final void selectForm(int position){
        this.selectedForm = forms.get(position);

        formAdapter.notifyDataSetChanged();

        List<RecordBean> records = RecordDao.getInstance().findByParentIdForCurrentUser(this.selectedForm.getId());

        // The first entry stands for a new record; point forms offer only that entry
        RecordBean tempRecord = new RecordBean();
        if(this.selectedForm.getShape().equalsIgnoreCase("point")){
            tempRecord.setName("新建点");
            records = new ArrayList<>();
        }
        else if(this.selectedForm.getShape().equalsIgnoreCase("polyline"))
            tempRecord.setName("新建线");
        else if(this.selectedForm.getShape().equalsIgnoreCase("polygon"))
            tempRecord.setName("新建面");

        // Id 0 marks the entry as not yet stored; for a polyline form with 2 stored records, the
        // list becomes 3 rows with this entry at position 0.
        tempRecord.setId(0L);
        records.add(0,tempRecord);

        recordAdapter.setList(records);
    }

}
