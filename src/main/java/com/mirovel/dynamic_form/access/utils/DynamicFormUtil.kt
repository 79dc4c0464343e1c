/*
 * Turns form field configs (Props) into Android views, and reads, checks and serializes the data
 * users enter in them. getFormConfigList parses a template JSON array into a flat Props list. The
 * two initFormView overloads then build one view per Props in list order, add it to a
 * LinearLayout, and register the input views in a caller-owned formList. getFormShowList and
 * formBackShow refill Props from a submitted body and show them read-only. isFillInComplete and
 * getFormSubmitData check and encode FormFillInData lists. compareProps, getPropsSaveJson and
 * getPropsSaveObject move values between Props lists and local saves. Many methods change the
 * Props they receive in place.
 */
package com.mirovel.dynamic_form.access.utils

import android.content.Context
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.mirovel.dynamic_form.access.config.OldFormType
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.formbackshow.FormShowFileLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowIdentityCardLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowMultPictureLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowOnePictureLayout
import com.mirovel.dynamic_form.access.formbackshow.FormShowTextLayout
import com.mirovel.dynamic_form.access.formshow.DynamicFormFragment
import com.mirovel.dynamic_form.access.model.AddressData
import com.mirovel.dynamic_form.access.model.BackBody
import com.mirovel.dynamic_form.access.model.FileReadBack
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.FormModel
import com.mirovel.dynamic_form.access.model.IdentityCardInfo
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.access.model.PropsSaveObject
import com.mirovel.dynamic_form.access.model.TemplateBody
import com.mirovel.dynamic_form.access.model.YeTaiData
import com.mirovel.dynamic_form.access.ui.licencephoto.view.BusinessScopeLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.IsOnlineShopLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.MainYeTaiLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.MultiButtonOtherLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.SingleButtonOtherLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.StudentAmoundLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.view.TitleExplanationLayout
import com.mirovel.dynamic_form.address.AddressChooseLayout
import com.mirovel.dynamic_form.button.multi.ButtonMultiLayout
import com.mirovel.dynamic_form.button.single.ButtonSingleLayout
import com.mirovel.dynamic_form.date.DateChooseLayout
import com.mirovel.dynamic_form.divider.DividerLayout
import com.mirovel.dynamic_form.dropbox.DropBoxChooseLayout
import com.mirovel.dynamic_form.fileread.FileReadLayout
import com.mirovel.dynamic_form.identitycard.IdentityCardLayout
import com.mirovel.dynamic_form.paging.PagingLayout
import com.mirovel.dynamic_form.picture.UploadMultPictureLayout
import com.mirovel.dynamic_form.picture.UploadOnePictureLayout
import com.mirovel.dynamic_form.text.multiline.TextMultiLineLayout
import com.mirovel.dynamic_form.text.number.TextNumSingleLineLayout
import com.mirovel.dynamic_form.text.singleline.TextSingleLineLayout
import com.mirovel.dynamic_form.yetai.YeTaiChooseLayout

/**
 * Keeps no state of its own. Each method works only on its arguments, and several change the
 * passed Props objects (fillInData, options, areaId, areaName, isRead) rather than returning
 * copies.
 */
object DynamicFormUtil {


