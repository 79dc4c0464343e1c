/*
 * Turns an InspectDetailModel inspection record into flat lists of read-only form rows (Props),
 * one public method per section, each reading one page of the model. When a page is null, its
 * section comes back as an empty list. Private helpers turn numeric or string codes into display
 * labels, and unknown codes give empty strings, so rows render blank instead of failing. Two
 * methods build OptionData lists from NotificationData for checkbox-style display of platforms and
 * inspection findings, and getNotPassCause maps a finding key to its label. Nothing is stored
 * between calls, so the methods can be called in any order and any number of times.
 */
package com.mirovel.dynamic_form.utils.inspect

import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.IdentityCardInfo
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.inspect.BusinessScope
import com.mirovel.dynamic_form.model.inspect.InfoCollectPageFive
import com.mirovel.dynamic_form.model.inspect.InfoCollectPageTwo
import com.mirovel.dynamic_form.model.inspect.InspectDetailModel
import com.mirovel.dynamic_form.model.inspect.NotificationData
import com.mirovel.dynamic_form.model.inspect.OptionData
import com.mirovel.dynamic_form.model.inspect.ShopAddressMap
import com.mirovel.dynamic_form.model.inspect.StaffData

/**
 * 视检方法
 */
object InspectUtil {

    //生成营业信息子表数据
    fun getBusinessInfoConfig(data: InspectDetailModel): MutableList<Props> {
        // Rows appear in the order of the add calls below: name, address, trade, region,
        // supervising office. When infoCollectPageOne is null, the list comes back empty rather
        // than holding blank rows.
        val formList = mutableListOf<Props>()
        data.infoCollectPageOne?.let {
            // The full area chain, province down to village, is put in front of the shopAddress
            // text, while the region row uses only city plus county. Both helpers accept a null
            // address map and yield empty parts for it.
            val areaName = getAreaName(it.shopAddressMap)
            val regionName = getRegionName(it.shopAddressMap)
            //商户名称
            val enterpriseNameItem = Props(
                type = OldFormType.text,
                title = "商户名称",
                fillInData = FormFillInData(
                    value = it.shopName
                )
            )
            //商户地址
            val enterpriseAddressItem = Props(
                type = OldFormType.text,
                title = "商户地址",
                fillInData = FormFillInData(
                    value = areaName + (it.shopAddress)
                )
            )
            //经营业态
            val businessTypeItem = Props(
                type = OldFormType.text,
                title = "经营业态",
                fillInData = FormFillInData(
                    value = it.tradeMap?.tradeName ?: ""
                )
            )
            //商户区域
            val enterpriseAreaItem = Props(
                type = OldFormType.text,
                title = "商户区域",
                fillInData = FormFillInData(
                    value = regionName
                )
            )
            //所属监管所
            val supervisorNameItem = Props(
                type = OldFormType.text,
                title = "所属监管所",
                fillInData = FormFillInData(
                    value = it.organizationMap?.organName ?: ""
                )
            )
            // Exactly these five rows are added. Values read through nullable maps fall back to an
            // empty string through the elvis operator, so each row still has a value.
            formList.add(enterpriseNameItem)
            formList.add(enterpriseAddressItem)
            formList.add(businessTypeItem)
            formList.add(enterpriseAreaItem)
            formList.add(supervisorNameItem)
        }
        return formList
    }

