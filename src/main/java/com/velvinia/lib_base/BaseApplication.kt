package com.velvinia.lib_base

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.router.RouteRegistry
import timber.log.Timber

/**
 * The program's start: sets going what every screen needs before the launcher shows.
 */
open class BaseApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // Done by the library's own provider in a merged manifest; this build merges none.
        Utils.init(this)
        SpUtils.init(this)
        Timber.plant(CrashReportingTree())
        RouteRegistry.register()
        ARouter.init(this)
        // Every list's SmartRefreshLayout refreshes and loads more through these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
