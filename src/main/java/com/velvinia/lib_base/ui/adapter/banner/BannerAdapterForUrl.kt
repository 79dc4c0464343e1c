package com.velvinia.lib_base.ui.adapter.banner

import android.util.TypedValue
import android.widget.ImageView
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.banner.BannerModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner of advertisements: each shows its adPic from the network, or its local resId when there
 * is no picture. With isRadius the pictures get rounded corners. Typed over Any so that an
 * OnBannerListener<Any> can be set on it; [data] gives the items as BannerModels.
 */
class BannerAdapterForUrl @JvmOverloads constructor(
    banners: List<BannerModel>,
    private val isRadius: Boolean = false
) : BannerImageAdapter<Any>(banners) {

    /** The banners shown, in order. */
    val data: List<BannerModel>
        get() = mDatas.filterIsInstance<BannerModel>()

    override fun onBindView(holder: BannerImageHolder, data: Any?, position: Int, size: Int) {
        val banner = data as? BannerModel ?: return
        val imageView = holder.imageView
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        if (banner.adPic.isNotEmpty()) {
            if (isRadius) {
                val radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, imageView.resources.displayMetrics
                ).toInt()
                GlideUtil.loadRoundedCorners(imageView.context, banner.adPic, imageView, radius, 0)
            } else {
                GlideUtil.loadImage(imageView.context, banner.adPic, imageView)
            }
        } else if (banner.resId != 0) {
            imageView.setImageResource(banner.resId)
        }
    }
}
