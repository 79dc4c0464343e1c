/*
 * Wraps Fuel HTTP calls for POST, PUT, GET and multipart upload, adding the token header, a read
 * timeout, a JSON body and response logging. Each request method hands the raw response string to
 * the caller's callback first and runs the shared checks only after that. On success,
 * isTokenLoseEfficacy looks in the body for code "401". On failure, httpRequestFail reads the
 * error body off the main thread, then either logs the user out or shows a toast. Both 401 paths
 * clear SpUtils, finish every activity and route to "/login/login_main" with the server message.
 */
package com.mirovel.dynamic_form.access.base.network

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.access.config.NetUrl
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.velvinia.lib_base.db.SpUtils
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.httpPut
import com.github.kittinunf.result.Result

import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.uiThread

import java.io.File

/**
 * Holds no mutable state: each request reads the token again through addHeader, and the timeout is
 * the only shared value.
 */
object FuelUtil {

    /* **
    * 网络请求时间
    * */
    private const val READ_TIMEOUT = 30 * 1000

    /**
     * Values must be strings; list2JsonString quotes each one. Either callback may be null, in
     * which case it is skipped.
     */
    fun fuelPostRequest(context: Context, url: String, list: List<Pair<String, String>>, onSuccess: ((String?) -> Unit)?, onError: (() -> Unit)?) {
        val jsonStr = list2JsonString(list)
        LogUtils.json(Log.INFO, "post请求传递的参数", jsonStr)
        UtilLogger.logDebug("post请求的url："+url)
        url.httpPost().header(addHeader())
                .jsonBody(jsonStr)
                .timeoutRead(READ_TIMEOUT)
                .responseString { _, _, result ->
                    when (result) {
                        is Result.Failure -> {
                            val ex = result.getException()
                            // The caller's error callback runs before httpRequestFail, so caller
                            // cleanup happens before any login redirect or toast.
                            onError?.let { it() }
                            httpRequestFail(context, ex.response)
                        }
                        is Result.Success -> {
                            val data = result.get()
                            LogUtils.json(Log.INFO, "post网络请求成功", data)
                            // The caller sees the body before the 401 check, so it may act on a
                            // response that then sends the app to the login screen.
                            onSuccess?.let { it(data) }
                            isTokenLoseEfficacy(data, context)
                        }
                    }
                }
    }

    /**
     * Same flow as fuelPostRequest, but the values can be of any type. list2JsonString2 writes Int
     * and Boolean values unquoted, so ("id", 5) becomes "id":5 rather than "id":"5".
     */
    fun fuelPostRequest2(context: Context, url: String, list: List<Pair<String, Any>>, onSuccess: ((String?) -> Unit)?, onError: (() -> Unit)?) {
        val jsonStr = list2JsonString2(list)
        LogUtils.json(Log.INFO, "post请求传递的参数", jsonStr)
        UtilLogger.logDebug("post请求的url："+url)
        url.httpPost().header(addHeader())
                .jsonBody(jsonStr)
                .timeoutRead(READ_TIMEOUT)
                .responseString { _, _, result ->
                    when (result) {
                        is Result.Failure -> {
                            val ex = result.getException()
                            onError?.let { it() }
                            httpRequestFail(context, ex.response)
                        }
                        is Result.Success -> {
                            val data = result.get()
                            LogUtils.json(Log.INFO, "post网络请求成功", data)
                            onSuccess?.let { it(data) }
                            isTokenLoseEfficacy(data, context)
                        }
                    }
                }
    }

