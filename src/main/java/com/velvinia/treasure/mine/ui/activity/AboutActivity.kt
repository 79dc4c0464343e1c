/*
 * Shows the About screen: app version, logo, and links to the official website, user agreement,
 * privacy terms, service phone and an app-share popup. initData must create checkUpdate before
 * start() runs the update check and before the update button can call startDownload. The check
 * result is shown by switching between two views. Any result that arrives after onDestroy is
 * ignored through isDestory.
 */
package com.velvinia.treasure.mine.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.ui.webview.H5Activity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.lib_base.utils.checkupdate.CheckUpdateCallBack
import com.velvinia.lib_base.utils.checkupdate.UtilCheckUpdate
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.ui.xpopup.ShareAppPopup
import com.lxj.xpopup.XPopup

class AboutActivity : BaseActivity() {

    /**
     * lateinit: start() or the tvCheckUpdate click before initData would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkUpdate: UtilCheckUpdate
    /**
     * Set only in onDestroy and read by the update callback, so that callback does not touch the
     * views of a destroyed activity.
     */
    private var isDestory = false
    override fun layoutId(): Int =
        R.layout.module_mine_activity_about


    override fun initData() {
        checkUpdate = UtilCheckUpdate(this)

    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        setClickEvent()
//        应用版本
        val appVersionName = AppUtils.getAppVersionName()
        // Prefixes "v", so a version name of 2.3.1 is shown as v2.3.1.
        findViewById<TextView>(R.id.textVersionName).text = "v$appVersionName"
        loadLogoIcon()
    }

    override fun start() {
        checkUpdate.checkUpdate(object : CheckUpdateCallBack {
            override fun onCheckResult(isNeedUpdate: Boolean) {
                if(isDestory){
                    return
                }
                // Exactly one of the two views ends up visible: tvCheckUpdate, which starts the
                // download, when an update exists, otherwise tvVersionHint. INVISIBLE keeps the
                // hidden view's layout space, so the row does not shift.
                if (isNeedUpdate) {
                    findViewById<TextView>(R.id.tvCheckUpdate).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVersionHint).visibility = View.INVISIBLE
                } else {
                    findViewById<TextView>(R.id.tvVersionHint).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCheckUpdate).visibility = View.INVISIBLE
                }

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Set after super.onDestroy; any later update result is then discarded.
        isDestory = true
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.tvCheckUpdate).setOnClickListener {
            checkUpdate.startDownload()
        }
        findViewById<TextView>(R.id.tvTel).setOnClickListener {
            takePhone()
        }
        findViewById<TextView>(R.id.tvGoOfficialWebsite).setOnClickListener {
            //官网地址
            UtilCommon.skipBrowser(UrlConstant.OFFICIAL_WEBSITE,this)
        }
        findViewById<TextView>(R.id.tvUserProtocol).setOnClickListener {
            //用户协议
            H5Activity.launchActivity(this, "用户协议", UrlConstant.USER_AGREEMENT_URL)
        }
        findViewById<TextView>(R.id.tvPrivacy).setOnClickListener {
            //隐私条款
            H5Activity.launchActivity(this, "隐私条款", UrlConstant.USER_PRIVACY_URL)
        }
        // The share popup hangs on the title bar's right-hand action rather than on a view in the
        // page body.
        findViewById<MyTitleLayout>(R.id.titleLayout)
            .titleRight.setOnClickListener {
                XPopup.Builder(this).asCustom(ShareAppPopup(this)).show()
            }
    }

    /**
     * 打电话
     */
    private fun takePhone() {
        // The number comes from a string resource of lib_base, so changing it there changes this
        // dialer target.
        val servicePhone: String = resources.getString(com.velvinia.lib_base.R.string.lib_base_service_tel)
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$servicePhone")
        intent.data = data
        startActivity(intent)
    }

    /**
     * 加载logo图片
     */
    private fun loadLogoIcon() {
        // Always the same mipmap, whatever the layout declares for this ImageView.
        findViewById<ImageView>(R.id.ivLogoIcon)
            .setImageResource(R.mipmap.lib_base_icon_launcher_production)
    }
}
