/*
 * Header model for the QMUI section diff: two headers count as the same item when their text
 * matches, and isSameContent always reports their content as unchanged.
 */
package com.velvinia.treasure.college.adapter.section

import com.qmuiteam.qmui.widget.section.QMUISection

class SectionHeader(val text: String) : QMUISection.Model<SectionHeader> {

    override fun isSameItem(other: SectionHeader): Boolean {
        return text == other.text
    }

    override fun isSameContent(other: SectionHeader): Boolean {
        return true
    }

    override fun cloneForDiff(): SectionHeader {
        return SectionHeader(text)
    }
}
