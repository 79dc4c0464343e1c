package com.velvinia.lib_base.umstatistics

import timber.log.Timber

/**
 * Plain stand-in for the analytics service, which is not rebuilt here: an event is only logged.
 */
object UmEventUtils {

    fun onEvent(eventId: String) {
        Timber.d("event %s", eventId)
    }

    fun onEventById(eventId: String, value: String) {
        Timber.d("event %s: %s", eventId, value)
    }
}
