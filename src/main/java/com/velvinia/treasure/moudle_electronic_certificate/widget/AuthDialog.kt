/*
 * Builds an identity-authentication prompt in which cancel just closes the dialog. The auth button
 * routes to the identity screen and then closes it. Registered as a lifecycle observer, the dialog
 * dismisses itself when its owner is destroyed.
 */
package com.velvinia.treasure.moudle_electronic_certificate.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.treasure.moudle_electronic_certificate.R

class AuthDialog(context: Context) : AlertDialog(context), LifecycleObserver {
    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.electronic_dialog_auth, null,
            false
        )
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_auth)
            .setOnClickListener {
                // The routeAddress extra hands the path /electronic/main to the identity screen.
                // The dialog is dismissed right after the navigation call.
                ARouter.getInstance().build("/auth/identity")
                    .withString("routeAddress", "/electronic/main")
                    .navigation()
                dismiss()
            }
        setView(view)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss()
    }

}
