/*
 * A CanShareListener built for MyDataPanel; its constructor stores nothing from the panel.
 */
package com.dravator.map.panel;

import com.alvelin.library_social.listener.CanShareListener;

public class MyDataShareListener extends CanShareListener {
    public MyDataShareListener(MyDataPanel panel) {
    }
}
