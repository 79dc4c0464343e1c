/*
 * Wraps one Android Dialog in a chainable builder. A constructor picks the theme, and chained
 * setters adjust the content, cancel behaviour and the dialog's Window. The show, dismiss and
 * destory methods manage its lifetime. The Window is fetched on the first window setter and cached
 * in a field that all of those setters share. Most setters use dialog!!, so they must be called
 * before destory clears the dialog.
 */
package com.velvinia.treasure.main.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.velvinia.treasure.main.R

class DialogBuilder {

    /**
     * Set by either constructor and cleared only by destory. The show, dismiss, isShowing and
     * addOnDismissListener members check it for null, while the other setters assume it is
     * non-null.
     */
    private var dialog: Dialog? = null
    /**
     * Cached Window of the dialog, filled on first use by the gravity, layout, animation or offset
     * setters.
     */
    private var window: Window? = null


    /**
     * Uses R.style.dialog when isDimEnabled is true and R.style.dialog_mohu otherwise. A null
     * context throws NullPointerException from context!!.
     */
    constructor(context: Context?, isDimEnabled: Boolean) {
        if (isDimEnabled) {
            dialog = Dialog(context!!, R.style.dialog)
        } else {
            dialog = Dialog(context!!, R.style.dialog_mohu)
        }

    }


    constructor(context: Context?, styleId: Int) {
        dialog = Dialog(context!!, styleId)
    }

    fun setIsCancleOnTouchOutside(isCanle: Boolean): DialogBuilder {
        dialog!!.setCanceledOnTouchOutside(isCanle)
        return this
    }

    fun setDialogView(layoutResID: Int): DialogBuilder {
        dialog!!.setContentView(layoutResID)
        return this
    }

    /**
     * A null view throws NullPointerException from view!!.
     */
    fun setDialogView(view: View?): DialogBuilder {
        dialog!!.setContentView(view!!)
        return this
    }

    fun setGravity(gravity: Int): DialogBuilder {
        if (window == null) {
            window = dialog!!.window
        }

        window!!.setGravity(gravity)
        return this
    }

    fun setWidthMatchParent(): DialogBuilder {
        if (window == null) {
            window = dialog!!.window
        }

        // Width fills the parent while height wraps the content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return this
    }

    fun setWidthHeightMatchParent(): DialogBuilder {
        if (window == null) {
            window = dialog!!.window
        }

        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return this

    }

    fun setSize(width: Int, height: Int): DialogBuilder {
        if (window == null) {
            window = dialog!!.window
        }

        window!!.setLayout(width, height)
        return this

    }

    fun setAnimStyle(animStyle: Int): DialogBuilder {
        if (window == null) {
            window = dialog!!.window
        }

        window!!.setWindowAnimations(animStyle)
        return this
    }

    /**
     * Copies the window's layout attributes, writes x and y, and assigns them back so the window
     * applies the change. How the offsets are applied depends on the window's gravity.
     */
    fun setOffset(xOffset: Int, yOffset: Int): DialogBuilder {
        if (window == null) {
            window = dialog!!.window
        }

        val lp = window!!.attributes
        lp.x = xOffset
        lp.y = yOffset
        window!!.attributes = lp

        return this
    }


    /**
     * Does nothing if destory has cleared the dialog or if it is already showing, so a second call
     * does not show it twice.
     */
    fun show() {
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    /**
     * Replaces any earlier dismiss listener. The callback runs on every dismissal, including one
     * made by dismiss or destory. After destory the call is skipped.
     */
    fun addOnDismissListener(callback: CustomDismissCallback): DialogBuilder {
        if (this.dialog != null) {
            this.dialog!!.setOnDismissListener { callback.customBehavior() }
        }
        return this
    }

    fun dismiss() {
        if (this.dialog != null && this.dialog!!.isShowing) {
            this.dialog!!.dismiss()
        }
    }

    fun setCancelable(isCancelabe: Boolean): DialogBuilder {
        dialog!!.setCancelable(isCancelabe)
        return this
    }


    val isShowing: Boolean
        get() = dialog != null && dialog!!.isShowing

    /**
     * Dismisses first, while the dialog is still referenced, and then drops both references.
     * Afterwards show and dismiss do nothing and isShowing is false, but the other setters throw
     * from dialog!!.
     */
    fun destory() {
        dismiss()
        dialog = null
        if (window != null) {
            window!!.closeAllPanels()
            window = null
        }
    }

    /**
     * Invoked through the OnDismissListener that addOnDismissListener registers.
     */
    interface CustomDismissCallback {
        fun customBehavior()
    }
}
