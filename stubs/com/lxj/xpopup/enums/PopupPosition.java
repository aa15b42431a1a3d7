// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): where an attached popup sits
// next to its anchor view (unset: below when there is room, else above).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
