/*
 * Central list of route path strings for pages grouped by feature area, such as launcher, login,
 * home, manage, college, mall, order, message, mine, main and dynamic forms. Each value is a
 * slash-separated path whose leading segments name its area, so callers can name a page by
 * constant instead of a literal. These are const vals, so the strings are inlined into callers at
 * compile time, and a changed value takes effect only in recompiled code.
 */
package com.velvinia.lib_base.router

/**
 * Holds only const String values, so it has no state and no initialization order to respect.
 */
object RouterTable {

    const val LAUNCHER = "/launcher/main"
    /**
     * HAD_AUTH_IDENTITY below is a separate destination under the same /auth prefix.
     */
    const val AUTH_IDENTITY = "/auth/identity"
    const val HAD_AUTH_IDENTITY = "/auth/had_identity"

    const val LOGIN = "/login/login_main"

    /**
     * FLASH sits under the login prefix, not under launcher, so it groups with the login pages.
     */
    const val FLASH = "/login/flash"
    const val REGISTER = "/login/register"

    const val PASSWORD_LOGIN="/login/password_home"


    const val HOME = "/home/main"
    // 管理端
    const val MANAGE_MAIN = "/manage/main"
    /**
     * Repeats the manage segment, giving /manage/manage/main/activity rather than a child path of
     * MANAGE_MAIN.
     */
    const val MANAGE_MAIN_ACTIVITY = "/manage/manage/main/activity"
    const val MANAGE_SALE = "/manage/main"

    // 电子学堂
    const val COLLEGE = "/college/main"
    /**
     * Nested under the college prefix. The activity suffix keeps it apart from the COLLEGE main
     * path.
     */
    const val COLLEGE_VIDEO_PLAY_ACTIVITY = "/college/video/play/activity"

    const val ELECTRONIC_MAIN = "/electronic/main"
    const val EXAM_MAIN = "/exam/main"

    //商城
    const val MALL_MALL_LIST = "/mall/mall/list"
    /**
     * The list and fragment paths share /mall/mall and differ only in their last segment.
     */
    const val MALL_MALL_FRAGMENT = "/mall/mall/fragment"
    const val MALL_COMMODITY_DETAIL="/mall/mall/detail"

    //订单
    const val ORDER_PAY_RESULT="/order/pay/result"

    // 消息
    const val MESSAGE_MAIN = "/message/home"
    /**
     * MESSAGE_MAIN ends in home while this one ends in list. Both sit under /message, separate
     * from the /main/message pages below.
     */
    const val MESSAGE_LIST ="/message/list"


    const val MINE_USER_VIP = "/mine/user/vip"
    const val MINE_USER_ACCOUNT = "/mine/user/account"
    /**
     * The numbered variants PHONE2 and PWD2 are separate paths that differ from their base only by
     * a trailing 2.
     */
    const val MINE_USER_ACCOUNT_PHONE ="/mine/user/account/phone"
    const val MINE_USER_ACCOUNT_PHONE2 ="/mine/user/account/phone2"
    const val MINE_USER_ACCOUNT_PWD = "/mine/user/account/pwd"
    const val MINE_USER_ACCOUNT_PWD2 = "/mine/user/account/pwd2"
    /**
     * ORDER_DETAIL extends this path by one segment. The order result page sits under /order
     * instead.
     */
    const val MINE_USER_ORDER = "/mine/user/order"
    const val MINE_USER_ORDER_DETAIL="/mine/user/order/detail"

    const val MINE_USER_ENTERPRISE = "/mine/user/enterprise"

//    main
    /**
     * 主页模块 - 主页
     */
    const val MAIN_MAIN="/main/main_fragment"

    /**
     * 主页模块 - 服务
     */
    const val MAIN_SERVICE="/main/service"

    /**
     * 主页模块 - 消息
     */
      const val MAIN_MESSAGE="/main/message"
    //        消息列表
    const val MAIN_MESSAGE_LIST="/main/message_list"

    /**
     * Like the other main entries, this sits under /main, and the business, residence and insure
     * pages below use the same prefix.
     */
    const val MAIN_EMPLOYEE_LIST="/main/employee/list"

