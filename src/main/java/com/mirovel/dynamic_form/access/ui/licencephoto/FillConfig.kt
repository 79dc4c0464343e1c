/*
 * Defines the fixed option lists and field layouts for a licence application form. Private
 * OptionData arrays hold label and value pairs. Each public getter builds a new list of Props, one
 * Props per row, and the list order is the row order. Divider and title-explanation rows sit in
 * the same list as the input rows. Every call creates a new list and new Props, but the option
 * arrays are single instances that all lists point to, and some are returned directly by the
 * getSellOption functions. There is no call order to follow, and the only mutable state is the
 * contents of those arrays.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto

import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props

/**
 * As a Kotlin object, the arrays below are built once, on first access, and then shared by every
 * caller in the process.
 */
object FillConfig {

    /**
     * Each OptionData pairs a label with a numeric value. Here only the first entry passes a third
     * argument of true, and ztytOpions does the same for its first entry.
     */
    private val jjxzOptions = arrayOf( OptionData("企业", 1, true), OptionData("个体工商户", 2), OptionData("农民专业合作社", 3), OptionData("其它", 4) )
    private val qylxOpions = arrayOf( OptionData("国营企业", 1), OptionData("私营企业", 2))
    private val zwOptions= arrayOf( OptionData("厨师", 1), OptionData("服务员", 2))
    private val zjlxOptions = arrayOf( OptionData("身份证", 1) )
    /**
     * These entries give only a label, so their value comes from whatever defaults OptionData
     * declares.
     */
    private val mzOptions = arrayOf( OptionData("汉族"), OptionData("回族"))
    /**
     * The values do not follow list order: the first entry maps to 2 and the second to 1. Code
     * that reads a stored gender must compare against these numbers, not against the list index.
     */
    private val genderOptions = arrayOf( OptionData("男", 2), OptionData("女", 1))
    private val ztytOpions =  arrayOf( OptionData("食品销售经营者", 1, true),
        OptionData("餐饮服务经营者", 2),
        OptionData("单位食堂", 3),
    )
    private val sellOption1 = arrayOf(
        OptionData("食品批发企业", 1),
        OptionData("商场（超市）", 2),
        OptionData("经营店", 3),
        OptionData("其他", 4)
    )
    /**
     * Yes maps to 1 and no maps to 0. This one array backs every yes/no radio and every
     * isOnlineShop row in the sell, serve and canteen layouts.
     */
    private val yesOrNoOptions = arrayOf(
        OptionData("是", 1),
        OptionData("否", 0)
    )
    /**
     * Used by the urban/rural radio in both the sell and the serve layouts. sellOption12 holds the
     * same entries in a separate array, and that one is what getSellOption12 returns.
     */
    private val sellOption4 =  arrayOf(
        OptionData("城市", 1),
        OptionData("乡村", 2)
    )
    private val sellOption5 =  arrayOf(
        OptionData("校园内", 1),
        OptionData("景区内", 2),
        OptionData("校园周边", 3),
        OptionData("景区周边", 4),
        OptionData("其他区域", 5),
        OptionData("其他区域", 6)
    )
    private val sellOption7 = arrayOf(
        OptionData("第三方平台", 1),
        OptionData("自建网站", 2),
        OptionData("代理商", 3),
        OptionData("合作商", 4),
        OptionData("电子商务经营者", 5),
    )
    /**
     * sellOption8 and sellOption9 list the same three entries as separate arrays. The first feeds
     * the single-choice main-business radio and the second feeds the multiple-choice side-business
     * checkbox.
     */
    private val sellOption8 = arrayOf(
        OptionData("预包装食品", 1),
        OptionData("散装食品", 2),
        OptionData("食用农产品", 3),
    )
    private val sellOption9  = arrayOf(
        OptionData("预包装食品", 1),
        OptionData("散装食品", 2),
        OptionData("食用农产品", 3),
    )
    /**
     * Backs the usage radio in the sell layout. sellOption14 repeats these entries, and
     * getSellOption14 returns that copy instead.
     */
    private val sellOption10 = arrayOf(
        OptionData("自用", 1),
        OptionData("自用兼出租", 2)
    )
    private val sellOption11 = arrayOf(
        OptionData("预包装食品", 1),
        OptionData("肉类及肉类制品", 2),
        OptionData("食用农产品", 3),
        OptionData("其他", 4)
    )
    private val sellOption12 = arrayOf(
        OptionData("城市", 1),
        OptionData("乡村", 2)
    )
    private val sellOption13 = arrayOf(
        OptionData("集体登记", 1),
        OptionData("分户登记", 2),
        OptionData("混合登记", 3)
    )
    private val sellOption14 = arrayOf(
        OptionData("自用", 1),
        OptionData("自用兼出租", 2)
    )

