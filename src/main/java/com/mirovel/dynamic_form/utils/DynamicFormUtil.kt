/*
 * Turns a backend form template (a JSON array of template objects whose children are form models)
 * into a list of Props. It then builds either editable widgets or read-only display views from
 * that list, and turns answers held as FormFillInData back into a JSON submit body. The editing
 * path is getFormConfigList, then initFormView, which fills a caller-owned formList with the input
 * widgets; isFillInComplete and getFormSubmitData then take a list of FormFillInData for checking
 * and serialising. For showing saved data, getFormShowList merges an enterprise JSON object into
 * the Props by each field's id, and formBackShow renders the result. compareProps copies answers
 * from one Props list to another, and getPropsSaveJson and getPropsSaveObject save or restore a
 * Props list with a version and timestamp; the object keeps no state, so every result lives in the
 * Props, lists and layouts passed in.
 */
package com.mirovel.dynamic_form.utils

import android.content.Context
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.mirovel.dynamic_form.access.formbackshow.FormShowDividerLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowEmployeeListLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowFileLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowIdentityCardLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowIdentityCardLayout2
import com.mirovel.dynamic_form.access.formbackshow.FormShowMultPictureLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowOnePictureLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowTextLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowTextLayout2
import com.mirovel.dynamic_form.access.formshow.DynamicFormFragment
import com.mirovel.dynamic_form.access.ui.licencephoto.view.BusinessScopeLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.IsOnlineShopLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.MainYeTaiLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.MultiButtonOtherLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.SingleButtonOtherLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.StudentAmoundLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.TitleExplanationLayout
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.addemployee.AddEmployeeLayout
import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout
import com.mirovel.dynamic_form.formwidget.button.multi.ButtonMultiLayout
import com.mirovel.dynamic_form.formwidget.button.single.ButtonSingleLayout
import com.mirovel.dynamic_form.formwidget.date.DateChooseLayout
import com.mirovel.dynamic_form.formwidget.divider.DividerLayout
import com.mirovel.dynamic_form.formwidget.dropbox.DropBoxChooseLayout
import com.mirovel.dynamic_form.formwidget.fileread.FileReadLayout
import com.mirovel.dynamic_form.formwidget.identitycard.IdentityCardLayout
import com.mirovel.dynamic_form.formwidget.paging.PagingLayout
import com.mirovel.dynamic_form.formwidget.paging.PagingLayoutForRecords
import com.mirovel.dynamic_form.formwidget.picture.UploadBusinessLicenseLayout
import com.mirovel.dynamic_form.formwidget.picture.UploadMultPictureLayout
import com.mirovel.dynamic_form.formwidget.picture.UploadOnePictureLayout
import com.mirovel.dynamic_form.formwidget.text.multiline.TextMultiLineLayout
import com.mirovel.dynamic_form.formwidget.text.number.TextNumSingleLineLayout
import com.mirovel.dynamic_form.formwidget.text.singleline.TextSingleLineLayout
import com.mirovel.dynamic_form.formwidget.yetai.YeTaiChooseLayout
import com.mirovel.dynamic_form.model.AddressData
import com.mirovel.dynamic_form.model.BackBody
import com.mirovel.dynamic_form.model.FileReadBack
import com.mirovel.dynamic_form.model.FileReadData
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.FormModel
import com.mirovel.dynamic_form.model.IdentityCardInfo
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.PropsSaveObject
import com.mirovel.dynamic_form.model.TemplateBody
import com.mirovel.dynamic_form.model.YeTaiData
import com.mirovel.dynamic_form.model.employee.EmployeeData
import com.velvinia.lib_base.BaseApplication
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.lib_base.utils.UtilTime

/**
 * 动态表单辅助方法
 */
object DynamicFormUtil {


