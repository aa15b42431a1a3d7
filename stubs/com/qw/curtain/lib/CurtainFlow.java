// Stand-in for com.qw.curtain.lib.CurtainFlow (Curtain guide library, not served): shows a row of guides one
// after the other, in the order of their ids.
package com.qw.curtain.lib;

import android.util.SparseArray;
import android.view.View;

import com.qw.curtain.lib.flow.CurtainFlowInterface;

public class CurtainFlow implements CurtainFlowInterface {

    public interface CallBack {

        /** A guide is shown; the flow moves on when push is called. */
        void onProcess(int currentId, CurtainFlowInterface curtainFlow);

        void onFinish();
    }

    private final SparseArray<Curtain> curtains;
    private CallBack callBack;
    private int index = -1;

    CurtainFlow(SparseArray<Curtain> curtains) {
        this.curtains = curtains;
    }

    public void start(CallBack callBack) {
        this.callBack = callBack;
        index = -1;
        push();
    }

    @Override
    public void push() {
        if (index >= 0 && index < curtains.size()) {
            curtains.valueAt(index).dismiss();
        }
        index++;
        if (index >= curtains.size()) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }
        curtains.valueAt(index).show(this::push);
        if (callBack != null) {
            callBack.onProcess(curtains.keyAt(index), this);
        }
    }

    @Override
    public <T extends View> T findViewInCurrentCurtain(int id) {
        if (index < 0 || index >= curtains.size() || curtains.valueAt(index).guideView == null) {
            return null;
        }
        return curtains.valueAt(index).guideView.findViewById(id);
    }

    public static class Builder {

        private final SparseArray<Curtain> curtains = new SparseArray<>();

        public Builder with(int id, Curtain curtain) {
            curtains.put(id, curtain);
            return this;
        }

        public CurtainFlow create() {
            return new CurtainFlow(curtains);
        }
    }
}
