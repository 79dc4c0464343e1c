/*
 * Wraps the Fuel HTTP client for JSON POST and PUT, GET and multipart file upload, each reporting
 * back through a success or error callback. Request bodies are built by hand from ordered
 * key/value pairs. Every request except the upload carries the headers from addHeader and a 30
 * second read timeout. After the caller's callback runs, the response is checked: a success body
 * whose code is "401", or a failed response whose body yields code "401", clears stored data,
 * finishes all activities and routes to the login page. Any other failure shows a toast.
 */
package com.mirovel.dynamic_form.api

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.SpUtils
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.result.Result
import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.uiThread
import java.io.File

@Deprecated("使用retrofit")
object FuelUtil {
    /**
     * Read timeout in milliseconds for Fuel's timeoutRead: 1000 * 30 = 30000 ms, i.e. 30 seconds.
     * The upload calls do not set it.
     */
    private const val READ_TIMEOUT = 1000 * 30

    /**
     * POST请求
     * 参数 List<Pair<String,String>>
     */
    fun fuelPostRequest(
            context: Context,
            url: String,
            list: List<Pair<String, String>>,
            onSuccess: ((responseStr: String) -> Unit)?,
            onError: (() -> Unit)?
    ) {
        // Pairs keep their list order in the body. For example, [("name","a"),("age","3")] becomes
        // {"name":"a","age":"3"}, and every value is quoted because they are all strings.
        val jsonStr = list2JsonString(list)
        LogUtils.json(LogUtils.I, "post请求传递的参数", jsonStr)
        Fuel
                .post(url)
                .header(addHeader())
                .jsonBody(jsonStr)
                .timeoutRead(READ_TIMEOUT)
                .responseString { result ->
                    when (result) {
                        is Result.Success -> {
                            val responseStr = result.value
                            LogUtils.json(LogUtils.I, "post网络请求成功", responseStr)
                            // The caller's callback runs before the token check, so it still
                            // receives a 401 body even though the app is then sent to the login
                            // page.
                            onSuccess?.invoke(responseStr)
                            isTokenLoseEfficacy(responseStr, context)
                        }
                        is Result.Failure -> {
                            val error = result.error
                            // onError gets no details. The response goes only to httpRequestFail,
                            // which chooses between logout and a toast.
                            onError?.invoke()
                            httpRequestFail(context, error.response)
                        }
                    }
                }
    }

    /**
     * POST请求
     *  参数 List<Pair<String,Any?>>  可以传Int和Boolean类型但请求时不需要双引号
     */
    fun fuelPostRequest2(
            context: Context,
            url: String,
            list: List<Pair<String, Any?>>,
            onSuccess: ((responseStr: String) -> Unit)?,
            onError: (() -> Unit)?
    ) {
        // Unlike fuelPostRequest, Int and Boolean values stay unquoted, so this suits servers that
        // expect typed JSON values.
        val jsonStr = list2JsonString2(list)
        LogUtils.json(LogUtils.I, "post请求传递的参数", jsonStr)
        Fuel
                .post(url)
                .header(addHeader())
                .jsonBody(jsonStr)
                .timeoutRead(READ_TIMEOUT)
                .responseString { result ->
                    when (result) {
                        is Result.Success -> {
                            val responseStr = result.value
                            LogUtils.json(LogUtils.I, "post网络请求成功", responseStr)
                            onSuccess?.invoke(responseStr)
                            isTokenLoseEfficacy(responseStr, context)
                        }
                        is Result.Failure -> {
                            val error = result.error
                            onError?.invoke()
                            httpRequestFail(context, error.response)
                        }
                    }
                }
    }

