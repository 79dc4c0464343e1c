/*
 * Lists electronic certificates with BaseQuickAdapter. convert fills each row from a
 * CertificateBean using bindImageUrl and bindIsValid, and a single item-click listener, set at
 * construction, opens the cover in a CertificatePopup.
 */
package com.velvinia.treasure.moudle_electronic_certificate.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.velvinia.treasure.moudle_electronic_certificate.R
import com.velvinia.treasure.moudle_electronic_certificate.model.CertificateBean
import com.velvinia.treasure.moudle_electronic_certificate.widget.CertificatePopup

/**
 * 我的电子证照：封面、企业名称、有效期，过期的显示“已过期”；点击查看证照大图。
 */
class CertificateAdapter :
    BaseQuickAdapter<CertificateBean, BaseViewHolder>(R.layout.electronic_item_certificate) {

    init {
        setOnItemClickListener { _, _, position ->
            val cover = getItem(position).cover
            // A null or empty cover opens nothing.
            if (!cover.isNullOrEmpty()) {
                XPopup.Builder(context).asCustom(CertificatePopup(context, cover)).show()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CertificateBean) {
        // A null cover or title becomes an empty string before binding.
        bindImageUrl(holder.getView(R.id.iv_cover), item.cover.orEmpty())
        holder.setText(R.id.tv_title, item.title.orEmpty())
            .setText(R.id.tv_valid_time, "有效期至：${item.validTime}")
            .setGone(R.id.tv_valid_time, item.validTime.isEmpty())
        bindIsValid(holder.getView(R.id.tv_expired), item.validTime)
    }
}
