package com.dravator.map.panel;

import com.alvelin.library_social.listener.CanShareListener;

/**
 * Keeps no reference to the panel; all behaviour comes from CanShareListener.
 */
public class MyDataPanel$2 extends CanShareListener {
    public MyDataPanel$2(MyDataPanel panel) {
    }
}
