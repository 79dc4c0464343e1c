/*
 * Turns the values entered on licence form cards into key/value lists for submission, and checks
 * whether every card is filled in. Both public entry points go through getFillInData, which
 * collects each DynamicFormInterface's getValues() in form order. The private builders then read
 * those values by fixed index, so the order of fields on a card must match the indices used here.
 * Option fields go through dealOption, which pairs comma-separated codes with labels in an escaped
 * JSON map, and yes/no fields go through dealYesNoOption. The main-trade builder chooses a
 * sub-builder from the code selected in its first field.
 */
package com.mirovel.dynamic_form.utils

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.access.ui.licencephoto.LicenceCardLayout
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData

object LicenceUtil {

    /**
     * 是否全部填写
     * @param list List<LicenceCardLayout> 从界面布局获取到的表单数据
     * @param context Context
     * @return Boolean
     */
    fun isAllFillIn(
        list: List<LicenceCardLayout>,
        context: Context
    ): Boolean {
        // Stops at the first card whose values DynamicFormUtil.isFillInComplete rejects, so later
        // cards are never checked; an empty list returns true.
        var allHasValue = true
        for (layout in list) {
            val fillInData = getFillInData(layout.formList)
            if (!(DynamicFormUtil.isFillInComplete(fillInData, context))) {
                allHasValue = false
                break
            }
        }
        return allHasValue
    }

    /**
     * 把界面布局带上来的DynamicFormInterface 集合转成界面提交需要的 list
     * @param type Int
     * @param formList List<DynamicFormInterface>
     * @return List<Pair<String, Any>>
     */
    fun getFillInData2SubmitList(
        type: Int, formList: List<DynamicFormInterface>
    ): List<Pair<String,Any?>> {
        val filsIn = mutableListOf<Pair<String,Any?>>()
        val fillInData = getFillInData(formList)
        // Type 1 builds base info, 2 the person liable and 3 the main trade; any other type
        // returns an empty list.
        when (type) {
            1 -> filsIn.addAll(getBaseInfoList(fillInData))
            2 -> filsIn.addAll(getPersonLiableList(fillInData))
            3 -> filsIn.addAll(getMainTradeList(fillInData))
        }
        return filsIn
    }

    /**
     * Keeps the order of formList, because every builder below addresses values by position.
     */
    fun getFillInData(formList: List<DynamicFormInterface>): List<FormFillInData> {
        val list = mutableListOf<FormFillInData>()
        formList.forEach {
            list.add(it.getValues())
        }
        return list
    }

    /**
     * Splits codes and labels on commas and pairs them by index, e.g. "1,3" with "A,C" gives
     * {"1":"A","3":"C"}; when the counts differ it logs an error and the map stays empty, giving
     * {}.
     */
    private fun dealOption(position: String, content: String): String {
        val positionList: MutableList<String> = mutableListOf()
        val contentList: MutableList<String> = mutableListOf()
        if (position.contains(",")) {
            positionList.addAll(position.split(","))
        } else {
            positionList.add(position)
        }
        if (content.contains(",")) {
            contentList.addAll(content.split(","))
        } else {
            contentList.add(content)
        }
        val map = mutableMapOf<String, String>()
        if (positionList.size == contentList.size) {
            for (pos in 0 until positionList.size) {
                map[positionList[pos]] = contentList[pos]
            }
        } else {
            LogUtils.e("选项编号和选项内容不对应")
        }
        // Escapes each double quote with a backslash, so {"1":"A"} is returned as {\"1\":\"A\"}.
        return GsonUtils.toJson(map).replace("\"","\\\"")
    }

    /**
     * Only the code "1" counts as yes; any other code, including one with several comma-separated
     * values, gives false.
     */
    private fun dealYesNoOption(position: String): Boolean {
        return position == "1"
    }

    /**
     *
     * 获取基本信息-集合
     *
     **/
    private fun getBaseInfoList(list: List<FormFillInData>): List<Pair<String,Any?>> {
        // Needs at least six values; index 4 is an address field whose area id and area name fill
        // two keys, and fewer values throw IndexOutOfBoundsException.
        return mutableListOf(
            "nameOfOperator" to list[0].value,
            "unifiedSocialCreditCode" to list[1].value,
            "economicNature" to dealOption(list[2].position, list[2].value),
            "enterpriseType" to dealOption(list[3].position, list[3].value),
            "residenceAreaId" to list[4].address.areaId,
            "residencePrefix" to list[4].address.areaName,
            "residenceDetails" to list[5].value,
        )
    }

