/*
 * Holds one search entry's title, which defaults to an empty string.
 */
package com.velvinia.treasure.main.model.main.search

data class SearchData(
    val title:String=""
)
