package com.velvinia.lib_base.constant

/**
 * The backend the app talks to and the H5 pages it serves. Every address comes from one setting:
 * the Java system property [SERVER_URL_PROPERTY], else [DEFAULT_SERVER_URL] (the stand-in backend
 * on this machine, stubs/server). Read on each use, so a run may point the app elsewhere first.
 */
object UrlConstant {
    const val SERVER_URL_PROPERTY = "treasure.server.url"
    const val DEFAULT_SERVER_URL = "http://127.0.0.1:8765/"

    /** Host only, ending in "/"; API paths are relative to it. */
    val BASE_URL: String
        get() = (System.getProperty(SERVER_URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() } ?: DEFAULT_SERVER_URL)
            .let { if (it.endsWith("/")) it else "$it/" }

    val USER_AGREEMENT_URL: String get() = BASE_URL + "h5/agreement"
    val USER_PRIVACY_URL: String get() = BASE_URL + "h5/privacy"
    val VIP_AGREEMENT_URL: String get() = BASE_URL + "h5/vip-agreement"
    val LICENSE_APP: String get() = BASE_URL + "h5/license-app"
    val OFFICIAL_WEBSITE: String get() = BASE_URL + "h5/website"
    val BUSINESS: String get() = BASE_URL + "h5/business"
    val EAT_IN: String get() = BASE_URL + "h5/eat-in"
    val TAKE_AWAY: String get() = BASE_URL + "h5/take-away"
}
