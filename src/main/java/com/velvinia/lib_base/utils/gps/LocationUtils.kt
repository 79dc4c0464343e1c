package com.velvinia.lib_base.utils.gps

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus

/**
 * 定位入口：有定位权限时开始定位；没有时申请权限，用户同意后发送 EventBus 消息
 * "PERMISSIONS_ACCESS_LOCATION_EVENT"，收到后再调用 startLocation。
 */
object LocationUtils {

    const val PERMISSIONS_ACCESS_LOCATION_EVENT = "PERMISSIONS_ACCESS_LOCATION_EVENT"

    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * 最近一次开始的定位，调用方把它加为生命周期观察者，页面销毁时停止定位。
     */
    var gps: GPS? = null
        private set

    fun isHasLocation(activity: Activity): Boolean = PERMISSIONS.any {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun startLocation(activity: Activity, listener: GPS.LocationSuccessListener) {
        gps?.stop()
        gps = null
        if (isHasLocation(activity)) {
            gps = GPS(activity, listener).also { it.start() }
        } else {
            requestPermission(activity)
        }
    }

    /**
     * 通过一个不显示的 Fragment 申请权限并接收结果。
     */
    private fun requestPermission(activity: Activity) {
        if (activity !is FragmentActivity) return
        val fm = activity.supportFragmentManager
        if (fm.findFragmentByTag(PermissionFragment.TAG) != null || fm.isStateSaved) return
        fm.beginTransaction().add(PermissionFragment(), PermissionFragment.TAG).commitAllowingStateLoss()
    }

    class PermissionFragment : Fragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(PERMISSIONS, REQUEST_CODE)
        }

        @Suppress("DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode == REQUEST_CODE && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                EventBus.getDefault().post(PERMISSIONS_ACCESS_LOCATION_EVENT)
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            const val TAG = "LocationPermissionFragment"
            private const val REQUEST_CODE = 0x1024
        }
    }
}
