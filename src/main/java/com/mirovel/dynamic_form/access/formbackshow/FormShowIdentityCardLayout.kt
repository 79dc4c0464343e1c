/*
 * Shows a captured identity card read-only: the front and back images are loaded through GlideUtil
 * with their card-side constants, the name is shown as is, and the number is shown after passing
 * through UtilCommon.dealIdCard. Tapping either image opens a large preview of that image. All of
 * this happens only when fillInData and its cardInfo are present. The title is handled separately
 * and is made visible only when fillInData.isInspect is true.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.Props
import com.velvinia.lib_base.utils.UtilCommon

/**
 * 身份证布局
 */
class FormShowIdentityCardLayout : RelativeLayout {
    private lateinit var data: Props

    constructor(mContext: Context, data: Props) : super(mContext) {
        this.data = data
        inflateView(mContext)
    }

    /**
     * Inflated from XML, data stays uninitialised, so initView returns and only the static layout
     * shows.
     */
    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs) {
        inflateView(mContext)
    }

    /**
     * 初始化
     */
    private fun inflateView(mContext: Context) {
        LayoutInflater.from(mContext)
            .inflate(R.layout.layout_form_show_identity_card_df, this, true)
        initView()
    }

    private fun initView() {
        // Prevents reading the lateinit data when the XML constructor was used.
        if (!::data.isInitialized) return
        val fillInData = data.fillInData
        if (fillInData != null) {
            val dataCardInfo = fillInData.cardInfo
            // With no cardInfo, the images, name and number keep whatever the inflated layout
            // defines, and no preview clicks are set.
            if (dataCardInfo != null) {
                val idFront = dataCardInfo.IDHeader
                GlideUtil.loadImage(
                    context,
                    idFront,
                    findViewById(R.id.imageFront),
                    GlideUtil.IDCARD_FRONT
                )

                val idBack = dataCardInfo.IDEmblem
                GlideUtil.loadImage(
                    context,
                    idBack,
                    findViewById(R.id.imageBack),
                    GlideUtil.IDCARD_BACK
                )

                val textName: TextView = findViewById(R.id.textName)
                textName.text = dataCardInfo.name

                // The raw number is not put on screen directly; whatever dealIdCard returns is
                // what the user sees.
                val idCard = dataCardInfo.IDNumber
                val textIdCard: TextView = findViewById(R.id.textIdCard)
                textIdCard.text = UtilCommon.dealIdCard(idCard)

                //预览大图
                findViewById<ImageView>(R.id.imageFront).setOnClickListener {
                    GlideUtil.viewBigPicture(
                        context,
                        findViewById(R.id.imageFront),
                        idFront
                    )
                }
                findViewById<ImageView>(R.id.imageBack).setOnClickListener {
                    GlideUtil.viewBigPicture(
                        context,
                        findViewById(R.id.imageBack),
                        idBack
                    )
                }
            }
        }

        // This check does not depend on cardInfo: an inspect record without card info still shows
        // its title, while a non-inspect record leaves the title at the layout's own visibility.
        if (fillInData != null && fillInData.isInspect) {
            val textTitle = findViewById<TextView>(R.id.textTitle)
            textTitle.visibility = View.VISIBLE
            textTitle.text = data.title.toString()
        }
    }
}
