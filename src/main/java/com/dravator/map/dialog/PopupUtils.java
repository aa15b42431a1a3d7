/*
 * Centralizes XPopup setup: one method shows a bottom list directly, while the others build a
 * popup, give it the builder's PopupInfo and return it without showing it. Returning the instance
 * unshown lets callers fill the popup's public fields before its onCreate reads them.
 */
package com.dravator.map.dialog;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class PopupUtils {

    /**
     * 显示选择列表弹窗
     */
    public static void showSelectPopup(Context context, String title, String[] items, OnSelectListener selectListener) {
        XPopup.Builder builder = new XPopup.Builder(context);
        PopupInfo popupInfo = builder.popupInfo;
        // The list popup is kept after dismissal and cannot be dragged closed.
        popupInfo.isDestroyOnDismiss = false;
        popupInfo.enableDrag = Boolean.FALSE;
        builder.asBottomList(title, items, selectListener).show();
    }

    /**
     * 获得FieldCreate弹窗实例
     */
    public static FieldCreatePopup createFieldCreatePopup(Context context) {
        XPopup.Builder builder = new XPopup.Builder(context);
        // Each factory copies the builder's PopupInfo onto the popup by hand, since the popup is
        // constructed directly instead of through the builder's as* methods; isDestroyOnDismiss
        // set to true frees it when it closes.
        builder.popupInfo.isDestroyOnDismiss = true;
        FieldCreatePopup popup = new FieldCreatePopup(context);
        popup.popupInfo = builder.popupInfo;
        return popup;
    }

    /**
     * 获得SingleInputPopup弹窗实例
     */
    public static SingleInputPopup createSingleInputPopup(Context context) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.popupInfo.isDestroyOnDismiss = true;
        SingleInputPopup popup = new SingleInputPopup(context);
        popup.popupInfo = builder.popupInfo;
        return popup;
    }


    /**
     * 获得GeometryStylePopup弹窗实例
     */
    public static GeometryStylePopup createGeometryStylePopup(Context context) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.popupInfo.isDestroyOnDismiss = true;
        GeometryStylePopup popup = new GeometryStylePopup(context);
        popup.popupInfo = builder.popupInfo;
        return popup;
    }


    /**
     * 获得BottomMenuPopup弹窗实例
     */
    public static BottomMenuPopup createBottomMenuPopup(Context context) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.popupInfo.isDestroyOnDismiss = true;
        BottomMenuPopup popup = new BottomMenuPopup(context);
        popup.popupInfo = builder.popupInfo;
        return popup;
    }


    /**
     * 获得OpacityChangePopup弹窗实例
     */
    public static OpacityChangePopup createOpacityChangePopup(Context context) {
        XPopup.Builder builder = new XPopup.Builder(context);
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.isDestroyOnDismiss = true;
        // Unlike the other factories, a tap outside does not dismiss the opacity popup, so it
        // stays open until closed another way.
        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        OpacityChangePopup popup = new OpacityChangePopup(context);
        popup.popupInfo = builder.popupInfo;
        return popup;
    }


}
