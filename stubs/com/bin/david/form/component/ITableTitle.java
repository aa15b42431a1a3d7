// Stand-in for com.bin.david.form.component.ITableTitle (SmartTable, JitPack only): the band above the table that
// holds its name; a size of 0 leaves it out.
package com.bin.david.form.component;

public interface ITableTitle {

    void setSize(int size);
}
