/*
 * Turns a list of FormModel field configs into the Props list the form works from, one Props per
 * model in the same order. formModel2Props picks an OldFormType by exact match on the Chinese
 * fieldType label and copies only the fields that type uses. The area URL and default area go only
 * to 区域 fields, and the ID recognition URL only to 实名认证 fields. The four choice types get their
 * options from dealOptionData, which parses a JSON array and marks the defaults as checked. An
 * unmatched label yields a default Props rather than failing.
 */
package com.mirovel.dynamic_form.access.utils

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.access.config.OldFormType
import com.mirovel.dynamic_form.access.model.FileData
import com.mirovel.dynamic_form.access.model.FormModel
import com.mirovel.dynamic_form.access.model.OptionContent
import com.mirovel.dynamic_form.access.model.OptionData
import com.mirovel.dynamic_form.access.model.Props

/**
 * 表单数据类型转换
 */
object DataConvertUtil {

    /**
     * 获取表单配置列表
     *
     * @param formModellist 所有表单配置列表
     * @param getAreaUrl 如果有区域字段，需传入区域请求url
     * @param idcardRecongnizeUrl 如果有身份证识别字段，需传入身份证识别字段url
     * @param getYeTaiUrl 如果有业态字段，需传入业态字段url
     * @param areaName 外部调用，传入默认选中的区域名称
     * @param areaId 外部调用，传入默认选中的区域id
     */
    fun getPropsList(
        formModellist: MutableList<FormModel>,
        getAreaUrl:String = "",
        idcardRecongnizeUrl:String = "",
        getYeTaiUrl:String = "",
        areaName:String = "",
        areaId:String = "",
    ): MutableList<Props> {
        // The output size always equals the input size, because an unrecognised type still adds a
        // blank Props and nothing is filtered out.
        val propsList = mutableListOf<Props>()
        for (dataModel in formModellist) {
            val props = formModel2Props(dataModel,getAreaUrl,idcardRecongnizeUrl,getYeTaiUrl,areaName,areaId)
            propsList.add(props)
        }
        LogUtils.i("表单配置数据propsList", propsList.toString())
        return propsList
    }

