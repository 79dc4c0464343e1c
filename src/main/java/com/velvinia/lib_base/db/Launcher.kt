package com.velvinia.lib_base.db

import com.blankj.utilcode.util.GsonUtils
import com.velvinia.lib_base.model.banner.BannerModel

/**
 * The launcher advertisement saved for the next start.
 */
object Launcher {

    private const val KEY = "launcher_info"

    fun getLauncherData(): BannerModel? {
        val json = SpUtils.getInstance().decodeString(KEY)
        return if (json.isEmpty()) null else GsonUtils.fromJson(json, BannerModel::class.java)
    }

    /** The same as getLauncherData(), for callers that read it as a property. */
    val launcherData: BannerModel?
        @JvmName("launcherData") get() = getLauncherData()

    fun isHasLauncherInfo(): Boolean = launcherData != null

    fun saveLauncherInfo(info: BannerModel?) {
        SpUtils.getInstance().encode(KEY, if (info == null) "" else GsonUtils.toJson(info))
    }
}
