/*
 * Interface with no methods, implemented by DefaultNotifier.
 */
package com.talvetor.download;

public interface DownloadNotifier {
}
