/*
 * Notifies a listener that video playback has finished.
 */
package com.velvinia.lib_base.view.player

interface MyPlayerCallBack {
    fun onPlayComplete()
}
