/*
 * Holds a city's id and name, each defaulting to empty.
 */
package com.velvinia.treasure.main.model.main.city

data class CityInfo(val id:String="",val name:String="")
