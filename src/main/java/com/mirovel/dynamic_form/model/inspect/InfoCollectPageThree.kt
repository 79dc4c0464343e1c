/*
 * Immutable record of business licence and certificate data, including photo strings and status
 * flags.
 */
package com.mirovel.dynamic_form.model.inspect

/**
 * Only businessScope is nullable, so it is the sole field that may be absent when building or
 * copying an instance.
 */
data class InfoCollectPageThree(
    val businessLicenseName: String,
    val businessLicenseNum: String,
    val businessLicensePhoto: String,
    val businessLicenseStatus: Boolean,
    val businessLicenseType: Int,
    val businessScope: BusinessScope?,
    val certificateType: Boolean,
    val certificatesNum: String,
    val doorPhoto: String,
    val otherCertificatePhoto: String,
    val otherCertificates: Int,
    val otherCertificatesTime: String
) {
}
