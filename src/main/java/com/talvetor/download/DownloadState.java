/*
 * Empty class with no fields or methods.
 */
package com.talvetor.download;

public class DownloadState {
}
