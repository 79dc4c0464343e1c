/*
 * Holds compile-time constants: a size value plus the storage endpoint, access credentials and
 * bucket name.
 */
package com.velvinia.lib_base.constant

/**
 *@Description: 公共数据
 */
 object GlobalConfig {
     const val size = 20
     const val endpoint = "oss-cn-chengdu.aliyuncs.com"
     const val accessKeyID = "YOUR_ACCESS_KEY_ID"
     const val accessKeySecret = "YOUR_ACCESS_KEY_SECRET"
     const val bucketName = "velvinia-tmp"

}