    /**
     * sellOption15 through sellOption19 feed the closing food-sales and catering rows. All three
     * business-type layouts repeat those rows identically.
     */
    private val sellOption15 = arrayOf(
        OptionData("含冷藏冷冻食品销售", 1),
        OptionData("不含冷藏冷冻食品销售", 2)
    )
    private val sellOption16 = arrayOf(
        OptionData("含冷藏冷冻食品销售", 1),
        OptionData("不含冷藏冷冻食品销售", 2),
        OptionData("散装熟食销售", 3),
        OptionData("散装食品（不含熟食）销售", 4)
    )
    private val sellOption17 = arrayOf(
        OptionData("保健食品销售", 1),
        OptionData("特殊医学用途配方食品销售", 2),
        OptionData("婴幼儿配方乳粉销售", 3),
        OptionData("其他婴幼儿配方食品销售", 4)
    )
    private val sellOption18 = arrayOf(
        OptionData("其他食品销售", 1),
    )
    private val sellOption19 = arrayOf(
        OptionData("糕点类食品制售", 1),
        OptionData("自制饮品制售（含自酿酒）", 2),
        OptionData("自制饮品制售（不含自酿酒）", 3),
        OptionData("热食类食品制售", 4),
        OptionData("冷食类食品制售", 5),
        OptionData("生食类食品制售", 6),
        OptionData("其他食品制售", 7)
    )



    /**
     * Drives the checkboxOther scope row at the top of the serve layout.
     */
    private val serveOption1 = arrayOf(
        OptionData("中餐", 1),
        OptionData("火锅", 2),
        OptionData("凉菜卤菜店", 3),
        OptionData("糕点店", 4),
        OptionData("咖啡馆", 5),
        OptionData("茶馆（坊）", 6),
        OptionData("酒吧", 7),
        OptionData("饮品店", 8),
        OptionData("中央厨房", 9),
        OptionData("集体用餐配送单位", 10),
        OptionData("其他", 11),
    )
    private val serveOption2 = arrayOf(
        OptionData("特大型", 1),
        OptionData("大型", 2),
        OptionData("中型", 3),
        OptionData("小型", 4),
    )

    /**
     * School categories for the first scope row of the canteen layout. canteenOption2 (public or
     * private) follows it as a radio.
     */
    private val canteenOption1 = arrayOf(
        OptionData("高校", 1),
        OptionData("高级中学/中职", 2),
        OptionData("初级中学", 3),
        OptionData("小学", 4),
        OptionData("托幼机构（3-6岁）", 5),
        OptionData("托育机构（0-3岁）", 6),
    )
    private val canteenOption2 = arrayOf(
        OptionData("公立", 1),
        OptionData("私立", 2),
    )
    private val canteenOption3 = arrayOf(
        OptionData("养老机构食堂", 1),
        OptionData("工地食堂", 2),
        OptionData("宗教场所食堂", 3),
        OptionData("监狱食堂", 4),
        OptionData("救助机构食堂", 5),
        OptionData("企业食堂", 6),
        OptionData("机关事业单位食堂", 7),
        OptionData("医疗机构食堂", 8),
        OptionData("中小学生培训机构食堂", 9),
        OptionData("其他食堂", 10),
    )
    /**
     * Passed as the options of the studentAmount row in the canteen layout.
     */
    private val canteenOption4  = arrayOf(
        OptionData("大学生", 1),
        OptionData("高中生", 2),
        OptionData("初中生", 3),
        OptionData("小学生", 4),
        OptionData("幼儿园", 5),
        OptionData("3岁以下幼童", 6),
        OptionData("托育机构（0-3）岁", 7),
    )
    