    /**
     * Builds the fragment-hosted form. Views are appended to layout in propsList order. Each input
     * view also goes into formList, so formList holds only the collectable fields, in display
     * order. Display-only views appear in layout but not in formList, so an index in formList does
     * not match the child index in layout.
     */
    fun initFormView(context: Context, fragment: DynamicFormFragment, layout: LinearLayout, propsList: List<Props>, formList: MutableList<DynamicFormInterface>,userId: String = "") {
        for (item in propsList) {
            UtilLogger.logDebug("props: $item")
            // The when has no else branch. A type with no case here gets no view and no formList
            // entry, and no error is raised. The Activity-only types such as mainYeTai fall into
            // this group.
            when(item.type){
                OldFormType.text               -> {
                    val single = TextSingleLineLayout(item,context)
                    formList.add(single)
                    layout.addView(single)
                }
                OldFormType.texttarea          -> {
                    val multi = TextMultiLineLayout(item,context)
                    formList.add(multi)
                    layout.addView(multi)
                }
                OldFormType.number             -> {
                    val singleNum = TextNumSingleLineLayout(item,context)
                    formList.add(singleNum)
                    layout.addView(singleNum)
                }
                OldFormType.date               -> {
                    val date = DateChooseLayout(item,context)
                    formList.add(date)
                    layout.addView(date)
                }
                OldFormType.radio              -> {
                    val singleButton = ButtonSingleLayout(item,context)
                    formList.add(singleButton)
                    layout.addView(singleButton)
                }
                OldFormType.checkbox           -> {
                    val multiButton = ButtonMultiLayout(item,context)
                    formList.add(multiButton)
                    layout.addView(multiButton)
                }
                OldFormType.address            -> {
                    val address = AddressChooseLayout(item, context)
                    formList.add(address)
                    layout.addView(address)
                }
                OldFormType.industry           -> {
                    val yeTai = YeTaiChooseLayout(item,context)
                    formList.add(yeTai)
                    layout.addView(yeTai)
                }
                OldFormType.read               -> {
                    val file = FileReadLayout(item,  context)
                    formList.add(file)
                    layout.addView(file)
                }
                OldFormType.select             -> {
                    val select = DropBoxChooseLayout(item, context)
                    formList.add(select)
                    layout.addView(select)
                }
                // Uses the same class as select. Any difference between single and multi choice
                // must come from the item it receives.
                OldFormType.mutli_select       -> {
                    val mutliSelect = DropBoxChooseLayout(item, context)
                    formList.add(mutliSelect)
                    layout.addView(mutliSelect)
                }
                // Divider and paging are display-only and not collected as form inputs
                OldFormType.divider            -> {
                    val divider = DividerLayout(item,context)
                    layout.addView(divider)
                }
                OldFormType.paging             -> {
                    // Paging receives the fragment, unlike the other views.
                    val paging = PagingLayout(item, fragment, context)
                    layout.addView(paging)
                }
                OldFormType.IDCard             -> {
                    // The host activity is passed apart from context. Only the ID card and photo
                    // views take it here.
                    val card = IdentityCardLayout(item, fragment.activity, context)
                    formList.add(card)
                    layout.addView(card)
                }
                OldFormType.shopPhoto -> {
                    // Only a maxNumber above 1 selects the multi-picture view. For example,
                    // maxNumber 3 gives UploadMultPictureLayout, while 1 or 0 gives the
                    // single-picture view.
                    if (item.maxNumber > 1) {
                        val photo = UploadMultPictureLayout(item, fragment.activity, context)
                        formList.add(photo)
                        layout.addView(photo)
                    } else {
                        val photo = UploadOnePictureLayout(item, fragment.activity, context)
                        formList.add(photo)
                        layout.addView(photo)
                    }
                }
            }
        }
    }


