/*
 * Hosts one fragment chosen by class name. The companion start puts the name and a Bundle into the
 * intent, and initData reads them back. initView shows or hides the title bar from the bundle's
 * "title". start adds the fragment into the content container only when it holds none yet.
 */
package com.velvinia.lib_base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.R

/**
 * 装载任意 Fragment 的页面：按类名创建 Fragment，参数 bundle 交给 Fragment，标题取 bundle 的 "title"。
 */
class ContainerActivity : BaseActivity() {

    private var fragmentName: String? = null
    private var arguments: Bundle? = null

    override fun layoutId(): Int = R.layout.lib_base_activity_container

    override fun initData() {
        fragmentName = intent.getStringExtra(KEY_FRAGMENT_NAME)
        arguments = intent.getBundleExtra(KEY_BUNDLE)
    }

    override fun initView() {
        // A missing bundle or an empty title gives "" and hides the bar.
        val title = arguments?.getString("title") ?: ""
        val titleBar = findViewById<View>(R.id.lib_base_container_title_bar)
        if (title.isEmpty()) {
            titleBar.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.lib_base_container_title).text = title
        }
        findViewById<View>(R.id.lib_base_container_back).setOnClickListener { finish() }
    }

    override fun start() {
        val name = fragmentName
        // After recreation the FragmentManager restores the old fragment into the container, so
        // this check stops start from adding a second copy.
        if (name.isNullOrEmpty() || supportFragmentManager.findFragmentById(R.id.lib_base_container_content) != null) {
            return
        }
        try {
            // A wrong class name, or a class the factory can't instantiate, throws here and ends
            // in the catch.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            // The same Bundle the page took its title from becomes the fragment's arguments, so
            // "title" reaches the fragment too.
            fragment.arguments = arguments
            supportFragmentManager.beginTransaction()
                .replace(R.id.lib_base_container_content, fragment)
                .commit()
        } catch (e: Exception) {
            LogUtils.e("无法创建 Fragment：$name", e)
            finish()
        }
    }

    companion object {
        private const val KEY_FRAGMENT_NAME = "fragmentName"
        private const val KEY_BUNDLE = "bundle"

        /**
         * @param fragmentName Fragment 的完整类名，例如 WebViewFragment::class.java.name
         */
        fun start(context: Context, bundle: Bundle, fragmentName: String?) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(KEY_FRAGMENT_NAME, fragmentName)
            intent.putExtra(KEY_BUNDLE, bundle)
            // A non-Activity context, such as the Application, has no task to join, so NEW_TASK is
            // needed to start the page.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
