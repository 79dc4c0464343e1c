package com.velvinia.lib_base.utils

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.R
import com.velvinia.lib_base.model.banner.BannerModel
import com.velvinia.lib_base.ui.webview.H5Activity
import com.youth.banner.Banner
import com.youth.banner.indicator.Indicator

object MyBannerUtil {

    /**
     * Uses [indicator] (a view of the page, outside the banner) as the banner's indicator, in the
     * app's blue for the current page and light grey for the others.
     */
    fun setBannerIndicator(banner: Banner<*, *>, indicator: Indicator, activity: Activity) {
        banner.setIndicator(indicator, false)
        banner.setIndicatorSelectedColor(ContextCompat.getColor(activity, R.color.color_0052FE))
        banner.setIndicatorNormalColor(ContextCompat.getColor(activity, R.color.lib_base_color_e5e5e5))
    }

    /**
     * Opens what a tapped banner links to: a web address in H5Activity (titled with the ad's
     * name), an app route ("/mine/user/vip") through ARouter. A banner without a link does nothing.
     */
    fun bannerSkip(context: Context, banner: BannerModel) {
        val url = banner.url.trim()
        when {
            url.startsWith("http://") || url.startsWith("https://") ->
                H5Activity.launchActivity(context, banner.adName, url)
            url.startsWith("/") -> ARouter.getInstance().build(url).navigation(context)
        }
    }
}
