/*
 * Shows sections of SectionHeader and SectionItem models in a QMUI sticky-section list. Items
 * inflate the course-title layout, and headers are built in code as QDSectionHeaderView. Binding a
 * header renders its title and fold arrow. Tapping the arrow calls toggleFold for that header's
 * position, so the fold state lives in the section and shows again on the next bind.
 */
package com.velvinia.treasure.college.adapter.section

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velvinia.treasure.college.databinding.CollegeItemCourseTitleBinding
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection

class QDListSectionAdapter : QMUIDefaultStickySectionAdapter<SectionHeader, SectionItem>() {

    /**
     * Only the root of the course-title binding is kept in the holder; the binding object itself
     * is dropped.
     */
    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = CollegeItemCourseTitleBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding.root)
    }

    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(QDSectionHeaderView(viewGroup.context))
    }

    override fun onBindSectionHeader(
        holder: ViewHolder?,
        position: Int,
        section: QMUISection<SectionHeader, SectionItem>?
    ) {
        super.onBindSectionHeader(holder, position, section)
        val headerView = holder!!.itemView as QDSectionHeaderView
        headerView.render(section!!.header, section.isFold)
        headerView.arrowView?.setOnClickListener {
            // A sticky header reuses the bound position, a normal one uses its current layout position
            val positionForSection = if (holder.isForStickyHeader) position else holder.layoutPosition
            toggleFold(positionForSection, false)
        }
    }
}
