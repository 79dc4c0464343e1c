/*
 * Shows a fixed search hint in two shades. The leading prompt is lighter grey and the category
 * list after it is darker.
 */
package com.velvinia.treasure.main.ui.fragment.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.main.R
import kotlinx.android.synthetic.main.module_main_fragment_default_search.*

class DefaultSearchFragment : BaseFragment<Any,Any>() {
    override fun getLayoutId(): Int = R.layout.module_main_fragment_default_search

    override fun initView() {
        setTextViewColor()
    }

    override fun lazyLoad() {

    }

    private fun setClickEvent() {

    }

    private fun setViewModelObserve() {

    }

    private fun setTextViewColor(){
        SpannableString("搜索您感兴趣的 服务|商品|内容").also {
            val colorWhite = ForegroundColorSpan(Color.parseColor("#FF999999"))
            val colorBlack = ForegroundColorSpan(Color.parseColor("#FF333333"))
            // The first 7 characters are the prompt; the lighter colour covers indices 0 to 6.
            it.setSpan(colorWhite,0,7,SPAN_EXCLUSIVE_EXCLUSIVE)
            // The darker colour runs from index 7 to the end, so it starts with the space before
            // the category list. Both spans are exclusive at their edges.
            it.setSpan(colorBlack,7,it.length,SPAN_EXCLUSIVE_EXCLUSIVE)
            tvSearchHint.text = it
        }
    }

}
