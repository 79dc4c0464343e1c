/*
 * Holds one electronic certificate entry parsed from JSON: enterprise name, license end time and
 * image url.
 */
package com.velvinia.treasure.moudle_electronic_certificate.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class CertificateBean(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("enterpriseName")
    var title: String? = "",
    @SerializedName("licenseEndTime")
    var time: String? = null,
    @SerializedName("url")
    var cover: String? = null,
) {
    /**
     * Yields an empty string when time is null or empty, and otherwise the time text itself.
     */
    val validTime: String
        get() = if (TextUtils.isEmpty(time)) "" else "$time"



}