    //生成经营状态子表数据
    fun getBusinessStatusConfig(data: InspectDetailModel): MutableList<Props> {
        // The status row and the page-two rows are independent because either page may be null.
        // The result can hold just the status row, just the five page-two rows, all six, or
        // nothing.
        val formList = mutableListOf<Props>()
        data.infoCollectPageOne?.let {
            // Codes 1 to 3 map to normal, suspended and stopped operation. Any other code gives an
            // empty label.
            val businessStatus = when (it.shopStatus) {
                1 -> "正常经营"
                2 -> "暂停经营"
                3 -> "停止经营"
                else -> ""
            }
            formList.add(
                Props(
                    type = OldFormType.text,
                    title = "营业状态",
                    fillInData = FormFillInData(
                        value = businessStatus
                    )
                )
            )
        }
        // The shop size band code is turned into text by getShopSize. The ID card row packs the
        // holder name, card number and both card photo fields into one IdentityCardInfo, so an
        // IDCard-type widget can show them together.
        data.infoCollectPageTwo?.let {
            //店铺面积
            val shopTypeItem = Props(
                type = OldFormType.text,
                title = "店铺面积",
                fillInData = FormFillInData(
                    value = getShopSize(it)
                )
            )
            //主要经营（不加入列表）
            val businessScopeItem1 = Props(
                type = OldFormType.text,
                title = "主要经营",
                fillInData =
                    FormFillInData(
                        value = ""
                    )
            )
            //次要经营（不加入列表）
            val businessScopeItem2 = Props(
                type = OldFormType.text,
                title = "次要经营",
                fillInData =
                    FormFillInData(
                        value = ""
                    )
            )
            //法定代表人
            val userNameItem = Props(
                type = OldFormType.text,
                title = "法定代表人/负责人/经营者",
                fillInData = FormFillInData(
                    value = it.userName
                )
            )
            //身份证号
            val idcardItem = Props(
                type = OldFormType.text,
                title = "身份证号",
                fillInData = FormFillInData(
                    value = it.idcard
                )
            )
            //联系电话
            val phoneItem = Props(
                type = OldFormType.text,
                title = "联系电话",
                fillInData = FormFillInData(
                    value = it.phone
                )
            )
            //身份证拍照
            val idcardImgItem = Props(
                type = OldFormType.IDCard,
                title = "身份证拍照",
                fillInData = FormFillInData(
                    cardInfo = IdentityCardInfo(
                        name = it.userName,
                        IDNumber = it.idcard,
                        IDHeader = it.idcardFront,
                        IDEmblem = it.idcardBack
                    )
                )
            )
            // Rows added here are size, representative name, ID number, phone and the ID card row,
            // in that order.
            formList.add(shopTypeItem)
            formList.add(userNameItem)
            formList.add(idcardItem)
            formList.add(phoneItem)
            formList.add(idcardImgItem)
        }
        return formList
    }

    //生成商家图片数据
    fun getShopPictureConfig(data: InspectDetailModel): MutableList<Props> {
        // Three shopPhoto rows are returned when infoCollectPageThree exists. The door photo row
        // takes its value from doorPhoto.
        val formList = mutableListOf<Props>()
        data.infoCollectPageThree?.let {
            //门头照
            val doorPhotoItem = Props(
                type = OldFormType.shopPhoto,
                title = "门头照",
                fillInData = FormFillInData(
                    value = it.doorPhoto
                )
            )
            //大厅照
            val hallPhotoItem = Props(
                type = OldFormType.shopPhoto,
                title = "大厅照",
                fillInData = FormFillInData(
                    value = ""
                )
            )
            //后厨照
            val kitchenPhotoItem = Props(
                type = OldFormType.shopPhoto,
                title = "后厨照",
                fillInData = FormFillInData(
                    value = ""
                )
            )
            formList.add(doorPhotoItem)
            formList.add(hallPhotoItem)
            formList.add(kitchenPhotoItem)
        }
        return formList
    }

