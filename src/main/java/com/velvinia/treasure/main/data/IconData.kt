/*
 * Holds one icon entry; img is mutable, unlike the other fields.
 */
package com.velvinia.treasure.main.data

data class IconData (
    val icon:String,
    val id:String,
    val name:String,
    var img:Int
        )
