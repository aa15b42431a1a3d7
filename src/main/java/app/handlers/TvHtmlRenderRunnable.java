/*
 * Renders an HTML page on the TV screen in two stages driven by the mode. Mode 0 downloads the
 * page at the URL held in content, then posts a new instance in mode 1 to the UI thread, carrying
 * the fetched HTML as its content. Mode 1 puts that HTML into the activity's text view. Mode 0
 * does a blocking network fetch, so it must run on a background thread.
 */
package app.handlers;


import com.dravator.map.user.TvRenderHtmlActivity;
import com.dravator.map.user.TvHtmlImageLoader;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;

import me.wcy.htmltext.HtmlText;

import org.jsoup.Jsoup;

public final class TvHtmlRenderRunnable implements Runnable {

    public final int mode;
    public final TvRenderHtmlActivity activity;
    public final String content;

    public TvHtmlRenderRunnable(final TvRenderHtmlActivity activity, final String content, final int selector) {
        super();
        this.mode = selector;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
		            try {
                    // Jsoup's get blocks until the document is downloaded and parsed. html() turns
                    // it back into markup for the renderer.
                    String html = Jsoup.connect(content).get().html();
										// Rendering touches views, so the second stage is queued
										// on the UI thread rather than run here.
										activity.runOnUiThread(new TvHtmlRenderRunnable(activity, html, 1));
                } catch (IOException e) {
		                e.printStackTrace();
		                ToastUtils.showShort("加载出错");
                }
                break;
            default: {
                // The page is rendered into the text view; its images load through TvHtmlImageLoader.
                HtmlText.from(content).setImageLoader(new TvHtmlImageLoader(activity)).into(activity.binding.tvContent);
                break;
            }
        }
    }
    
}
