package app.titlebar;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Static hooks only; calling them changes neither the listener nor the title bar.
 */
public final class TitleBarListeners {
    /**
     * 空实现，不做任何处理
     * @param listener  监听器实例
     * @param firmBar 标题栏实例
     */
    public static void bindLeftAction(OnTitleBarListener listener, TitleBar firmBar) {

    }

    /**
     * 空实现，不做任何处理
     * @param listener  监听器实例
     * @param toxBar 标题栏实例
     */
    public static void bindRightAction(OnTitleBarListener listener, TitleBar toxBar) {

    }

    /**
     * Does nothing, like the other two hooks.
     * @param listener  the listener
     * @param titleBar the title bar
     */
    public static void bindTitleAction(OnTitleBarListener listener, TitleBar titleBar) {

    }
}
