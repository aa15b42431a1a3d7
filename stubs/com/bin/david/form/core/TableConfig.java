// Stand-in for com.bin.david.form.core.TableConfig (SmartTable, JitPack only): whether the letter row (x) and the
// number column (y) are drawn.
package com.bin.david.form.core;

public class TableConfig {

    boolean showXSequence = true;
    boolean showYSequence = true;

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }
}
