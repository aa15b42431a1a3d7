/*
 * Declares two results: onSuccess receives a File, and onFail receives a message string.
 */
package com.dravator.map.export;

import java.io.File;

public interface ResultCallback {

    public void onSuccess(File zipFile);

    public void onFail(String msg);
}
