/*
 * Holds the two views of the PDF display screen, a PDFView and a TitleBar, which are stored after
 * ViewDataBinding is initialised.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.bar.TitleBar;

public abstract class ActivityPdfDiaplayBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityPdfDiaplayBinding(Object bindingComponent, View root, int localFieldCount,
      PDFView pdfView, TitleBar titleBar) {
    super(bindingComponent, root, localFieldCount);
    this.pdfView = pdfView;
    this.titleBar = titleBar;
  }
}
