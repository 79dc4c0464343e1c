/*
 * Stricter EmojiFilter: it also drops anything that is not a letter, digit, whitespace or listed
 * punctuation.
 */
package com.mirovel.dynamic_form.formwidget.text

import android.content.Context

/**
 * 输入过滤：去掉表情符号和特殊字符，只留下文字、字母、数字、空白和常用中文标点
 */
class EmojiSpecialCharacterFilter(context: Context) : EmojiFilter(context) {

    override fun isAllowed(codePoint: Int): Boolean {
        if (isEmoji(codePoint)) return false
        if (Character.isLetterOrDigit(codePoint) || Character.isWhitespace(codePoint)) return true
        // For example, typing "a!b" gives "ab", because only the full-width exclamation mark is
        // listed, not the ASCII one.
        return ALLOWED_PUNCTUATION.indexOf(codePoint.toChar()) >= 0
    }

    companion object {
        private const val ALLOWED_PUNCTUATION = "，。、；：？！（）()《》“”‘’-.,·"
    }
}