    /**
     * Activity-hosted overload with a different set of supported types. It has no industry, read,
     * paging or IDCard case. It adds mainYeTai, radioOther, checkboxOther, isOnlineShop,
     * businessScope, titleExplanation and studentAmount. As in the other overload, unlisted types
     * are skipped silently.
     */
    fun initFormView(context: FragmentActivity, layout: LinearLayout, propsList: List<Props>, formList: MutableList<DynamicFormInterface>) {
        for (item in propsList) {
            UtilLogger.logDebug("props: $item")
            when(item.type){
                OldFormType.text               -> {
                    val single = TextSingleLineLayout(item, context)
                    formList.add(single)
                    layout.addView(single)
                }
                OldFormType.texttarea          -> {
                    val multi = TextMultiLineLayout(item, context)
                    formList.add(multi)
                    layout.addView(multi)
                }
                OldFormType.number             -> {
                    val singleNum = TextNumSingleLineLayout(item, context)
                    formList.add(singleNum)
                    layout.addView(singleNum)
                }
                OldFormType.date               -> {
                    val date = DateChooseLayout(item,context)
                    formList.add(date)
                    layout.addView(date)
                }
                OldFormType.radio              -> {
                    val singleButton = ButtonSingleLayout(item,context)
                    formList.add(singleButton)
                    layout.addView(singleButton)
                }
                OldFormType.checkbox           -> {
                    val multiButton = ButtonMultiLayout(item,context)
                    formList.add(multiButton)
                    layout.addView(multiButton)
                }
                OldFormType.address            -> {
                    val address = AddressChooseLayout(item, context)
                    formList.add(address)
                    layout.addView(address)
                }
                OldFormType.select             -> {
                    val select = DropBoxChooseLayout(item, context)
                    formList.add(select)
                    layout.addView(select)
                }
                OldFormType.mutli_select       -> {
                    val mutliSelect = DropBoxChooseLayout(item, context)
                    formList.add(mutliSelect)
                    layout.addView(mutliSelect)
                }
                OldFormType.shopPhoto -> {
                    if (item.maxNumber > 1) {
                        // The FragmentActivity is passed twice: once where the fragment overload
                        // passes fragment.activity, and once as the context.
                        val photo = UploadMultPictureLayout(item, context, context)
                        formList.add(photo)
                        layout.addView(photo)
                    } else {
                        val photo = UploadOnePictureLayout(item, context, context)
                        formList.add(photo)
                        layout.addView(photo)
                    }
                }
                OldFormType.divider           -> {
                    val divider = DividerLayout(item, context)
                    layout.addView(divider)
                }
                OldFormType.mainYeTai -> {
                    val main = MainYeTaiLayout(item, context)
                    formList.add(main)
                    layout.addView(main)
                }
                OldFormType.radioOther -> {
                    val singleOther = SingleButtonOtherLayout(item, context)
                    formList.add(singleOther)
                    layout.addView(singleOther)
                }
                OldFormType.checkboxOther -> {
                    val multiOther = MultiButtonOtherLayout(item, context)
                    formList.add(multiOther)
                    layout.addView(multiOther)
                }
                OldFormType.isOnlineShop -> {
                    val online = IsOnlineShopLayout(item, context)
                    formList.add(online)
                    layout.addView(online)
                }
                OldFormType.businessScope -> {
                    val scope = BusinessScopeLayout(item, context)
                    formList.add(scope)
                    layout.addView(scope)
                }
                // Title/explanation is display-only and not collected as a form input
                OldFormType.titleExplanation -> {
                    val title = TitleExplanationLayout(item, context)
                    layout.addView(title)
                }
                OldFormType.studentAmount -> {
                    val student = StudentAmoundLayout(item, context)
                    formList.add(student)
                    layout.addView(student)
                }
            }
        }
    }


    /**
     * description: Parses the form template JSON array into the flat list of form field configs.
     *
     * @param templateBody        JSON array of template bodies
     * @param getAreaUrl          url used by the area picker
     * @param idcardRecongnizeUrl url used for ID card recognition
     */
    fun getFormConfigList(templateBody: String, getAreaUrl: String, idcardRecongnizeUrl: String, getYeTaiUrl: String = "",areaName: String = "",areaId: String = ""): List<Props> {
        // An empty templateBody, or a null result from parseArray, returns an empty list.
        // Otherwise each array element becomes one TemplateBody. The children of all bodies are
        // flattened in array order, so the children of element 0 come before those of element 1,
        // and then they are converted together.
        val bodyList = ArrayList<TemplateBody>()
        val list = ArrayList<FormModel>()
        val configList = ArrayList<Props>()
        if (templateBody.isNotEmpty()) {
            val array = JSON.parseArray(templateBody)
            array?.let {
                for (i in 0 until it.size){
                    // getString returns the element in string form, so that it can go through
                    // UtilJson.parseObject. Elements that parse to null are skipped and do not
                    // stop the loop.
                    val string = it.getString(i)
                    LogUtils.json(LogUtils.I, "表单配置数据：",string.toString())
                    val body = UtilJson.parseObject(string,TemplateBody::class.java)
                    UtilLogger.logDebug("解析的表单配置对象：$body")
                    body?.let {
                        bodyList.add(it)
                    }
                }
                for (item in bodyList) {
                    list.addAll(item.children)
                }
                // areaName and areaId default to "", so callers that omit them pass empty area
                // values into the conversion.
                val props = DataConvertUtil.getPropsList(list, getAreaUrl, idcardRecongnizeUrl, getYeTaiUrl,areaName, areaId)
                configList.addAll(props)
            }
        }
        return configList
    }

