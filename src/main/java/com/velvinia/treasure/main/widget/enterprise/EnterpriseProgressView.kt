package com.velvinia.treasure.main.widget.enterprise

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvinia.treasure.main.R

class EnterpriseProgressView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : LinearLayout(context, attributeSet, def) {

    private lateinit var ivProgress: ImageView
    private lateinit var tvProgress: TextView

    /**
     * Stores the last value passed to setStatus. No member of this class reads it.
     */
    private var status = TODO

    companion object {
        var COMPLETE: Int = 0
        var DOING: Int = 1
        var TODO: Int = 2
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot false, inflate returns the layout's own root, which addView attaches
        // below.
        val view = inflater.inflate(R.layout.layout_enterprise_progress, this, false)

        ivProgress = view.findViewById(R.id.iv_progress)
        tvProgress = view.findViewById(R.id.tv_progress)

        tvProgress.setTextColor(Color.parseColor("#999999"))
        ivProgress.setImageResource(R.mipmap.icon_status_todo)

        addView(view)
    }

    fun setText(title: String) {
        tvProgress.text = title
    }

    /**
     * Changes only the icon, and the next setStatus call replaces it.
     */
    fun setImageRes(resId: Int) {
        ivProgress.setImageResource(resId)
    }

    /**
     * A value that matches none of the three constants is stored but keeps the previous color and
     * icon.
     */
    fun setStatus(status: Int) {
        this.status = status;
        if (status == COMPLETE) {
            tvProgress.setTextColor(Color.parseColor("#3CB371"))
            ivProgress.setImageResource(R.mipmap.icon_status_complete)
        } else if (status == DOING) {
            tvProgress.setTextColor(Color.parseColor("#FE944A"))
            ivProgress.setImageResource(R.mipmap.icon_status_doing)
        } else if (status == TODO) {
            tvProgress.setTextColor(Color.parseColor("#999999"))
            ivProgress.setImageResource(R.mipmap.icon_status_todo)
        }
        this.invalidate()
    }
}