    //生成资质图片数据
    fun getQualificationPictureConfig(data: InspectDetailModel): MutableList<Props> {
        // Reads the same page three as getShopPictureConfig, so both sections are empty together
        // when that page is null. Nine rows are added in a fixed order, ending with the business
        // scope text.
        val formList = mutableListOf<Props>()
        data.infoCollectPageThree?.let {
            //商户类型
            val businessLicenseTypeItem = Props(
                type = OldFormType.text,
                title = "经营主体类型",
                fillInData = FormFillInData(
                    value = when (it.businessLicenseType) {
                        //营业执照 1个体工商户 2有限公司
                        1 -> "个体工商户"
                        // Licence type 1 is an individual business and 2 a limited company. Any
                        // other code leaves the row's value empty.
                        2 -> "有限公司"
                        else -> ""
                    }
                )
            )
            //营业名称
            val businessLicenseNameItem = Props(
                type = OldFormType.text,
                title = "营业执照注册名称",
                fillInData = FormFillInData(
                    value = it.businessLicenseName
                )
            )
            //营业执照编号
            val businessLicenseNumItem = Props(
                type = OldFormType.text,
                title = "统一社会信用代码",
                fillInData = FormFillInData(
                    value = it.businessLicenseNum
                )
            )
            //营业执照照片
            val businessLicensePhotoItem = Props(
                type = OldFormType.shopPhoto,
                title = "营业执照照片",
                fillInData = FormFillInData(
                    value = it.businessLicensePhoto
                )
            )
            //其他证件类型
            val otherCertificatesItem = Props(
                type = OldFormType.text,
                title = "其他证件",
                fillInData = FormFillInData(
                    value = when (it.otherCertificates) {
                        //其他证件
                        /**
                         * 0无 1食品经营许可证 2小经营店备案证
                         */
                        0 -> "无"
                        // Code 0 shows an explicit "none" label rather than a blank. Only codes
                        // outside 0 to 2 produce an empty value.
                        1 -> "食品经营许可证"
                        2 -> "小经营店备案证"
                        else -> ""
                    }
                )
            )
            //证件编号
            val certificatesNumItem = Props(
                type = OldFormType.text,
                title = "证件编号",
                fillInData = FormFillInData(
                    value = it.certificatesNum
                )
            )
            //有效期至
            val otherCertificatesTimeItem = Props(
                type = OldFormType.text,
                title = "有效期至",
                fillInData = FormFillInData(
                    value = it.otherCertificatesTime
                )
            )
            //其他证件照片
            val otherCertificatePhotoItem = Props(
                type = OldFormType.shopPhoto,
                title = "其他证件照片",
                fillInData = FormFillInData(
                    value = it.otherCertificatePhoto
                )
            )
            //经营范围
            val businessScopeItem = Props(
                type = OldFormType.text,
                title = "经营范围",
                fillInData =
                    FormFillInData(
                        value = getBusinessScope(it.businessScope ?: BusinessScope())
                    )
            )

            // A null businessScope was replaced by an empty BusinessScope above, so
            // getBusinessScope always gets a non-null object to read.
            formList.add(businessLicenseTypeItem)
            formList.add(businessLicenseNameItem)
            formList.add(businessLicenseNumItem)
            formList.add(businessLicensePhotoItem)
            formList.add(otherCertificatesItem)
            formList.add(certificatesNumItem)
            formList.add(otherCertificatesTimeItem)
            formList.add(otherCertificatePhotoItem)
            formList.add(businessScopeItem)
        }
        return formList
    }

    //生成从业人员数据
    fun getStaffInfoConfig(
        data: InspectDetailModel,
        staffList: MutableList<StaffData>
    ): MutableList<Props> {
        // Summary counts come first, and only when infoCollectPageFour is present; then one block
        // follows per staff entry. staffList arrives separately from the model, so the counts and
        // the listed staff are not compared here.
        val formList = mutableListOf<Props>()
        //统计
        data.infoCollectPageFour?.let {
            //法人数量
            val legalPersonNumItem = Props(
                type = OldFormType.text,
                title = "法人数量",
                fillInData = FormFillInData(
                    value = it.staffLeaderNum.toString()
                )
            )
            //店长数量
            val shopLeaderNumItem = Props(
                type = OldFormType.text,
                title = "店长数量",
                fillInData = FormFillInData(
                    value = it.staffShopownerNum.toString()
                )
            )
            //其他安全管理员数量
            val securityManagerNumItem = Props(
                type = OldFormType.text,
                title = "其他安全管理员数量",
                fillInData = FormFillInData(
                    value = it.staffSafetyOfficerNum.toString()
                )
            )
            //其他从业人员
            val otherWorkersNumItem = Props(
                type = OldFormType.text,
                title = "其他从业人员",
                fillInData = FormFillInData(
                    value = it.staffOtherNum.toString()
                )
            )
            // Counts are converted with toString, so the stored number is shown as it is rather
            // than mapped to a label.
            formList.add(legalPersonNumItem)
            formList.add(shopLeaderNumItem)
            formList.add(securityManagerNumItem)
            formList.add(otherWorkersNumItem)
        }
        //循环从业人员
        staffList.forEachIndexed { index, staff ->
            //分割线
            val emptyItem = Props(
                type = OldFormType.divider,
                title = "从业人员${index + 1}"
            )
            //姓名
            val userNameItem = Props(
                type = OldFormType.text,
                title = "姓名",
                fillInData = FormFillInData(
                    value = staff.userName
                )
            )
            //性别
            val sexItem = Props(
                type = OldFormType.text,
                title = "性别",
                fillInData = FormFillInData(
                    value = getSex(staff)
                )
            )
            //角色
            val roleItem = Props(
                type = OldFormType.text,
                title = "角色",
                fillInData = FormFillInData(
                    value = getRole(staff)
                )
            )
            //学历
            val diplomaItem = Props(
                type = OldFormType.text,
                title = "学历",
                fillInData = FormFillInData(
                    value = getDiploma(staff)
                )
            )
            //身份证号
            val idcardItem = Props(
                type = OldFormType.text,
                title = "身份证号",
                fillInData = FormFillInData(
                    value = staff.idcard
                )
            )
            //健康证编号
            val healthIdcardItem = Props(
                type = OldFormType.text,
                title = "健康证编号",
                fillInData = FormFillInData(
                    value = staff.healthIdcard
                )
            )
            //健康有效期至
            val healthTimeItem = Props(
                type = OldFormType.text,
                title = "健康有效期至",
                fillInData = FormFillInData(
                    value = staff.healthTime
                )
            )
            //健康证照片
            val healthPhotoItem = Props(
                type = OldFormType.shopPhoto,
                title = "健康证照片",
                fillInData = FormFillInData(
                    value = staff.healthPhoto
                )
            )
            // Each staff entry adds nine rows, led by a divider titled with a 1-based position.
            // For example, two staff with page four present give 4 + 2 × 9 = 22 rows, and the
            // second divider is titled 从业人员2.
            formList.add(emptyItem)
            formList.add(userNameItem)
            formList.add(sexItem)
            formList.add(roleItem)
            formList.add(diplomaItem)
            formList.add(idcardItem)
            formList.add(healthIdcardItem)
            formList.add(healthTimeItem)
            formList.add(healthPhotoItem)
        }
        return formList
    }

