// Stand-in for com.bin.david.form.core.SmartTable (SmartTable, JitPack only): draws a table's title, header and
// rows as a grid of text cells, with drag to scroll and, when enabled, pinch to zoom.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.component.ITableTitle;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * This stub reads only showXSequence and showYSequence from the config. The library's SmartTable
 * also draws with the text styles, paddings and backgrounds set in its TableConfig.
 */
public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private final Title title = new Title();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private final float density;
    private TableData<T> tableData;
    private boolean zoom;
    private float maxZoom = 1f;
    private float minZoom = 1f;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.LTGRAY);
        title.size = (int) (40 * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(minZoom, Math.min(maxZoom, scale * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    public TableConfig getConfig() {
        return config;
    }

    public ITableTitle getTableTitle() {
        return title;
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        this.zoom = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
        scale = Math.max(minZoom, Math.min(maxZoom, scale));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoom) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // Offsets are capped at 0 but have no lower bound, so in this stub the table
                    // can be dragged past its right and bottom edges. The library stops scrolling
                    // at the edges of the content.
                    offsetX = Math.min(0, offsetX + event.getX() - lastX);
                    offsetY = Math.min(0, offsetY + event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        float padding = 8 * density;
        float rowHeight = textPaint.getTextSize() + 2 * padding;
        float top = 0;
        if (title.size > 0) {
            canvas.drawText(String.valueOf(tableData.getTableName()), padding, title.size / 2f + textPaint.getTextSize() / 2,
                    textPaint);
            top += title.size;
        }
        List<Column> columns = tableData.getColumns();
        List<T> rows = tableData.getT();
        int rowCount = rows == null ? 0 : rows.size();
        float left = config.showYSequence ? textPaint.measureText(String.valueOf(rowCount)) + 2 * padding : 0;
        float[] widths = new float[columns.size()];
        for (int c = 0; c < columns.size(); c++) {
            widths[c] = textPaint.measureText(String.valueOf(columns.get(c).getColumnName()));
            for (int r = 0; r < rowCount; r++) {
                widths[c] = Math.max(widths[c], textPaint.measureText(tableData.getCellText(rows.get(r), columns.get(c))));
            }
            widths[c] += 2 * padding;
        }
        if (config.showXSequence) {
            float x = left;
            for (int c = 0; c < columns.size(); c++) {
                drawCell(canvas, columnLetters(c), x, top, widths[c], rowHeight, padding);
                x += widths[c];
            }
            top += rowHeight;
        }
        float x = left;
        for (int c = 0; c < columns.size(); c++) {
            drawCell(canvas, String.valueOf(columns.get(c).getColumnName()), x, top, widths[c], rowHeight, padding);
            x += widths[c];
        }
        top += rowHeight;
        for (int r = 0; r < rowCount; r++) {
            if (config.showYSequence) {
                drawCell(canvas, String.valueOf(r + 1), 0, top, left, rowHeight, padding);
            }
            x = left;
            for (int c = 0; c < columns.size(); c++) {
                drawCell(canvas, tableData.getCellText(rows.get(r), columns.get(c)), x, top, widths[c], rowHeight, padding);
                x += widths[c];
            }
            top += rowHeight;
        }
        canvas.restore();
    }

    private void drawCell(Canvas canvas, String text, float x, float y, float width, float height, float padding) {
        canvas.drawLine(x, y + height, x + width, y + height, linePaint);
        canvas.drawLine(x + width, y, x + width, y + height, linePaint);
        canvas.drawText(text, x + padding, y + padding + textPaint.getTextSize() * 0.85f, textPaint);
    }

    private static String columnLetters(int index) {
        StringBuilder letters = new StringBuilder();
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            letters.insert(0, (char) ('A' + (i - 1) % 26));
        }
        return letters.toString();
    }

    private static final class Title implements ITableTitle {

        int size;

        @Override
        public void setSize(int size) {
            this.size = size;
        }
    }
}
