// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): the animation a popup asks for.
// The stand-in shows and hides popups at once; the value is kept in PopupInfo.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
