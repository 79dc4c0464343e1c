/*
 * Displays one read-only form field as a title plus a single picture, with the title and the image
 * URL (fillInData.value) both taken from the Props given to the code constructor. Construction
 * inflates the layout first and only then fills it, so the views found by id already exist. When
 * there is no URL, the picture is not loaded and the default text view is shown instead.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.glide.GlideUtil
import com.mirovel.dynamic_form.model.Props
import com.makeramen.roundedimageview.RoundedImageView

class FormShowOnePictureLayout : RelativeLayout {
    /**
     * Assigned only by the Props constructor; the AttributeSet constructor leaves it
     * uninitialised.
     */
    private lateinit var data: Props

    constructor(context: Context, data: Props) : super(context) {
        this.data = data
        inflateView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateView(context)
    }

    private fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_form_show_one_picture_df, this, true)
        // This guard is required because the AttributeSet constructor never sets data, so
        // inflating from XML gives the bare layout with no title, image or default text change.
        if (::data.isInitialized) initView()
    }

    private fun initView() {
        val textTitle: TextView = findViewById(R.id.textTitle)
        textTitle.text = data.title

        if (data.fillInData != null) {
            val fillInData = data.fillInData!!
            // An empty value counts as no picture, which falls through to the default text below.
            if (fillInData.value.isNotEmpty()) {
                val imageUrl = fillInData.value
                GlideUtil.loadImage(context, imageUrl, findViewById<RoundedImageView>(R.id.imageView), GlideUtil.ONE_ONE)
                // The click listener captures the same imageUrl that was loaded, so a tap passes
                // exactly that URL to GlideUtil.viewBigPicture.
                findViewById<RoundedImageView>(R.id.imageView).setOnClickListener {
                    GlideUtil.viewBigPicture(context, findViewById<RoundedImageView>(R.id.imageView), imageUrl)
                }
            } else {
                val textDefault: TextView = findViewById<TextView>(R.id.textDefault)
                textDefault.visibility = View.VISIBLE
            }

        }
        // This second check covers a missing fillInData; together with the empty-value branch
        // above, textDefault becomes visible whenever no URL is available.
        if (data.fillInData == null) {
            val textDefault: TextView = findViewById<TextView>(R.id.textDefault)
            textDefault.visibility = View.VISIBLE
        }
    }

}
