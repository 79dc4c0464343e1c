/*
 * Demo screen for the dynamic form: on creation it sets the layout, wires the title bar's back
 * button and a submit callback, then builds a fixed list of Props and passes it to the inherited
 * parseFromList. The title back button and the system back key both go to clickBack, so back
 * handling sits in one place. The handler rewrites the title text whenever a message arrives, and
 * onDestroy requests the filled-in data only after the base class's own teardown.
 */
package com.mirovel.dynamic_form.access.formshow

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.dfinterface.SubmitCallback
import com.mirovel.dynamic_form.model.FileData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props
import com.velvinia.lib_base.view.MyOnClickListen
import com.velvinia.lib_base.view.MyTitleLayout

class DynamicFormDemoActivity : BaseDynamicFormActivity(){

    /**
     * Overrides the base class's handler; each message shows its two integer arguments as the
     * title, so arg1 = 2 and arg2 = 5 gives "2/5". The title view is looked up on every message,
     * so this relies on setContentView having run before any message is handled.
     */
    override var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            findViewById<MyTitleLayout>(R.id.titleLayout)
                .setTitle("${msg.arg1}/${msg.arg2}")
        }
    }

    /**
     * Holds the Props passed to parseFromList; test() appends to it without clearing it, so
     * calling test() twice would pass every entry twice.
     */
    private val dataList = ArrayList<Props>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setTitle, because setTitle and the handler both find the title view by
        // id in this layout.
        setContentView(R.layout.activity_dynamic_form_df)
        setTitle()
        setSubmit()
        test()
    }

    override fun onDestroy() {
        super.onDestroy()
        getFormFillInData()
    }

    private fun setTitle() {
        findViewById<MyTitleLayout>(R.id.titleLayout)
            .setBackClickEvent(object : MyOnClickListen {
                override fun onClick() {
                    clickBack()
                }
            })
    }

    private fun setSubmit() {
        setSubmitCallback(object : SubmitCallback {
            override fun submitForm() {
            }
        })
    }

    override fun httpRequest() {
        val parameters = listOf("" to "")
        super.httpRequest()
    }

    override fun httpRequestSuccess(responseStr: String) {
        super.httpRequestSuccess(responseStr)
    }

    /**
     * Does not call super, so the default back behaviour is replaced and the system back key goes
     * through the same clickBack as the title bar button.
     */
    override fun onBackPressed() {
        clickBack()
    }

    fun test() {
        val names =
            "露娜,李白,韩信,太乙真人,李元芳,阿珂,夏侯惇,关羽,张飞,刘备,貂蝉,吕布,王昭君,武则天,百里守约,百里玄策,司马懿,孙策,干将莫邪,裴擒虎,张良,诸葛亮,达摩,蒙奇,曹操,钟馗,钟无艳,程咬金,米莱狄,狄仁杰,后羿,大乔,小乔,刘邦,杨玉环,马可波罗,狂铁,苏烈,赵云,公孙离,鬼谷子,成吉思汗,哪吒,杨戬,嬴政,女娲,周瑜,弈星,扁鹊,甄姬墨子,高渐离,亚瑟,姜子牙,宫本武藏,牛魔,庄周,蔡文姬,黄忠,鲁班七号,铠,妲己,白起,安其拉,不知火舞,芈月,项羽,刘禅,橘右京,兰陵王,典韦,元歌,明世隐,雅典娜,娜可露露,东皇太一,花木兰,孙尚香,孙膑,虞姬,孙悟空,老夫子"
        // Splitting on commas yields one OptionData per entry, in string order; these feed the
        // select and multi-select props p18 and p19.
        val nameList = names.split(",")
        val optionList = ArrayList<OptionData>()
        for (s in nameList) {
            optionList.add(OptionData(s))
        }
        // This one array instance is shared by the radio prop p3 and the checkbox prop p4.
        val options = arrayOf(
            OptionData("生产证件合一西昌"),
            OptionData("四川成都是武侯"),
            OptionData("眉山"),
            OptionData("西昌")
        )

        val fileData = FileData(
            "测试文档.pdf",
            "http://www.gov.cn/zhengce/pdfFile/2020_PDF.pdf"
        )

        val p = Props(
            type = "text",
            title = "单行文本测试"
        )

        val p1 = Props(
            type = "number",
            title = "输入身份证号",
            placeholder = "请输入数字"
        )

        val p2 = Props(
            type = "textarea",
            title = "多行文本",
            placeholder = "提示，可填入多行"
        )

        val p3 = Props(
            type = "radio",
            title = "单选框",
            isRequire = true,
            placeholder = "只能单选",
            options = options
        )

        val p4 = Props(
            type = "checkbox",
            title = "多选框",
            isRequire = true,
            placeholder = "提示可多选",
            options = options
        )

        val p5 = Props(
            type = "date",
            title = "举办日期",
            placeholder = "请选择时间"
        )

        val p6 = Props(
            type = "date",
            title = "举办日期",
            placeholder = "请选择年月日"
        )

        val p7 = Props(
            type = "date",
            title = "举办日期",
            placeholder = "请选择年月日"
        )

        val p8 = Props(
            type = "date",
            title = "举办日期",
            placeholder = "请选择开始时间——结束时间"
        )

        val p9 = Props(
            type = "address",
            placeholder = "",
            minLevel = 3
        )

        val p10 = Props(
            type = "address",
            placeholder = "五级地址",
            minLevel = 6
        )

        val p11 = Props(
            type = "industry",
            mutliSelect = true,
            placeholder = "多选"
        )

        val p12 = Props(
            type = "industry",
            mutliSelect = false,
            placeholder = "单选"
        )

        val p13 = Props(
            type = "jobs",
            mutliSelect = false,
            placeholder = "单选"
        )

        val p14 = Props(
            type = "jobs",
            mutliSelect = true,
            placeholder = "多选"
        )

        val p15 = Props(
            type = "attach",
            title = "上传图片"
        )

        val p16 = Props(
            type = "attach",
            title = "上传文档"
        )

        val p17 = Props(
            type = "read",
            title = "请阅读以下文件",
            mustRead = true,
            file = fileData
        )

        // toTypedArray builds a new array on each call, so p18 and p19 do not share an options
        // array, unlike p3 and p4.
        val p18 = Props(
            type = "select",
            title = "菜品",
            placeholder = "提示：单选",
            options = optionList.toTypedArray()
        )

        val p19 = Props(
            type = "mutli_select",
            title = "菜品",
            placeholder = "提示：多选",
            options = optionList.toTypedArray()
        )

        val p20 = Props(type = OldFormType.shopPhoto, title = "上传营业执照照片")
        val p21 = Props(
            type = OldFormType.IDCard
        )

        val p22 = Props(type = "paging")
        val p23 = Props(type = "paging")

        val p24 = Props(type = "divider")

        // Only some of the built props are shown: a divider precedes each of p, p1, p2, p3 and p4,
        // giving ten entries in that order, and the single divider object p24 is added five times.
        dataList.add(p24)
        dataList.add(p)
        dataList.add(p24)
        dataList.add(p1)
        dataList.add(p24)
        dataList.add(p2)
        dataList.add(p24)
        dataList.add(p3)
        dataList.add(p24)
        dataList.add(p4)
        parseFromList(dataList, "", "")
    }
}
