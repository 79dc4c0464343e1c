/*
 * Builds a full-width dialog anchored to the bottom of the window, with a text field and a send
 * button created in code. Send trims the input and ignores blank text. Otherwise it hands the text
 * to the listener, clears the field and closes the dialog.
 */
package com.velvinia.treasure.college.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/**
 * 评论输入框：一行输入和“发送”按钮，显示在窗口底部。发送非空的内容交给监听者并关闭；关闭时通知监听者。
 */
class InputTextMsgDialog(context: Context, theme: Int) : Dialog(context, theme) {

    interface OnTextSendListener {
        fun onTextSend(msg: String)

        fun dismiss()
    }

    private var mOnTextSendListener: OnTextSendListener? = null
    private val mEditText = EditText(context).apply { hint = "说点什么..." }

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.HORIZONTAL
        content.gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 gives the field all the width the button leaves.
        content.addView(mEditText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        content.addView(Button(context).apply {
            text = "发送"
            setOnClickListener { send() }
        })
        setContentView(content)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // When a message is sent, this runs the listener's dismiss after onTextSend, because
        // send() closes the dialog.
        setOnDismissListener { mOnTextSendListener?.dismiss() }
    }

    fun setOnTextSendListener(listener: OnTextSendListener) {
        mOnTextSendListener = listener
    }

    private fun send() {
        val msg = mEditText.text.toString().trim()
        if (msg.isEmpty()) {
            return
        }
        mOnTextSendListener?.onTextSend(msg)
        mEditText.setText("")
        dismiss()
    }
}
