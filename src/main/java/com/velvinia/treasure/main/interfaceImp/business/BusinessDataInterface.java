package com.velvinia.treasure.main.interfaceImp.business;

/**
 * Implemented by each wizard page and read as {@code page.value} at submit time. A Java interface,
 * so that Kotlin callers may use property syntax and overrides may return a nullable T.
 */
public interface BusinessDataInterface<T> {

    /**
     * T may be a nullable type, so callers cannot assume a non-null result.
     */
    T getValue();

}
