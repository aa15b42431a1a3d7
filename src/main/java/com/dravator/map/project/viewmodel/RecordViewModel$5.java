package com.dravator.map.project.viewmodel;

import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

import download.DownloadListenerHelper;

/**
 * Only d and f forward to DownloadListenerHelper; b, c, e and g do nothing.
 */
public class RecordViewModel$5 implements OnDownloadListener {
 @Override
 public void a(File file) {
  file.getPath();
  // always ends in a NullPointerException
  throw null;
 }

 @Override
 public void b(File file, Exception e) {

 }

 @Override
 public void c(File file) {

 }


 @Override
 public void d(File file, boolean cached) {
  // The cached flag is passed on unchanged.
  DownloadListenerHelper.notifyDownloadSuccess(this,file,cached);

 }

 @Override
 public void e(File file, int progress) {

 }

 @Override
 public void f(File file, long totalBytes, long downloadedBytes) {
  DownloadListenerHelper.notifyDownloadProgress(this,file,totalBytes,downloadedBytes);

 }

 @Override
 public void g(File file) {

 }
}
