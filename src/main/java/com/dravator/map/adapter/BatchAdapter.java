/*
 * Tracks a multi-selection over list positions for a BaseQuickAdapter subclass, using a batch-mode
 * flag, a sorted list of selected positions and an all-selected flag. toggleSelection, selectAll
 * and clearSelection change the list, set the all-selected flag and refresh rows. toggleSelection
 * tells the select-all listener only when the flag flips, while selectAll and clearSelection
 * always tell it. setBatchMode clears the selection when batch mode is turned off, then tells the
 * batch-mode listener and redraws every row. Selections are stored as row positions rather than
 * items.
 */
package com.dravator.map.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支持批量选择的适配器
 */
public abstract class BatchAdapter<T , VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**************批量选择功能**********************/
    public boolean batchMode = false;
    /**
     * Holds boxed positions, re-sorted into ascending order after every toggle and select-all.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    public boolean allSelected;

    public BatchAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 单项选择状态改变
     */
    public void toggleSelection(Integer integer) {
        if (selectedPositions.contains(integer)) {
            // The argument is an Integer, so this removes the matching value rather than the
            // element at that index; passing a primitive int here would remove by index instead.
            selectedPositions.remove(integer);
            if (allSelected){
                allSelected = false;
                if (selectAllListener != null) {
                    selectAllListener.onSelectAllChanged(allSelected);
                }
            }
        } else {
            selectedPositions.add(integer);
            // The full scan runs only when the flag is not already set. Example: with 3 items and
            // [0, 2] selected, toggling 1 gives [0, 1, 2], so the flag becomes true and the
            // listener gets true.
            if (!allSelected && isAllSelected()){
                allSelected = true;
                if (selectAllListener != null) {
                    selectAllListener.onSelectAllChanged(allSelected);
                }
            }
        }
        Collections.sort(selectedPositions);
        notifyItemChanged(integer);
    }

    /**
     * 设置批量模式
     * @param batchMode true 批量 false 普通
     */
    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
        // clearSelection also refreshes every row and reports allSelected as false, so leaving
        // batch mode always sends that callback before the batch-mode one.
        if (batchMode == false){
            clearSelection();

        }

        if (batchModeListener != null){
            batchModeListener.onBatchModeChanged(batchMode);
        }
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll(){
        // The contains check keeps duplicates out when some positions were already selected.
        for (int i = 0 ; i < getData().size() ; i++){
            if (!selectedPositions.contains(i)){
                selectedPositions.add(i);
            }
        }
        Collections.sort(selectedPositions);
        notifyDataSetChanged();
        allSelected = true;
        if (selectAllListener != null) {
            selectAllListener.onSelectAllChanged(allSelected);
        }
    }

    /**
     * 是否全选
     */
    public boolean isAllSelected(){
        boolean isAll = true;
        // With empty data the loop never runs, so this returns true.
        for (int i = 0 ; i < getData().size() ; i++){
            if (!selectedPositions.contains(i)){
                isAll = false;
                break;
            }
        }
        return isAll;
    }

    /**
     * 判断是否选中
     * @return true 选中 false 未选中
     */
    public boolean isSelected(int position){
        return selectedPositions.contains(position);
    }

    /**
     * 清楚已选列表
     */
    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
        allSelected = false;
        if (selectAllListener != null) {
            selectAllListener.onSelectAllChanged(allSelected);
        }
    }

    public OnBatchModeChangeListener batchModeListener;
    public void setOnBatchModeChangeListener(OnBatchModeChangeListener listener){
        this.batchModeListener = listener;
    }

    public interface OnBatchModeChangeListener{
        void onBatchModeChanged(boolean isBatchMode);
    }


    /**
     * There is no setter for this listener, so callers assign the public field directly.
     */
    public onSelectAllListener selectAllListener;

    public interface onSelectAllListener {
        void onSelectAllChanged(boolean allSelected);
    }



}
