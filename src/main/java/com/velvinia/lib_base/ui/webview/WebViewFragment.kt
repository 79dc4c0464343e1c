/*
 * Hosts a WebView that loads the "url" argument and shows loading progress in a bar. initView
 * configures the view and its two clients: the WebViewClient keeps web links inside the view and
 * hands other schemes to the system, while page start, progress and finish drive the bar. goBack
 * lets the host spend back presses on the page history, and onDestroyView stops and destroys the
 * WebView.
 */
package com.velvinia.lib_base.ui.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.velvinia.lib_base.R
import com.velvinia.lib_base.ui.BaseFragment

/**
 * 显示网页：加载参数 "url"；有 MyJSInterface 时把它加给网页调用。
 * The no-argument constructor is the one the system uses when it re-creates the fragment; the
 * JS interface is then absent.
 */
class WebViewFragment() : BaseFragment<Any, Any>() {

    private var jsInterface: MyJSInterface? = null

    constructor(jsInterface: MyJSInterface) : this() {
        this.jsInterface = jsInterface
    }

    override fun getLayoutId(): Int = R.layout.lib_base_fragment_webview

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        val webView = requireView().findViewById<WebView>(R.id.lib_base_web_view)
        val progressBar = requireView().findViewById<ProgressBar>(R.id.lib_base_web_progress)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // Exposed to page scripts as window.android, so page code calls the interface's
        // @JavascriptInterface methods under that name.
        jsInterface?.let { webView.addJavascriptInterface(it, JS_INTERFACE_NAME) }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // http(s) 链接留在本页打开，其他协议（电话、应用跳转）交给系统
                val scheme = request.url.scheme ?: return false
                if (scheme == "http" || scheme == "https") return false
                // Returns true even when no app can open the link, so the WebView never tries to
                // load it itself; the tap then does nothing.
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar.progress = newProgress
            }
        }
        // A missing or empty url leaves the WebView blank.
        val url = arguments?.getString("url") ?: ""
        if (url.isNotEmpty()) webView.loadUrl(url)
    }

    override fun lazyLoad() {
    }

    /**
     * 网页内能后退时先后退，返回 true 表示已处理
     */
    fun goBack(): Boolean {
        // Before the view exists or after it is gone, this reports the press as unhandled so the
        // host can handle it.
        val webView = view?.findViewById<WebView>(R.id.lib_base_web_view) ?: return false
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        view?.findViewById<WebView>(R.id.lib_base_web_view)?.let {
            // The WebView is stopped and destroyed before super.onDestroyView, while it can still
            // be found through view.
            it.stopLoading()
            it.destroy()
        }
        super.onDestroyView()
    }

    companion object {
        const val JS_INTERFACE_NAME = "android"
    }
}
