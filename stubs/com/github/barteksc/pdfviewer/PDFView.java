// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer, not served; its renderer is a native
// pdfium library; plain stand-in): takes the document to show; the page renderer is not stood in for, so
// nothing is drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;

public class PDFView extends RelativeLayout {

    private File document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            document = file;
        }
    }
}
