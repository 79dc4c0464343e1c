package com.mirovel.dynamic_form.glide

import com.bumptech.glide.request.RequestOptions
import com.mirovel.dynamic_form.R

/**
 * Glide统一配置选项类
 */
object GlideConfig {

    //1:1 图片加载配置
    val requestOptions11 = RequestOptions()
        .placeholder(R.drawable.dynamic_form_shape_default_pic)
        .error(R.drawable.dynamic_form_shape_default_pic)

    //头像图片加载配置
    val requestOptionsHI = RequestOptions()
        .placeholder(R.drawable.dynamic_form_shape_default_pic)
        .error(R.drawable.dynamic_form_icon_default_head_photo)

    //4:3 图片加载配置
    val requestOptions43 = RequestOptions()
        .placeholder(R.drawable.dynamic_form_shape_default_pic)
        .error(R.drawable.dynamic_form_shape_default_pic)

    //身份证正面图片配置
    val requestOptionsIDFront = RequestOptions()
        .placeholder(R.drawable.dynamic_form_shape_default_pic)
        .error(R.mipmap.dynamic_form_id_card_front)

    //身份证背面图片配置
    val requestOptionsIDBack = RequestOptions()
        .placeholder(R.drawable.dynamic_form_shape_default_pic)
        .error(R.mipmap.dynamic_form_id_card_back)

    //附件的配置
    val requestOptionsAttachPic = RequestOptions()
        .placeholder(R.mipmap.dynamic_form_icon_default_photo_68_68)
        .error(R.mipmap.dynamic_form_icon_default_photo_68_68)

    //商店照片配置
    val requestOptionsShopPic = RequestOptions()
        .placeholder(R.mipmap.dynamic_form_icon_default_photo_68_68)
        .error(R.mipmap.dynamic_form_icon_default_photo_68_68)
}
