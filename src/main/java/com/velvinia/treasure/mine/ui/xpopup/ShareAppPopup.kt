/*
 * Shows a bottom sheet for saving or sharing the app's download QR image. Each button first logs
 * an analytics event through UmEventUtils. Save decodes the QR mipmap and writes it to the album
 * under a timestamped .jpg name. On Android Q and later it saves directly, while older versions
 * first request storage read and write permissions and show a toast if they are refused. The two
 * share buttons pass the same image to MyShareUtil and differ only in the final argument.
 */
package com.velvinia.treasure.mine.ui.xpopup

import android.Manifest
import android.graphics.BitmapFactory
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.MyPictureSaveUtil
import com.velvinia.lib_base.utils.MyShareUtil
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.mine.R
import com.lxj.xpopup.core.BottomPopupView
import com.tbruyelle.rxpermissions3.RxPermissions

class ShareAppPopup(val activity: FragmentActivity) : BottomPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.module_mine_xpopup_layout_share_app

    override fun onCreate() {
        super.onCreate()
        setClickEvent()
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.tvDownload).setOnClickListener {

            UmEventUtils.onEvent("savePicClick")

            // On Q and later the save runs without a runtime storage permission request.
            if (UtilCommon.isAndroidQ()) {

                // A millisecond timestamp keeps repeated saves from reusing a file name.
                val imageName = "huishian_${System.currentTimeMillis()}"

                val bitmap = BitmapFactory.decodeResource(activity.resources, R.mipmap.lib_base_app_download_qrcode)

                MyPictureSaveUtil.saveImageToAlbum(activity, "$imageName.jpg", bitmap)

            } else {
                val rxPermissions = RxPermissions(activity)
                rxPermissions.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .subscribe { granted ->
                        if (granted) {

                            val imageName = "huishian_${System.currentTimeMillis()}"

                            val bitmap = BitmapFactory.decodeResource(activity.resources, R.mipmap.lib_base_app_download_qrcode)

                            MyPictureSaveUtil.saveImageToAlbum(activity, "$imageName.jpg", bitmap)

                        } else {
                            Toast.makeText(activity, "未允许权限无法保存图片", Toast.LENGTH_SHORT).show()
                        }
                    }
            }

        }

        findViewById<TextView>(R.id.tvWeChat).setOnClickListener {

            UmEventUtils.onEvent("wxShareClick")

            MyShareUtil.sharePicture(activity, R.mipmap.lib_base_app_download_qrcode, 1)
        }

        findViewById<TextView>(R.id.tvQQ).setOnClickListener {

            UmEventUtils.onEvent("qqShareClick")

            MyShareUtil.sharePicture(activity, R.mipmap.lib_base_app_download_qrcode, 2)
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
