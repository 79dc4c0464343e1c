/*
 * App-wide key-value store over one private SharedPreferences file. init must run before
 * getInstance, or the !! throws, and a later init replaces the instance. Writes use apply, so they
 * return before reaching disk. Missing keys read as "" or false.
 */
package com.velvinia.lib_base.db

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value storage of the app (login token, user, flags), kept in SharedPreferences.
 */
class SpUtils private constructor(private val sp: SharedPreferences) {

    companion object {
        private const val NAME = "lib_base_sp"
        private var sInstance: SpUtils? = null

        fun init(context: Context) {
            sInstance = SpUtils(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun getInstance(): SpUtils = sInstance!!

        /**
         * The JVM getter is named instance() so it does not clash with the getInstance() function.
         */
        @get:JvmName("instance")
        val instance: SpUtils
            get() = getInstance()
    }

    fun encode(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun encode(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun decodeString(key: String): String = sp.getString(key, "") ?: ""

    fun decodeBoolean(key: String): Boolean = sp.getBoolean(key, false)

    fun clearAll() {
        sp.edit().clear().apply()
    }
}