    /**
     *
     * 获取经营者责任-集合
     *
     **/
    private fun getPersonLiableList(list: List<FormFillInData>): List<Pair<String,Any?>> {
        // Needs at least ten values in the card's fixed order; fewer throw
        // IndexOutOfBoundsException.
        return mutableListOf(
            "userName" to list[0].value,
            "positions" to dealOption(list[1].position, list[1].value),
            "idcardType" to dealOption(list[2].position, list[2].value),
            "idcard" to list[3].value,
            "gender" to dealOption(list[4].position, list[4].value),
            "dateOfBirth" to list[5].value,
            "nation" to list[6].value,
            "domicile" to list[7].value,
            "fixedTelephone" to list[8].value,
            "mobilePhone" to list[9].value,
        )
    }

    /**
     *
     * 获取主体业态信息-集合
     *
     **/
    private fun getMainTradeList(list: List<FormFillInData>): List<Pair<String,Any?>> {
        val fillIn = mutableListOf<Pair<String,Any?>>()
        // mainFormat is always added, but sub-fields are added only when the first field has
        // children and a single code 1, 2 or 3 is selected; a value such as "1,2" matches no
        // branch.
        fillIn.add("mainFormat" to dealOption(list[0].position, list[0].value))
        if (list[0].child.size > 0) {
            when (list[0].position) {
                "1" -> fillIn.addAll(getMainTradeSellList(list[0].child))
                "2" -> fillIn.addAll(getMainTradeServeList(list[0].child))
                "3" -> fillIn.addAll(getMainTradeCanteenList(list[0].child))
            }
        }
        return fillIn
    }

    /**
     *
     * 获取销售业态-集合
     *
     **/
    private fun getMainTradeSellList(list: List<FormFillInData>): List<Pair<String,Any?>> {
        // Reads seventeen values, indices 0 to 16, and takes the "other" text for indices 0 and
        // 10.
        val fillIn = mutableListOf<Pair<String,Any?>>(
            "salesmanType" to dealOption(list[0].position, list[0].value),
            "salesmanOther" to list[0].other,
            "chainOperationUnit" to dealYesNoOption(list[1].position),
            "expresswayServiceAreaOperation" to dealYesNoOption(list[2].position),
            "urbanAndRuralSigns" to dealOption(list[3].position, list[3].value),
            "urbanAndRuralSignsArea" to dealOption(list[4].position, list[4].value),
            "isItOperatedOnline" to dealYesNoOption(list[5].position),
            "mainBusiness" to dealOption(list[6].position, list[6].value),
            "concurrentlyOperating" to dealOption(list[7].position, list[7].value),
            "frozenStorageArea" to list[8].value,
            "purpose" to dealOption(list[9].position, list[9].value),
            "storageType" to dealOption(list[10].position, list[10].value),
            "storageTypeOtherInfo" to list[10].other,
            "salesmanTwoType" to dealOption(list[11].position, list[11].value),
            "salePackType" to dealOption(list[12].position, list[12].value),
            "saleBulkType" to dealOption(list[13].position, list[13].value),
            "saleSpecialFood" to dealOption(list[14].position, list[14].value),
            "saleOtherAreaFood" to dealOption(list[15].position, list[15].value),
            "makeCakeFood" to dealOption(list[16].position, list[16].value),
        )
        // Index 5 answered yes ("1") must have at least two children, the website and the online
        // business type; otherwise indexing throws.
        if (list[5].position == "1") {
            //是否线上经营
            fillIn.add("website" to list[5].child[0].value)
            fillIn.add("onlineBusinessType" to dealOption(list[5].child[1].position, list[5].child[1].value))
        }
        // Index 11 answered yes must have four children, which give the urban/rural, level, area
        // size and purpose fields in that order.
        if (list[11].position == "1") {
            fillIn.add("salesmanTwoUrbanAndRural" to dealOption(list[11].child[0].position, list[11].child[0].value))
            fillIn.add("salesmanTwoLevelType" to dealOption(list[11].child[1].position, list[11].child[1].value))
            fillIn.add("salesmanTwoAreaSize" to list[11].child[2].value)
            fillIn.add("salesmanTwoPurpose" to dealOption(list[11].child[3].position, list[11].child[3].value))
        }
        return fillIn
    }

