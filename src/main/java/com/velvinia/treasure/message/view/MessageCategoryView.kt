/*
 * Compound row that inflates the category layout into itself and offers setters for title, icon,
 * latest message, date and unread badge. Each setter looks up its child view by id on every call.
 * Date text comes from DateUtils, and setMessage also controls whether the date is shown.
 */
package com.velvinia.treasure.message.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.message.R

/**
 * description: 消息 item
 */
class MessageCategoryView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defInt: Int = 0) : LinearLayout(context, attributeSet, defInt) {

    init {

        val service: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot false, the row supplies layout params and addView then adds the view
        // as the single child.
        val inflate = service.inflate(R.layout.message_category_message, this, false)
        addView(inflate)

    }
    /**
     * 标题
     */
    fun setTitle(title: String?){
        // A null or empty title keeps the text from the layout.
        if(!TextUtils.isEmpty(title)){
            findViewById<TextView>(R.id.tv_title).text = title
        }
    }
    /**
     * 消息图标
     */
    fun setMessageIcon(icon: Int){
        findViewById<ImageView>(R.id.iv_message_type).setImageResource(icon)
    }

    fun setMessageIcon(icon: String){
        // Loads the icon from a string source through GlideUtil, in place of a drawable resource
        // id.
        GlideUtil.loadImage(
                context,
                icon,
                findViewById<ImageView>(R.id.iv_message_type)
        )
    }

    /**
     * 消息
     */
    fun setMessage(message: String?, type: String=""){
        if(!TextUtils.isEmpty(message)){
            findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_message).text = message
        }else {
            // For the "客服消息" type, an empty message changes nothing, so the row keeps its current
            // text and date visibility.
            if (type != "客服消息") {
                findViewById<TextView>(R.id.tv_date).visibility = View.GONE
                findViewById<TextView>(R.id.tv_message).text = "暂无消息"
            }
        }
    }

    /**
     * 时间
     */
    fun setDate(l:Long){
        // Always overwrites the date; within the same year, days outside yesterday to tomorrow
        // show yyyy-MM-dd.
        findViewById<TextView>(R.id.tv_date).text = com.velvinia.treasure.message.utils.DateUtils.transferTime2String(l)
    }

    fun setDate(date:String?){
        // Only a non-empty result is applied, so null, empty or out-of-range input leaves the
        // existing date text.
        if(!TextUtils.isEmpty(com.velvinia.treasure.message.utils.DateUtils.transferTime2String(date))){
            findViewById<TextView>(R.id.tv_date).text = com.velvinia.treasure.message.utils.DateUtils.transferTime2String(date)
        }
    }
    /**
     * 消息数目
     */
    fun setNewMessage(num: Int?){
        if(num != null && num != 0){
            findViewById<TextView>(R.id.tv_message_num).visibility = View.VISIBLE
            // A count of 150 shows "99+" and 5 shows "5". Null or 0 hides the badge, but a
            // negative count is shown as is.
            if(num > 99){
                findViewById<TextView>(R.id.tv_message_num).text = "99+"
            }else{
                findViewById<TextView>(R.id.tv_message_num).text = num.toString()
            }

        }else{
            findViewById<TextView>(R.id.tv_message_num).visibility = View.GONE
        }

    }



}
