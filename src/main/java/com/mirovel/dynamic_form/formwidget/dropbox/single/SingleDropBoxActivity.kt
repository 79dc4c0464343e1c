/*
 * Shows a single-choice list of options that arrives as a JSON string, and sends the chosen option
 * back over EventBus. launchActivity puts the title and the JSON into intent extras. onCreate
 * parses them and marks the option whose name equals currentStr as chosen, then gives the list to
 * the adapter and wires the clicks. The selected flags on the OptionData objects and chooseData
 * are shared state that row clicks keep in step, and the confirm button posts a MessageDropBox and
 * closes.
 */
package com.mirovel.dynamic_form.formwidget.dropbox.single

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.formwidget.dropbox.DropBoxData
import com.mirovel.dynamic_form.formwidget.dropbox.MessageDropBox
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.view.MyTitleLayout

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 折叠下拉单选框
 * */
class SingleDropBoxActivity : WhiteStatusBaseActivity() {
    companion object {
        /**
         * The extra keys "title" and "dropBoxDataStr" must match the keys read in getBundle.
         */
        fun launchActivity(context: Context, title: String, dropBoxDataStr: String) {
            context.startActivity<SingleDropBoxActivity>(
                Pair("title", title),
                Pair("dropBoxDataStr", dropBoxDataStr)
            )
        }
    }

    private val adapter: AdapterSingleDropBox = AdapterSingleDropBox()
    /**
     * Holds the parsed options; getBundle flags these same OptionData objects and row clicks
     * change them later.
     */
    private val dataList: MutableList<OptionData> = mutableListOf()

    /**
     * Null until an option matches currentStr or the user taps a row; confirming is refused while
     * it is null.
     */
    private var chooseData: OptionData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_drop_box_df)

        // getBundle must run before initRecycleView so the adapter receives the filled list.
        getBundle()
        initRecycleView()
        setClickEvent()
    }

    private fun getBundle() {
        // Without extras the list stays empty and the title is not set.
        val extras = intent.extras ?: return
        val dropBoxDataStr = extras.getString("dropBoxDataStr", "") ?: ""
        val title = extras.getString("title", "") ?: ""

        // An empty string, or a null from parseObject, leaves the list empty, so every confirm
        // only shows the prompt toast.
        if (dropBoxDataStr.isNotEmpty()) {
            val dropBoxData = UtilJson.parseObject(dropBoxDataStr, DropBoxData::class.java)
            if (dropBoxData != null) {
                dataList.addAll(dropBoxData.option)

                // Example: with options A, B and C and currentStr "B", only B is flagged and
                // becomes chooseData; with no match nothing is selected; if two options share the
                // name, both are flagged and chooseData is the later one.
                dropBoxData.option.forEach {
                    it.selected = dropBoxData.currentStr == it.name
                    if (it.selected) {
                        chooseData = it
                    }
                }
            }
        }
        findViewById<MyTitleLayout>(R.id.titleLayout).setTitle(title)
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        adapter.setList(dataList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setClickEvent() {
        // The right title view is the confirm button; if titleRight is null, neither step runs.
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.visibility = View.VISIBLE
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.setOnClickListener {
            //确认提交数据
            if (chooseData != null) {
                // The position sent is the option's own position field as text, not its index in
                // the list.
                EventBus.getDefault().post(MessageDropBox(chooseData!!.name, position = chooseData!!.position.toString()))
                finish()
            } else {
                Toast.makeText(this, "请选择", Toast.LENGTH_SHORT).show()
            }

        }
        // Tapping the row that is already selected does nothing. Otherwise the first selected row
        // is cleared, the tapped row is set, and each setData rebinds one row. Example: row 0 is
        // selected and row 2 is tapped, so row 0 is redrawn unselected, row 2 is redrawn selected,
        // and chooseData becomes row 2's item.
        adapter.setOnItemClickListener { _, view, position ->
            val datas = adapter.data
            val item = adapter.getItem(position)
            if (!item.selected) {
                for (index in datas.indices) {
                    val optionData = datas[index]
                    if (optionData.selected) {
                        optionData.selected = false
                        adapter.setData(index, optionData)
                        break
                    }
                }
                item.selected = true
                chooseData = item
                adapter.setData(position, item)
            }

        }
    }

}