    /**
     *
     * 获取餐饮业态-集合
     *
     **/
    private fun getMainTradeServeList(list: List<FormFillInData>): List<Pair<String,Any?>> {
        // Reads fifteen values, indices 0 to 14, in the fixed order of the catering card.
        val fillIn = mutableListOf<Pair<String,Any?>>(
            "cateringStaffType" to dealOption(list[0].position, list[0].value),
            "cateringStaffOther" to list[0].other,
            "chainOperationUnit" to dealYesNoOption(list[1].position),
            "expresswayServiceAreaOperation" to dealYesNoOption(list[2].position),
            "cityManagement" to dealYesNoOption(list[3].position),
            "urbanAndRuralSigns" to dealOption(list[4].position, list[4].value),
            "urbanAndRuralSignsArea" to dealOption(list[5].position, list[5].value),
            "scaleType" to dealOption(list[6].position, list[6].value),
            "isItOperatedOnline" to dealYesNoOption(list[7].position),
            "otherSpecialCateringNames" to list[8].value,
            "physicalStores" to dealYesNoOption(list[9].position),
            "salePackType" to dealOption(list[10].position, list[10].value),
            "saleBulkType" to dealOption(list[11].position, list[11].value),
            "saleSpecialFood" to dealOption(list[12].position, list[12].value),
            "saleOtherAreaFood" to dealOption(list[13].position, list[13].value),
            "makeCakeFood" to dealOption(list[14].position, list[14].value),
        )
        // Works like the sales builder, but the online-business answer sits at index 7 here.
        if (list[7].position == "1") {
            //是否线上经营
            fillIn.add("website" to list[7].child[0].value)
            fillIn.add("onlineBusinessType" to dealOption(list[7].child[1].position, list[7].child[1].value))
        }
        return fillIn
    }

    /**
     *
     * 获取堂店业态-集合
     *
     **/
    private fun getMainTradeCanteenList(list: List<FormFillInData>): List<Pair<String,Any?>> {
        // Index 2 is left out of this list because it holds per-school meal counts, which are
        // handled below.
        val fillIn = mutableListOf<Pair<String,Any?>>(
            "canteenType" to dealOption(list[0].position, list[0].value),
            "schoolType" to dealOption(list[1].position, list[1].value),
            "canteenTwoType" to dealOption(list[3].position, list[3].value),
            "canteenTwoTypeOther" to list[3].other,
            "canteenTwoEatNumber" to list[4].value,
            "physicalStores" to dealYesNoOption(list[5].position),
            "salePackType" to dealOption(list[6].position, list[6].value),
            "saleBulkType" to dealOption(list[7].position, list[7].value),
            "saleSpecialFood" to dealOption(list[8].position, list[8].value),
            "saleOtherAreaFood" to dealOption(list[9].position, list[9].value),
            "makeCakeFood" to dealOption(list[10].position, list[10].value),
        )
        //餐饮服务人数
        val data = list[2]
        // Codes and amounts are split on commas and paired by index, e.g. position "1,4" with
        // amount "120,80" adds universityStudentEatNumber 120 and primarySchoolEatNumber 80.
        val positionList = mutableListOf<String>()
        val amountList = mutableListOf<String>()
        if (data.position.contains(",")) {
            positionList.addAll(data.position.split(","))
        } else {
            positionList.add(data.position)
        }
        if (data.amount.contains(",")) {
            amountList.addAll(data.amount.split(","))
        } else {
            amountList.add(data.amount)
        }
        // Codes outside 1 to 7 are skipped; fewer amounts than codes, or an amount that is not an
        // integer, throws.
        positionList.forEachIndexed { index, string ->
            when(string) {
                "1" -> fillIn.add("universityStudentEatNumber" to amountList[index].toInt())
                "2" -> fillIn.add("highSchoolStudentEatNumber" to amountList[index].toInt())
                "3" -> fillIn.add("juniorMiddleSchoolEatNumber" to amountList[index].toInt())
                "4" -> fillIn.add("primarySchoolEatNumber" to amountList[index].toInt())
                "5" -> fillIn.add("kindergartenEatNumber" to amountList[index].toInt())
                "6" -> fillIn.add("childEatNumber" to amountList[index].toInt())
                "7" -> fillIn.add("nurseryEatNumber" to amountList[index].toInt())
            }
        }
        return fillIn
    }
}
