/*
 * Event payload carrying one mutable integer type, which defaults to zero.
 */
package com.mirovel.dynamic_form.access.eventbus

data class MessageEvent(var type: Int = 0)
