package com.velvinia.treasure.main.data.model

/**
 * 说明 :加载状态
 */
sealed class LoadState(val msg: String) {


    /**
     * 加载中
     */
    class Loading(msg: String = "") : LoadState(msg)

    /**
     * 请求到数据
     */
    class Success(msg: String = "") : LoadState(msg)

    /**
     * 请求失败
     */
    class Fail(msg: String = "") : LoadState(msg)

    /**
     * 加载完成
     */
    class Complete(msg: String = "") : LoadState(msg)
}
