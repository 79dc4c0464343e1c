/*
 * Input filter that drops emoji as text is typed or pasted. filter walks the inserted range by
 * code point and keeps those isAllowed accepts. It returns rebuilt text only when something was
 * dropped. Subclasses narrow what is kept by overriding isAllowed.
 */
package com.mirovel.dynamic_form.formwidget.text

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

/**
 * 输入过滤：去掉表情符号（企业名称、详细地址等允许标点的输入框使用）
 */
open class EmojiFilter(val context: Context) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val out = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            // Whole code points keep a two-char pair together. For "a" + U+1F600 + "b", the loop
            // keeps 'a', skips the pair by advancing 2, keeps 'b', and returns "ab".
            val cp = Character.codePointAt(source, i)
            val count = Character.charCount(cp)
            if (isAllowed(cp)) {
                out.appendCodePoint(cp)
            } else {
                changed = true
            }
            i += count
        }
        // null keeps the typed text unchanged.
        return if (changed) out.toString() else null
    }

    protected open fun isAllowed(codePoint: Int): Boolean = !isEmoji(codePoint)

    companion object {
        fun isEmoji(cp: Int): Boolean {
            // A lone surrogate, not part of a pair, has type SURROGATE and is dropped as well.
            return cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2300..0x23FF ||
                    cp in 0x2B00..0x2BFF || cp in 0xFE00..0xFE0F || cp == 0x200D ||
                    cp in 0xE0000..0xE007F || Character.getType(cp) == Character.SURROGATE.toInt() ||
                    Character.getType(cp) == Character.PRIVATE_USE.toInt()
        }
    }
}