    /**
     * 表单配置类型转换
     */
    private fun formModel2Props(newData: FormModel,
                                getAreaUrl: String = "",
                                idcardAuthUrl: String = "",
                                getYeTaiUrl: String = "",
                                areaName: String = "",
                                areaId: String = "",
    ): Props {
        // with exposes FormModel's own properties, such as fieldType and fieldTypeConnVO, so each
        // branch can read them unqualified.
        with(newData) {
            // Text types carry inputLimit and contentMax, 数字 carries neither, and 图片 carries only
            // contentMax, so a new type must list its own extras.
            return when (fieldType) {
                "单行文本" -> {
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.text, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        inputLimit = fieldTypeConnVO.inputLimit,
                        contentMax = contentMax
                    )
                }
                "多行文本" -> {
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.texttarea, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        inputLimit = fieldTypeConnVO.inputLimit,
                        contentMax = contentMax
                    )
                }
                "数字" -> {
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.number, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                    )
                }
                "日期" -> {
                    // Null or empty gives 0 and "2" gives 2. A non-numeric value such as "x"
                    // prints a stack trace and falls back to 1, so the blank default and the
                    // bad-input default differ.
                    val type = if (fieldTypeConnVO.dateType.isNullOrEmpty()) 0 else try {
                        fieldTypeConnVO.dateType.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        1
                    }
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.date, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        dateType = type
                    )
                }
                "单选下拉框" -> {
                    // 单选下拉框, 单选按钮, 多选下拉框 and 多选按钮 build options in the same way and differ only in
                    // OldFormType.
                    val optionDatas = dealOptionData(
                        fieldTypeConnVO.optionContent,
                        fieldTypeConnVO.optionContentDefault
                    )
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.select, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        datas = optionDatas
                    )
                }
                "单选按钮" -> {
                    val optionDatas = dealOptionData(
                        fieldTypeConnVO.optionContent,
                        fieldTypeConnVO.optionContentDefault
                    )
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.radio, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        datas = optionDatas
                    )
                }
                "多选下拉框" -> {
                    val optionDatas = dealOptionData(
                        fieldTypeConnVO.optionContent,
                        fieldTypeConnVO.optionContentDefault
                    )
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.mutli_select, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        datas = optionDatas
                    )
                }
                "多选按钮" -> {
                    val optionDatas = dealOptionData(
                        fieldTypeConnVO.optionContent,
                        fieldTypeConnVO.optionContentDefault
                    )
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.checkbox, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        datas = optionDatas
                    )
                }
                "区域" -> {
                    // Follows the same parsing as dateType but with other fallbacks: blank gives
                    // 0, "3" gives 3, and a non-numeric value gives 5.
                    val showLevel = if (fieldTypeConnVO.minimumLevel.isNullOrEmpty()) 0 else try {
                        fieldTypeConnVO.minimumLevel.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        5
                    }
                    // Only this branch receives the area URL and the caller's default area name
                    // and id.
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.address, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        level = showLevel, areaUrl = getAreaUrl, defAreaName = areaName, defAreaId = areaId,
                    )
                }
                "文件" -> {
                    // fieldTypeConnVO.file is parsed as a FileData object and passed on with
                    // isSignature, and the type becomes OldFormType.read.
                    val fileData = UtilJson.parseObject(fieldTypeConnVO.file, FileData::class.java)
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.read, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        isSignature = fieldTypeConnVO.isSignature, fileData = fileData
                    )
                }
                "分页" -> {
                    // Paging and divider entries set only fieldAlias and type, so every other
                    // Props field keeps its default.
                    Props(fieldAlias = fieldAlias, fieldType = OldFormType.paging)
                }
                "分割线" -> {
                    Props(fieldAlias = fieldAlias, fieldType = OldFormType.divider,)
                }
                "图片" -> {
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.shopPhoto, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        contentMax = contentMax
                    )
                }
                "实名认证" -> {
                    // childrenAlias is copied as is, alongside the ID recognition URL passed in as
                    // idcardAuthUrl.
                    Props(
                        fieldAlias = fieldAlias, fieldType = OldFormType.iDCard, fieldName = fieldName,
                        required = required, suggestion = suggestion, promptText = promptText,
                        idcardAuthUrl = idcardAuthUrl, childrenAlias = childrenAlias
                    )
                }
                else -> Props()
            }
        }
    }

    /**
     * 解析选项数据，并按默认选项（逗号分隔的key）标记选中状态
     */
    private fun dealOptionData(content: String, contentDefault: String): Array<OptionData> {
        // Worked case: two options with keys "1" and "2" and a default of "2" give two OptionData
        // in array order. Each has optionId set to that option's value, and only the second is
        // checked.
        UtilLogger.logDebug("选项数据：$content, 默认选项：$contentDefault")
        val returnDatas = mutableListOf<OptionData>()
        val optionDatas = mutableListOf<OptionContent>()
        val defaultOptionDatas = mutableListOf<String>()
        // 处理选项数据
        val jsonArray = JSON.parseArray(content);
        // When parseArray returns null, only a debug line is logged and the result is an empty
        // array, not an error.
        if (jsonArray != null) {
            for (i in 0 until jsonArray.size) {
                val optionData =
                    UtilJson.parseObject(jsonArray.getString(i), OptionContent::class.java)
                // Elements that UtilJson returns as null are dropped, so the result can be shorter
                // than the JSON array.
                optionData?.let {
                    optionDatas.add(it)
                }
            }
        } else {
            UtilLogger.logDebug("选项数据解析错误")
        }
        // 处理默认选项数据
        if (contentDefault.contains(",")) {
            // The split is exact: "1,2" checks keys "1" and "2", but "1, 2" yields " 2", which
            // will not match key "2".
            defaultOptionDatas.addAll(contentDefault.split(","))
        } else {
            defaultOptionDatas.add(contentDefault)
        }

        // 对默认数据进行赋值
        // 最终处理输出数据
        optionDatas.forEach { optionData ->
            returnDatas.add(
                OptionData(
                    optionId = optionData.value,
                    checked = defaultOptionDatas.contains(optionData.key),
                )
            )
        }
        // Returned as an array because Props.datas is filled directly from this result.
        return returnDatas.toTypedArray()
    }
}
