package app.handlers;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dravator.map.user.TvRenderHtmlActivity;
import com.dravator.map.user.TvRenderHtmlActivity$2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import me.wcy.htmltext.HtmlImageGetter;
import me.wcy.htmltext.HtmlTagHandler;
import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.span.ImageClickSpan;
import me.wcy.htmltext.span.LinkClickSpan;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;

/**
 * Mode 0 downloads a page and posts its HTML back as mode 1. Any other mode renders the content
 * string into the activity's text view.
 */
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
                    // This performs network I/O on the calling thread, so mode 0 must run off the
                    // main thread.
                    HttpConnection connection = (HttpConnection) Jsoup.connect(content);
                    connection.req.method(Connection.Method.GET);
                    HttpConnection.Response response = HttpConnection.Response.execute(connection.req, null);
                    connection.res = response;
		                String html = response.parse().Y();
										// Views can only be touched on the UI thread, so rendering
										// is posted there as a new runnable.
										activity.runOnUiThread(new TvHtmlRenderRunnable(activity, html, 1));
                } catch (IOException e) {
		                e.printStackTrace();
                }
                break;
            default: {
                HtmlText htmlText = new HtmlText(content);
                htmlText.a = new TvRenderHtmlActivity$2(activity);
                TextView textView = activity.binding.tvContent;
                // Empty content clears the view instead of being parsed.
                if (TextUtils.isEmpty(htmlText.b)) {
                    textView.setText("");
                } else {
                    HtmlImageGetter imageGetter = new HtmlImageGetter();
                    HtmlTagHandler tagHandler = new HtmlTagHandler();
                    ArrayList<String> imageSources = new ArrayList<>();
                    imageGetter.a = textView;
                    imageGetter.b = htmlText.a;
                    // record the declared size of every image tag, -1 where missing or not a number
                    Matcher imageMatcher = HtmlImageGetter.e.matcher(htmlText.b);
                    while (imageMatcher.find()) {
                        String imageTag = imageMatcher.group(2).trim();
                        // A size of -1 stands for "not declared". It is used both when the
                        // attribute is absent and when it is not an integer, for example
                        // width="auto".
                        int width = -1;
                        Matcher widthMatcher = HtmlImageGetter.f.matcher(imageTag);
                        if (widthMatcher.find()) {
                            try {
                                width = Integer.valueOf(widthMatcher.group(2).trim());
                            } catch (NumberFormatException e) {
                                width = -1;
                            }
                        }
                        int height = -1;
                        Matcher heightMatcher = HtmlImageGetter.g.matcher(imageTag);
                        if (heightMatcher.find()) {
                            try {
                                height = Integer.valueOf(heightMatcher.group(2).trim());
                            } catch (NumberFormatException e) {
                                height = -1;
                            }
                        }
                        // One size is added per image tag, in the order the tags appear in the
                        // source.
                        imageGetter.c.add(new HtmlImageGetter.ImageSize(width, height));
                    }
                    tagHandler.a = textView.getContext().getApplicationContext();
                    tagHandler.b = textView.getPaint();
                    String source = htmlText.b;
                    String html;
                    if (source == null) {
                        html = null;
                    } else {
                        // rename tags so that the tag handler receives them instead of Html
                        html = ("<html>" + source + "</html>").replace("<ul", "<HTML_TEXT_TAG_UL")
                                .replace("</ul>", "</HTML_TEXT_TAG_UL>").replace("<ol", "<HTML_TEXT_TAG_OL")
                                .replace("</ol>", "</HTML_TEXT_TAG_OL>").replace("<li", "<HTML_TEXT_TAG_LI")
                                .replace("</li>", "</HTML_TEXT_TAG_LI>").replace("<font", "<HTML_TEXT_TAG_FONT")
                                .replace("</font>", "</HTML_TEXT_TAG_FONT>").replace("<div", "<HTML_TEXT_TAG_DIV")
                                .replace("</div>", "</HTML_TEXT_TAG_DIV>");
                    }
                    htmlText.b = html;
                    Spanned spanned = Html.fromHtml(html, imageGetter, tagHandler);
                    SpannableStringBuilder builder;
                    // The spans are edited below, which needs a mutable builder. The result is
                    // only copied when it is not one already.
                    if (spanned instanceof SpannableStringBuilder) {
                        builder = (SpannableStringBuilder) spanned;
                    } else {
                        builder = new SpannableStringBuilder(spanned);
                    }
                    // The list is shared by every image click span, and each span holds its own
                    // index into it. Source order and span order must therefore stay aligned.
                    imageSources.clear();
                    // replace the clickable spans of each image with an image click span
                    ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
                    for (int index = 0; index < imageSpans.length; index++) {
                        ImageSpan imageSpan = imageSpans[index];
                        String imageSource = imageSpan.getSource();
                        int start = builder.getSpanStart(imageSpan);
                        int end = builder.getSpanEnd(imageSpan);
                        imageSources.add(imageSource);
                        ImageClickSpan imageClickSpan = new ImageClickSpan(textView.getContext(), imageSources, index);
                        imageClickSpan.setListener(null);
                        // Existing clickable spans over the image are removed, so a tap on the
                        // image reaches only the image click span.
                        ClickableSpan[] clickableSpans = builder.getSpans(start, end, ClickableSpan.class);
                        if (clickableSpans != null) {
                            for (ClickableSpan clickableSpan : clickableSpans) {
                                builder.removeSpan(clickableSpan);
                            }
                        }
                        builder.setSpan(imageClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // replace plain URL spans with link click spans
                    URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
                    if (urlSpans != null) {
                        for (URLSpan urlSpan : urlSpans) {
                            int start = builder.getSpanStart(urlSpan);
                            int end = builder.getSpanEnd(urlSpan);
                            builder.removeSpan(urlSpan);
                            LinkClickSpan linkClickSpan = new LinkClickSpan(textView.getContext(), urlSpan.getURL());
                            linkClickSpan.setListener(null);
                            // The end is inclusive, so text inserted at the end of a link extends
                            // the link.
                            builder.setSpan(linkClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                    textView.setText(builder);
                }
                break;
            }
        }
    }
    
}
