/*
 * A bottom sheet offering take-photo, album and cancel actions, plus a file-upload row that is
 * shown only when isFile is true. Callers attach their action callbacks through the three public
 * setters, and each of those clicks runs the callback and then closes the sheet.
 */
package com.mirovel.dynamic_form.access.xpopup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * isFile defaults to false, which leaves the file row in whatever visibility the layout gives it.
 */
class CameraPopupWindow constructor(
    val mContext: Context,
    val isFile: Boolean = false
) : BottomPopupView(
    mContext
) {
    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_camera_album_df
    }

    override fun onCreate() {
        super.onCreate()
        // Only cancel is wired here; the other rows stay inert until their setter is called.
        setClickEvent()
        if (isFile) findViewById<LinearLayout>(R.id.layoutFile).visibility =
            View.VISIBLE
    }

    //关闭
    fun dismissPopupWindow() {
        dismiss()
    }

    //拍照
    fun setFromCameraClick(callBack: XpopOnClickListen) {
        // setOnClickListener replaces any earlier listener, so calling this setter again swaps the
        // callback rather than adding a second one.
        findViewById<TextView>(R.id.clickTakePhoto).setOnClickListener {
            // The callback runs before dismiss, so it still executes while the sheet is showing.
            callBack.onClick()
            dismiss()
        }
    }

    //相册
    fun setFormAlbumClick(callBack: XpopOnClickListen) {
        findViewById<TextView>(R.id.clickAlbum).setOnClickListener {
            callBack.onClick()
            dismiss()
        }
    }

    //文件上传回调
    fun setFileUploadClick(callBack: XpopOnClickListen) {
        findViewById<TextView>(R.id.clickFile).setOnClickListener {
            callBack.onClick()
            dismiss()
        }
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.clickCancel).setOnClickListener { dismiss() }
    }
}
