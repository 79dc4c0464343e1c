/*
 * Opens a web page under a title bar. launchActivity packs the title and url into the intent, and
 * initData reads them back with empty defaults. initView then sets a white status bar, shows the
 * title and hands the url to a WebViewFragment placed in the frame.
 */
package com.velvinia.lib_base.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvinia.lib_base.R
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.MyTitleLayout

/**
 * A web page with a title bar: the launcher ad, the agreements, banners and other H5 pages.
 */
class H5Activity : BaseActivity() {
    override fun layoutId(): Int = R.layout.lib_base_activity_h5
    private var title = ""
    private var url = ""

    companion object {
        fun launchActivity(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, H5Activity::class.java).putExtra("title", title).putExtra("url", url)
            )
        }
    }

    override fun initData() {
        intent.extras?.run {
            title = getString("title", "")
            url = getString("url", "")
        }
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<MyTitleLayout>(R.id.titleLayout).setTitle(title)
        val fragment = WebViewFragment()
        fragment.arguments = Bundle().apply { putString("url", url) }
        // The fragment is built with its no-argument constructor, so pages opened here get no JS
        // interface, and an empty url loads nothing.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
    }

    override fun start() {
    }
}