    /**
     * Unlike the POST helpers, both callbacks here are required. When list is given, httpGet(list)
     * encodes the pairs as query parameters; the two branches are otherwise identical.
     */
    fun fuelGetRequest(context: Context, url: String, onSuccess: (String) -> Unit, onError: () -> Unit, list: List<Pair<String, String>>? = null) {
        UtilLogger.logDebug("get请求的url："+url)
        if (list != null) {
            url.httpGet(list).header(addHeader())
                .timeoutRead(READ_TIMEOUT).responseString { _, _, result ->
                    when (result) {
                        is Result.Failure -> {
                            val ex = result.getException()
                            onError()
                            httpRequestFail(context, ex.response)
                        }
                        is Result.Success -> {
                            val getResponseString = result.get()
                            LogUtils.json(Log.INFO, "get网络请求成功", getResponseString)
                            onSuccess(getResponseString)
                            isTokenLoseEfficacy(getResponseString, context)
                        }
                    }
                }
        } else {
                // Used when no parameters are given; the URL is requested exactly as passed.
                url.httpGet().header(addHeader())
                        .timeoutRead(READ_TIMEOUT)
                        .responseString { _, _, result ->
                            when (result) {
                                is Result.Failure -> {
                                    val ex = result.getException()
                                    onError()
                                    httpRequestFail(context, ex.response)
                                }
                                is Result.Success -> {
                                    val getResponseString = result.get()
                                    LogUtils.json(Log.INFO, "get网络请求成功", getResponseString)
                                    onSuccess(getResponseString)
                                    isTokenLoseEfficacy(getResponseString, context)
                                }
                            }
                        }
            }
        }


