/*
 * Screen that shows one picture passed as the "url" extra, which launchActivity sets. onCreate
 * loads it into the ImageView, and a tap hands the same address to the big-picture view.
 */
package com.mirovel.dynamic_form.access.ui.records

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.glide.GlideUtil
import com.velvinia.lib_base.view.MyTitleLayout
import org.jetbrains.anko.startActivity

/**
 * 备案证卡：显示备案通过后的证卡图片（url），点击看大图
 */
class RecordsCardActivity : WhiteStatusBaseActivity() {

    companion object {
        fun launchActivity(context: Context, url: String) {
            context.startActivity<RecordsCardActivity>("url" to url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records_card_df)
        findViewById<MyTitleLayout>(R.id.titleLayout).setTitle("备案证卡")
        // A missing extra becomes an empty address rather than null.
        val url = intent.getStringExtra("url") ?: ""
        val imageView = findViewById<ImageView>(R.id.imageView)
        GlideUtil.loadImage(this, url, imageView, GlideUtil.ONE_ONE)
        imageView.setOnClickListener { GlideUtil.viewBigPicture(this, imageView, url) }
    }
}
