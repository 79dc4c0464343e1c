/*
 * Title bar row that inflates the navigation layout with a back icon and a title. Back clicks are
 * forwarded to a listener that can be set at any time after construction. Setters change the title
 * text, the title size and the back icon image.
 */
package com.velvinia.treasure.message.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvinia.treasure.message.R

class NavigationTitle @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defInt: Int = 0) : LinearLayout(context, attributeSet, defInt) {

    init {

        val service: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = service.inflate(R.layout.message_navigation_title, this, false)

        // The lambda reads onBackListener when clicked, not when created, so a listener set later
        // still receives clicks; with none set, a click does nothing.
        inflate.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackListener?.onClick(it)
        }

        addView(inflate)

    }

    /**
     * This initializer runs after the init block above. That is harmless, because the field is
     * only read on click.
     */
    private var onBackListener: OnClickListener? =null

    /**
     * back button callback
     */
    fun setOnBackListener(onBackListener: OnClickListener) {
        this.onBackListener = onBackListener
    }

    /**
     * 标题
     */
    fun setTitle(title: String?){
        // A null or empty title keeps whatever text is already shown.
        if(!TextUtils.isEmpty(title)){
            findViewById<TextView>(R.id.tv_title).text = title
        }
    }

    /**
     * 标题字体大小
     */
    fun setTitleSize(fontSize: Float){
        // Size is in sp, so it scales with the user's font-size setting.
        findViewById<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize)
    }
    /**
     * 设置返回按钮图片
     */
    fun setImageButton(resId: Int){
        findViewById<ImageView>(R.id.iv_back).setImageResource(resId)
    }
}
