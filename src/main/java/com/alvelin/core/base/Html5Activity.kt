/*
 * Screen that shows a web page in a WebView, with a title bar, a back button and a progress bar.
 * onCreate finds the views, sets the title from the "title" extra and enables JavaScript and DOM
 * storage. It loads the "url" extra only when that extra is present and non-empty; otherwise the
 * page stays blank. The chrome client drives the progress bar and hides it once loading reaches
 * 100. Back, whether from the button or the system, walks the WebView history first, and onDestroy
 * releases the WebView.
 */
package com.alvelin.core.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.alvelin.core.R

/**
 * 网页页面：打开 intent 中的 "url"，标题栏显示 "title"
 */
open class Html5Activity : AppCompatActivity() {

    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
    lateinit var titleText: TextView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html5)
        // requireViewById throws if the layout lacks the id, so a missing view fails here rather
        // than later.
        titleText = ActivityCompat.requireViewById(this, R.id.html5_title)
        progressBar = ActivityCompat.requireViewById(this, R.id.html5_progress)
        webView = ActivityCompat.requireViewById(this, R.id.html5_web_view)
        ActivityCompat.requireViewById<View>(this, R.id.html5_back).setOnClickListener { onBackPressed() }

        titleText.text = intent.getStringExtra("title")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open in this page rather than in a browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // The bar is shown again whenever a new load reports progress below 100.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }

    // Back steps through the page's history before it closes the screen.
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
