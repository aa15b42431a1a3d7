/*
 * Plain holder for one bottom-menu entry: an id, display name, icon resource and a disable flag,
 * which the three-argument constructor leaves false.
 */
package com.dravator.map.dialog.bean;

public class BottomMenuItem {
    public String id;
    public String name;
    public int iconRes;
    public boolean disable;

    public BottomMenuItem(String id, String name, int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    public BottomMenuItem(String id, String name, int iconRes, boolean disable) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.disable = disable;
    }
}
