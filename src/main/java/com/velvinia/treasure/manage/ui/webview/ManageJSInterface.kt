/*
 * Exposes one method to page JavaScript that opens the customer-service screen from MyMQUtils on
 * the host activity, using a title supplied by the page.
 */
package com.velvinia.treasure.manage.ui.webview

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.velvinia.lib_base.ui.webview.MyJSInterface
import com.meiqia.meiqiasdk.util.MyMQUtils

class ManageJSInterface(private val fragmentActivity: FragmentActivity) : MyJSInterface {

    @JavascriptInterface
    fun skipMQCustomerService(title: String) {
        MyMQUtils.skipMQUI(fragmentActivity, title)
    }
}