    /**
     * get请求
     */
    fun fuelGetRequest(
            context: Context,
            url: String,
            onSuccess: (responseStr: String) -> Unit,
            onError: () -> Unit,
            list: List<Pair<String, String>>? = null
    ) {
        // Without a parameter list the URL is used as given. In the else branch, Fuel encodes the
        // pairs into the query string.
        if (list == null) {
            Fuel
                    .get(url)
                    .header(addHeader())
                    .timeoutRead(READ_TIMEOUT)
                    .responseString { result ->
                        when (result) {
                            is Result.Success -> {
                                val responseStr = result.value
                                LogUtils.json(LogUtils.I, "get网络请求成功", responseStr)
                                onSuccess(responseStr)
                                isTokenLoseEfficacy(responseStr, context)
                            }
                            is Result.Failure -> {
                                val error = result.error
                                onError()
                                httpRequestFail(context, error.response)
                            }
                        }
                    }
        } else {
            // This branch differs from the one above only in passing list to Fuel.get. The
            // response handling is the same.
            Fuel
                    .get(url, list)
                    .header(addHeader())
                    .timeoutRead(READ_TIMEOUT)
                    .responseString { result ->
                        when (result) {
                            is Result.Success -> {
                                val responseStr = result.value
                                LogUtils.json(LogUtils.I, "get网络请求成功", responseStr)
                                onSuccess(responseStr)
                                isTokenLoseEfficacy(responseStr, context)
                            }
                            is Result.Failure -> {
                                val error = result.error
                                onError()
                                httpRequestFail(context, error.response)
                            }
                        }
                    }
        }

    }

    //文件上传
    fun fuelUploadFile(
            context: Context,
            url: String,
            file: File,
            onSuccess: (responseStr: String) -> Unit,
            onError: () -> Unit,
            list: List<Pair<String, String>>? = null
    ) {
        // Both branches send the file as a multipart part named "file" with the file's own name.
        // Unlike the other requests, no addHeader headers, no read timeout and no logging are
        // applied here.
        if (list == null) {
            Fuel
                    .upload(url)
                    .add(FileDataPart(file, name = "file", filename = file.name))
                    .responseString { result ->
                        when (result) {
                            is Result.Success -> { //请求成功
                                val responseStr = result.value
                                onSuccess(responseStr)
                                isTokenLoseEfficacy(responseStr, context)
                            }
                            is Result.Failure -> {
                                val error = result.error
                                onError()
                                httpRequestFail(context, error.response)
                            }
                        }
                    }
        } else {
            // The method is set to POST explicitly, and the extra pairs travel with the multipart
            // request alongside the file part.
            Fuel
                    .upload(url, Method.POST, list)
                    .add(FileDataPart(file, name = "file", filename = file.name))
                    .responseString { result ->
                        when (result) {
                            is Result.Success -> {//请求成功
                                val responseStr = result.value
                                onSuccess(responseStr)
                                isTokenLoseEfficacy(responseStr, context)
                            }
                            is Result.Failure -> {
                                val error = result.error
                                onError()
                                httpRequestFail(context, error.response)
                            }
                        }
                    }
        }
    }

    fun fuelPutRequest(
            context: Context,
            url: String,
            list: List<Pair<String, Any?>>,
            onSuccess: ((responseStr: String) -> Unit)?,
            onError: (() -> Unit)?
    ) {
        // The body is built the same typed way as in fuelPostRequest2. Unlike the POST methods,
        // this one does not log the outgoing JSON.
        val jsonStr = list2JsonString2(list)
        // Fuel 会自动在后台线程执行此方法，并且在 UI 线程执行返回的结果
        // onSuccess  和  onError 二选一
        Fuel
                .put(url)
                .header(addHeader())
                .jsonBody(jsonStr)
                .timeoutRead(READ_TIMEOUT)
                .responseString { result ->
                    when (result) {
                        is Result.Success -> {
                            val responseStr = result.value
                            LogUtils.json(LogUtils.I, "put网络请求成功", responseStr)
                            onSuccess?.invoke(responseStr)
                            isTokenLoseEfficacy(responseStr, context)
                        }
                        is Result.Failure -> {
                            val error = result.error
                            onError?.invoke()
                            httpRequestFail(context, error.response)
                        }
                    }
                }
    }

    //添加请求头
    private fun addHeader(): Map<String, Any> {
        // A fresh map is built for each request, so the current GlobalVariable.token is read every
        // time, for example after a login changes it.
        val hashMap = HashMap<String, Any>()
        val token = GlobalVariable.token
        // With an empty token no headers are sent at all, and client is only ever present
        // alongside token. For example, token "abc" gives {token=abc, client=app}.
        if (token.isNotEmpty()) {
            hashMap["token"] = token
            hashMap["client"] = "app"
        }

        return hashMap
    }