    /**
     *  上传文件
     */
    fun fuelUploadFile(context: Context, url: String, file: File, onSuccess: (String) -> Unit, onError: () -> Unit, list: List<Pair<String, String>>? = null) {
        // Unlike the other helpers, uploads set no token header and no read timeout. Success and
        // failure handling otherwise matches the JSON requests.
        if (list != null) {
            // The pairs are sent as form fields beside the file, which goes in the part named
            // "file".
            Fuel.upload(url,Method.POST,list).add(FileDataPart(file,"file",file.name)).responseString{_,_,result ->
                when (result) {
                    is Result.Failure -> {
                        val ex = result.getException()
                        onError()
                        httpRequestFail(context, ex.response)
                    }
                    is Result.Success -> {
                        result.get().let {
                            onSuccess.invoke(it)
                            isTokenLoseEfficacy(it, context)
                            // The body is logged only after the caller's callback and the token
                            // check have run.
                            UtilLogger.logDebug(it, "get网络请求成功")
                        }
                    }
                }
            }
        }else{
            // With no method argument, Fuel.upload defaults to POST, and the file is the only part
            // sent.
            Fuel.upload(url).add(FileDataPart(file,"file",file.name)).responseString{_,_,result ->
                when (result) {
                    is Result.Failure -> {
                        val ex = result.getException()
                        onError()
                        httpRequestFail(context, ex.response)
                    }
                    is Result.Success -> {
                        result.get().let {
                            onSuccess.invoke(it)
                            isTokenLoseEfficacy(it, context)
                            UtilLogger.logDebug(it, "get网络请求成功")
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the body with list2JsonString2, like fuelPostRequest2, but logs the parameters
     * through UtilLogger as plain text rather than formatted JSON.
     */
    fun fuelPutRequest(context: Context, url: String, list: List<Pair<String, Any>>, onSuccess: ((String?) -> Unit)?, onError: (() -> Unit)?) {
        val jsonStr = list2JsonString2(list)
        UtilLogger.logDebug("put请求传递的参数：$jsonStr")
        UtilLogger.logDebug("put请求的url："+url)
        url.httpPut().header(addHeader())
                .jsonBody(jsonStr)
                .timeoutRead(READ_TIMEOUT)
                .responseString { _, _, result ->
                    when (result) {
                        is Result.Failure -> {
                            val ex = result.getException()
                            onError?.let { it() }
                            httpRequestFail(context, ex.response)
                        }
                        is Result.Success -> {
                            val data = result.get()
                            LogUtils.json(Log.INFO, "put网络请求成功", data)
                            onSuccess?.let { it(data) }
                            isTokenLoseEfficacy(data, context)
                        }
                    }
                }
    }



    /* **
    * 向请求头添加Token值
    * */
    private fun addHeader(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // The token is read on every call, so a token saved after login applies to the next
        // request without any reset.
        val tokenStr = NetUrl.getToken()
        // With an empty token, the map stays empty and neither "token" nor "client" is sent; the
        // two headers are always added together.
        if (tokenStr.isNotEmpty()) {
            map["token"] = tokenStr
            map["client"] = "app"
        }
        return map
    }

    /* **
    * 将请求参数转换为JsonBody
    * */
    private fun list2JsonString(list: List<Pair<String, String>>): String {
        // Builds a flat JSON object by hand. Keys are written between quotes as given, and each
        // value goes through fastjson, which quotes and escapes strings. For example,
        // [("a","1"),("b","x")] gives {"a":"1","b":"x"}, and an empty list gives {}.
        val builder = StringBuilder()
        builder.append("{")
        for (i in 0 until list.size) {
            val item = list[i]
            builder.append("\"").append(item.first).append("\"")
                .append(":")
                .append(JSON.toJSONString(item.second))
            // A comma goes between items only, so the last pair has no trailing comma.
            if (i != list.size - 1)
                builder.append(",")
        }
        builder.append("}")
        return builder.toString()
    }

    private fun list2JsonString2(list: List<Pair<String, Any>>): String {
        val builder = StringBuilder()
        builder.append("{")
        for (i in 0 until list.size) {
            val item = list[i]
            builder.append("\"").append(item.first).append("\"")
                .append(":")
            // Strings are quoted by fastjson. Int and Boolean are appended through their text
            // form, giving bare 5 or true. Any other type, such as Long, a list or a map, is
            // serialised by fastjson. [("id",5),("ok",true),("n","a")] yields
            // {"id":5,"ok":true,"n":"a"}.
            if (item.second is String) {
                builder.append(JSON.toJSONString(item.second))
            } else if (item.second is Int) {
                builder.append(item.second)
            } else if (item.second is Boolean) {
                builder.append(item.second)
            } else {
                builder.append(JSON.toJSONString(item.second))
            }
            if (i != list.size - 1)
                builder.append(",")
        }
        builder.append("}")
        return builder.toString()
    }
    /* **
    * 判断Token失效
    * */
    private fun isTokenLoseEfficacy(responseStr: String, context: Context) {
        // This cheap substring test skips parsing any body that never mentions "code"; a body that
        // does contain it is still fully parsed.
        if (!responseStr.contains("code")) return
        try {
            val job = JSON.parseObject(responseStr)
            job?.apply {
                // getString returns the value's text, so a numeric 401 and a string "401" both
                // match the comparison below.
                val code = getString("code")
                val message = getString("message")
                if (code != null && code == "401") {//token失效，返回到登录界面重新登录
                    // Clearing storage and finishing all activities before navigating means the
                    // login screen opens with nothing left behind it. The message may be null if
                    // the body has none.
                    SpUtils.getInstance().clearAll()
                    ActivityUtils.finishAllActivities()
                    ARouter.getInstance()
                            .build("/login/login_main")
                            .withString("message", message).navigation()
                }
            }
        }catch (error: JSONException) {
            // A body that contains "code" but is not valid JSON is only logged; the success
            // callback has already run by then.
            error.printStackTrace()
        }
    }

    /* **
    * 网络请求失败处理方法
    * */
    private fun httpRequestFail(context: Context, response: Response) {
        // Reading the error body runs in an anko background block. The toast and navigation are
        // posted back through uiThread, because both must run on the main thread.
        doAsyncResult {
            UtilLogger.logError("网络请求失败的response：$response")
            val data = response.body().toByteArray()
            val responseStr = String(data)
            uiThread {
                val code = UtilJson.getCode2(responseStr)
                val message = UtilJson.getMessage(responseStr)
                // Any failure whose body carries code "401" triggers the same logout as
                // isTokenLoseEfficacy. Every other failure, including one with an empty body,
                // shows the generic network-error toast.
                if (code == "401") {
                    SpUtils.getInstance().clearAll()
                    ActivityUtils.finishAllActivities()
                    ARouter.getInstance()
                        .build("/login/login_main")
                        .withString("message", message).navigation()
                } else {
                    Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /*
    * 跳转Activity
    * */
    fun skipClearActivityTask(intent: Intent, context: Context){
        intent.apply {
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            // Combined, they make the target the root of a fresh task, so Back does not return to
            // earlier screens. NEW_TASK also lets a non-Activity context start it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
