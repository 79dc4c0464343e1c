/*
 * Shows options decoded from a JSON extra, lets the user choose one, then posts that choice over
 * EventBus and closes. getBundle fills dataList and remembers a preselected option in chooseData.
 * initRecycleView hands the list to the adapter, and setClickEvent wires the row taps and the
 * title's right button. Row taps keep chooseData and the selected flags in step, so the confirm
 * button reads only chooseData.
 */
package com.mirovel.dynamic_form.dropbox.single

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.model.OptionData
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.widget.TitleLayout
import com.mirovel.dynamic_form.dropbox.DropBoxData
import com.mirovel.dynamic_form.dropbox.MessageDropBox
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class SingleDropBoxActivity : WhiteStatusBaseActivity() {
    /**
     * The option to return. It is null until the input marks one option as selected or the user
     * taps a row.
     */
    private var chooseData: OptionData? = null
    private val adapter = AdapterSingleDropBox()
    private val dataList = mutableListOf<OptionData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_drop_box_df)

        getBundle()
        initRecycleView()
        setClickEvent()
    }

    private fun getBundle() {
        intent.extras?.let {
            val dropBoxDataStr = it.getString("dropBoxDataStr", "")
            val title = it.getString("title", "")

            if (0 < dropBoxDataStr.length) {
                val dropBoxData = UtilJson.parseObject(dropBoxDataStr, DropBoxData::class.java)
                if (dropBoxData != null) {
                    dataList.addAll(dropBoxData.option)
                    // If the input marks several options as selected, chooseData ends up as the
                    // last of them.
                    for (option in dropBoxData.option) {
                        if (option.selected) {
                            chooseData = option
                        }
                    }
                }
            }

            findViewById<TitleLayout>(R.id.titleLayout).setTitle(title)
        }
    }

    private fun initRecycleView() {
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        adapter.setList(dataList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setClickEvent() {
        findViewById<TitleLayout>(R.id.titleLayout).titleRight?.visibility = View.VISIBLE
        findViewById<TitleLayout>(R.id.titleLayout).titleRight?.setOnClickListener {

            chooseData?.let {

                // The position is turned into text here. A chosen option B at position 3 posts
                // name "B" and position "3".
                with(it.name) {
                    val name = this
                    with(it.position.toString()) {
                        val position = this

                        val messageDropBox = MessageDropBox(name, position = position)

                        EventBus.getDefault().post(messageDropBox)

                        this@SingleDropBoxActivity.finish()
                    }
                }
            } ?: kotlin.run {
                Toast.makeText(this@SingleDropBoxActivity, "请选择", Toast.LENGTH_SHORT).show()
            }
        }

        adapter.setOnItemClickListener { _, view, position ->
            val dataList = adapter.data
            val optionData = adapter.getItem(position)

            // Tapping the row that is already selected does nothing, so once an option is picked
            // the user can switch to another but cannot return to no selection.
            if (!optionData.selected) {
                // 取消之前选中的一项，只保留当前选中
                for (i in 0 until dataList.size) {
                    if (dataList[i].selected) {
                        dataList[i].selected = false
                        adapter.setData(i, dataList[i])
                        break
                    }
                }

                // The tapped option is marked only after the old one is cleared. chooseData then
                // points at it, so the confirm button returns this option.
                optionData.selected = true
                chooseData = optionData
                adapter.setData(position, optionData)
            }
        }
    }

    companion object {
        /**
         * Both values go into the intent as extras under the keys that getBundle reads. The JSON
         * must parse into DropBoxData, and any option already flagged selected starts out as the
         * choice.
         */
        fun launchActivity(context: Context, title: String, dropBoxDataStr: String) {
            context.startActivity<SingleDropBoxActivity>(
                "title" to title,
                "dropBoxDataStr" to dropBoxDataStr
            )
        }
    }
}
