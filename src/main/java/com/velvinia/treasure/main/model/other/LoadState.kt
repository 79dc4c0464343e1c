package com.velvinia.treasure.main.model.other

/**
 * 不同阶段对应的加载状态
 */
sealed class LoadState(val msg: String) {
    /**
     * 正在加载
     */
    class Loading(msg: String = "") : LoadState(msg)

    /**
     * 加载成功
     */
    class Success(msg: String = "") : LoadState(msg)

    /**
     * 加载失败
     */
    class Fail(msg: String = "") : LoadState(msg)

    /**
     * 加载完成
     */
    class Complete(msg: String = "") : LoadState(msg)
}
