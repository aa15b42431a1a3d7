/*
 * Fills a map-sheet callout. Each constructor inflates the bound layout into this view. setData
 * then fills the title, code, new-code and name rows from a string-keyed map, and shows detail
 * rows whose tags hold a document URL built from guid1, guid2 and guid3. Each detail row gets a
 * CalloutClickListener with this view and its own index (0, 1 or 2), and setOnCloseListener wires
 * the close button. Both methods depend on the binding that the constructors create.
 */
package com.dravator.map.gismap.callout;

import text.TextBuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.MapTfCalloutViewLayoutBinding;

import java.util.Map;

import app.map.ui.CalloutClickListener;

public class TFCalloutView extends LinearLayout {

    /**
     * Assigned by inflateBinding during construction, so setData and setOnCloseListener can use it
     * from the first call.
     */
    public MapTfCalloutViewLayoutBinding binding;

    public TFCalloutView(Context context) {
        super(context);
        inflateBinding();
    }

    public TFCalloutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public TFCalloutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    public final void inflateBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout rather
        // than a detached view.
        binding = DataBindingUtil.inflate(inflater, R.layout.map_tf_callout_view_layout, this, true);
    }

    public void setData(Map<String, Object> data) {
        // The key picks the title by scale. A key matching none of the three leaves the title
        // unchanged, and a non-String value throws ClassCastException.
        String key = (String) data.get("key");
        if ("ZTU_TF_1_5".equalsIgnoreCase(key)) {
            binding.tvTitle.setText("图幅信息(1:5)");
        } else if ("ZTU_TF_1_20".equalsIgnoreCase(key)) {
            binding.tvTitle.setText("图幅信息(1:20)");
        } else if ("ZTU_TF_1_25".equalsIgnoreCase(key)) {
            binding.tvTitle.setText("图幅信息(1:25)");
        }
        String hasHMap = (String) data.get("hasmap");
        // A missing CODE, NCODE or NAME value is handed to append as null.
        binding.tvCode.setText(TextBuilder.of("图幅编号：")
                .append(data.get("CODE"))
                .toString());
        binding.tvNewCode.setText(TextBuilder.of("新图幅编号：")
                .append(data.get("NCODE"))
                .toString());
        binding.tvName.setText(TextBuilder.of("图幅名称：")
                .append(data.get("NAME"))
                .toString());
        // Only a hasmap of "1" (any case) touches the detail rows. Otherwise their text, tag and
        // visibility keep whatever the layout or an earlier call left.
        if ("1".equalsIgnoreCase(hasHMap)) {

            String url;
            // For example, guid1 "abc" stores a tag ending in "?guid=abc" on the first row and
            // makes it visible. A missing guid hides that row.
            if (data.containsKey("guid1")) {
                url = TextBuilder.of("http://www.ngac.org.cn/Map/Document?guid=")
                        .append(data.get("guid1"))
                        .toString();
                binding.tvDetail1.setText("图幅详情1(NGAC)");
                binding.tvDetail1.setTag(url);
                binding.tvDetail1.setVisibility(VISIBLE);
            } else {
                binding.tvDetail1.setVisibility(GONE);
            }
            if (data.containsKey("guid2")) {
                url = TextBuilder.of("http://www.ngac.org.cn/Map/Document?guid=")
                        .append(data.get("guid2"))
                        .toString();
                binding.tvDetail2.setText("图幅详情2(NGAC)");
                binding.tvDetail2.setTag(url);
                binding.tvDetail2.setVisibility(VISIBLE);
            } else {
                binding.tvDetail2.setVisibility(GONE);
            }
            if (data.containsKey("guid3")) {
                url = TextBuilder.of("http://www.ngac.org.cn/Map/Document?guid=")
                        .append(data.get("guid3"))
                        .toString();
                binding.tvDetail3.setText("图幅详情3(NGAC)");
                binding.tvDetail3.setTag(url);
                binding.tvDetail3.setVisibility(VISIBLE);
            } else {
                binding.tvDetail3.setVisibility(GONE);
            }
        }
        // Listeners are attached on every call, even for hidden rows.
        binding.tvDetail1.setOnClickListener(new CalloutClickListener(this, 0));
        binding.tvDetail2.setOnClickListener(new CalloutClickListener(this, 1));
        binding.tvDetail3.setOnClickListener(new CalloutClickListener(this, 2));
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        binding.btnClose.setOnClickListener(listener);
    }
}
