/*
 * Turns a list of backend form field configurations into the Props objects that describe each form
 * component, choosing the component type from the field's Chinese type label. getPropsList walks
 * the configurations in order and hands each one to formModel2Props. formModel2Props reads the
 * nested fieldTypeConnVO settings and, for option-based fields, calls dealOptionData to mark which
 * options start selected. Area data supplied by the caller is attached to the first area field
 * only. The result keeps the input order and has one Props per configuration, with unrecognised
 * types mapped to a default Props.
 */
package com.mirovel.dynamic_form.utils

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.model.FormModel
import com.mirovel.dynamic_form.model.OptionContent
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props
import java.net.URLDecoder

/**
 * Holds no fields, so calls share no state; side effects are limited to logging and the in-place
 * file name decoding done during conversion.
 */
object DataConvertUtil {

    /**
     *  获取属性集合
     *  @param formModellist 表单配置集合
     *  @param getAreaUrl 获取地区数据的url
     *  @param areaName 由外部获取地区的名称
     *  @param areaId 由外部获取地区的名称id
     *  @param fourRankArea 由外部获取四级地区
     * */
    fun getPropsList(
        formModellist: List<FormModel>,
        getAreaUrl: String = "",
        areaName: String = "",
        areaId: String = "",
        fourRankArea: String = ""
    ): List<Props> {
        val propsList = mutableListOf<Props>()
        // The flag turns false after the first area field is converted, so the caller's area name,
        // id and four-level area reach that field alone. Later area fields still receive
        // getAreaUrl but get blank area values.
        var areaFirst = true

        formModellist.forEach {
            //只有第一个区域字段使用外部传入的地区数据
            if (it.fieldType == "区域" && areaFirst) {
                propsList.add(formModel2Props(it, getAreaUrl, areaName, areaId, fourRankArea))
                areaFirst = false
            } else {
                // Non-area fields also go through this branch; their cases ignore the area
                // arguments, so passing blanks changes nothing for them.
                propsList.add(formModel2Props(it, getAreaUrl, "", ""))
            }
        }
        // Logs the whole converted list at info level through its toString, once per call.
        LogUtils.i(LogUtils.I, "表单配置数据propsList", propsList.toString())
        return propsList
    }


    /**
     * Maps one configuration to a Props by exact match on fieldType. Most branches copy
     * fieldAlias, fieldName, required, suggestion and promptText, with a null prompt becoming an
     * empty string, and then add settings specific to that type.
     */
    private fun formModel2Props(
        newData: FormModel,
        getAreaUrl: String = "",
        areaName: String = "",
        areaId: String = "",
        fourRankArea: String = ""
    ): Props {
        return when (newData.fieldType) {
            "区域" -> {
                // For the minimum area level, an absent or empty minimumLevel leaves 0 and a
                // numeric string such as "3" gives 3. A non-numeric one such as "abc" is caught
                // and gives 5.
                var minLv = 0
                newData.fieldTypeConnVO?.minimumLevel?.let {
                    if (it.isNotEmpty())
                        try {
                            minLv = it.toInt()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                            minLv = 5
                        }
                }
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.address,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    minLevel = minLv,
                    getAreaUrl = getAreaUrl,
                    areaName = areaName,
                    areaId = areaId,
                    fourRankArea = fourRankArea
                )
            }

            "多选按钮" -> {
                // Checkbox options come from the parsed optionContent list, and
                // optionContentDefault names the keys that start checked. A missing connection
                // object yields an empty option array.
                val optionData = dealOptionData(
                    newData.fieldTypeConnVO?.optionContent ?: emptyList(),
                    newData.fieldTypeConnVO?.optionContentDefault ?: ""
                )
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.checkbox,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    options = optionData
                )
            }