    /**
     * Returns six rows, all required. getAreaUrl is forwarded only to the address row, which also
     * sets minLevel to 5. The row after the address is a multi-line text area for the detailed
     * address. The list is rebuilt on every call, so a caller can change one result without
     * affecting later ones.
     */
    fun getBaseInfoConfig( getAreaUrl: String = "" ) : List<Props>{
        val array = mutableListOf(
            Props( title = "经营者名称", type = OldFormType.text , placeholder = "请输入", isRequire = true,),
            Props( title = "统一社会信用代码", type = OldFormType.text , placeholder = "请输入", isRequire = true,),
            Props( title = "经济性质", type = OldFormType.select , placeholder = "请选择", isRequire = true ,options = jjxzOptions ),
            Props( title = "企业类型", type = OldFormType.select , placeholder = "请选择", isRequire = true ,options = qylxOpions ),
            Props( title = "住所", type = OldFormType.address , placeholder = "请选择", isRequire = true, minLevel = 5, getAreaUrl = getAreaUrl),
            Props( title = "住所详细地址", type = OldFormType.texttarea , placeholder = "请输入", isRequire = true,),

        )
        return array
    }

    /**
     * Returns ten personal-detail rows. The first seven set isRequire and the last three stay
     * optional. The ID number, birth date and mobile rows pass inputType values of 2, 5 and 1 to
     * Props.
     */
    fun getPrincipalConfig( getAreaUrl: String = "" ) : List<Props>{
        val array = mutableListOf(
            Props( title = "姓名", type = OldFormType.text , placeholder = "请输入", isRequire = true,),
            Props( title = "职务", type = OldFormType.select , placeholder = "请选择", isRequire = true ,options = zwOptions ),
            Props( title = "证件类型", type = OldFormType.select , placeholder = "请选择", isRequire = true ,options = zjlxOptions ),
            Props( title = "证件号码", type = OldFormType.text , placeholder = "请输入", isRequire = true, inputType = 2 ),
            Props( title = "性别", type = OldFormType.select , placeholder = "请选择", isRequire = true ,options = genderOptions ),
            Props( title = "出生日期", type = OldFormType.date , placeholder = "请选择", isRequire = true, inputType = 5),
            Props( title = "民族", type = OldFormType.select , placeholder = "请选择", isRequire = true ,options = mzOptions ),
            Props( title = "户籍所在地", type = OldFormType.text , placeholder = "请输入",),
            Props( title = "固定电话", type = OldFormType.number , placeholder = "请输入",),
            Props( title = "移动电话", type = OldFormType.number , placeholder = "请输入", inputType = 1),
        )
        return array
    }

    /**
     * These getters return the stored array itself, not a copy. Assigning into one of its slots
     * changes that option for every later caller, and for any layout that uses the same array.
     */
    fun getSellOption7() = sellOption7
    fun getSellOption12() = sellOption12
    fun getSellOption13() = sellOption13
    fun getSellOption14() = sellOption14


    /**
     * Returns a single mainYeTai row whose options are the three business types, with the first
     * entry flagged by the extra true argument.
     */
    fun getMainYeTaiConfig( getAreaUrl: String = "" ) : List<Props>{
        val array = mutableListOf(
            Props( title = "主体业态", type = OldFormType.mainYeTai , isRequire = true ,options = ztytOpions ),
        )

        return array
    }

    /**
     * Returns the layout for the first business type, split into sections by divider rows. No row
     * here sets isRequire. Two rows share the same scope title but differ in type (checkboxOther
     * and businessScope), so code that finds rows by title must also check type or position. The
     * businessScope row builds its one-entry option array inline, so that array is new on every
     * call.
     */
    fun getMainYeTaiSellConfig( ): List<Props> =
        mutableListOf(
            Props( title = "实际经营范围和事项", type = OldFormType.checkboxOther , options = sellOption1 ),
            Props( title = "连锁经营单位", type = OldFormType.radio , options = yesOrNoOptions ),
            Props( title = "高速路服务区经营", type = OldFormType.radio , options = yesOrNoOptions ),
            Props( title = "城市或乡村（镇）", type = OldFormType.radio , options = sellOption4 ),
            Props( title = "", type = OldFormType.checkbox , options = sellOption5 ),
            Props( type = OldFormType.divider ),
            Props( title = "是否网上经营", type = OldFormType.isOnlineShop , options = yesOrNoOptions ),
            Props( type = OldFormType.divider ),
            Props( title = "主营", type = OldFormType.radio , options = sellOption8 ),
            Props( title = "兼营", type = OldFormType.checkbox , options = sellOption9 ),
            Props( title = "自有冻库面积", type = OldFormType.text , placeholder = "请输入",),
            Props( title = "用途", type = OldFormType.radio , options = sellOption10 ),
            Props( title = "贮存类别", type = OldFormType.checkboxOther , options = sellOption11 ),
            Props( type = OldFormType.divider ),
            Props( title = "实际经营范围和事项", type = OldFormType.businessScope , options = arrayOf(OptionData("农贸市场", 1)) ),
            Props( type = OldFormType.divider ),
            Props( title = "食品销售类经营项目", type = OldFormType.titleExplanation ),
            Props( title = "预包装食品销售", type = OldFormType.radio , options = sellOption15 ),
            Props( title = "散装食品销售", type = OldFormType.checkbox , options = sellOption16 ),
            Props( title = "特殊食品销售", type = OldFormType.checkbox , options = sellOption17 ),
            Props( title = "其他食品销售", type = OldFormType.checkbox , options = sellOption18 ),
            Props( title = "餐饮服务类经营项目", type = OldFormType.checkbox , options = sellOption19 ),
        )