    /**
     * description: Adds read-only views showing the filled-in form values.
     *
     * @param context context used to create the views
     * @param list    form field configs with their filled-in data
     * @param layout  container the views are added to
     */
    fun formBackShow(context: Context, list: List<Props>, layout: LinearLayout) {
        // Picks a read-only view class for each field type. Types not listed here, such as divider
        // or paging, add nothing to layout.
        for (item in list) {
            when(item.type){
                OldFormType.text, OldFormType.number, OldFormType.texttarea,
                OldFormType.address, OldFormType.date, OldFormType.radio,
                OldFormType.checkbox, OldFormType.industry,OldFormType.select,
                OldFormType.mutli_select
                                             -> {
                    val textLayout = FormShowTextLayout(context, item)
                    layout.addView(textLayout)
                }
                OldFormType.shopPhoto -> {
                    // A photo field with null fillInData produces no view at all. A comma in the
                    // stored value selects the multi-picture view: "a.jpg,b.jpg" gives
                    // FormShowMultPictureLayout, while "a.jpg" or "" gives the single-picture
                    // view.
                    item.fillInData?.apply {
                        if (value.contains(",")) {
                            val pictureLayout = FormShowMultPictureLayout(context, item)
                            layout.addView(pictureLayout)
                        } else {
                            val pictureLayout = FormShowOnePictureLayout(context, item)
                            layout.addView(pictureLayout)
                        }
                    }
                }
                OldFormType.read -> {
                    // This sets isRead on the caller's Props object, not on a copy.
                    item.isRead = true
                    // isRead is already set when the file view is built from item.
                    val fileLayout = FormShowFileLayout(context, item)
                    layout.addView(fileLayout)
                }
                OldFormType.IDCard           -> {
                    val cardLayout = FormShowIdentityCardLayout(context, item)
                    layout.addView(cardLayout)
                }
            }
        }
    }


