package com.velvinia.treasure.main.interfaceImp.business

interface BusinessDataInterface<T>{

    /**
     * T may be a nullable type, so callers cannot assume a non-null result.
     */
    fun getValue(): T

}