    /**
     * 初始化表单填写界面
     * @param context Context
     * @param fragment 动态表单fragment
     * @param layout 线性布局
     * @param propsList 表单配置信息
     * @param formList MutableList<DynamicFormInterface>
     * @param isPaging 为1时分页使用PagingLayoutForRecords，否则使用PagingLayout
     */
    fun initFormView(context: Context, fragment: DynamicFormFragment, layout: LinearLayout, propsList: List<Props>, formList: MutableList<DynamicFormInterface>, isPaging:Int = 0) {
        // Each Props yields at most one view, appended to layout in propsList order. Input views
        // also go into formList in that order, so formList index i is the i-th input widget, not
        // the i-th Props. A type with no branch below is skipped silently and changes neither
        // layout nor formList.
        for (props in propsList) {
            LogUtils.i("props: $props")
            when (props.type) {
                OldFormType.text -> {
                    // Each input widget is built from its Props and the context, then stored in
                    // formList and added to layout; the same pattern repeats for every input type
                    // below.
                    val view = TextSingleLineLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.texttarea -> {
                    val view = TextMultiLineLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.number -> {
                    val view = TextNumSingleLineLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.date -> {
                    val view = DateChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.radio -> {
                    val view = ButtonSingleLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.checkbox -> {
                    val view = ButtonMultiLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                // industry, read, IDCard, paging and addEmployee are handled only by this
                // overload, not by the FragmentActivity one.
                OldFormType.industry -> {
                    val view = YeTaiChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.address -> {
                    val view = AddressChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.read -> {
                   val view = FileReadLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                // The fixed licence title wins over maxNumber, so a Props with that title gets
                // UploadBusinessLicenseLayout whether maxNumber is 1 or 5. Any other title lets
                // maxNumber choose: maxNumber 3 gives the multi-picture layout, while maxNumber 1
                // or 0 gives the single-picture one.
                OldFormType.shopPhoto -> {
                    if(props.maxNumber > 1) {
                        if(props.title == "营业执照"){
                            // The picture and ID card widgets receive both fragment.activity and
                            // the context, unlike the plain input widgets.
                            val view = UploadBusinessLicenseLayout(props, fragment.activity, context)
                            formList.add(view)
                            layout.addView(view)
                        }else{
                            val view = UploadMultPictureLayout(props, fragment.activity, context)
                            formList.add(view)
                            layout.addView(view)
                        }

                    }else{
                        if(props.title == "营业执照"){
                            val view = UploadBusinessLicenseLayout(props, fragment.activity, context)
                            formList.add(view)
                            layout.addView(view)
                        }else{
                            val view = UploadOnePictureLayout(props, fragment.activity, context)
                            formList.add(view)
                            layout.addView(view)
                        }

                    }
                }
                OldFormType.IDCard -> {
                    val view = IdentityCardLayout(props, fragment.activity, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.select -> {
                    val view = DropBoxChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                // Single and multiple select share DropBoxChooseLayout; any difference between
                // them has to come from the Props itself.
                OldFormType.mutli_select -> {
                    val view = DropBoxChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                // Dividers go into the layout only, so nothing that walks formList ever sees them.
                OldFormType.divider -> {
                    val view = DividerLayout(props, context)
                    layout.addView(view)
                }
                // Paging views also stay out of formList. isPaging 1 picks PagingLayoutForRecords,
                // and any other value, including the default 0, picks PagingLayout; both receive
                // the fragment.
                OldFormType.paging -> {
                    if(isPaging != 1) {
                        val pagingLayout = PagingLayout(props, fragment, context)
                        layout.addView(pagingLayout)
                    }else{
                        val pagingLayout = PagingLayoutForRecords(props, fragment, context)
                        layout.addView(pagingLayout)
                    }
                }
                // This widget receives the fragment itself rather than only a context, and it is
                // still collected in formList.
                OldFormType.addEmployee -> {
                    val view = AddEmployeeLayout(props, fragment, context)
                    formList.add(view)
                    layout.addView(view)
                }
            }
        }
    }

    /**
     * 以FragmentActivity初始化表单界面
     */
    fun initFormView(context: FragmentActivity, layout: LinearLayout, propsList: List<Props>, formList: MutableList<DynamicFormInterface>) {

        // Same build loop as the fragment overload, but the FragmentActivity serves as both the
        // activity and the Context. The type set also differs: industry, read, IDCard, paging and
        // addEmployee have no branch and are skipped here. The licence-photo widgets such as
        // mainYeTai, radioOther, checkboxOther, isOnlineShop, businessScope and studentAmount are
        // added.
        for (props in propsList) {
            LogUtils.i("props: $props")
            when (props.type) {
                OldFormType.text -> {
                    val view = TextSingleLineLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.texttarea -> {
                    val view = TextMultiLineLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.number -> {
                    val view = TextNumSingleLineLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.date -> {
                    val view = DateChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.radio -> {
                    val view = ButtonSingleLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.checkbox -> {
                    val view = ButtonMultiLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.address -> {
                    val view = AddressChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                // No licence-title check here; maxNumber alone picks between the multi-picture and
                // single-picture layouts.
                OldFormType.shopPhoto -> {
                    if(props.maxNumber > 1) {
                        val view = UploadMultPictureLayout(props, context, context)
                        formList.add(view)
                        layout.addView(view)
                    }else{
                        val view = UploadOnePictureLayout(props, context, context)
                        formList.add(view)
                        layout.addView(view)
                    }
                }
                OldFormType.select -> {
                    val view = DropBoxChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.mutli_select -> {
                    val view = DropBoxChooseLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                // Divider is display only and is kept out of formList, as is titleExplanation
                // below.
                OldFormType.divider -> {
                    val view = DividerLayout(props, context)
                    layout.addView(view)
                }
                OldFormType.mainYeTai -> {
                    val view = MainYeTaiLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.radioOther -> {
                    val view = SingleButtonOtherLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.checkboxOther -> {
                    val view = MultiButtonOtherLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.isOnlineShop -> {
                    val view = IsOnlineShopLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.businessScope -> {
                    val view = BusinessScopeLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
                OldFormType.titleExplanation -> {
                    val view = TitleExplanationLayout(props, context)
                    layout.addView(view)
                }
                OldFormType.studentAmount ->{
                    val view = StudentAmoundLayout(props, context)
                    formList.add(view)
                    layout.addView(view)
                }
            }
        }
    }


    /**
     * 获得表单配置文件
     * @param templateBody String 后台返回的配置文件
     * @return ArrayList<Props>
     */
    fun getFormConfigList(
        templateBody: String,
        getAreaUrl: String = "",
        areaName: String = "",
        areaId: String = "",
        fourRankArea: String = ""
    ): List<Props> {
        // templateBodyList and formModel are scratch lists; only list is returned. It stays empty
        // for an empty templateBody, for a null parse result, or when a JSONException is thrown
        // anywhere inside the try.
        val templateBodyList = ArrayList<TemplateBody>()
        val formModel = ArrayList<FormModel>()
        var list = ArrayList<Props>()
        if (templateBody.isNotEmpty()) {
            try {

                // Each array element is read back as its own JSON string and parsed into
                // TemplateBody one at a time. Elements that parse to null are dropped and the loop
                // carries on.
                val templateBodyJsonArray = JSON.parseArray(templateBody)
                if (templateBodyJsonArray != null) {
                    for (i in 0 until templateBodyJsonArray.size) {
                        val templateBodyJsonStr = templateBodyJsonArray.getString(i)
                        // Every template element is logged as JSON at info level before it is
                        // parsed.
                        LogUtils.json(Log.INFO, "表单配置数据：", templateBodyJsonStr.toString())
                        val templateBodyObject = UtilJson.parseObject(templateBodyJsonStr, TemplateBody::class.java)
                        if (templateBodyObject != null) {
                            templateBodyList.add(templateBodyObject)
                        }
                    }

                    // The children of all templates are flattened into one FormModel list in
                    // template order, and the Props keep that order. For example, templates with 2
                    // and 3 children give 5 models, starting with the first template's first
                    // child.
                    for (templateBodyObject in templateBodyList) {
                        formModel.addAll(templateBodyObject.children)
                    }
                    // Conversion to Props, with the area defaults passed through, happens in one
                    // call after every template is read. Because addAll runs last, any exception
                    // before it leaves list empty rather than half-filled.
                    list.addAll(
                        DataConvertUtil.getPropsList(
                            formModel,
                            getAreaUrl,
                            areaName,
                            areaId,
                            fourRankArea
                        )
                    )
                }

            } catch (e: JSONException) {
                // Only JSONException is caught. The toast uses the application context because
                // this method takes no Context, and the method still returns normally.
                e.printStackTrace()
                Toast.makeText(BaseApplication.context, "数据解析异常", Toast.LENGTH_SHORT).show()
            }
        }

        return list
    }



    //表单回显
    /**
     * @param context Context
     * @param list List<Props> 表单数据
     * @param layout LinearLayout 线性布局
     * @param isInspect Boolean 是否巡查的标志
     * @param enterpriseId String 经营户id
     */
    fun formBackShow(
        context: Context,
        list: List<Props>,
        layout: LinearLayout,
        isInspect: Boolean = false,
        enterpriseId:String = ""
    ) {
        // Only display views are added here; nothing is collected, so this path has no formList.
        // Types without a branch, such as paging, are skipped.
        for (props in list) {
            when (props.type) {
                OldFormType.text, OldFormType.number, OldFormType.texttarea,
                OldFormType.address, OldFormType.date, OldFormType.radio, OldFormType.checkbox,
                OldFormType.industry, OldFormType.select, OldFormType.mutli_select -> {

                    // isInspect picks the second variant of the text view; the ID card branch
                    // below uses the same switch.
                    if (isInspect) {
                        val view = FormShowTextLayout2(context, props)
                        layout.addView(view)
                    } else {
                        val view = FormShowTextLayout(context, props)
                        layout.addView(view)
                    }

                }
                // A picture value counts as several images when it contains ",http", that is, two
                // URLs joined by a comma. A single URL, an empty value or missing fillInData falls
                // to the one-picture view.
                OldFormType.shopPhoto -> {
                    if (props.fillInData != null) {
                        val imgs = props.fillInData!!.value
                        if (imgs.contains(",http")) {
                            val view = FormShowMultPictureLayout(context, props)
                            layout.addView(view)
                        } else {
                            val view = FormShowOnePictureLayout(context, props)
                            layout.addView(view)
                        }
                    } else {
                        val view = FormShowOnePictureLayout(context, props)
                        layout.addView(view)
                    }

                }
                OldFormType.read -> {
                    // isRead is set on the caller's Props before the view is built, so the change
                    // stays on that Props after this call.
                    props.isRead = true
                    val view = FormShowFileLayout(context, props)
                    layout.addView(view)
                }
                OldFormType.IDCard -> {
                    if (isInspect) {
                        val view = FormShowIdentityCardLayout2(context, props)
                        layout.addView(view)
                    } else {
                        val view = FormShowIdentityCardLayout(context, props)
                        layout.addView(view)
                    }

                }
                OldFormType.divider -> {
                    val view = FormShowDividerLayout(context, props)
                    layout.addView(view)
                }
                OldFormType.addEmployee -> {
                    // enterpriseId is used only by the employee list view.
                    val view = FormShowEmployeeListLayout(context, props, enterpriseId)
                    layout.addView(view)
                }
            }
        }
    }


    /**
     * 根据后台经营户数据生成表单数据
     * @param bodyJson String 经营户本身的数据
     * @param configForm String 经营户的表单配置，这只是配置文件、且没有填写数据
     *
     */
    fun getFormShowList(
        bodyJson: String,
        configForm: String,
        getAreaUrl: String = ""
    ): List<Props> {
        // The config is parsed with only getAreaUrl passed on, so area name, area id and four-rank
        // area start from their defaults and are filled per address field below. The list is
        // copied to a mutable list so the employee entry can be appended at the end.
        val propsList = getFormConfigList(configForm, getAreaUrl).toMutableList()
        // The enterprise body is expected to be a flat JSON object keyed by each field's id.
        val enterpriseJson = JSON.parseObject(bodyJson)
        if (enterpriseJson != null) {

            //获取表单填写数据
            for (props in propsList) {
                // A missing key and an empty value are treated the same: the field is logged, and
                // the Props keeps whatever fillInData the config gave it.
                val itemJsonStr = enterpriseJson.getString(props.id)
                if (itemJsonStr.isNullOrEmpty()) {
                    LogUtils.e("解析表单数据错误：没有找到别名对应的value: " + props.id)
                } else {
                    when (props.type) {
                        // Radio first clears every option, then selects each option whose name
                        // equals the stored value exactly. For example, a stored "B" with options
                        // A, B and C leaves only B selected.
                        OldFormType.radio -> {
                            if(props.options !=null) {
                                for (option in props.options!!) {
                                    option.selected = false
                                    if (option.name == itemJsonStr) {
                                        option.selected = true
                                    }
                                }
                            }
                            //将该数据装入
                            props.fillInData = FormFillInData(props.title, props.id, props.type, value = itemJsonStr)
                        }
                        // Checkbox values are comma-joined option names, so "A,C" splits to [A, C]
                        // and selects options A and C. Options are not cleared first, so a
                        // selection already set by the config stays set. A value without a comma
                        // is matched as one whole name.
                        OldFormType.checkbox -> {
                            if(props.options !=null) {
                                if (itemJsonStr.contains(",")) {
                                    val nameList = itemJsonStr.split(",")
                                    for (option in props.options!!) {
                                        val list = nameList.filter {
                                            option.name == it
                                        }
                                        if (list.isNotEmpty()) {
                                            option.selected = true
                                        }
                                    }
                                } else {
                                    for (option in props.options!!) {
                                        if (option.name == itemJsonStr) {
                                            option.selected = true
                                        }
                                    }
                                }
                            }
                            //将该数据装入
                            props.fillInData = FormFillInData(props.title, props.id, props.type, value = itemJsonStr)
                        }

                        // The address value is parsed as a JSON object, and its area fields are
                        // also copied onto the Props itself. If parsing gives null, fillInData and
                        // the area fields stay as they were.
                        OldFormType.address -> {
                            val address = UtilJson.parseObject(itemJsonStr, AddressData::class.java)
                            if (address != null) {
                                props.fillInData = FormFillInData(props.title, props.id, props.type, address = address)
                                props.areaName = address.areaName
                                props.areaId = address.areaId
                                props.fourRankArea = address.fourRankArea
                            }
                        }
                        // The industry value is stored twice: as the raw string and wrapped in
                        // YeTaiData.
                        OldFormType.industry -> {
                            val yeTa = YeTaiData(itemJsonStr)
                            props.fillInData = FormFillInData(props.title, props.id, props.type,value = itemJsonStr, yeTai = yeTa)
                        }
                        OldFormType.IDCard -> {
                            val cardInfo = UtilJson.parseObject(itemJsonStr, IdentityCardInfo::class.java)
                            if (cardInfo != null) {
                                props.fillInData = FormFillInData(props.title, props.id, props.type, cardInfo = cardInfo)
                            }
                        }
                        // fillInData is created before parsing, so a read field has fillInData
                        // with no file state even when the stored value is not valid read-back
                        // JSON.
                        OldFormType.read -> {
                            props.fillInData = FormFillInData(props.title, props.id, props.type)
                            val readBack = UtilJson.parseObject(itemJsonStr, FileReadBack::class.java)
                            if (readBack != null) {
                                props.file?.url = readBack.fileUrl
                                // Kept in fillInData too: a modify form's FileReadLayout restores the state from there.
                                props.fillInData?.fileRead = FileReadData(props.mustRead, props.mustAutograph, true, readBack.status == 2, readBack.fileUrl)
                                //判断有没有签字
                                if (readBack.status == 2) {
                                    // Status 2 sets only isAutograph on the Props, and any other
                                    // status, including 1, sets only isRead. In fillInData the
                                    // read flag is true in both cases, and the signed flag follows
                                    // status == 2.
                                    props.isAutograph = true
                                } else {
                                    props.isRead = true
                                }
                            }
                        }
                        else -> props.fillInData = FormFillInData(props.title, props.id, props.type, value = itemJsonStr)
                    }
                }
            }
            //获得员工信息列表部分
            if (bodyJson.contains("employees")) {
                // The guard above is a plain substring test on the raw body. It also passes when
                // "employees" appears only inside some value; getString then gives null or empty,
                // and the block below is skipped.
                val employees = enterpriseJson.getString("employees")
                // String类型转换为List<EmployeeData>对象

                val employeeList = ArrayList<EmployeeData>()
                if (!employees.isNullOrEmpty()) {
                    try {
                        // Each employee element is parsed on its own, and elements that parse to
                        // null are skipped.
                        val employeesArray = JSON.parseArray(employees)
                        if (employeesArray != null) {
                            for (i in 0 until employeesArray.size) {
                                val employeeJsonStr = employeesArray.getString(i)
                                LogUtils.i("员工数据json：$employeeJsonStr")
                                val employeeData = UtilJson.parseObject(employeeJsonStr, EmployeeData::class.java)
                                LogUtils.i("员工数据：$employeeData")
                                if (employeeData != null) {
                                    employeeList.add(employeeData)
                                }
                            }

                            //生成员工信息
                            val employStr = FormFillInData(
                                title = "员工信息",
                                id = "employees",
                                type = OldFormType.addEmployee,
                                employeeList = employeeList
                            )
                            // The employees become one extra Props appended after all config
                            // fields, with type addEmployee and fixed id "employees", so
                            // formBackShow shows it last. It is added whenever the array parses,
                            // even if every element was dropped and the list is empty.
                            val employProps = Props(
                                type = OldFormType.addEmployee,
                                title = "员工信息",
                                fillInData = employStr
                            )
                            propsList.add(employProps)
                        }
                    } catch (e: JSONException) {
                        // A JSONException in the employees array is only printed; the
                        // config-derived Props are still returned.
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // When the body does not parse to an object, the config Props are returned with no
            // filled-in data.
            LogUtils.e("解析表单数据错误：body转JsonObject失败")
        }
        return propsList
    }

    /**
     * Checks items in list order and stops at the first failure, showing one toast for it and
     * returning false; later items are not checked. Types without a branch always pass, and an
     * empty list returns true.
     */
    fun isFillInComplete(list: List<FormFillInData>, context: Context): Boolean {
        var result = true
        for (item in list) {
            // Text, number and textarea share one branch. Required fields must be non-empty and
            // then pass a format check chosen by type and inputType; optional fields are checked
            // only when inputType is 2.
            if (item.type == OldFormType.text || item.type == OldFormType.number || item.type == OldFormType.texttarea) {
                if (item.isRequire) {
                    // Only an exactly empty string fails here; a value made of spaces passes the
                    // required check.
                    if (item.value == "") {
                        result = false
                        Toast.makeText(context, item.title + "未填写", Toast.LENGTH_SHORT).show()
                        break
                    } else {
                        // For number, inputType 1 means a phone check with
                        // UtilCommon.isPhoneNumber; any other inputType accepts any non-empty
                        // value.
                        if (item.type == OldFormType.number) {
                            if (item.inputType == 1) {
                                if (!UtilCommon.isPhoneNumber(item.value)) {
                                    result = false
                                    Toast.makeText(context, "请输入有效的电话号码", Toast.LENGTH_SHORT).show()
                                    break
                                }
                            }
                        } else if (item.type == OldFormType.text) {
                            // For text, inputType 2 requires an exact 18-character ID number.
                            // Otherwise, a title containing the mobile-number label gets a phone
                            // check. A required textarea has no format check at all.
                            if (item.inputType == 2) {
                                //身份证号
                                if (!RegexUtils.isIDCard18Exact(item.value)) {
                                    result = false
                                    Toast.makeText(context, "请输入有效的身份证号码", Toast.LENGTH_SHORT).show()
                                    break
                                }
                            } else {
                                if (item.title.contains("手机号码")) {
                                    if (!UtilCommon.isPhoneNumber(item.value)) {
                                        result = false
                                        Toast.makeText(context, "请输入有效的手机号码", Toast.LENGTH_SHORT).show()
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //虽然不是必填，但有特定的格式要求，如果有填写则判断是否合法
                    if ((item.inputType == 2) and (item.value != "")) {
                        //身份证号
                        if (!RegexUtils.isIDCard18Exact(item.value)) {
                            // This is reached for an optional field of any of the three types
                            // whose inputType is 2 and whose value is non-empty but not a valid
                            // 18-character ID. For example, an optional number field holding "123"
                            // fails. "and" is Kotlin's non-short-circuit operator, so both
                            // comparisons are evaluated.
                            result = false
                            Toast.makeText(context, "请输入有效的身份证号码", Toast.LENGTH_SHORT).show()
                            break
                        }
                    }
                }
            } else if (item.type == OldFormType.mutli_select || item.type == OldFormType.select) {
                // select and mutli_select need only a non-empty value when required; their toast
                // says "not filled", while radio and checkbox below say "not chosen".
                if (item.isRequire) {
                    if (item.value.isEmpty()) {
                        result = false
                        Toast.makeText(context, item.title + "未填写", Toast.LENGTH_SHORT).show()
                        break
                    }
                }
            } else if (item.type == OldFormType.radio || item.type == OldFormType.checkbox) {
                if (item.isRequire) {
                    if (item.value.isEmpty()) {
                        result = false
                        Toast.makeText(context, item.title + "未选择", Toast.LENGTH_SHORT).show()
                        break
                    }
                }
            } else if (item.type == OldFormType.date) {
                if (item.isRequire) {
                    if (item.value.isEmpty()) {
                        result = false
                        Toast.makeText(context, item.title + "日期未填写", Toast.LENGTH_SHORT).show()
                        break
                    }
                }
            } else if (item.type == OldFormType.address) {
                if (item.isRequire) {
                    // "or" evaluates both sides. A required address fails when either areaId or
                    // areaName is empty, and the street address text is not checked.
                    if ((item.address.areaId == "") or (item.address.areaName == "")) {
                        result = false
                        Toast.makeText(context, item.title + "未填", Toast.LENGTH_SHORT).show()
                        break
                    }
                }
            } else if (item.type == OldFormType.industry) {
                if (item.isRequire) {
                    // Only yeTaiName is checked; the raw industry value string is not consulted.
                    if (item.yeTai.yeTaiName.isEmpty()) {
                        result = false
                        Toast.makeText(context, "业态未填写", Toast.LENGTH_SHORT).show()
                        break
                    }
                }
            } else if (item.type == OldFormType.read) {
                // Read fields are judged by their own flags, not by isRequire. mustAutograph takes
                // priority: when it is set, only the signature is checked, so a signed file passes
                // even if isRead is false. Otherwise mustRead needs isRead.
                if ((item.fileRead.mustRead) or (item.fileRead.mustAutograph)) {

                    if (item.fileRead.mustAutograph) {
                        //必须签字、且未签字
                        if (!item.fileRead.isAutograph) {
                            result = false
                            Toast.makeText(context, "文件未签字", Toast.LENGTH_SHORT).show()
                            break
                        }

                    } else {
                        if (!item.fileRead.isRead) {
                            result = false
                            Toast.makeText(context, "文件未阅读", Toast.LENGTH_SHORT).show()
                            break
                        }

                    }
                }
            } else if (item.type == OldFormType.IDCard) {
                if (item.isRequire) {
                    val cardInfo = item.cardInfo
                    // The front image is checked before the back, so a card missing both reports
                    // only the front. Name and ID number are not checked here.
                    if (cardInfo.IDHeader.isEmpty()) {
                        result = false
                        Toast.makeText(context, "身份证正面未上传", Toast.LENGTH_SHORT).show()
                        break
                    } else if (cardInfo.IDEmblem.isEmpty()) {
                        result = false
                        Toast.makeText(context, "身份证背面未上传", Toast.LENGTH_SHORT).show()
                        break
                    }

                }
            } else if (item.type == OldFormType.shopPhoto) {
                // A required picture field fails only when its stored value string is empty.
                if (item.isRequire) {
                    if (item.value.isEmpty()) {
                        result = false
                        Toast.makeText(context, item.title + "图片未上传", Toast.LENGTH_SHORT).show()
                        break
                    }
                }
            }else if (item.type == OldFormType.addEmployee) {
                if (item.isRequire) {
                    val employeeList = item.employeeList
                    // A null list and an empty list both fail a required employee field.
                    if(employeeList == null || employeeList.isEmpty()){
                        result = false
                        Toast.makeText(context, "员工健康证未上传", Toast.LENGTH_SHORT).show()
                        break
                    }

                }
            }
        }
        return result
    }


    /**
     * 获得表单的提交数据
     */
    fun getFormSubmitData(list: List<FormFillInData>): String {
        // Works in two steps: build the id and value pairs, then fold them into one JSON object
        // keyed by id.
        val bodyBackList = getFormSubmitDataToBody(list)
        return bodyBackList2Map(bodyBackList)
    }

    /**
     * Produces one or more BackBody per item, in list order; types without a branch contribute
     * nothing. Plain-value types send data.value as is, so checkbox answers keep their
     * comma-joined form.
     */
    fun getFormSubmitDataToBody(list: List<FormFillInData>): List<BackBody> {
        val bodyBackList = ArrayList<BackBody>()
        for (data in list) {
            if (data.type == OldFormType.text || data.type == OldFormType.number
                || data.type == OldFormType.texttarea || data.type == OldFormType.mutli_select
                || data.type == OldFormType.select || data.type == OldFormType.radio
                || data.type == OldFormType.checkbox || data.type == OldFormType.date
            ) {
                val itemBackBody = BackBody(data.id, data.value)
                bodyBackList.add(itemBackBody)

            } else if (data.type == OldFormType.industry) {
                // Industry is sent as yeTaiName, not as the raw stored value.
                val itemBackBody = BackBody(data.id, data.yeTai.yeTaiName)
                bodyBackList.add(itemBackBody)
            } else if (data.type == OldFormType.address) {
                // A fresh AddressData is built from the four address fields, so only those four
                // reach the body.
                val address = AddressData(
                    data.address.areaId,
                    data.address.areaName,
                    data.address.fourRankArea,
                    data.address.address
                )
                // The address goes under the field's own id as a nested object, not as a string.
                val itemBackBody = BackBody(data.id, address)
                bodyBackList.add(itemBackBody)

                // Every address item also emits the fixed key areaNameAlias. With two address
                // fields, the later one's areaName is the one left in the final map.
                val itemBackBody2 = BackBody("areaNameAlias", data.address.areaName)
                bodyBackList.add(itemBackBody2)
            } else if (data.type == OldFormType.read) {
                // status becomes 2 when signed, else 1 when read. Signed wins, so a file both
                // signed and read gives 2. With neither flag, status keeps whatever FileReadBack()
                // starts with.
                val readBack = FileReadBack()
                readBack.fileUrl = data.fileRead.fileUrl
                if (data.fileRead.isAutograph) {
                    readBack.status = 2
                } else if (data.fileRead.isRead) {
                    readBack.status = 1
                }
                val itemBackBody = BackBody(data.id, readBack)
                bodyBackList.add(itemBackBody)
            } else if (data.type == OldFormType.IDCard) {
                // Only name, ID number and the two image fields are copied into the card object
                // sent under the field's id.
                val card = IdentityCardInfo(
                    data.cardInfo.name,
                    data.cardInfo.IDNumber,
                    data.cardInfo.IDHeader,
                    data.cardInfo.IDEmblem
                )
                val itemBackBody = BackBody(data.id, card)
                bodyBackList.add(itemBackBody)

                //按子别名补上姓名和身份证号
                val childrenAlias = data.childrenAlias
                // childrenAlias sends card parts under their own top-level keys by position. A
                // one-entry list sends only the name, and entries past the second are ignored.
                if (childrenAlias != null) {
                    val size = childrenAlias.size
                    if (size > 0) {
                        //第一个是 姓名
                        val name = childrenAlias[0].fieldAlias
                        val bodyBackList3 = BackBody(name, data.cardInfo.name)
                        bodyBackList.add(bodyBackList3)
                    }
                    if (size > 1) {
                        //第二个是 身份证号
                        val idcard = childrenAlias[1].fieldAlias
                        val itemBackBody4 = BackBody(idcard, data.cardInfo.IDNumber)
                        bodyBackList.add(itemBackBody4)
                    }
                }
            } else if (data.type == OldFormType.shopPhoto) {
                // Pictures are sent as the stored value string, unchanged.
                val itemBackBody = BackBody(data.id, data.value)
                bodyBackList.add(itemBackBody)
            }else if (data.type == OldFormType.addEmployee) {
                //员工列表固定使用别名employees
                val itemBackBody = BackBody("employees", data.employeeList ?: Object())
                bodyBackList.add(itemBackBody)
            }
        }

        return bodyBackList
    }

    /**
     * 表单数据的体系返回值转换：List<BackBody> -> 字符串
     */
    private fun bodyBackList2Map(bodyBackList: List<BackBody>): String {
        // Later entries with the same id overwrite earlier ones. mutableMapOf keeps insertion
        // order, so a key stays where it was first added but holds the last value. GsonUtils then
        // writes the whole map as a single JSON object.
        val map = mutableMapOf<Any, Any>()
        for (backBody in bodyBackList) {
            map[backBody.id]  = backBody.value
        }
        return GsonUtils.toJson(map)
    }

    /**
     * 比对表单，把后台表单的数据赋给本地表单
     * @param list1 List<Props>  本地存储入场申请表单配置
     * @param list2 List<Props> 后台入场申请表单配置
     */
    fun compareProps(list1: List<Props>, list2: List<Props>) {
        // addressIndex counts the local address fields matched so far, so the n-th local address
        // takes the n-th remote address.
        var addressIndex = 0
        for (localProps in list1) {
            //地址按出现顺序依次赋值
            if (localProps.type == OldFormType.address) {
                // The filter is rebuilt for every local address but yields the same remote address
                // list each time.
                val remoteList = list2.filter { localProps.type == it.type }
                if (remoteList.isNotEmpty()) {
                    // With three local and two remote addresses, the third local address stays
                    // unchanged. Only the first remote address also copies its area name, area id
                    // and four-rank area onto the Props.
                    if (addressIndex < remoteList.size) {
                        // fillInData is assigned by reference, so both lists share the same object
                        // afterwards; the ID card and options assignments below do the same.
                        localProps.fillInData = remoteList[addressIndex].fillInData
                        if (addressIndex == 0) {
                            localProps.areaName = remoteList[addressIndex].areaName
                            localProps.areaId = remoteList[addressIndex].areaId
                            localProps.fourRankArea = remoteList[addressIndex].fourRankArea
                        }

                        addressIndex += 1
                    }
                }
            } else if (localProps.type == OldFormType.IDCard) {
                // Every local ID card field takes the first remote ID card's data, however many ID
                // card fields either list has.
                val remoteList = list2.filter { it.type == OldFormType.IDCard }
                if (remoteList.isNotEmpty()) {
                    //直接赋值就行了
                    localProps.fillInData = remoteList[0].fillInData
                }
            } else {
                //获得后台对应的配置表单
                val remoteList = list2.filter { localProps.title == it.title }
                // Other fields are matched by title, and the first remote field with that title
                // wins. Radio and checkbox take the remote options, with their selected flags,
                // instead of fillInData; all other types take fillInData.
                if (remoteList.isNotEmpty()) {
                    if ((localProps.type == OldFormType.radio) || (localProps.type == OldFormType.checkbox)) {
                        localProps.options = remoteList[0].options
                    } else {
                        if (localProps.type != OldFormType.address) {
                            //排除地址
                            localProps.fillInData = remoteList[0].fillInData
                        }
                    }
                }
            }
        }
    }

    /**
     * 得到表单保存的数据（字符串）
     * @param version Float 版本号，用来记录保存表单版本
     * @param list List<Props> 表单集合
     */
    fun getPropsSaveJson(version: Float, list: List<Props>): String {
        // Returns "" when no field counts as filled, which includes an empty list, so callers can
        // treat that result as nothing to save.
        if (isFillInData(list)) {
            if (list.size > 0) {
                // The save time is the current clock formatted by UtilTime.formatYYMMddHHmm. It is
                // stored together with the version and the whole Props array.
                val dateTime = UtilTime.formatYYMMddHHmm(System.currentTimeMillis())
                val save = PropsSaveObject(version = version, propsArray = list.toTypedArray(), createTime = dateTime)
                return  GsonUtils.toJson(save)
            }
        }
        return ""
    }

    /**
     * 得到本地存储表单对象对象
     * @param jsonStr String json字符串
     */
    fun getPropsSaveObject(jsonStr: String): PropsSaveObject {
        return UtilJson.parseObject(jsonStr, PropsSaveObject::class.java) as PropsSaveObject
    }

    /**
     * 判断是否填写过数据，有填写的数据才需要进行本地化存储
     */
    private fun isFillInData(propsList: List<Props>): Boolean {
        // Becomes true as soon as one field counts as filled, and the loop stops there. An empty
        // list, or one holding only other types, gives false.
        var isFillIn = false
        for (props in propsList) {
            //判断不通的表单类型是否进行了数据填写
            when (props.type) {
                OldFormType.text, OldFormType.number, OldFormType.texttarea, OldFormType.mutli_select,
                OldFormType.select, OldFormType.radio,
                OldFormType.checkbox, OldFormType.date, OldFormType.shopPhoto -> {
                    if (props.fillInData != null) {
                        // These types count when the stored value string is non-empty; a Props
                        // without fillInData never counts.
                        if (props.fillInData!!.value.isNotEmpty()) {
                            isFillIn = true
                            break
                        }
                    }
                }
                // An address counts when it has an areaId, or, without one, when its street
                // address text is non-empty; an areaName alone does not count.
                OldFormType.address -> {
                    if (props.fillInData != null) {
                        if (props.fillInData!!.address.areaId.isEmpty()) {
                            if (props.fillInData!!.address.address.isNotEmpty()) {
                                isFillIn = true
                                break
                            }
                        } else {
                            isFillIn = true
                            break
                        }
                    }
                }
                OldFormType.industry -> {
                    if (props.fillInData != null) {
                        if (props.fillInData!!.yeTai.yeTaiName.isNotEmpty()) {
                            isFillIn = true
                            break
                        }
                    }
                }
                // Read fields count only by isRead; the signed flag is not looked at.
                OldFormType.read -> {
                    if (props.fillInData != null) {
                        if (props.fillInData!!.fileRead.isRead) {
                            isFillIn = true
                            break
                        }
                    }
                }
                // The card counts when any of front image, back image, name or ID number is
                // non-empty; the two branches lead to the same result.
                OldFormType.IDCard -> {
                    if (props.fillInData != null) {
                        val cardInfo = props.fillInData!!.cardInfo
                        if ((cardInfo.IDHeader.isNotEmpty()) or (cardInfo.IDEmblem.isNotEmpty()) or (cardInfo.name.isNotEmpty())) {
                            isFillIn = true
                            break
                        } else if (cardInfo.IDNumber.isNotEmpty()) {
                            isFillIn = true
                            break
                        }
                    }
                }
            }
        }
        return isFillIn
    }


}
