/*
 * Shows a centered privacy-consent popup over an activity. Declining stores false under "isAgree"
 * and finishes the host activity, while accepting stores true and dismisses only the popup. The
 * body is the fixed tip text, and its two bracketed titles become clickable spans that open a web
 * view container with a title and a URL. The links are drawn without an underline in a set color.
 */
package com.velvinia.treasure.login.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.webview.WebViewFragment
import com.velvinia.treasure.login.R
import com.lxj.xpopup.core.CenterPopupView

class CustomPopup(context: Activity) : CenterPopupView(context) {

    companion object {
        val tip: String = "感谢您使用汇食安开店宝！\n" +
                "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》和《隐私条款》内的所有条款，尤其是：\n" +
                "1.在应用中查看图片大图，保存图片时可能会需要使用存储权限；\n" +
                "2.在应用内上传图片时，可能会需要使用打开相册的权限；\n" +
                "3.在应用内使用拍照功能时，可能会需要使用打开相机的权限；\n" +
                "4.在应用内使用我们的在线客服咨询时，可以使用语音功能，此时可能需要使用录音权限；\n" +
                "还有更多的权限使用和个人隐私信息，请查看“用户协议”和“隐私条款”。"
    }

    /**
     * Keeps the host activity so the click handlers can finish it or start the container from it.
     */
    var context: Activity

    init {
        this.context = context
    }

    override fun getImplLayoutId(): Int {
        return R.layout.login_dialog_privacy
    }

    override fun onCreate() {
        super.onCreate()
        //不同意
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The flag is written before finish, so the refusal is stored even though the
                // screen closes.
                SpUtils.getInstance().encode("isAgree", false)
                context.finish()
            }
        })
        //同意并继续
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                SpUtils.getInstance().encode("isAgree", true)
                this@CustomPopup.dismiss()
            }
        })
        val ss = SpannableString(tip)
        // The end offset adds 6, which is the length of the bracketed title including both
        // brackets, so the brackets are clickable too. If the title were missing from tip, indexOf
        // would return -1 and setSpan would throw.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("title", "隐私条款")
                bundle.putString("url", UrlConstant.USER_PRIVACY_URL)
                // The fragment to host is passed by its canonical class name, with the title and
                // url in the bundle.
                ContainerActivity.start(context, bundle, WebViewFragment::class.java.canonicalName)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The default link styling is applied first, and then the underline and color are
                // overridden.
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
                ds.color = Color.parseColor("#0052FE") //设置字体颜色
            }
        }, tip.indexOf("《隐私条款》"), tip.indexOf("《隐私条款》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("url", UrlConstant.USER_AGREEMENT_URL)
                ContainerActivity.start(context, bundle, WebViewFragment::class.java.canonicalName)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
                ds.color = Color.parseColor("#0052FE") //设置字体颜色
            }
        }, tip.indexOf("《用户协议》"), tip.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_content).text = ss
        // Without LinkMovementMethod the text view would not pass taps to the ClickableSpans.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
    }


}
