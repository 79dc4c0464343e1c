/*
 * Gives any entry a display name, which callers read through cityName().
 */
package com.velvinia.lib_base.view.address

interface CityInterface {
    fun cityName(): String?
}
