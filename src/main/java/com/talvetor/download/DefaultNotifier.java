/*
 * Empty implementation of DownloadNotifier that declares no members of its own.
 */
package com.talvetor.download;

public class DefaultNotifier implements DownloadNotifier{

}
