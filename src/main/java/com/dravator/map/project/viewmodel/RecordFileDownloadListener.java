package com.dravator.map.project.viewmodel;

import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

import download.DownloadListenerHelper;

/**
 * Only onComplete(File, boolean) and onByte forward to DownloadListenerHelper; onError, onEnd, onProgress and
 * onStart do nothing.
 */
public class RecordFileDownloadListener implements OnDownloadListener {
 @Override
 public void onComplete(File file) {
  file.getPath();
  // always ends in a NullPointerException
  throw null;
 }

 @Override
 public void onError(File file, Exception e) {

 }

 @Override
 public void onEnd(File file) {

 }


 @Override
 public void onComplete(File file, boolean cached) {
  // The cached flag is passed on unchanged.
  DownloadListenerHelper.notifyDownloadSuccess(this,file,cached);

 }

 @Override
 public void onProgress(File file, int progress) {

 }

 @Override
 public void onByte(File file, long totalBytes, long downloadedBytes) {
  DownloadListenerHelper.notifyDownloadProgress(this,file,totalBytes,downloadedBytes);

 }

 @Override
 public void onStart(File file) {

 }
}