            "日期" -> {
                // Uses the same parsing pattern as the area level: a missing or empty dateType
                // keeps 0, a number like "2" becomes 2, and unparsable text falls back to 1. The
                // result is passed on as inputType.
                var type = 0
                newData.fieldTypeConnVO?.dateType?.let {
                    if (it.isNotEmpty())
                        try {
                            type = it.toInt()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                            type = 1
                        }
                }

                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.date,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    inputType = type
                )
            }

            "实名认证" -> {
                // The real-name field copies childrenAlias into a new mutable list, or passes null
                // when the configuration has none.
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.IDCard,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    childrenAlias = newData.childrenAlias?.toMutableList()
                )
            }
            "多选下拉框" -> {

                //转换成组件需要的数据
                val optionData = dealOptionData(
                    newData.fieldTypeConnVO?.optionContent ?: emptyList(),
                    newData.fieldTypeConnVO?.optionContentDefault ?: ""
                )

                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.mutli_select,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    options = optionData,
                )
            }
            "数字" -> {
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.number,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                )
            }
            "分页" -> {
                // Paging and divider entries carry only id and type; every other Props field keeps
                // its default.
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.paging,
                )
            }
            "单选按钮" -> {

                //转换成组件需要的数据
                val optionData = dealOptionData(
                    newData.fieldTypeConnVO?.optionContent ?: emptyList(),
                    newData.fieldTypeConnVO?.optionContentDefault ?: ""
                )
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.radio,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    options = optionData
                )
            }
            "文件" -> {
                //后台返回的文件名解码一次
                newData.fieldTypeConnVO?.file?.let { file ->
                    file.name = URLDecoder.decode(file.name, "UTF-8") ?: ""
                }
                // mustAutograph becomes false when either the connection object or its isSignature
                // value is missing.
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.read,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    file = newData.fieldTypeConnVO?.file,
                    mustAutograph = newData.fieldTypeConnVO?.isSignature ?: false
                )
            }
            "单选下拉框" -> {

                //转换成组件需要的数据
                val optionData = dealOptionData(
                    newData.fieldTypeConnVO?.optionContent ?: emptyList(),
                    newData.fieldTypeConnVO?.optionContentDefault ?: ""
                )
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.select,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    options = optionData
                )
            }
            "图片" -> {
                // Images reuse contentMax as the maximum picture count, while the two text
                // branches below use the same field as maxLength.
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.shopPhoto,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    maxNumber = newData.contentMax
                )
            }
            "单行文本" -> {
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.text,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    inputLimit = newData.fieldTypeConnVO?.inputLimit ?: "",
                    maxLength = newData.contentMax
                )
            }
            "多行文本" -> {
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.texttarea,
                    title = newData.fieldName,
                    isRequire = newData.required,
                    tips = newData.suggestion,
                    placeholder = newData.promptText ?: "",
                    inputLimit = newData.fieldTypeConnVO?.inputLimit ?: "",
                    maxLength = newData.contentMax
                )
            }
            //分隔线
            "分割线" -> {
                Props(
                    id = newData.fieldAlias,
                    type = OldFormType.divider
                )
            }
            else -> {
                // Any fieldType not listed above falls back to a Props built entirely from
                // defaults, so the output list still has an entry for that configuration.
                Props()
            }
        }
    }

    /**
     *  转换成组件需要的数据
     *  @param optionContentList 所有的选项列表数据，后台的key，value数据
     *  @param s 应该显示选中选项的key字符串，英文逗号隔开每个key
     * */
    private fun dealOptionData(
        optionContentList: List<OptionContent>,
        s: String
    ): Array<OptionData> {
        // Output order and size follow optionContentList. An option is selected only when its key
        // exactly equals one of the comma-separated keys, with no trimming, so "a,b" selects keys
        // "a" and "b" while "a, b" selects "a" and " b".
        val optionData = arrayListOf<OptionData>()
        val optionCheckList = mutableListOf<String?>()
        //拆分出选中选项的key
        if (s.contains(",")) {
            // Splitting a string that has no comma would also give a one-element list, so both
            // branches yield the keys in written order. Duplicate keys do no harm, because only
            // membership is checked.
            optionCheckList.addAll(s.split(","))
        } else {
            optionCheckList.add(s)
        }
        optionContentList.forEach {
            optionData.add(
                OptionData(
                    name = it.value,
                    selected = optionCheckList.contains(it.key)
                )
            )
        }
        return optionData.toTypedArray()
    }

    /**
     * 解析选项json后，转换成组件需要的数据
     * */
    private fun dealOptionData(
        content: String,
        s: String
    ): Array<OptionData> {
        // Parses content as a JSON array of key/value objects, then applies the same selection
        // rule as the list-based overload.
        val optionData = arrayListOf<OptionData>()

        val list = mutableListOf<OptionContent>()

        val optionCheckList = mutableListOf<String?>()
        // If parseArray yields null, an error is logged and the option list stays empty, so the
        // returned array is empty whatever s contains.
        val ossJsonArray = JSON.parseArray(content)
        if (ossJsonArray != null) {
            for (i in 0 until ossJsonArray.size) {
                // 这里是一个jsonObject
                val jsonObject = ossJsonArray.getString(i)
                val optionData =
                    UtilJson.parseObject(jsonObject, OptionContent::class.java)
                optionData?.let { list.add(it) }
            }
        } else {
            LogUtils.e("选项数据解析错误")
        }

        //拆分出选中选项的key
        if (s.contains(",")) {
            optionCheckList.addAll(s.split(","))
        } else {
            optionCheckList.add(s)
        }
        list.forEach {

            optionData.add(
                OptionData(
                    name = it.value,
                    selected = optionCheckList.contains(it.key)
                )
            )
        }
        return optionData.toTypedArray()
    }

}
