/*
 * Hands the app's route table to ARouter at runtime. The routes map pairs each path with its
 * destination class. register first adds ARouter's own "arouter" group, then splits the paths by
 * their first segment and adds one dynamic group per segment. Each destination is typed as a
 * fragment or an activity route. A path absent from routes is never registered by this object, so
 * navigating to it finds nothing here.
 */
package com.velvinia.lib_base.router

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.mirovel.dynamic_form.access.ui.dailyroutine.CustomFormListActivity
import com.mirovel.dynamic_form.access.ui.inspect.InspectListActivity
import com.mirovel.dynamic_form.access.ui.realnameauth.RealNameAuthActivity
import com.mirovel.dynamic_form.access.ui.realnameauth.RealNameAuthedActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsDetailActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsListActivity
import com.velvinia.lib_base.ui.pay.PayResultActivity
import com.velvinia.treasure.LauncherActivity
import com.velvinia.treasure.college.CollegeFragment
import com.velvinia.treasure.college.ui.activity.VideoPlayActivity
import com.velvinia.treasure.examination.ExaminationFragment
import com.velvinia.treasure.login.ui.FlashActivity
import com.velvinia.treasure.login.ui.Login2Activity
import com.velvinia.treasure.login.ui.RegisterActivity
import com.velvinia.treasure.main.MainFragmentNew
import com.velvinia.treasure.main.ui.activity.business.dzzz.BusinessElectronActivity
import com.velvinia.treasure.main.ui.activity.business.hcjl.BusinessCheckActivity
import com.velvinia.treasure.main.ui.activity.business.sxba.BusinessSmallActivity
import com.velvinia.treasure.main.ui.activity.business.xkz.BusinessPermitActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.BusinessLicenseActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.add.BusinessLicenseAddShareholderActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.apply.BusinessLicenseApplyActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.apply.BusinessLicenseEnterpriseApplyActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.add.BusinessLicenseAddSubscriptionActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.mine.BusinessLicenseMineActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.sign.result.BusinessLicenseSignResultActivity
import com.velvinia.treasure.main.ui.activity.service.ServiceActivity
import com.velvinia.treasure.main.ui.activity.insure.InsureActivity
import com.velvinia.treasure.main.ui.activity.insure.mine.InsureMineActivity
import com.velvinia.treasure.main.ui.activity.message.MessageActivity
import com.velvinia.treasure.main.ui.activity.message.list.MessageListActivity
import com.velvinia.treasure.main.ui.activity.employee.EmployeeListActivity
import com.velvinia.treasure.main.ui.activity.residenceIdentify.ResidenceIdentifyActivity
import com.velvinia.treasure.manage.ManageFragment
import com.velvinia.treasure.manage.ManageMainActivity
import com.velvinia.treasure.mine.ui.activity.MineVipActivity
import com.velvinia.treasure.mine.ui.activity.account.MineAccountActivity
import com.velvinia.treasure.mine.ui.activity.account.MineAccountPhoneActivity
import com.velvinia.treasure.mine.ui.activity.account.MineAccountPwdActivity
import com.velvinia.treasure.mine.ui.activity.enterprise.MineEnterpriseListActivity
import com.velvinia.treasure.mine.ui.activity.myorder.MyOrderActivity
import com.velvinia.treasure.mine.ui.activity.myorder.OrderDetailActivity
import com.velvinia.treasure.module_mall.ui.activity.CommodityDetailActivity
import com.velvinia.treasure.module_mall.ui.activity.MallListActivity
import com.velvinia.treasure.ui.MainActivity

/**
 * The destination of each route path that the app navigates to. No class carries @Route, so the
 * paths are handed to ARouter here, one group per first path segment, before ARouter.init.
 */
object RouteRegistry {

