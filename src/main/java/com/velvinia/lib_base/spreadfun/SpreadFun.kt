/*
 * Helpers for observing LiveData results and watching EditText changes. The observeLiveData and
 * observeLiveDataList forms all reduce to convertData. convertData unwraps the Result, keeps only
 * code "1" with non-null data, and writes that data back to JSON for Gson to read as the reified
 * type. convertData must stay public, because the public inline functions call it from the
 * caller's own code.
 */
package com.velvinia.lib_base.spreadfun

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse

/**
 * 扩展函数
 */

/**
 * 观察接口结果：code 为 "1" 时把 data 转成 T 交给 block，失败、其他 code 或转换失败时交 null。
 */
@JvmName("observeLiveDataExt")
inline fun <reified T> LifecycleOwner.observeLiveData(
    liveData: LiveData<Result<BaseResponse<out Any>>>,
    noinline block: (T?) -> Unit
) {
    observeLiveData(this, liveData, block)
}

inline fun <reified T> observeLiveData(
    owner: LifecycleOwner,
    liveData: LiveData<Result<BaseResponse<out Any>>>,
    noinline block: (T?) -> Unit
) {
    // T::class.java carries no generic arguments, so a T such as List<Foo> would parse into plain
    // maps; lists go through observeLiveDataList instead.
    liveData.observe(owner) { result ->
        block(convertData(result) { json -> GsonUtils.fromJson<T>(json, T::class.java) })
    }
}

/**
 * 同 observeLiveData，data 是 T 的列表。
 */
inline fun <reified T> LifecycleOwner.observeLiveDataList(
    liveData: LiveData<Result<BaseResponse<out Any>>>,
    noinline block: (List<T>?) -> Unit
) {
    liveData.observe(this) { result ->
        block(convertData(result) { json -> GsonUtils.fromJson<List<T>>(json, GsonUtils.getListType(T::class.java)) })
    }
}

/**
 * Re-reads data through JSON, so a body parsed as maps and lists becomes the caller's type.
 */
fun <R> convertData(result: Result<BaseResponse<out Any>>?, parse: (String) -> R?): R? {
    // A null Result, a failed one, and null data all give null, the same as a code other than "1",
    // so block can't tell these apart.
    val response = result?.getOrNull() ?: return null
    if (response.code != "1") return null
    val data = response.data ?: return null
    return try {
        // Example: data held as the map {name=a} goes out as {"name":"a"} and is read back as R. A
        // parse exception is logged and becomes null.
        parse(GsonUtils.toJson(data))
    } catch (e: Exception) {
        LogUtils.e("数据转换失败：$e")
        null
    }
}

/**
 * 观察 LiveData 的简写
 */
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(owner) { block(it) }
}

/**
 * 输入框文字变化后回调当前文字
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Fires after every change to the text, including changes made by setText.
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, count: Int, before: Int) {}
    })
}