    //post参数集合转json
    private fun list2JsonString(list: List<Pair<String, String>>): String {
        // Keys are written inside quotes exactly as given, while each value goes through fastjson,
        // which adds quotes and escapes the string. An empty list yields {}.
        val builder = StringBuilder()
        builder.append("{")
        for (i in 0 until list.size) {
            // (first to second)
            val pair = list[i]
            builder.append("\"").append(pair.first).append("\"").append(":")
                    .append(JSON.toJSONString(pair.second))
            // A comma goes only between entries, so there is no trailing comma. For three pairs,
            // commas follow indices 0 and 1.
            if (i != list.size - 1) {
                builder.append(",")
            }
        }
        builder.append("}")
        return builder.toString()
    }

    //post参数集合转json
    private fun list2JsonString2(list: List<Pair<String, Any?>>): String {
        val builder = StringBuilder()
        builder.append("{")
        for (i in 0 until list.size) {
            // (first to second)
            val pair = list[i]
            // A null value falls to the last branch of the when below, where fastjson writes it as
            // null. A Long or Double also takes that branch and stays unquoted.
            builder.append("\"").append(pair.first).append("\"").append(":")

            // String values are quoted, Int and Boolean are written as is, and any other value
            // goes through fastjson. For example, ("n",3) and
            // ("ok",true) become "n":3 and "ok":true.
            when (pair.second) {
                is String -> {
                    // The toString call returns the same text. fastjson then adds the surrounding
                    // quotes and escapes characters such as quotes inside the value.
                    builder.append(JSON.toJSONString(pair.second.toString()))
                }
                is Int -> builder.append(pair.second.toString())
                is Boolean -> builder.append(pair.second.toString())
                else -> builder.append(JSON.toJSONString(pair.second))
            }
            if (i != list.size - 1) {
                builder.append(",")
            }
        }
        builder.append("}")
        return builder.toString()
    }

    //判断Token是否失效
    internal fun isTokenLoseEfficacy(responseStr: String, context: Context) {
        // The substring test is only a quick filter: bodies without "code" anywhere skip parsing
        // entirely, and a match still has to pass the real key lookup below.
        if (responseStr.contains("code")) {
            try {
                // A body that is not a JSON object throws JSONException. It is caught below, so a
                // non-JSON response does not break the success path after onSuccess has already
                // run.
                val jsonObject: JSONObject? = JSON.parseObject(responseStr)
                if (jsonObject != null) {
                    // getString returns the value as text, so both {"code":401} and {"code":"401"}
                    // give "401" and trigger the logout. A missing key gives null and nothing
                    // happens.
                    val code = jsonObject.getString("code")
                    jsonObject.getString("message")
                    if (code != null && code == "401") {
                        // The logout runs in order: data in SpUtils is cleared, every open
                        // activity is finished, then ARouter opens the login route. The user
                        // therefore cannot go back into earlier screens.
                        SpUtils.getInstance().clearAll()
                        ActivityUtils.finishAllActivities()
                        ARouter.getInstance().build("/login/login_main").navigation()
                    }
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
    }

    //请求错误
    internal fun httpRequestFail(context: Context, response: Response) {
        // The body is read inside Anko's background task, and the toast and navigation are handed
        // back to the UI thread via uiThread, because a Toast must be shown on the main thread.
        doAsyncResult {
            val responseStr = String(response.body().toByteArray())
            uiThread {
                // The same 401 rule as isTokenLoseEfficacy applies here, but parsing is left to
                // UtilJson. Any other code, including null, shows a generic network-error toast.
                val code = UtilJson.getCode(responseStr)
                UtilJson.getMessage(responseStr)
                if (code == "401") {
                    SpUtils.getInstance().clearAll()
                    ActivityUtils.finishAllActivities()
                    ARouter.getInstance().build("/login/login_main").navigation()
                } else {
                    val toast = Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
    }

    //清空所有页面和任务栈，跳转到某个页面
    fun skipClearActivityTask(intent: Intent, context: Context) {
        // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are needed to leave
        // the target as the only activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) //清除目标Activity所在任务栈中已有的所有Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //FLAG_ACTIVITY_NEW_TASK标志则用于开启一个新的task，一般是通过application来开启一个新的Activity时，都要加上该标签，否则会报错
        context.startActivity(intent)
    }
}
