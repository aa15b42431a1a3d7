// Stand-in for top.defaults.colorpicker.ColorObserver (ColorPicker library, not served): hears colour changes.
package top.defaults.colorpicker;

public interface ColorObserver {

    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
