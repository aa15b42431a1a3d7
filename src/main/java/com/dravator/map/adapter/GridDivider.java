/*
 * Draws grid lines under the children of a RecyclerView, painting each line with the theme's
 * listDivider drawable and then filling the same rectangle with the given color. The first pass
 * draws a line below every child, plus a line along the top of children in the first row. The
 * second pass draws a line at the right edge of every child, plus one at the left edge of children
 * in the first column. Rows and columns come from the index among attached children divided by, or
 * taken modulo, the span count. The lines are drawn in onDraw without reserving item offsets, so
 * they lie beneath item content, on item edges or inside margins.
 */
package com.dravator.map.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDivider extends RecyclerView.ItemDecoration{

    public Drawable divider;
    /**
     * 分隔线线宽
     **/
    public int dividerSize = 1;


    /**
     * 如果需要控制颜色 使用paint进行绘制
     */
    public Paint dividerPaint;

    /**
     * @param size           分割线的宽度
     * @param dividerResColor 分割线的颜色
     */
    public GridDivider(Context context,int size,int dividerResColor) {
        // Reads the listDivider drawable from the context's theme, and the TypedArray is recycled
        // once it has been read.
        final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        dividerSize = size;
        dividerPaint = new Paint();
        // The value goes straight to Paint.setColor, so it is used as an ARGB color int such as
        // 0xFFE0E0E0.
        dividerPaint.setColor(dividerResColor);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // If the layout manager is not a GridLayoutManager this stays -1, so only child 0 counts
        // as the first row while every child counts as the first column.
        int spanCount = -1;

        //直接使用的是GridLayoutManager
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }

        // 绘制水平分割线
        int childNum = parent.getChildCount(); // 包含不可见的View
        for (int i =0 ;i < childNum;++i){
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // 绘制底部水平分割线
            int left = view.getLeft() - layoutParams.leftMargin - dividerSize;
            // The line begins dividerSize past the left margin. Example: with left 100, leftMargin
            // 4 and dividerSize 2, it starts at 94.
            int right = view.getRight() + layoutParams.rightMargin;
            int top;
            int bottom;
            //第一行的item额外绘制顶部分隔线
            if ((i / spanCount) == 0){
                // The top line lies inside the child's top edge, from getTop to getTop plus
                // dividerSize, while the bottom line lies below the bottom margin.
                top = view.getTop();
                bottom = view.getTop() + dividerSize;
                divider.setBounds(
                       left,top,right,bottom
                );
                divider.draw(c);
                if (dividerPaint != null){
                    c.drawRect( left,top, right ,bottom ,dividerPaint);
                }
                // After the top line is drawn, the bottom line is computed just as for the other
                // rows.
                top = view.getBottom() + layoutParams.bottomMargin;
                bottom = view.getBottom() + layoutParams.bottomMargin + dividerSize;
            }else {
                top = view.getBottom() + layoutParams.bottomMargin;
                bottom = view.getBottom() + layoutParams.bottomMargin + dividerSize;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            // The colored rectangle is drawn over the drawable, so the paint color is what shows
            // where it is opaque.
            if (dividerPaint != null){
                c.drawRect(left, top, right, bottom ,dividerPaint);
            }
        }

        // 绘制垂直分割线
        childNum = parent.getChildCount(); // 包含不可见的View
        for (int i =0;i < childNum;++i){
            View view = parent.getChildAt(i);
            // 获取布局参数
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Vertical lines span the child's full height, margins included.
            int top = view.getTop() - layoutParams.topMargin;
            int bottom = view.getBottom() + layoutParams.bottomMargin;
            int left;
            int right;
            //第一列的item额外绘制左侧分隔线
            if ( (i % spanCount) == 0){
                //获取到头部
                left = view.getLeft();
                right = view.getLeft() + dividerSize;
                divider.setBounds(
                        left,top,right,bottom
                );
                divider.draw(c);
                if (dividerPaint != null){
                    c.drawRect( left,top, right ,bottom ,dividerPaint);
                }
                // The right line ends at the outer edge of the right margin. Example: with right
                // 200, rightMargin 4 and dividerSize 2, it covers 202 to 204.
                left = view.getRight() + layoutParams.rightMargin - dividerSize;
                right = view.getRight() + layoutParams.rightMargin;
            }else {
                //不是头部的其他item直接绘制即可
                left = view.getRight() + layoutParams.rightMargin - dividerSize;
                right = view.getRight() + layoutParams.rightMargin;
            }
            // 设置右侧垂直分割线位置
            divider.setBounds(left,top,right,bottom);
            divider.draw(c);
            if (dividerPaint != null){
                c.drawRect( left,top, right ,bottom ,dividerPaint);
            }
        }

    }
}