    /**
     * description: Builds the form field configs and fills them with the values from the submitted body JSON.
     *
     * @param bodyJson            submitted form values, keyed by field id
     * @param configForm          form template JSON
     * @param getAreaUrl          url used by the area picker
     * @param idcardRecongnizeUrl url used for ID card recognition
     */
    fun getFormShowList(bodyJson: String, configForm: String, getAreaUrl: String = "", idcardRecongnizeUrl: String = "",getYeTaiUrl: String = "") : List<Props>{
        // The template is parsed without area defaults, and bodyJson is looked up by each field's
        // id. Fields with a missing or empty value keep whatever fillInData the conversion gave
        // them, and an error is logged. The returned list is the same one that was filled in
        // place.
        val formPropsList = getFormConfigList(configForm,getAreaUrl, idcardRecongnizeUrl,getYeTaiUrl)
        val jsonObject = JSON.parseObject(bodyJson)
        // let returns Unit, which is non-null, when parsing succeeds. The elvis branch therefore
        // logs only when parseObject gives null, and the configs are then returned unfilled.
        jsonObject?.let {
            formPropsList.forEach { item ->
                val inputValue = jsonObject.getString(item.id)
                // Both a missing key (null) and "" take the error-logging branch. No fillInData is
                // built for them.
                if (inputValue != null && inputValue.isNotEmpty()) {
                    when (item.type) {
                        // Marks every option whose name equals the stored value exactly. Options
                        // that are already selected stay selected, because nothing is cleared
                        // here.
                        OldFormType.radio -> {
                            item.options?.apply {
                                for (option in this) {
                                    if (option.name == inputValue) {
                                        option.isSelected = true
                                    }
                                }
                            }
                            val data = FormFillInData(title = item.title,id = item.id,type = item.type, value = inputValue)
                            item.fillInData = data
                        }
                        OldFormType.checkbox -> {
                            // Multiple selections are stored comma separated
                            item.options?.apply {
                                // Entries are split but not trimmed. For example, "A,B" selects
                                // options named A and B, while "A, B" selects A but not an option
                                // named "B", because the second entry is " B".
                                if (inputValue.contains(",")) {
                                    val checkArray = inputValue.split(",")
                                    for (option in this) {
                                        // Counts how many split entries equal this option's name.
                                        // Any count above zero selects it, so a repeated entry
                                        // such as "A,A" still selects A once.
                                        val size = checkArray.filter { s -> option.name == s }.size
                                        if (size > 0) {
                                            option.isSelected = true
                                        }
                                    }
                                } else {
                                    for (option in this) {
                                        if (option.name == inputValue) {
                                            option.isSelected = true
                                        }
                                    }
                                }
                            }
                            val data = FormFillInData(title = item.title,id = item.id,type = item.type, value = inputValue)
                            item.fillInData = data
                        }
                        OldFormType.address -> {
                            // The value is expected to be an AddressData JSON object. If parsing
                            // gives null, the field gets no fillInData and its area stays as
                            // configured. On success, areaId and areaName are copied onto the
                            // Props itself as well.
                            val address = UtilJson.parseObject(inputValue,AddressData::class.java)
                            address?.let {
                                val data = FormFillInData(title = item.title,id = item.id, type = item.type, address = it)
                                item.fillInData = data
                                item.areaId = it.areaId
                                item.areaName = it.areaName
                            }
                        }
                        OldFormType.industry -> {
                            // The raw string is kept both as value and inside the YeTaiData built
                            // from it.
                            val yeTai = YeTaiData(inputValue)
                            val data = FormFillInData(title = item.title,id = item.id,type = item.type,value = inputValue, yeTai = yeTai)
                            item.fillInData = data
                        }
                        OldFormType.IDCard -> {
                            // As with address, a value that parses to null leaves the field
                            // without fillInData.
                            val card = UtilJson.parseObject(inputValue,IdentityCardInfo::class.java)
                            card?.let {
                                val data = FormFillInData(title = item.title,id = item.id,type = item.type, cardInfo = it)
                                item.fillInData = data
                            }
                        }
                        OldFormType.read -> {
                            // For read fields the stored value is not used; only title, id and
                            // type are recorded.
                            val data = FormFillInData(title = item.title,id = item.id,type = item.type)
                            item.fillInData = data
                        }
                        else -> {
                            // Every other type keeps the stored string unchanged as its value.
                            val data = FormFillInData(title = item.title,id = item.id,type = item.type, value = inputValue)
                            item.fillInData = data
                        }
                    }
                } else {
                    UtilLogger.logError("解析表单数据错误：没有找到别名对应的value")
                }
            }
        }?:UtilLogger.logError("解析表单数据错误：body转JsonObject失败")
        return formPropsList
    }

