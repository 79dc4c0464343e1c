package com.velvinia.lib_base.view.pinyin

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

/**
 * Hanyu pinyin of Chinese text.
 */
class Pinyin {

    private val noMarkFormat = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_U_UNICODE
    }

    /**
     * Pinyin without tone marks, one lower-case syllable per Chinese character, syllables
     * separated by a space: "成都市" gives "cheng du shi". A character with several readings takes
     * its most common one. Anything that is not a Chinese character (letters, digits,
     * punctuation) is kept as it is, and a run of it counts as one word: "A座大厦" gives
     * "A zuo da sha".
     */
    fun translateNoMark(text: String): String {
        val result = StringBuilder()
        val word = StringBuilder()
        for (c in text) {
            val syllable = syllableOf(c)
            if (syllable == null) {
                if (c.isWhitespace()) {
                    appendWord(result, word)
                } else {
                    word.append(c)
                }
            } else {
                appendWord(result, word)
                word.append(syllable)
                appendWord(result, word)
            }
        }
        appendWord(result, word)
        return result.toString()
    }

    private fun appendWord(result: StringBuilder, word: StringBuilder) {
        if (word.isEmpty()) return
        if (result.isNotEmpty()) result.append(' ')
        result.append(word)
        word.setLength(0)
    }

    private fun syllableOf(c: Char): String? {
        if (Character.UnicodeScript.of(c.code) != Character.UnicodeScript.HAN) return null
        return try {
            PinyinHelper.toHanyuPinyinStringArray(c, noMarkFormat)?.firstOrNull()
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            null
        }
    }
}
