/*
 * Shows a web page under a title bar. The companion launcher passes a title and a URL as intent
 * extras, and initData reads them into fields. initView then sets the title and places a
 * WebViewFragment carrying the URL into the frame layout. That fragment gets a ManageJSInterface
 * bound to this activity, so page scripts can call back into it.
 */
package com.velvinia.treasure.manage.ui.webview

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.ui.webview.WebViewFragment
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.treasure.manage.R
import org.jetbrains.anko.startActivity

class ManageH5Activity : BaseActivity() {
    override fun layoutId(): Int = R.layout.module_manage_activity_h5
    private var title = ""
    private var url = ""

    companion object {
        fun launchActivity(context: Context, title: String, url: String) {
            context.startActivity<ManageH5Activity>("title" to title, "url" to url)
        }
    }

    override fun initData() {
        // If there are no extras or a key is absent, title and url stay empty strings.
        val bundle: Bundle? = intent.extras
        bundle?.run {
            title = getString("title", "")
            url = getString("url", "")
            LogUtils.i("h5链接：$url")
        }
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, com.velvinia.lib_base.R.color.white)
        val titleLayout = findViewById<MyTitleLayout>(R.id.titleLayout)
        titleLayout.setTitle(title)
        // loadFragment reads the url field, so initData must already have run for the fragment to
        // get a real address.
        loadFragment()
    }

    private fun loadFragment() {
        val bundle = Bundle()
        bundle.putString("url", url)
        val fragment = WebViewFragment(ManageJSInterface(this))
        fragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Using replace rather than add keeps only this fragment in the container.
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }

    override fun start() {
    }

}