    //生成网络经营数据
    fun getOnlineBusinessConfig(data: InspectDetailModel): MutableList<Props> {
        // Both rows are comma-joined text built from page five's code lists. They are not option
        // lists, unlike the public getOnlinePlatform overload that takes NotificationData.
        val formList = mutableListOf<Props>()
        data.infoCollectPageFive?.let {
            //网络经营平台
            val notificationPlatformItem = Props(
                type = OldFormType.text,
                title = "网络经营平台",
                fillInData =
                    FormFillInData(
                        value = getOnlinePlatform(it)
                    )
            )
            //配送方式
            val distributionItem = Props(
                type = OldFormType.text,
                title = "配送方式",
                fillInData =
                    FormFillInData(
                        value = getDistributionPlatform(it)
                    )
            )
            // The platform row comes first, then the delivery row.
            formList.add(notificationPlatformItem)
            formList.add(distributionItem)
        }
        return formList
    }

    /**
     * 获取不合格原因字符串
     */
    fun getNotPassCause(typeName: String, other: String = ""): String {
        // Maps a finding key to its display label. A key not listed below yields an empty string.
        val result = when (typeName) {
            "healthFoodExceed" -> {
                "超范围经营-保健食品"
            }
            "nameInconformity" -> {
                "经营场所名称不符"
            }
            "notCertificate" -> {
                "无《食品经营许可证》"
            }
            "healthIdcardStatus" -> {
                "健康证不齐全或已过期"
            }
            "otherFoodExceed" -> {
                //其他需要单独加上
                "超范围经营-其他"
            }
            "networkPlatformBusinessLicenseNotShow" -> {
                "线上平台未公示《营业执照》"
            }
            "hotFoodExceed" -> {
                "超范围经营-热菜"
            }
            "shopBusinessLicenseNotShow" -> {
                "店内未公示《营业执照》"
            }
            "addressInconformity" -> {
                "经营场所地址不符"
            }
            "checkStatus" -> {
                "线上平台公示许可证照与实际不符"
            }
            "drinkFoodExceed" -> {
                "超范围经营-自制饮品"
            }
            "networkPlatformCertificateNotShow" -> {
                "线上平台未公示《经营许可证》"
            }
            "notBusinessLicense" -> {
                "无《营业执照》"
            }
            "shopCertificateNotShow" -> {
                "店内未公示《经营许可证》"
            }
            "coldFoodExceed" -> {
                "超范围经营-凉菜"
            }
            "notSafetyOfficer" -> {
                "无食品安全管理员"
            }
            else -> {
                ""
            }
        }
        // Only the other out-of-scope finding takes extra text. getNotPassCause("otherFoodExceed",
        // "x") returns the label joined to x by a full-width colon. The same key with an empty
        // other, or any other key with text, returns the bare label.
        return if (result == "超范围经营-其他" && other.isNotEmpty()) {
            "$result：${other}"
        } else {
            result
        }
    }

