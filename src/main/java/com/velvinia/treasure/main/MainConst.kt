/*
 * Holds the integer codes for message categories and the key string under which one of them is
 * passed.
 */
package com.velvinia.treasure.main

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

class MainConst {

    companion object {

        // 消息类型的常量标识
        const val MSG_TYPE = "MSG_TYPE"
        // 经营主体的上次或者驳回的，用这个类型来展示相关视图
        const val MSG_JYZB = 0
        // 食安备案的消息
        const val MSG_SXBA = 1
        // 营业执照
        const val MSG_YYZZ = 2
        // 许可证的消息
        const val MSG_XKZ = 3
        // 考勤管理
        const val MSG_KDGL = 4

        @IntDef(MSG_SXBA, MSG_JYZB, MSG_YYZZ, MSG_XKZ, MSG_KDGL)
        @Retention(AnnotationRetention.SOURCE)
        annotation class MessageType

    }


}
