// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): the settings a popup is shown
// with. XPopup.Builder fills one; a popup built directly takes the builder's popupInfo.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;  // the back key closes the popup
    public Boolean isDismissOnTouchOutside = true; // a tap outside the popup's content closes it
    public Boolean hasShadowBg = true;             // dims what lies under the popup
    public View atView;                            // anchor of attached and part-shadow popups
    public PopupAnimation popupAnimation;          // kept only: the stand-in does not animate
    public int maxHeight;                          // 0: no limit
    public int popupWidth;                         // 0: the content's own width
    public PopupPosition popupPosition;            // side of atView an attached popup takes
    public Boolean enableDrag = true;              // kept only: bottom popups are not dragged here
    public boolean isCenterHorizontal;             // attached popup centred on atView
    public boolean isDarkTheme;                    // built-in popups drawn light on dark
    public boolean isDestroyOnDismiss;             // views released on dismiss, built again on the next show
}