    //生成详细地区
    private fun getAreaName(shopAddress: ShopAddressMap?): String {
        // Any level of the address map may be missing, and a missing level adds an empty string.
        // Names are joined without separators, so a map with only province and city gives those
        // two names run together.
        val provinceName = shopAddress?.province?.areaName ?: ""
        val cityName = shopAddress?.city?.areaName ?: ""
        val countyName = shopAddress?.county?.areaName ?: ""
        val streetName = shopAddress?.street?.areaName ?: ""
        val villageName = shopAddress?.village?.areaName ?: ""
        return provinceName + cityName + countyName + streetName + villageName
    }

    //生成区域
    private fun getRegionName(shopAddress: ShopAddressMap?): String {
        // Only city and county are joined, so shops in different streets of the same county get
        // the same region name.
        val cityName = shopAddress?.city?.areaName ?: ""
        val countyName = shopAddress?.county?.areaName ?: ""
        return cityName + countyName

    }

    private fun getSex(data: StaffData): String {
        // Code 1 and code 2 map to the two sex labels. Any other code gives an empty string, so
        // the row shows blank.
        return when (data.sex) {
            //性别 1:男 2：女
            1 -> "男"
            2 -> "女"
            else -> ""
        }
    }

    private fun getShopSize(data: InfoCollectPageTwo): String {
        // Size is a band code: 1 is under 100 square metres, 2 is 100 to 300, and 3 is above 300.
        // Other codes give an empty string.
        return when (data.shopSize) {
            1 -> {
                "100平方以下"
            }
            2 -> {
                "100-300平方"
            }
            3 -> {
                "300平方以上"
            }
            else -> ""
        }
    }

    private fun getRole(data: StaffData): String {
        // Role is matched as a string, unlike sex and diploma, which are matched as numbers. The
        // role must therefore be one of the digit strings "1" to "5" to get a label.
        return when (data.role) {
            //角色 （备注：1 法人 2 配送员 3 店长 4 食品安全管理员 5 其他）
            "1" -> "法人"
            "2" -> "配送员"
            "3" -> "店长"
            "4" -> "食品安全管理员"
            "5" -> "其他"
            else -> ""
        }
    }

    private fun getDiploma(data: StaffData): String {
        // Education codes run from 1, junior middle school or below, to 7, doctorate. Anything
        // outside that range yields an empty label.
        return when (data.diploma) {
            //文化程度 1.初中及以下 2.中专 3.高中 4.大专 5.本科 6.硕士 7.博士
            1 -> "初中及以下"
            2 -> "中专"
            3 -> "高中"
            4 -> "大专"
            5 -> "本科"
            6 -> "硕士"
            7 -> "博士"
            else -> ""
        }
    }

    //网络经营平台
    fun getOnlinePlatform(data: NotificationData): MutableList<OptionData> {
        // Always returns five options in a fixed order: four named platforms, then an other
        // option. Each option's selected flag is read from the matching boolean on
        // NotificationData.
        val list = mutableListOf<OptionData>()
        val optionData1 = OptionData(
            name = "饿了么",
            isSelected = data.elemeNetworkPlatform
        )
        val optionData2 = OptionData(
            name = "美团外卖",
            isSelected = data.meituanNetworkPlatform
        )
        val optionData3 = OptionData(
            name = "滴滴外卖",
            isSelected = data.didiNetworkPlatform
        )
        val optionData4 = OptionData(
            name = "顺丰外卖",
            isSelected = data.shunfengNetworkPlatform
        )
        // When the free text is non-empty, the other option's name carries it after a full-width
        // colon; for example, text "abc" gives the name 其他：abc. Its selected state comes from
        // otherNetworkPlatform and does not depend on whether any text was entered.
        val optionData5 = OptionData(
            name = if (data.otherNetworkPlatformString.isNotEmpty()) {
                "其他：" + data.otherNetworkPlatformString
            } else {
                "其他"
            },
            isSelected = data.otherNetworkPlatform
        )
        list.add(optionData1)
        list.add(optionData2)
        list.add(optionData3)
        list.add(optionData4)
        list.add(optionData5)
        return list
    }

