/*
 * Event that MultiDropBoxActivity posts on EventBus; each of its three strings defaults to empty.
 */
package com.mirovel.dynamic_form.formwidget.dropbox

data class MessageDropBox(val cuisineName: String="", val cuisineId: String="", val position: String="")