    /**
     * Keys come from RouterTable constants and literals alike. mapOf keeps only the last
     * destination for a path listed twice, and keeps insertion order, which the grouping in
     * register inherits. Every path must start with "/" and have a segment after it, because
     * register reads the group from index 1 of the split. Two different MessageListActivity
     * classes appear, told apart by their full names under "/main/message_list" and
     * "/message/list".
     */
    private val routes: Map<String, Class<*>> = mapOf(
        RouterTable.LAUNCHER to LauncherActivity::class.java,
        RouterTable.HOME to MainActivity::class.java,
        RouterTable.MAIN_MAIN to MainFragmentNew::class.java,
        RouterTable.COLLEGE to CollegeFragment::class.java,
        RouterTable.COLLEGE_VIDEO_PLAY_ACTIVITY to VideoPlayActivity::class.java,
        RouterTable.EXAM_MAIN to ExaminationFragment::class.java,
        RouterTable.LOGIN to Login2Activity::class.java,
        RouterTable.REGISTER to RegisterActivity::class.java,
        RouterTable.FLASH to FlashActivity::class.java,
        "/mine/user/vip" to MineVipActivity::class.java,
        "/mine/user/account" to MineAccountActivity::class.java,
        "/mine/user/account/pwd" to MineAccountPwdActivity::class.java,
        "/mine/user/account/phone" to MineAccountPhoneActivity::class.java,
        "/mine/user/order" to MyOrderActivity::class.java,
        "/mine/user/order/detail" to OrderDetailActivity::class.java,
        "/mine/user/enterprise" to MineEnterpriseListActivity::class.java,
        "/mall/mall/detail" to CommodityDetailActivity::class.java,
        "/mall/mall/list" to MallListActivity::class.java,
        "/manage/manage/main/activity" to ManageMainActivity::class.java,
        "/manage/main" to ManageFragment::class.java,
        RouterTable.AUTH_IDENTITY to RealNameAuthActivity::class.java,
        RouterTable.HAD_AUTH_IDENTITY to RealNameAuthedActivity::class.java,
        RouterTable.DYNAMIC_FORM_RECORDS_LIST to RecordsListActivity::class.java,
        RouterTable.DYNAMIC_FORM_RECORD_DETAIL to RecordsDetailActivity::class.java,
        "/main/insure" to InsureActivity::class.java,
        "/main/insure/mine" to InsureMineActivity::class.java,
        "/main/message" to MessageActivity::class.java,
        "/main/message_list" to MessageListActivity::class.java,
        "/message/home" to com.velvinia.treasure.message.MessageMainActivity::class.java,
        "/message/list" to com.velvinia.treasure.message.ui.MessageListActivity::class.java,
        RouterTable.MAIN_EMPLOYEE_LIST to EmployeeListActivity::class.java,
        RouterTable.MAIN_RESIDENCE_IDENTIFY to ResidenceIdentifyActivity::class.java,
        RouterTable.ORDER_PAY_RESULT to PayResultActivity::class.java,
        RouterTable.MAIN_BUSINESS_ELECTRON to BusinessElectronActivity::class.java,
        RouterTable.MAIN_BUSINESS_CHECK to BusinessCheckActivity::class.java,
        RouterTable.MAIN_BUSINESS_SMALL to BusinessSmallActivity::class.java,
        RouterTable.MAIN_BUSINESS_PERMIT to BusinessPermitActivity::class.java,
        RouterTable.DYNAMIC_FORM_CUSTOM_LIST to CustomFormListActivity::class.java,
        RouterTable.DYNAMIC_FORM_INSPECT_LIST to InspectListActivity::class.java,
        RouterTable.MAIN_BUSINESS_LICENSE to BusinessLicenseActivity::class.java,
        RouterTable.MAIN_BUSINESS_LICENSE_APPLY to BusinessLicenseApplyActivity::class.java,
        RouterTable.MAIN_BUSINESS_LICENSE_ENTERPRISE_APPLY to BusinessLicenseEnterpriseApplyActivity::class.java,
        RouterTable.MAIN_BUSINESS_LICENSE_SINGLE_MINE to BusinessLicenseMineActivity::class.java,
        RouterTable.MAIN_BUSINESS_LICENSE_SINGLE_SIGN_RESULT to BusinessLicenseSignResultActivity::class.java,
        RouterTable.MAIN_BUSINESS_LICENSE_ENTERPRISE_APPLY_ADD_SHAREHOLDER to BusinessLicenseAddShareholderActivity::class.java,
        RouterTable.MAIN_BUSINESS_LICENSE_ENTERPRISE_APPLY_ADD_SUBSCRIPTION to BusinessLicenseAddSubscriptionActivity::class.java,
        RouterTable.MAIN_SERVICE to ServiceActivity::class.java,
    )

    /**
     * Class.forName throws if the generated arouter group class is missing from the classpath.
     * That happens before any app route is added, so such a failure leaves none of them
     * registered.
     */
    fun register() {
        // ARouter's own group (its interceptor service, which every navigation goes through) is
        // otherwise found by scanning the APK's dex, which a JVM run doesn't have.
        LogisticsCenter.addRouteGroupDynamic(
            "arouter",
            Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter")
                .newInstance() as IRouteGroup
        )
        // Example: "/mine/user/vip".split("/") is ["", "mine", "user", "vip"], so index 1 gives
        // the group "mine", and all seven "/mine/..." paths land in that one group. The group name
        // has to equal the first path segment, because ARouter, given only a path, looks for it in
        // the group named by that segment.
        routes.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            LogisticsCenter.addRouteGroupDynamic(group) { atlas ->
                entries.forEach { (path, destination) ->
                    val type = if (Fragment::class.java.isAssignableFrom(destination)) {
                        // Only androidx Fragment subclasses become FRAGMENT routes; for these,
                        // ARouter's navigation returns a new instance instead of starting
                        // anything.
                        RouteType.FRAGMENT
                    } else {
                        // Every other destination, activities included, is typed ACTIVITY, and
                        // navigation starts it with an Intent.
                        RouteType.ACTIVITY
                    }
                    // null declares no parameter types for autowiring, and -1 and Int.MIN_VALUE
                    // are the priority and extras that @Route uses by default. The atlas is keyed
                    // by the full path.
                    atlas[path] = RouteMeta.build(type, destination, path, group, null, -1, Int.MIN_VALUE)
                }
            }
        }
    }
}
