package com.velvinia.treasure.main.widget.enterprise

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class EnterpriseProgressStatus @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : LinearLayout(context, attributeSet, def) {

    companion object {
        const val NAME: Int = 0
        const val ENTERPRISE: Int = 1
        const val SECURITY: Int = 2
        const val TAX: Int = 3
    }

    private lateinit var item1: EnterpriseProgressView
    private lateinit var item2: EnterpriseProgressView
    private lateinit var item3: EnterpriseProgressView
    private lateinit var item4: EnterpriseProgressView


    /**
     * Read only once, in init, where it is 0. setProgress takes its own parameter and never
     * updates this field.
     */
    private var progress = 0

    init {
        orientation = HORIZONTAL

        item1 = EnterpriseProgressView(context)
        item1.setText("名称登记")
        item1.setStatus(EnterpriseProgressView.DOING)
        item2 = EnterpriseProgressView(context)
        item2.setText("企业登记")
        item2.setStatus(EnterpriseProgressView.TODO)
        item3 = EnterpriseProgressView(context)
        item3.setText("公安登记")
        item3.setStatus(EnterpriseProgressView.TODO)
        item4 = EnterpriseProgressView(context)
        item4.setText("税务登记")
        item4.setStatus(EnterpriseProgressView.TODO)

        setProgress(progress)

        // A width of 0 with weight 1 makes the four steps share the row's width equally.
        addView(item1, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(item2, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(item3, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(item4, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

    }

    public fun setProgress(progress: Int) {
        when (progress) {
            NAME -> {
                item1.setStatus(EnterpriseProgressView.DOING)
                item2.setStatus(EnterpriseProgressView.TODO)
                item3.setStatus(EnterpriseProgressView.TODO)
                item4.setStatus(EnterpriseProgressView.TODO)
            }
            ENTERPRISE -> {
                item1.setStatus(EnterpriseProgressView.COMPLETE)
                item2.setStatus(EnterpriseProgressView.DOING)
                item3.setStatus(EnterpriseProgressView.TODO)
                item4.setStatus(EnterpriseProgressView.TODO)
            }
            SECURITY -> {
                item1.setStatus(EnterpriseProgressView.COMPLETE)
                item2.setStatus(EnterpriseProgressView.COMPLETE)
                item3.setStatus(EnterpriseProgressView.DOING)
                item4.setStatus(EnterpriseProgressView.TODO)
            }
            TAX -> {
                item1.setStatus(EnterpriseProgressView.COMPLETE)
                item2.setStatus(EnterpriseProgressView.COMPLETE)
                item3.setStatus(EnterpriseProgressView.COMPLETE)
                item4.setStatus(EnterpriseProgressView.DOING)
            }
        }
    }
}
