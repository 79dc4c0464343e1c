package com.velvinia.treasure.main.model.other

/**
 * 印章样式
 */
data class StampInfoBean(
        //选中状态
        var isChecked: Boolean = false,
        //印章名称
        var name: String? = null,
        //形状
        var shape: Int = 1,
        //尺寸
        var size: Int = 1,
        //材料
        var material: Int = 1,
        //印章类型
        var type: Int = 1
)
