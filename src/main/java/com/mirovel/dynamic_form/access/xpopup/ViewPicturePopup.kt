/*
 * A full-screen pager that previews the images in dataList, with a page counter and optional
 * delete. A page-change listener keeps currentPos and the "n/total" title in step with the pager.
 * Delete removes the current entry from dataList and nameList, blanks slots in picArray and
 * picArray2 when they are given, and closes the popup once no images remain.
 */
package com.mirovel.dynamic_form.access.xpopup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.adapter.ViewPictureAdapter
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * 查看图片弹框
 */
class ViewPicturePopup constructor(
    val mContext: Context,
    val dataList: MutableList<String>,
    val picArray: Array<String>? = null,
    val picArray2: Array<String>? = null,
    val nameList: MutableList<String>? = null
) :
    FullScreenPopupView(mContext) {
        /**
         * This is created in initViewPager and refreshed after each deletion, so it stays null
         * until onCreate runs.
         */
        private var adapter: ViewPictureAdapter? = null

    //记住当前显示的页面
    var currentPos = 0
    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_view_picture_df
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        setStatusBarHeight()
        initViewPager()
        setClickEvent()
    }

    private fun setStatusBarHeight() {
        val h = BarUtils.getStatusBarHeight()
        // The cast requires the view's parent to be a LinearLayout, and otherwise it throws.
        val layoutParams = findViewById<View>(R.id.view).layoutParams as LinearLayout.LayoutParams
        // Sizing the spacer view to the status-bar height pushes the content below the system bar.
        layoutParams.height = h
        findViewById<View>(R.id.view).layoutParams = layoutParams
    }

    private fun initViewPager() {
        adapter = ViewPictureAdapter(mContext, dataList)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageSelected(position: Int) {
                // The title is 1-based, so position 0 of 3 shows "1/3".
                findViewById<TextView>(R.id.textTitle).text = "${position + 1}/${dataList.size}"
                currentPos = position
            }

            override fun onPageScrollStateChanged(p0: Int) {}
        })
    }

    private fun setClickEvent() {
        findViewById<ImageView>(R.id.clickBack).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.clickDel).setOnClickListener {
            //删除当前显示的图片
            if (picArray != null) {
                // This must run before the removals below, because deletPic reads dataList.size
                // and currentPos as they were before the delete.
                deletPic()
            }
            // nameList is kept parallel to dataList, so both lose the same index.
            nameList?.removeAt(currentPos)
            dataList.removeAt(currentPos)
            if (dataList.size == 0) {
                dismiss()
            } else {
                // The adapter shares the same dataList instance, so a notify is enough for it to
                // see the removal.
                adapter?.notifyDataSetChanged()
            }
            //删除后更新标题显示
            if (dataList.isNotEmpty()) {
                // Clamping covers deletion of the last page. For example, with 3 images at
                // position 2, the list drops to 2, currentPos becomes 1 and the title reads "2/2".
                currentPos = currentPos.coerceAtMost(dataList.size - 1)
                findViewById<TextView>(R.id.textTitle).text = "${currentPos + 1}/${dataList.size}"
            }
        }
    }

    //删除图片
    private fun deletPic() {
        // Blanking is decided by the image count before removal, and counts other than 1 or 2
        // leave both arrays unchanged.
        for (i in picArray!!.indices) {
            if (dataList.size == 1) {
                // With a single image left, the first two slots of each array are cleared.
                picArray[0] = ""
                picArray[1] = ""
                if (picArray2 != null) {
                    picArray2[0] = ""
                    picArray2[1] = ""
                }
            } else if (dataList.size == 2) {
                // With two images, only the slot at the current page index is cleared.
                picArray[currentPos] = ""
                if (picArray2 != null) {
                    picArray2[currentPos] = ""
                    picArray2[currentPos] = ""
                }
            }
        }
    }

    //设置标题
    fun setTitle(text: String) {
        findViewById<TextView>(R.id.textTitle).text = text
    }

    //跳转到指定的
    fun setCurrentItem(pos: Int) {
        // Setting currentItem fires onPageSelected when the page changes, which updates currentPos
        // and the title.
        findViewById<ViewPager>(R.id.viewPager).currentItem = pos
    }
}
