package com.mirovel.enterprise.dataclass

/**
 * 验证文件参数列表
 */
data class RecordsCheckPayload(
        /**
         * 当前生命周期
         */
        val in_tray_display_state:Int=0,

        /**
         * 当前生命周期：中文
         */

        val in_tray_display_state_string:String="",

        /**
         * in_tray_state 对应的枚举值
         */

        val in_tray_state:Int=0,
        val in_tray_state_string:String="",
        val in_tray_url:String="",
        val  card_front_url:String="",
        val card_tail_url:String="",
        val body:String="",//记录信息
        val enterprise:EnterpriseInfo=EnterpriseInfo(),//当前整个企业信息
        val log_list: Array<CheckFlowData>? =null //列表数据
)
