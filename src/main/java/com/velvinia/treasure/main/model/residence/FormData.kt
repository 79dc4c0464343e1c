/*
 * Mutable row model for a form list. It reports its type field as the multi-item view type, so a
 * multi-type adapter can pick a layout for each row.
 */
package com.velvinia.treasure.main.model.residence

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * //表格里面的类型
 * */
data class FormData(
    var id: Int = 0,
    var isNecessary: Boolean = false,
    var chooseType: Int = 0,
    var inputType: Int = -1,
    var type: Int = FORM_TEXT,
    var title: String = "",                     //名称
    var value: String = "",                     //内容

) : MultiItemEntity {

    /**
     * Returns type unchanged, so assigning type changes the view type reported for this row.
     */
    override val itemType: Int
        get() = type

    companion object {
        const val FORM_TEXT = 0
        const val FORM_EDIT = 1
        const val FORM_ADDRESS = 2
        const val FORM_IMAGE = 3

        const val CHOOSE_HOUSE_IDENTITY = 0
        const val CHOOSE_HOUSE_USE_TYPE = 1
        const val CHOOSE_ADDRESS = 2

        /**
         * The default inputType of -1 matches neither of these values.
         */
        const val INPUT_RECORD_NO = 0
        const val INPUT_ID_CARD = 1

    }

}
