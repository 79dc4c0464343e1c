/*
 * Shows a course detail screen: a banner of three identical images above a sticky-section list of
 * ten folded sections, each holding twenty placeholder items. initView wires the banner first,
 * then attaches the section adapter to the list and fills it through initData, which registers the
 * click callbacks before handing the sections to the adapter. All content is built locally in this
 * fragment.
 */
package com.velvinia.treasure.college.ui

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.ImageAdapter
import com.velvinia.treasure.college.adapter.section.QDListSectionAdapter
import com.velvinia.treasure.college.adapter.section.SectionHeader
import com.velvinia.treasure.college.adapter.section.SectionItem
import com.velvinia.treasure.college.model.ImageBean
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.youth.banner.Banner

class CourseDetailFragment : BaseFragment<Any, Any>() {
    /**
     * Created on first access and kept for the fragment's lifetime, so initView and initData both
     * work on the same adapter instance.
     */
    private val mAdapter by lazy {QDListSectionAdapter() }
    override fun getLayoutId(): Int {
        return R.layout.college_course_deatil
    }

    override fun initView() {
        initBanner()
        // requireView throws if the view has not been created yet, so this setup only works once
        // the layout is inflated.
        val recyclerView=requireView().findViewById<RecyclerView>(R.id.rv_courses)
        recyclerView.adapter=mAdapter
        initData()
    }

    override fun lazyLoad() {

    }

    /**
     * Starts with an empty list; initBanner replaces its data with the entries from loadBanner
     * after binding it to the banner.
     */
    private val imageAdapter by lazy {
        ImageAdapter(
            emptyList()
        )
    }

    private fun initBanner(){
        val banner=requireView().findViewById<Banner<ImageBean, ImageAdapter>>(R.id.banner)
        banner.setAdapter(imageAdapter)
        imageAdapter.setDatas(loadBanner())
    }

    /**
     * Returns three entries for the same drawable; inserting at indices 0, 1 and 2 appends them in
     * order.
     */
    private fun loadBanner():List<ImageBean>{
        val list = mutableListOf<ImageBean>()
        list.add(0, ImageBean(resId = R.mipmap.icon_banner))
        list.add(1, ImageBean(resId = R.mipmap.icon_banner))
        list.add(2, ImageBean(resId = R.mipmap.icon_banner))

        return list
    }

    private fun initData(){
        mAdapter.setCallback(object : QMUIStickySectionAdapter.Callback<SectionHeader, SectionItem> {
            override fun loadMore(section: QMUISection<SectionHeader, SectionItem>, loadMoreBefore: Boolean) {

                val items: MutableList<SectionItem> =
                    ArrayList()
                for (j in 0..9) {
                    items.add(SectionItem("load more item $j"))
                }
            }

            override fun onItemClick(holder: QMUIStickySectionAdapter.ViewHolder, position: Int) {
                // position is the adapter position passed in by the section adapter, shown
                // unchanged in a short toast.
                Toast.makeText(context, "click item $position", Toast.LENGTH_SHORT).show()
            }

            override fun onItemLongClick(holder: QMUIStickySectionAdapter.ViewHolder, position: Int): Boolean {
                // Returning true reports the long click as consumed.
                Toast.makeText(context, "long click item $position", Toast.LENGTH_SHORT).show()
                return true
            }
        })

        val sections: MutableList<QMUISection<SectionHeader, SectionItem>> =
            ArrayList()
        // The range 0..9 is inclusive, so ten sections are built, headed "header 0" through
        // "header 9", each starting folded.
        for (i in 0..9) {
            val section =
                createSection("header $i", true)
            section?.let {
                sections.add(it)
            }

        }
        mAdapter.setData(sections)
    }

    private fun createSection(
        headerText: String,
        isFold: Boolean
    ): QMUISection<SectionHeader, SectionItem> {
        val header =
            SectionHeader(headerText)
        val items: MutableList<SectionItem> = ArrayList()
        // The range 0..19 gives twenty items per section.
        for (i in 0..19) {
            items.add(
                SectionItem(
                    "item $i"
                )
            )
        }
        val section =
            QMUISection(header, items, isFold)
        // Flags that more items exist after these, so the sticky-section adapter can ask the
        // callback's loadMore for them once the section is unfolded.
        section.isExistAfterDataToLoad = true
        return section
    }
}
