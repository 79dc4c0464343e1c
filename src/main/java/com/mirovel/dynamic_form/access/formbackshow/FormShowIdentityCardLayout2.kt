/*
 * Shows the front and back images of an identity card, each loaded through GlideUtil with its
 * card-side constant and each opening a large preview when tapped. The title is set from Props
 * only when fillInData and its cardInfo both exist. Otherwise the inflated layout is left
 * unchanged. Unlike FormShowIdentityCardLayout, this view inflates the df2 layout, shows neither
 * name nor number, and sets the title without any isInspect check.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.Props

/**
 * 身份证布局
 */
class FormShowIdentityCardLayout2 : RelativeLayout {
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
            .inflate(R.layout.layout_form_show_identity_card_df2, this, true)
        initView()
    }

    private fun initView() {
        // Prevents reading the lateinit data when the XML constructor was used.
        if (!::data.isInitialized) return
        val fillInData = data.fillInData
        if (fillInData != null) {
            val dataCardInfo = fillInData.cardInfo
            if (dataCardInfo != null) {
                // The title is written only inside this branch, so a record without card info
                // keeps the layout's default title text.
                findViewById<TextView>(R.id.textTitle).text = data.title.toString()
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
    }
}
