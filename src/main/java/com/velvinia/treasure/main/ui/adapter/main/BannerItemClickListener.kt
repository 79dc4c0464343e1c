/*
 * Handles a tap on a banner item by passing the adapter's entry at the tapped position to
 * MyBannerUtil.bannerSkip, along with the main fragment adapter's context.
 */
package com.velvinia.treasure.main.ui.adapter.main

import com.velvinia.lib_base.ui.adapter.banner.BannerAdapterForUrl
import com.velvinia.lib_base.utils.MyBannerUtil
import com.velvinia.treasure.main.model.main.BannerData
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

internal class BannerItemClickListener<T>(
    private val bannerAdapter: BannerAdapterForUrl,
    private val mainFragmentAdapter: MainFragmentAdapter, private val data: BannerData,
    private val isRadius: Boolean,
    private val indicator: RectangleIndicator
) : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any?, position: Int) {
        // Reads the list from the banner adapter and ignores the item the banner passes in. An
        // empty list makes the tap do nothing, and position is used as an index into this list.
        val data = bannerAdapter.data
        if (data.isNotEmpty()) MyBannerUtil.bannerSkip(mainFragmentAdapter.context, data[position])
    }
}
