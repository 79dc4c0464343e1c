/*
 * Event payload holding only a mutable integer type, which defaults to 0.
 */
package com.mirovel.dynamic_form.eventbus

data class MessageEvent(var type:Int = 0)
