/*
 * Holds one city record as Gson parses it from the asset JSON, before it is converted to City.
 */
package com.zaaach.citypicker.model

data class SourceCity(
    /**
     * 代号
     */
    val c_code: Int,

    /**
     * 城市名
     */
    val c_name: String,

    /**
     * 拼音
     */
    val c_pinyin: String,

    /**
     * 所属省
     */
    val c_province: String,


    /**
     * 城市ID
     */
    val id: String)
