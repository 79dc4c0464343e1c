package com.velvinia.lib_base.ui.adapter.banner

import android.widget.ImageView
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner of local pictures: each item is a drawable or mipmap resource id. Typed over Any so that
 * an OnBannerListener<Any> can be set on it.
 */
class BannerAdapterForRes(resIds: List<Int>) : BannerImageAdapter<Any>(resIds) {

    override fun onBindView(holder: BannerImageHolder, data: Any?, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        (data as? Int)?.let { holder.imageView.setImageResource(it) }
    }
}
