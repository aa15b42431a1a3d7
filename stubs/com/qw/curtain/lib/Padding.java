// Stand-in for com.qw.curtain.lib.Padding (Curtain guide library, not served): space added around a hollow.
package com.qw.curtain.lib;

public class Padding {

    final int size;

    public Padding(int size) {
        this.size = size;
    }
}
