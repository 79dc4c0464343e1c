/*
 * Builds a loading dialog from a fixed layout that a tap outside cannot close. Once it is
 * registered as a lifecycle observer, it dismisses itself when its owner stops.
 */
package com.velvinia.treasure.moudle_electronic_certificate.widget

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.velvinia.treasure.moudle_electronic_certificate.R

class ApplyLoadingDialog(context: Context) : AlertDialog(context), LifecycleObserver {

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.electronic_dialog_apply_loading,
            null,
            false
        )
        setView(view)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The annotation only has an effect if a caller adds this dialog to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        dismiss()
    }
}