    /**
     * Follows the same pattern as the sell layout. It adds a city-complex radio, a scale radio and
     * a free-text row for other cuisine names. It also adds a required physical-store radio just
     * before the shared food-sales tail.
     */
    fun getMainYeTaiServeConfig( ): List<Props> =
        mutableListOf(
            Props( title = "实际经营范围和事项", type = OldFormType.checkboxOther , options = serveOption1 ),
            Props( title = "连锁经营单位", type = OldFormType.radio , options = yesOrNoOptions ),
            Props( title = "高速路服务区经营", type = OldFormType.radio , options = yesOrNoOptions ),
            Props( title = "城市综合体内经营", type = OldFormType.radio , options = yesOrNoOptions ),
            Props( title = "城市或乡村（镇）", type = OldFormType.radio , options = sellOption4 ),
            Props( title = "", type = OldFormType.checkbox , options = sellOption5 ),
            Props( title = "规模", type = OldFormType.radio , options = serveOption2),
            Props( type = OldFormType.divider ),
            Props( title = "是否网上经营", type = OldFormType.isOnlineShop , options = yesOrNoOptions ),
            Props( type = OldFormType.divider ),
            Props( title = "其他特色餐饮名称", type = OldFormType.text , placeholder = "请输入"),

            Props( type = OldFormType.divider ),
            Props( title = "具有实体门店", type = OldFormType.radio , options = yesOrNoOptions, isRequire = true),
            Props( title = "食品销售类经营项目", type = OldFormType.titleExplanation,  ),
            Props( title = "预包装食品销售", type = OldFormType.radio , options = sellOption15 ),
            Props( title = "散装食品销售", type = OldFormType.checkbox , options = sellOption16 ),
            Props( title = "特殊食品销售", type = OldFormType.checkbox , options = sellOption17 ),
            Props( title = "其他食品销售", type = OldFormType.checkbox , options = sellOption18 ),
            Props( title = "餐饮服务类经营项目", type = OldFormType.checkbox , options = sellOption19 ),
        )

    /**
     * School-canteen rows come first: a school-type checkbox, a public/private radio, then a
     * studentAmount row fenced by dividers. After them come a radioOther over the other canteen
     * kinds and a numeric diner-count row. The scope title appears twice here, once for each of
     * those two option sets.
     */
    fun getMainYeTaiCanteenConfig( ): List<Props> =
        mutableListOf(
            Props( title = "实际经营范围和事项", type = OldFormType.checkbox , options = canteenOption1 ),
            Props( title = "学校性质", type = OldFormType.radio , options = canteenOption2 ),
            Props( type = OldFormType.divider ),
            Props( title = "", type = OldFormType.studentAmount , options = canteenOption4 ),
            Props( type = OldFormType.divider ),
            Props( title = "实际经营范围和事项", type = OldFormType.radioOther , options = canteenOption3 ),
            Props( title = "就餐人数", type = OldFormType.number ),
            Props( title = "具有实体门店", type = OldFormType.radio , options = yesOrNoOptions, isRequire = true),
            Props( title = "食品销售类经营项目", type = OldFormType.titleExplanation,  ),
            Props( title = "预包装食品销售", type = OldFormType.radio , options = sellOption15 ),
            Props( title = "散装食品销售", type = OldFormType.checkbox , options = sellOption16 ),
            Props( title = "特殊食品销售", type = OldFormType.checkbox , options = sellOption17 ),
            Props( title = "其他食品销售", type = OldFormType.checkbox , options = sellOption18 ),
            Props( title = "餐饮服务类经营项目", type = OldFormType.checkbox , options = sellOption19 ),
        )

}
