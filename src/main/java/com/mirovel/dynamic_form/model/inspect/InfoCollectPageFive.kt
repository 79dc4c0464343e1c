/*
 * Holds the fifth info-collection page's distribution and network platform answers; only the two
 * lists may be null.
 */
package com.mirovel.dynamic_form.model.inspect

data class InfoCollectPageFive(
    val distribution:List<String>?,
    val distributionType:String,
    val networkPlatformJionStatus:Boolean,
    val notPlatformReason:String,
    val otherDistribution:String,
    val otherNetworkPlatform:String,
    val plaForm:List<String>?
)
