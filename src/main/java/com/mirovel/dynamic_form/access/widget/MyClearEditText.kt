/*
 * Edit text that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Setup takes the right compound drawable or a default
 * icon, hides it, and registers the view as its own focus listener and text watcher. Focus changes
 * and text edits both go through setClearIconVisible, which swaps the right drawable in or out.
 * onTouchEvent treats a release inside that drawable's area as a clear request.
 */
package com.mirovel.dynamic_form.access.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.mirovel.dynamic_form.R

class MyClearEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {

    /**
     * 清除的图标
     */
    private var mClearDrawable: Drawable? = null

    /**
     * 控件是否有焦点
     */
    private var hasFocus = false

    /**
     * This constructor delegates to the attribute constructor, so initView runs as well.
     */
    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = this.compoundDrawables[2]
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(this.context, R.mipmap.icon_edittext_delete_df)
        }
        // Bounds are needed because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws with whatever bounds the drawable already has.
        mClearDrawable!!.setBounds(0, 0, mClearDrawable!!.getIntrinsicWidth(), mClearDrawable!!.getIntrinsicHeight())
        // 默认设置隐藏图标
        setClearIconVisible(false)
        // 设置焦点改变的监听
        onFocusChangeListener = this
        // Assigning a different focus listener later would replace this one, and the icon would
        // stop following focus.
        addTextChangedListener(this)
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间
     * 然后我们清空输入内容
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable, present only while the icon is visible, so taps while
            // it is hidden never clear.
            if (getCompoundDrawables().get(2) != null) {

                // The hit zone spans the right drawable plus its drawable padding. With width 400,
                // paddingRight 20, a 40 px icon and 10 px padding, totalPaddingRight is 70, so an
                // X between 330 and 380 clears.
                val isClean =
                    event.getX() > width - totalPaddingRight && event.getX() < width - paddingRight

                if (isClean) {
                    // Clearing fires onTextChanged, which hides the icon again while focused.
                    setText("")
                }
            }
        }

        // The event still reaches the base class, so normal cursor and keyboard handling happen
        // for every touch.
        return super.onTouchEvent(event)
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     * @see .setClearIconVisible 隐藏或者显示清除
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        // Cached so onTextChanged only toggles the icon while the field is focused.
        this.hasFocus = hasFocus

        if (hasFocus) {
            setClearIconVisible(text!!.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     * @see .setCompoundDrawables  设置图标
     */
    protected fun setClearIconVisible(visible: Boolean) {
        // The left, top and bottom drawables are passed back unchanged; only the right one is
        // swapped.
        val right = if (visible) mClearDrawable else null
        // 使用代码设置图标
        setCompoundDrawables(getCompoundDrawables()[0], compoundDrawables[1], right, compoundDrawables[3])
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法，第一个参数是输入框变化后的内容
     *
     * @param text
     * @param start
     * @param lengthBefore
     * @param lengthAfter
     * @see android.text.TextWatcher
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (hasFocus) {
            setClearIconVisible(text.isNotEmpty())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
