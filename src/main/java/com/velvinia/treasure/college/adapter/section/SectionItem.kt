/*
 * Item model for the QMUI section diff: two items count as the same when their text matches, and
 * isSameContent always reports their content as unchanged.
 */
package com.velvinia.treasure.college.adapter.section

import com.qmuiteam.qmui.widget.section.QMUISection

class SectionItem(val text: String) : QMUISection.Model<SectionItem> {
    override fun isSameItem(other: SectionItem): Boolean {
        return text == other.text
    }

    override fun isSameContent(other: SectionItem): Boolean {
        return true
    }

    override fun cloneForDiff(): SectionItem {
        return SectionItem(text)
    }
}