    /**
     * Checks the filled-in data in order; for the first invalid required field a toast is shown.
     * @param list List<FormFillInData> filled-in form data
     * @return Boolean true if complete, false otherwise
     */
    fun isFillInComplete(list: List<FormFillInData>, context: Context): Boolean {
        // Checks fields in list order and stops at the first failure. The user therefore sees one
        // toast, for the earliest bad field. An empty list, or types with no case here, leave the
        // result true. Only the read case ignores isRequire.
        var result = true
        for (item in list){
            when(item.type){
                OldFormType.text, OldFormType.texttarea, OldFormType.number -> {
                    if (item.isRequire) {
                        // Only the exact empty string fails, so a value of spaces counts as
                        // filled. The format checks below run only for required fields; optional
                        // fields are never format-checked.
                        if (item.value == "") {
                            result = false
                            val toast = Toast.makeText(context, "${item.title}未填写", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        } else {
                            // inputType 1 on a number field requires an exact mobile-number match.
                            // inputType 2 on a text field requires an exact 18-digit ID card
                            // match. Any other inputType needs only a non-empty value.
                            if (item.type == OldFormType.number) {
                                if (item.inputType == 1) {
                                    if (!RegexUtils.isMobileExact(item.value)) {
                                        result = false
                                        val toast = Toast.makeText(context, "请输入有效的电话号码", Toast.LENGTH_SHORT)
                                        toast.show()
                                        break
                                    }
                                }
                            } else if (item.type == OldFormType.text) {
                                if (item.inputType == 2) {
                                    if (!RegexUtils.isIDCard18Exact(item.value)) {
                                        result = false
                                        val toast = Toast.makeText(context, "请输入有效的身份证号码", Toast.LENGTH_SHORT)
                                        toast.show()
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                OldFormType.mutli_select, OldFormType.select -> {
                    if (item.isRequire) {
                        if (item.value.isEmpty()) {
                            result = false
                            val toast = Toast.makeText(context, "${item.title}未填写", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        }
                    }
                }
                OldFormType.radio, OldFormType.checkbox -> {
                    if (item.isRequire) {
                        if (item.value.isEmpty()) {
                            result = false
                            val toast = Toast.makeText(context, "${item.title}未选择", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        }
                    }
                }
                OldFormType.date -> {
                    if (item.isRequire) {
                        if (item.value.isEmpty()) {
                            result = false
                            val toast = Toast.makeText(context, "${item.title}日期未填写", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        }
                    }
                }
                OldFormType.industry -> {
                    if (item.isRequire) {
                        // Industry is checked through yeTai.yeTaiName, not through value.
                        if (item.yeTai.yeTaiName.isEmpty()) {
                            result = false
                            val toast = Toast.makeText(context, "业态未填写", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        }
                    }
                }
                OldFormType.shopPhoto -> {
                    if (item.isRequire) {
                        if (item.value.isEmpty()) {
                            result = false
                            val toast = Toast.makeText(context, "${item.title}图片未上传", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        }
                    }
                }
                OldFormType.read -> {
                    // Files that must be signed are not checked for having been read
                    if (item.fileRead.mustRead || item.fileRead.mustAutograph) {
                        if (!item.fileRead.mustAutograph) {
                            if (!item.fileRead.isRead) {
                                result = false
                                val toast = Toast.makeText(context, "文件未阅读", Toast.LENGTH_SHORT)
                                toast.show()
                                break
                            }
                        }
                    }
                }
                OldFormType.address -> {
                    if (item.isRequire) {
                        // An empty areaId or an empty areaName is enough to fail. The free-text
                        // address is not checked.
                        if (item.address.areaId == "" || item.address.areaName == "") {
                            result = false
                            val toast = Toast.makeText(context, "${item.title}未填", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        }
                    }
                }
                OldFormType.IDCard -> {
                    if (item.isRequire) {
                        val cardInfo = item.cardInfo
                        // The front image is checked before the back. If both are missing, only
                        // the front-image toast is shown.
                        if (cardInfo.IDHeader.isEmpty()) {
                            result = false
                            val toast = Toast.makeText(context, "身份证正面未上传", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        } else if (cardInfo.IDEmblem.isEmpty()) {
                            result = false
                            val toast = Toast.makeText(context, "身份证背面未上传", Toast.LENGTH_SHORT)
                            toast.show()
                            break
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * description: Builds the submit data from the filled-in form data.
     * @param list List<FormFillInData> filled-in form data
     * @return String JSON map with escaped quotes
     */
    fun getFormSubmitData(list: List<FormFillInData>): String {
        // Builds an ordered list of id/value pairs, with one or more pairs for each supported
        // field, and turns it into the escaped JSON string. Types not listed add nothing. Because
        // the pairs become a map, a later pair with the same id replaces the value of an earlier
        // one.
        val body = ArrayList<BackBody>()
        for (item in list) {
            when(item.type){
                OldFormType.text, OldFormType.number, OldFormType.texttarea,  OldFormType.select,
                OldFormType.mutli_select, OldFormType.date, OldFormType.radio,
                OldFormType.checkbox                                           -> {
                    val backBody = BackBody(item.id, item.value)
                    body.add(backBody)
                }
                OldFormType.shopPhoto ->{
                    val backBody = BackBody(item.id,item.value)
                    body.add(backBody)
                }
                OldFormType.industry                                           -> {
                    // Only the industry name is submitted, not the whole YeTaiData.
                    val backBody = BackBody(item.id, item.yeTai.yeTaiName)
                    body.add(backBody)
                }
                OldFormType.address                                            -> {
                    // A new AddressData is built from the three address parts and submitted as a
                    // nested object under the field id.
                    val address = AddressData(item.address.areaId, item.address.areaName, item.address.address)
                    val backBody = BackBody(item.id, address)
                    body.add(backBody)
                    // Each address field also writes a fixed "areaNameAlias" key. With two address
                    // fields, the second one's areaName is the value that is kept.
                    val bodyAddress = BackBody("areaNameAlias",item.address.areaName)
                    body.add(bodyAddress)
                }
                OldFormType.read                                               -> {
                    val back = FileReadBack()
                    // Status stays at FileReadBack's default unless the file was read (1) or
                    // signed (2). Signing is checked second, so a file both read and signed gets
                    // 2, along with its signKey.
                    if (item.fileRead.isRead) {
                        back.status = 1
                    }
                    if (item.fileRead.isAutograph) {
                        back.status = 2
                        back.signKey = item.fileRead.signKey
                    }
                    back.fileUrl = item.fileRead.fileUrl
                    val backBody = BackBody(item.id, back)
                    body.add(backBody)
                }
                OldFormType.IDCard -> {
                    // The four card fields are copied into a new IdentityCardInfo that is nested
                    // under the field id.
                    val card = IdentityCardInfo(item.cardInfo.name,item.cardInfo.IDNumber,item.cardInfo.IDHeader,item.cardInfo.IDEmblem)
                    val cardBody = BackBody(item.id,card)
                    body.add(cardBody)
                    // The first two child aliases receive the name and the ID number
                    val alias = item.childrenAlias
                    alias?.let {
                        // A single alias adds only the name pair. A null or empty alias list adds
                        // neither pair, and aliases past the second are ignored.
                        if (it.size > 0) {
                            val name = BackBody(it[0].fieldAlias,item.cardInfo.name)
                            body.add(name)
                        }
                        if (it.size > 1) {
                            val number = BackBody(it[1].fieldAlias,item.cardInfo.IDNumber)
                            body.add(number)
                        }
                    }
                }
            }
        }
        return bodyBackList2Map(body)
    }

    /**
     * LinkedHashMap keeps the first insertion position of each id but holds the last value
     * assigned to it. After Gson serializes the map, every double quote is prefixed with a
     * backslash, so {"a":"b"} becomes {\"a\":\"b\"}. The result is therefore not parseable as JSON
     * on its own.
     */
    private fun bodyBackList2Map(bodyBackList: List<BackBody>): String {
        val map = LinkedHashMap<String, Any>()
        for (item in bodyBackList){
            map[item.id] = item.value
        }
        val jsonString = GsonUtils.toJson(map)
        val submitString = jsonString.replace("\"","\\\"")
        return submitString
    }

    /**
     * Copies values from list2 into the matching items of list1 in place. Address and IDCard
     * fields each take the first field of the same type in list2, whatever its title. All other
     * fields take the first list2 field with an equal title. Fields with no match are left as they
     * are.
     */
    fun compareProps(list1: List<Props>, list2: List<Props>) {
        // This filtered list is only logged and does not affect the copy.
        val yingyeList = list2.filter { it.type == OldFormType.radio }
        UtilLogger.logDebug("经营项目：$yingyeList")
        for (newItem in list1) {
            if (newItem.type == OldFormType.address) {
                val addressList = list2.filter { it.type == OldFormType.address }
                if (addressList.size > 0) {
                    newItem.fillInData = addressList[0].fillInData
                    newItem.areaName = addressList[0].areaName
                    newItem.areaId = addressList[0].areaId
                }
            }else if (newItem.type == OldFormType.IDCard) {
                val idCardList = list2.filter { it.type == OldFormType.IDCard }
                if (idCardList.isNotEmpty()) {
                    newItem.fillInData = idCardList[0].fillInData
                }
            } else {
                // Other fields are matched by title
                val list = list2.filter { it.title == newItem.title }
                UtilLogger.logDebug("标题相同的数据：标题：${newItem.title},$list")
                if (list.size > 0) {
                    // Radio and checkbox fields take the options list itself, so their selection
                    // flags come across and both lists then share the same option objects. Their
                    // fillInData is not copied.
                    if (newItem.type == OldFormType.radio || newItem.type == OldFormType.checkbox) {
                        newItem.options  = list[0].options
                    } else {
                        if (newItem.type != OldFormType.address) {
                            // The fillInData reference is shared with list2, not duplicated.
                            newItem.fillInData = list[0].fillInData
                        }
                    }
                }
            }
        }
    }


    /**
     * description: Serializes the form configs for saving; returns "" if nothing has been filled in.
     * @param version version of the saved data
     * @param list    form field configs
     */
    fun getPropsSaveJson(version: Float, list: List<Props>): String {
        // Returns "" when no field holds any data, and an empty list also gives "". Otherwise the
        // whole list is saved with the version and a timestamp formatted at the moment of the
        // call.
        var result = ""
        if (isFillInData(list)) {
            if (list.isNotEmpty()) {
                val updateTime = UtilTime.formatYYMMddHHmm(System.currentTimeMillis())
                val propsSaveObject = PropsSaveObject(version, list.toTypedArray(), updateTime)
                result = GsonUtils.toJson(propsSaveObject)
            }
        }
        return result
    }

    /**
     * description: Parses the saved JSON back into a PropsSaveObject.
     */
    fun getPropsSaveObject(jsonStr: String): PropsSaveObject {
        // UtilJson.parseObject can return null, as other calls here show. The non-null cast means
        // a null result raises an exception instead of being returned.
        val propModel = UtilJson.parseObject(jsonStr,PropsSaveObject::class.java) as PropsSaveObject
        return propModel
    }

    /**
     * description: Returns true if at least one field has been filled in.
     */
    private fun isFillInData(list: List<Props>): Boolean {
        // Returns true as soon as any one field holds data, and false for an empty list or one
        // with no data. Each type has its own test of what counts as data. Types not listed, such
        // as divider, never count.
        var result = false
        for (item in list) {
            when(item.type){
                OldFormType.text, OldFormType.number, OldFormType.texttarea,  OldFormType.select,
                OldFormType.mutli_select, OldFormType.date, OldFormType.radio,
                OldFormType.checkbox, OldFormType.shopPhoto -> {
                    val fillInData = item.fillInData
                    if (fillInData != null && fillInData.value.isNotEmpty()) {
                        result = true
                        break
                    }
                }
                OldFormType.address -> {
                    val fillInData = item.fillInData
                    if (fillInData != null) {
                        // An address counts if it has an areaId. Without an areaId, it counts only
                        // if its free-text part is non-empty. For example, areaId "" with address
                        // "Main St" counts, while areaId "" with address "" does not.
                        if (fillInData.address.areaId.isEmpty()) {
                            if (fillInData.address.address.isNotEmpty()) {
                                result = true
                                break
                            }
                        } else {
                            result = true
                            break
                        }
                    }
                }
                OldFormType.industry -> {
                    val fillInData = item.fillInData
                    if (fillInData != null) {
                        if (fillInData.yeTai.yeTaiName.isNotEmpty()) {
                            result = true
                            break
                        }
                    }
                }
                OldFormType.read -> {
                    val fillInData = item.fillInData
                    if (fillInData != null) {
                        // A read field counts only once isRead is set. Signing alone, without
                        // isRead, does not count.
                        if (fillInData.fileRead.isRead) {
                            result = true
                            break
                        }
                    }
                }
                OldFormType.IDCard -> {
                    val fillInData = item.fillInData
                    if (fillInData != null) {
                        // Any one of the four card fields being non-empty is enough, checked in
                        // the order front image, back image, name, number.
                        if (fillInData.cardInfo.IDHeader.isNotEmpty()) {
                            result = true
                            break
                        } else if (fillInData.cardInfo.IDEmblem.isNotEmpty()) {
                            result = true
                            break
                        } else if (fillInData.cardInfo.name.isNotEmpty()) {
                            result = true
                            break
                        } else if (fillInData.cardInfo.IDNumber.isNotEmpty()) {
                            result = true
                            break
                        }
                    }
                }
            }
        }
        return result
    }
}
