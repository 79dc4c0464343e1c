/*
 * Reads the code, data and message fields of a JSON response with fastjson, and parses whole
 * objects with fastjson or Gson. Parse failures are printed and turned into an empty string, 0, a
 * fixed error text or null instead of being thrown.
 */
package com.mirovel.dynamic_form.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils

object UtilJson {

    fun getCode(jsonString: String): String {
        // Text without "code", or text that is no JSON, returns an empty string.
        if (jsonString.contains("code")) {
            try {
                val jsonObject = JSONObject.parseObject(jsonString)
                // getString returns a numeric code as text, so a code of 200 comes back as "200".
                return jsonObject.getString("code") ?: ""
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    fun getData(jsonString: String): Int {
        // This is a plain substring test, so "data" appearing anywhere in the text, even inside a
        // value, leads to a parse.
        if (jsonString.contains("data")) {
            try {
                val jsonObject = JSONObject.parseObject(jsonString)
                val dataObject = jsonObject["data"]
                // Only an integer data value is returned. A missing, textual or object value, or
                // text that is no JSON, gives 0.
                if (dataObject is Int) {
                    return dataObject
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return 0
    }

    fun getMessage(jsonString: String): String {
        // Unlike getCode, a text that cannot be parsed returns a fixed error message rather than
        // an empty string.
        if (jsonString.contains("message")) {
            try {
                val jsonObject = JSONObject.parseObject(jsonString)
                return jsonObject.getString("message") ?: ""
            } catch (e: JSONException) {
                e.printStackTrace()
                return "数据解析异常"
            }
        }
        return ""
    }

    /**
     * Only JSONException is caught here; any other exception from parsing reaches the caller.
     */
    fun <T> parseObject(jsonString: String, clazz: Class<T>): T? {
        return try {
            //fastJson解析相应的数据
            JSON.parseObject(jsonString, clazz)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Catches every Exception, so malformed text or a type mismatch returns null.
     */
    fun <T> parseObjectForGson(jsonString: String, clazz: Class<T>): T? {
        return try {
            //gson解析相应的数据
            GsonUtils.fromJson(jsonString, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
