/*
 * Shows a list of options passed in through Intent extras and lets the user toggle any number of
 * them. On confirm, it posts the chosen names and positions on EventBus and closes. launchActivity
 * writes the title and options under the keys that getBundle reads. onCreate fills dataList from
 * those extras before binding it to the adapter and attaching the click handlers. Item taps flip
 * each option's selected flag, and the title's right button later filters dataList by that flag.
 */
package com.mirovel.dynamic_form.formwidget.dropbox.multi

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.formwidget.dropbox.MessageDropBox
import com.mirovel.dynamic_form.model.OptionData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velvinia.lib_base.view.MyTitleLayout
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class MultiDropBoxActivity : WhiteStatusBaseActivity() {

    private val dataList: MutableList<OptionData> = ArrayList()
    private val adapter = AdapterMultiDropBox(dataList)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_drop_box_df)
        // Must run before initRecycleView so the list holds the options when it is bound.
        getBundle()
        initRecycleView()
        setClickEvent()
    }

    private fun getBundle() {
        // With no extras nothing loads and the title is left as is, so the list is empty and
        // confirm can only show the toast.
        intent.extras?.run {
            val data = getParcelableArrayList<OptionData>("dropBoxData")
            val title = getString("title", "")

            // A null or empty list leaves dataList empty rather than failing.
            if (data != null && data.isNotEmpty()) {
                dataList.addAll(data)
            }
            // A missing title key yields an empty title.
            findViewById<MyTitleLayout>(R.id.titleLayout).setTitle(title)
        }

    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        adapter.setList(dataList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter


    }

    private fun setClickEvent() {
        // The right title view becomes the confirm button; if titleRight is null, both calls are
        // skipped.
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.visibility = View.VISIBLE
        findViewById<MyTitleLayout>(R.id.titleLayout).titleRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val selectedList = dataList.filter {
                    it.selected
                }
                if (selectedList.isNotEmpty()) {
                    val strOptionName = StringBuilder()
                    val strOptionId = StringBuilder()
                    // Keeps the list order and puts commas only between items. For example,
                    // selecting A at position 2 and C at position 5 gives names "A,C" and
                    // positions "2,5".
                    for (i in 0 until selectedList.size) {
                        strOptionName.append(selectedList[i].name)
                        strOptionId.append(selectedList[i].position)
                        if (i < selectedList.size - 1) {
                            strOptionName.append(",")
                            strOptionId.append(",")

                        }
                    }
                    // Fills the name and position fields and leaves cuisineId empty.
                    EventBus.getDefault().post(MessageDropBox(strOptionName.toString(), "", strOptionId.toString()))
                    finish()
                } else {
                    // With nothing selected, the activity stays open.
                    Toast.makeText(this@MultiDropBoxActivity, "请选择", Toast.LENGTH_SHORT).show()
                }

            }

        })

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = this@MultiDropBoxActivity.adapter.getItem(position)
                // The flag changes on the item itself, and setData puts it back at the same index
                // so the row is rebound and shows the new state.
                data.selected = !data.selected
                this@MultiDropBoxActivity.adapter.setData(position, data)
            }
        })
    }

    companion object {
        fun launchActivity(context: Context, title: String, dropBoxData: List<OptionData>) {
            context.startActivity<MultiDropBoxActivity>("title" to title, "dropBoxData" to dropBoxData)
        }
    }
}