    //网络经营平台
    private fun getOnlinePlatform(data: InfoCollectPageFive): String {
        // Builds a comma-separated list from the platform codes in plaForm. A null plaForm skips
        // the loop and returns an empty string.
        val platString = StringBuilder()
        data.plaForm?.forEachIndexed { index, it ->
            //接货平台，多选
            var plat = when (it) {
                "elemeNetworkPlatform" -> "饿了么"
                "meituanNetworkPlatform" -> "美团外卖"
                "didiNetworkPlatform" -> "滴滴外卖"
                "shunfengNetworkPlatform" -> "顺丰外卖"
                "otherNetworkPlatformy" -> "其他"
                else -> ""
            }
            // The check runs on the mapped label, so only the code that maps to 其他 gets
            // otherNetworkPlatform appended after a full-width colon.
            if (plat == "其他") {
                plat += "：" + data.otherNetworkPlatform
            }
            platString.append(plat)
            // A comma follows each non-empty label that is not at the last index. For example, two
            // known platform codes give "A,B" with no trailing comma.
            if (index < data.plaForm.size - 1 && plat.isNotEmpty()) {
                platString.append(",")
            }
        }
        return platString.toString()
    }


    /**
     * 配送方式，多选
     * otherDistribution 其他配送方式
     */
    private fun getDistributionPlatform(data: InfoCollectPageFive): String {
        // Self delivery is not one of the distribution codes. When the code list is null or empty,
        // the raw distributionType text is used on its own. Otherwise, if distributionType
        // mentions self delivery, that label and a full-width comma are written before the
        // platform names.
        val platString = StringBuilder()
        if (data.distribution.isNullOrEmpty()) {
            platString.append(data.distributionType)
        } else if (data.distributionType.contains("自行配送")) {
            platString.append("自行配送，")
        }
        // The joining rule is the same as for the platform list: codes map to labels, the other
        // label gets otherDistribution appended, and commas separate non-empty labels. For
        // example, a distributionType mentioning self delivery plus two codes gives the prefix
        // followed by "A,B".
        data.distribution?.forEachIndexed { index, it ->
            var plat = when (it) {
                "elemeDistribution" -> "饿了么"
                "meituanDistribution" -> "美团"
                "dadaDistribution" -> "达达"
                "fengniaoDistribution" -> "蜂鸟配送"
                "zhaijisongDistribution" -> "宅急送"
                "otherDistributiony" -> "其他"
                else -> ""
            }
            if (plat == "其他") {
                plat += "：" + data.otherDistribution
            }
            platString.append(plat)
            if (index < data.distribution.size - 1 && plat.isNotEmpty()) {
                platString.append(",")
            }
        }
        return platString.toString()
    }

    /**
     * 拼接经营范围名称，每项一行
     */
    private fun getBusinessScope(data: BusinessScope): String {
        // Walks five code lists in a fixed order: packaged, bulk, special, other-area, then
        // made-on-site. Each entry becomes a label followed by a newline, and null lists are
        // skipped.
        val businessStr = StringBuilder()
        data.salePackTypeStatus?.forEach {
            businessStr.append(getBusinessScopeName(it) + "\n")
        }
        data.saleBulkTypeStatus?.forEach {
            businessStr.append(getBusinessScopeName(it) + "\n")
        }
        data.saleSpecialHealthFoodStatus?.forEach {
            businessStr.append(getBusinessScopeName(it) + "\n")
        }
        data.saleOtherAreaFoodStatus?.forEach {
            businessStr.append(getBusinessScopeName(it) + "\n")
        }
        data.makeFoodStatus?.forEach {
            businessStr.append(getBusinessScopeName(it) + "\n")
        }
        // The final newline is dropped by cutting one character once the builder holds at least
        // two. A single entry "A\n" becomes "A", and an empty builder returns an empty string.
        return if (businessStr.length >= 2) businessStr.substring(0, businessStr.length - 1) else businessStr.toString()
    }

