package com.mirovel.dynamic_form.access.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject

object UtilJson {

    /**
     * 获取JSONString 中 的code
     */
    fun getCode2(jsonString: String): String {
        var code = ""
        // A plain substring test on the raw text; parsing runs whenever the word appears anywhere,
        // even inside a value.
        if (!jsonString.contains("code")) {
            return code
        }
        try {
            val ob = JSONObject.parseObject(jsonString)
            code = ob.getString("code") ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return code
    }

    /**
     * 获取JSONString 中 的data
     */
    fun getData(jsonString: String): Int {
        var data = 0
        if (!jsonString.contains("data")) {
            return data
        }
        try {
            val ob = JSONObject.parseObject(jsonString)

            val datemp = ob.get("data")
            // Any value not parsed as Int, such as text or a decimal, leaves 0, as does text that
            // is no JSON.
            if (datemp is Int) {
                data = datemp
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return data
    }


    /**
     * 获取JSONString 中 的code
     */
    fun getCode(jsonString: String): Int? {
        var code: Int? = null
        if (!jsonString.contains("code")) {
            return code
        }

        try {
            val ob = JSONObject.parseObject(jsonString)

            // getIntValue yields 0 for a null value, so null is returned only when the text lacks
            // "code" or is no JSON.
            code = ob.getIntValue("code")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return code
    }

    /**
     * 获取JSONString 中 的payload
     */
    fun getPayloadString(jsonString: String): String {
        var payload: String = ""
        if (!jsonString.contains("payload")) {
            return payload
        }
        try {
            val ob = JSONObject.parseObject(jsonString)
            payload = ob.getString("payload") ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return payload
    }

    /**
     * 获取JSONString 中 的message
     */
    fun getMessage(jsonString: String): String {
        var message: String = ""
        if (!jsonString.contains("message")) {
            return message
        }
        try {
            val ob = JSONObject.parseObject(jsonString)
            message = ob.getString("message") ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
            // A parse failure returns this fixed text rather than an empty string.
            return "数据解析异常"
        }

        return message
    }

    /**
     * JSONString 转换为 对象
     */
    fun <T> parseObject(jsonString: String, clazz: Class<T>): T? {
        var data: T? = null
        try {
            data = JSON.parseObject(jsonString, clazz)
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }

        return data
    }


}
