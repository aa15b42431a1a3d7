/*
 * Binds a sectioned list of base maps. Header rows show a group name, show a manager button only
 * for the group named 自定义底图, and hide the top divider on the first item. Normal rows show a
 * thumbnail, the map name and a border when selected. The header layout goes to the superclass and
 * the row layout is set separately in the constructor.
 */
package com.dravator.map.page.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ResourceUtils;
import com.cbman.roundimageview.RoundImageView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.page.bean.BaseMapSection;
import com.alvelin.library_imageloader.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BaseMapAdapter extends BaseSectionQuickAdapter {
    /**
     * Registering the manager button id makes taps on it reach the adapter's child-click listener
     * rather than the row click.
     */
    public BaseMapAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        addChildClickViewIds(R.id.manager_btn);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Object item) {
        BaseMapSection section = (BaseMapSection) item;
        BaseMapBean mapBean = (BaseMapBean) section.getObject();
        RoundImageView image = helper.getView(R.id.image);

        String iconName = mapBean.getImage();
        // An empty or http-prefixed image name cannot be a local mipmap. So rows of the 自定义底图
        // group load the thumbnail URL of their first layer, and other rows show no image. Any
        // other name is resolved to a mipmap id. Rows in that group need at least one layer, and
        // that layer must be a LayerInfoBean.
        if (TextUtils.isEmpty(iconName) || iconName.startsWith("http")) {
            if ("自定义底图".equalsIgnoreCase(mapBean.getParentName())) {
                ImageLoader.ofUrl(((LayerInfoBean) mapBean.getLayers().get(0)).getLayerThumbnail()).loadIntoContext(getContext(), image);
            } else {
                // Clearing the drawable stops a recycled view from still showing the previous
                // row's image.
                image.setImageDrawable(null);
            }
        } else {
            image.setImageResource(ResourceUtils.getMipmapIdByName(iconName));
        }

        image.setDisplayBorder(mapBean.isSelect());

        helper.setText(R.id.name, mapBean.getName());
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull SectionEntity item) {
        BaseMapSection section = (BaseMapSection) item;
        if (section.getObject() instanceof String) {
            String mapTypeName = (String) section.getObject();
            helper.setText(R.id.header, mapTypeName);
            if ("自定义底图".equalsIgnoreCase(mapTypeName)) {
                helper.setGone(R.id.manager_btn, false);
            } else {
                helper.setGone(R.id.manager_btn, true);
            }

        }
        // Only the header that sits at adapter position 0 hides its divider line.
        if (getItemPosition(section) == 0) {
            helper.setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.line, false);
        }
    }
}