    /**
     * 主页模块 - 服务 - 商办证照
     */
    const val MAIN_BUSINESS_LICENSE="/main/business/license"

    /**
     * 主页模块 - 服务 - 商办证照 - 电子执照
     */
    const val MAIN_BUSINESS_ELECTRON="/main/business/electron"

    //主页-服务-商办证照-电子执照-多人签
    const val MAIN_BUSINESS_LICENSE_SINGLE_SIGN="/main/business/license/single/sign"

    //主页-服务-商办证照-电子执照-多人签列表
    const val MAIN_BUSINESS_LICENSE_SINGLE_SIGN_LIST="/main/business/license/single/sign/list"

    //主页-服务-商办证照-电子执照-多人签结果
    const val MAIN_BUSINESS_LICENSE_SINGLE_SIGN_RESULT="/main/business/license/single/sign/result"

    //主页-服务-商办证照-电子执照-多人签我的
    const val MAIN_BUSINESS_LICENSE_SINGLE_MINE="/main/business/license/single/mine"


    /**
     * 主页模块 - 服务 - 商办证照 - 营业执照申报 - 个体营申请
     */
    const val MAIN_BUSINESS_LICENSE_APPLY="/main/business/license/apply"

    /**
     * 主页模块 - 服务 - 商办证照 - 营业执照申报 - 企业营申请
     */
    const val MAIN_BUSINESS_LICENSE_ENTERPRISE_APPLY="/main/business/license/enterprise/apply"

    /**
     * 主页模块 - 服务 - 商办证照 - 营业执照申报 - 企业营申请 - 添加股东
     */
    const val MAIN_BUSINESS_LICENSE_ENTERPRISE_APPLY_ADD_SHAREHOLDER="/main/business/license/enterprise/apply/add/shareholder"

    /**
     * 主页模块 - 服务 - 商办证照 - 营业执照申报 - 企业营申请 - 添加认缴信息
     */
    const val MAIN_BUSINESS_LICENSE_ENTERPRISE_APPLY_ADD_SUBSCRIPTION="/main/business/license/enterprise/apply/add/subscription"

    /**
     * 主页模块 - 服务 - 商办证照 - 营业执照申报 - 国市通
     */
    const val MAIN_BUSINESS_PERMIT="/main/business/permit"

    /**
     * 主页模块 - 服务 - 商办证照 - 营业执照申报 - 码上办
     */
    const val MAIN_BUSINESS_CHECK="/main/business/check"

    /**
     * 主页模块 - 服务 - 商办证照 - 营养食品证照申报  辅食营养品
     */
    const val MAIN_BUSINESS_CULTIVATE="/main/business/cultivate"

    /**
     * 主页模块 - 服务 - 商办证照 - 营养食品证照申报  小餐饮
     */
    const val MAIN_BUSINESS_SMALL="/main/business/small"

    /**
     * 主页模块 - 服务 - 通用实名校验
     */
    const val MAIN_RESIDENCE_IDENTIFY="/main/residence/identify"

    /**
     * 主页模块 - 服务 - 社保
     */
    const val MAIN_INSURE="/main/insure"

    /**
     * 主页模块 - 服务 - 社保 - 我的
     */
    const val MAIN_INSURE_MINE="/main/insure/mine"


    // 电子执照-表单效果预览
    const val DYNAMIC_FORM_INSPECT_LIST = "/dynamic/form/inspect_list"
    // 电子执照-自定义表单
    const val DYNAMIC_FORM_CUSTOM_LIST = "/dynamic/form/custom_list"
    // 电子执照-对接监管部门
    const val DYNAMIC_FORM_LICENCE_LIST = "/dynamic/form/licence_list"
    // 电子执照-监管巡查记录
    const val DYNAMIC_FORM_RECORDS_LIST = "/dynamic/form/records_list"
    // 动态表单-执照申报记录-执照详情页
    const val DYNAMIC_FORM_RECORD_DETAIL = "/form/record_detail"
}
