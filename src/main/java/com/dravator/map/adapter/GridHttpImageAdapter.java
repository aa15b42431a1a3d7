/*
 * Shows a grid of images loaded from their URLs, followed by an add cell while there are fewer
 * than maxCount images. Both cell kinds use one layout, and view type 1 marks the add cell at
 * position images.size() while type 2 marks an image. Tapping the add cell calls
 * addPicClickListener. An image cell removes itself from images when its delete icon is tapped and
 * passes clicks and long clicks to the listeners set on the adapter. The images list is public and
 * is changed in place by delete, so callers who change it themselves have to notify the adapter.
 */
package com.dravator.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.map.R;
import com.dravator.map.bean.ImageBean;
import com.alvelin.library_imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GridHttpImageAdapter extends RecyclerView.Adapter{

    public List<ImageBean> images = new ArrayList<>();
    public int maxCount = 9;
    public boolean showDelete = true;
    public LayoutInflater inflater;
    public GridHttpImageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        // Example with maxCount 9: 3 images give 4 cells, and 9 images give 9 cells with no add
        // cell.
        return  images.size() < maxCount ?  images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches yield images.size(), so the add cell is whichever position equals the
        // image count.
        int imageCount = images.size() == 0 ? 0 : images.size();
        boolean isAddImage = position == imageCount;
        if (isAddImage) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //添加图片样式
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            viewHolder.imageView.setImageResource(R.mipmap.ic_add_image);
            viewHolder.imageView.setOnClickListener(v -> {
                if(addPicClickListener != null){
                    addPicClickListener.onAddPicClick();
                }
            });
            // Holders are reused across both view types, so each branch sets the delete icon's
            // visibility.
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(showDelete ? View.VISIBLE : View.INVISIBLE);
            viewHolder.deleteView.setOnClickListener(v -> {
                // The position is read when the tap happens, because earlier removals may have
                // shifted this cell. NO_POSITION means the cell is already being removed.
                int index = viewHolder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && images.size() > index) {
                    images.remove(index);
                    notifyItemRemoved(index);
                    // A full list gets its add cell back at the end.
                    if (images.size() == maxCount - 1) {
                        // Example with maxCount 9: at 9 images there are 9 cells, and after a
                        // delete there are 8 images plus the add cell, still 9 cells. So one
                        // removal at index is paired with one insertion at position 8.
                        notifyItemInserted(images.size());
                    }
                    // Rebinds the cells from the removed index onward, so their delete handlers
                    // and images match their new positions.
                    notifyItemRangeChanged(index, images.size());
                }
            });
            // Here the position is below images.size(), since type 2 excludes position
            // images.size() and the item count never goes past it.
            ImageLoader.ofUrl(images.get(position).getImageUrl()).loadIntoContext(viewHolder.itemView.getContext(),viewHolder.imageView);
            if (itemClickListener != null) {
                // The listener gets the adapter position at click time, not the position at bind
                // time.
                viewHolder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, viewHolder.getAdapterPosition()));
            }
            if (itemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(v -> {
                    itemLongClickListener.onItemLongClick(viewHolder, viewHolder.getAdapterPosition(), v);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
        }
    }




    /**********************************长按事件************************************/
    public OnItemLongClickListener itemLongClickListener;

    public  interface OnItemLongClickListener {
        void onItemLongClick( RecyclerView.ViewHolder holder,int pos, View v);
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


    /**************************添加*****************************/
    public onAddPicClickListener addPicClickListener;

    public interface onAddPicClickListener{
        void onAddPicClick();
    }

    /**************************列表点击事件*****************************/

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener( OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }



}
