/*
 * Shows a bottom sheet dialog with a comment list and a close button. The constructor inflates the
 * sheet layout, makes the close icon dismiss the dialog, and gives the recycler view a vertical
 * layout manager, spacing decoration and the adapter. It then calls loadData, which submits
 * placeholder comment items through that adapter.
 */
package com.velvinia.treasure.college.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.CommentAdapter
import com.velvinia.lib_base.utils.decoration.LinearLayoutDecoration
import com.velvinia.treasure.college.model.CommentBean
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class CommentBottomSheet @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) :
        QMUIBottomSheet(context) {



    private val mAdapter:CommentAdapter by lazy {
        CommentAdapter();
    }

    init {
        setContentView(R.layout.college_bottom_comment_sheet)

        // The non-null assertions throw if the inflated layout lacks these ids, so the ids must
        // stay in the layout.
        findViewById<AppCompatImageView>(R.id.iv_close)!!.setOnClickListener { dismiss() }


        findViewById<QMUIContinuousNestedBottomRecyclerView>(R.id.rv_comment)!!
                .layoutManager = LinearLayoutManager(context)
        findViewById<QMUIContinuousNestedBottomRecyclerView>(R.id.rv_comment)!!
                .addItemDecoration(LinearLayoutDecoration( 15,15));

        findViewById<QMUIContinuousNestedBottomRecyclerView>(R.id.rv_comment)!!
                .adapter = mAdapter;

        loadData();
    }

    private fun loadData(){
        val list: MutableList<CommentBean> = mutableListOf()
        // The range 0..30 is inclusive, so 31 default CommentBean items are submitted.
        for (i in 0..30)
            list.add(CommentBean())
        mAdapter.submitList(list)
    }
}
