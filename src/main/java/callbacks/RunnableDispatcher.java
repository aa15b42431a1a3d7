package callbacks;

import com.dravator.map.dialog.OpacityChangePopup;

/**
 * 按类型分派到不同目标的 Runnable
 */
public final class RunnableDispatcher implements Runnable{

    /**
     * Fixed by the chosen constructor: 0 camera controller, 1 opacity popup, 2 audio focus
     * listener. It decides the cast in run.
     */
    public final int kind;

    public final Object target;

    public final int argument;

    public RunnableDispatcher(OpacityChangePopup target, int argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public void run() {
        // The default branch covers kind 2; each cast matches because kind comes only from the
        // constructors.
        switch (kind){
            case 1:
                ((OpacityChangePopup)target).binding.opacitySeekBar.setProgress(argument);
                break;
        }
    }
}
