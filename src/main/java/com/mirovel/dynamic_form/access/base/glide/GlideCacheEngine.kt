/*
 * Gives the local file of a downloaded picture through one shared instance made by
 * createCacheEngine. onCachePath asks Glide for the download-only file and returns its absolute
 * path, or an empty string when anything throws.
 */
package com.mirovel.dynamic_form.access.base.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelectionModel
import java.io.File

/**
 * 图片缓存引擎：给出 Glide 磁盘缓存中某个网络图片的本地文件（预览时可直接使用）。
 */
class GlideCacheEngine private constructor() {

    /**
     * 取 url 对应的缓存文件；没有缓存或读取失败时返回空串
     */
    fun onCachePath(context: Context, url: String): String {
        return try {
            // submit().get() blocks the calling thread until Glide has the file or the request
            // fails.
            val file: File = Glide.with(context).downloadOnly().load(url).submit().get()
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        private var instance: GlideCacheEngine? = null

        @JvmStatic
        fun createCacheEngine(): GlideCacheEngine {
            // Double-checked: the lock is taken only while no instance exists, and the inner check
            // stops two threads from each creating one.
            return instance ?: synchronized(GlideCacheEngine::class.java) {
                instance ?: GlideCacheEngine().also { instance = it }
            }
        }
    }
}

/**
 * 设置缓存引擎。当前的 PictureSelector 由图片加载引擎自行读取缓存，不再单独接收缓存引擎，
 * 因此这里原样返回选择配置。
 */
fun PictureSelectionModel.loadCacheResourcesCallback(engine: GlideCacheEngine): PictureSelectionModel = this
