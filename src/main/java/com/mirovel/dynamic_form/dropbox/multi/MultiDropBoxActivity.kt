/*
 * Shows a list of options decoded from a JSON extra, lets the user mark any number of them, then
 * sends the picks back over EventBus and closes. onCreate reads the extras into dataList, gives
 * that list to the adapter and wires the clicks. Tapping a row flips that option's selected flag
 * in place. Tapping the title's right button joins the selected names and the selected positions
 * into two comma-separated strings and posts them as one MessageDropBox. Callers open the screen
 * through launchActivity, which supplies the two extras that getBundle reads.
 */
package com.mirovel.dynamic_form.dropbox.multi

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

class MultiDropBoxActivity : WhiteStatusBaseActivity() {
    /**
     * Options keep the order they had in the input, and the result keeps this order rather than
     * the order of taps.
     */
    private val dataList = mutableListOf<OptionData>()
    private val adapter = AdapterMultiDropBox(
        dataList
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_drop_box_df)

        getBundle()
        initRecycleView()
        setClickEvent()
    }

    /**
     * Without extras nothing is loaded and the title stays unset. An empty JSON string, or one
     * that parses to null, leaves the list empty but still sets the title.
     */
    private fun getBundle() {
        intent.extras?.let {
            val dropBoxDataStr = it.getString("dropBoxDataStr", "")
            val title = it.getString("title", "")

            if (0 < dropBoxDataStr.length) {
                val dropBoxData = UtilJson.parseObject(dropBoxDataStr, DropBoxData::class.java)
                if (dropBoxData != null) {
                    dataList.addAll(dropBoxData.option)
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
        findViewById<TitleLayout>(R.id.titleLayout).titleRight?.run {
            visibility = View.VISIBLE
        }
        findViewById<TitleLayout>(R.id.titleLayout).titleRight?.run {
            setOnClickListener {
                // Filtering the list keeps input order. For options A at position 0 and C at
                // position 2, both selected, the result is name "A,C" and position "0,2".
                val oList = dataList.filter { optionData -> optionData.selected }
                if (oList.isNotEmpty()) {
                    // 已选择的选项，保持原先顺序
                    val nameBuilder = StringBuilder()
                    val positionBuilder = StringBuilder()

                    oList.forEachIndexed { index, optionData ->
                        nameBuilder.append(optionData.name)
                        positionBuilder.append(optionData.position)
                        // A comma goes only between entries, so a single choice gives a plain "A"
                        // and "0" with no trailing separator.
                        if (index < oList.size - 1) {
                            nameBuilder.append(",")
                            positionBuilder.append(",")
                        }
                    }

                    with(nameBuilder.toString()) {
                        val name = this
                        with(positionBuilder.toString()) {
                            val position = this

                            val messageDropBox = MessageDropBox(name, position = position)

                            // The result leaves this screen only through EventBus, so only a
                            // subscriber registered for MessageDropBox receives it.
                            EventBus.getDefault().post(messageDropBox)

                            this@MultiDropBoxActivity.finish()
                        }
                    }
                } else {
                    // With nothing selected the screen stays open and a short toast asks the user
                    // to choose.
                    Toast.makeText(this@MultiDropBoxActivity, "请选择", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The handler changes the same OptionData object that sits in the list, and setData
        // rebinds the row so the button updates. Tapping a row twice clears it again.
        adapter.setOnItemClickListener { _, view, position ->
            val optionData = adapter.getItem(position)
            optionData.selected = !optionData.selected
            adapter.setData(position, optionData)
        }
    }

    companion object {
        /**
         * Both values go into the intent as extras under the keys that getBundle reads.
         * dropBoxDataStr must be JSON that UtilJson can parse into DropBoxData, whose option list
         * fills the screen.
         */
        fun launchActivity(context: Context, title: String, dropBoxDataStr: String) {
            context.startActivity<MultiDropBoxActivity>(
                "title" to title,
                "dropBoxDataStr" to dropBoxDataStr
            )
        }
    }
}