    //经营范围视检名称
    private fun getBusinessScopeName(type: String): String {
        // An unknown scope code gives an empty label. getBusinessScope still writes a newline
        // after it, so it takes up a line of its own.
        return when (type) {
            "salePackType" -> {
                "预包装食品销售(含冷藏冷冻食品)"
            }
            "notSalePackType" -> {
                "预包装食品销售(排除冷藏冷冻食品)"
            }
            "saleBulkType" -> {
                "散装食品销售(含冷藏冷冻食品)"
            }
            "notSaleBulkType" -> {
                "散装食品销售(排除冷藏冷冻食品)"
            }
            "saleSpecialMedicalUseFood" -> {
                "特殊食品销售-特殊医学用途配方食品"
            }
            "saleSpecialBabyMilkFood" -> {
                "特殊食品销售-婴幼儿配方乳粉"
            }
            "saleSpecialBabyOtherFood" -> {
                "特殊食品销售-其他婴儿配方食品"
            }
            "saleSpecialHealthFood" -> {
                "特殊食品销售-保健食品"
            }
            "saleOtherAreaFood" -> {
                "其他类食品销售-区域性销售食品"
            }
            "saleOtherLocalSpecialtyFood" -> {
                "其他类食品销售-地方特色食品"
            }
            "saleOtherEthnicFlavorFood" -> {
                "其他类食品销售-民族特色食品"
            }
            "makeColdFood" -> {
                "食品制售经营项目-冷食类食品制售"
            }
            "makeHotFood" -> {
                "食品制售经营项目-热食类食品制售"
            }
            "makeDrinkFood" -> {
                "食品制售经营项目-自制饮品制售"
            }
            "makeRawFood" -> {
                "食品制售经营项目-生食类食品制售"
            }
            "makeCakeFood" -> {
                "食品制售经营项目-糕点类食品制售"
            }
            "makeOtherFood" -> {
                "食品制售经营项目-其他类食品制售"
            }
            else -> ""
        }
    }

    /**
     * 获取视检结果
     */
    fun getCheckoutResult(data: NotificationData): MutableList<OptionData> {
        // Returns twelve top-level options in a fixed order: eleven single findings, then an
        // out-of-scope group. The group has five children carrying the per-category flags.
        val list = mutableListOf<OptionData>()
        val item0 = OptionData(
            name = "无《营业执照》",
            isSelected = data.notBusinessLicense
        )
        val item1 = OptionData(
            name = "无《食品经营许可证》",
            isSelected = data.notCertificate
        )
        val item2 = OptionData(
            name = "店内未公示《营业执照》",
            isSelected = data.shopBusinessLicenseNotShow
        )
        val item3 = OptionData(
            name = "店内未公示《经营许可证》",
            isSelected = data.shopCertificateNotShow
        )
        val item4 = OptionData(
            name = "线上平台未公示《营业执照》",
            isSelected = data.networkPlatformBusinessLicenseNotShow
        )
        val item5 = OptionData(
            name = "线上平台未公示《经营许可证》",
            isSelected = data.networkPlatformCertificateNotShow
        )
        val item6 = OptionData(
            name = "线上平台公示许可证照于实际不符",
            isSelected = data.checkStatus
        )
        val item7 = OptionData(
            name = "无食品安全管理员",
            isSelected = data.notSafetyOfficer
        )
        val item8 = OptionData(
            name = "健康证不齐全或已过期",
            isSelected = data.healthIdcardStatus
        )
        val item9 = OptionData(
            name = "经营场所名称不符",
            isSelected = data.nameInconformity
        )
        val item10 = OptionData(
            name = "经营场所地址不符",
            isSelected = data.addressInconformity
        )
        // This child is built first so it can be placed last among the group's children. Its name
        // gains the otherFoodExceed text after a full-width colon when that text is non-empty. Its
        // selected state comes from the separate otherBooleanFoodExceed flag.
        val itemNull = OptionData(
            name = if (data.otherFoodExceed.isNotEmpty()) {
                "其他：" + data.otherFoodExceed
            } else {
                "其他"
            },
            isSelected = data.otherBooleanFoodExceed
        )
        // The group's own selected state is read from scopeBusiness and is not computed from its
        // children.
        val item11 = OptionData(
            name = "超范围经营：",
            children = listOf(
                OptionData(
                    name = "凉菜",
                    isSelected = data.coldFoodExceed
                ),
                OptionData(
                    name = "热食",
                    isSelected = data.hotFoodExceed
                ),
                OptionData(
                    name = "自制饮品",
                    isSelected = data.drinkFoodExceed
                ),
                OptionData(
                    name = "保健食品",
                    isSelected = data.healthFoodExceed
                ),
                itemNull
            ),
            isSelected = data.scopeBusiness
        )
        // The order of the add calls sets the display order, with the out-of-scope group last.
        list.add(item0)
        list.add(item1)
        list.add(item2)
        list.add(item3)
        list.add(item4)
        list.add(item5)
        list.add(item6)
        list.add(item7)
        list.add(item8)
        list.add(item9)
        list.add(item10)
        list.add(item11)
        return list
    }

}
