// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): a list popup's listener, called
// with the chosen position and its text.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
