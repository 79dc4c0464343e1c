package com.velvinia.treasure.main

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.ui.activity.business.yyzz.apply.BusinessLicenseApplyActivity
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The individual-business (个体) licence application: its pages, step rules and submit. */
@RunWith(RobolectricTestRunner::class)
class BusinessLicenseApplyTest {

    @Before
    fun login() {
        Screens.server()
        val store = StubServer.store!!
        val user = store.userByPhone("13800000001")!!
        SpUtils.getInstance().encode("token", store.newToken(user))
        SpUtils.getInstance().encode("userId", user.userId)
    }

    @After
    fun tearDown() = Screens.resetRouter()

    private fun openWizard(status: Int): BusinessLicenseApplyActivity {
        ARouter.getInstance().build(RouterTable.MAIN_BUSINESS_LICENSE_APPLY).withInt("status", status).navigation()
        val wizard = Screens.open<BusinessLicenseApplyActivity>(Screens.nextStarted()!!)
        Screens.idle()
        return wizard
    }

    private fun title(wizard: BusinessLicenseApplyActivity) = wizard.findViewById<TextView>(R.id.mTvTitle).text.toString()

    /** The view of page [index] (FragmentStateAdapter tags each page "f" + its position). */
    private fun page(wizard: BusinessLicenseApplyActivity, index: Int): View =
        wizard.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()

    /** Opens an option picker by its field and confirms its first option. */
    private fun pickFirst(wizard: BusinessLicenseApplyActivity, field: View) {
        field.performClick()
        Screens.idle()
        val confirms = mutableListOf<View>()
        fun find(view: View) {
            if (view.id == R.id.tv_commit && view.isShown) confirms += view
            if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(wizard.window.decorView)
        confirms.last().performClick()
        Screens.idle()
    }

    @Test
    fun nameRegistrationChecksTheTradeNameWithTheServer() {
        val wizard = openWizard(1)
        assertEquals("名称登记", title(wizard))
        val register = page(wizard, 0)
        register.findViewById<View>(R.id.mBtnCommit).performClick()
        assertEquals("请选择区域", LoginScreens.toast())

        register.findViewById<EditText>(R.id.mEdtWordSize).setText("味美")
        assertTrue(register.findViewById<EditText>(R.id.mEdtPinYin).text.isNotEmpty())
        pickFirst(wizard, register.findViewById(R.id.mTvIndustryDes))
        pickFirst(wizard, register.findViewById(R.id.mTvOriginalDes))
        assertEquals("味美餐饮店", register.findViewById<TextView>(R.id.mTvName).text.toString())

        val verdict = register.findViewById<TextView>(R.id.mTvDuplicateDes)
        register.findViewById<View>(R.id.mTvDuplicate).performClick()
        Screens.idle(10_000) { verdict.text.isNotEmpty() }
        assertEquals("已有重复字号，请填写新的字号名称", verdict.text.toString())

        register.findViewById<EditText>(R.id.mEdtWordSize).setText("福满")
        register.findViewById<View>(R.id.mTvDuplicate).performClick()
        Screens.idle(10_000) { verdict.text.startsWith("没有") }
        assertEquals("没有重复字号，可以使用该字号名称", verdict.text.toString())
        // the name is free, yet the page still wants its area
        register.findViewById<View>(R.id.mBtnCommit).performClick()
        assertEquals("请选择区域", LoginScreens.toast())
        assertEquals("名称登记", title(wizard))
    }

    @Test
    fun pagesFollowInOrderAndTheLastOneSubmitsToTheServer() {
        val wizard = openWizard(2)
        // without the name registration there are six pages, the first being the basic information
        assertEquals("基本信息", title(wizard))
        val basic = page(wizard, 0)
        basic.findViewById<View>(R.id.mBtnCommit).performClick()
        assertEquals("请输入委托代理人", LoginScreens.toast())
        assertEquals("基本信息", title(wizard))

        basic.findViewById<EditText>(R.id.mEdtAgent).setText("张三")
        basic.findViewById<EditText>(R.id.mEdtPhone).setText("13800000001")
        repeat(5) { wizard.goNext() }
        assertEquals("材料证明", title(wizard))
        val proof = page(wizard, 5)
        assertEquals("提交", proof.findViewById<TextView>(R.id.mBtnCommit).text.toString())
        proof.findViewById<View>(R.id.mBtnCommit).performClick()
        assertEquals("请完善材料证明信息", LoginScreens.toast())
        proof.findViewById<View>(R.id.mBtnLast).performClick()
        assertEquals("党建信息", title(wizard))

        wizard.goNext()
        wizard.goNext()
        assertEquals("申请成功", LoginScreens.awaitToast("申请成功"))
        val kept = StubServer.store!!.list("businessApplications").last()
        assertEquals("张三", kept.get("agent").asString)
        assertEquals("13800000001", kept.get("contactNumber").asString)
        assertEquals(SpUtils.getInstance().decodeString("userId"), kept.get("userId").asString)
    }

    @Test
    fun stepRulesRefuseWhatEachPageNeeds() {
        val rules = BusinessLicenseApplyViewModel(BusinessLicenseApplyRepository(MainDataSource()))
        val name = BusinessLicenseHandleData().apply {
            areaId = "510107"; fontSize = "福满"; pinyin = "fuman"; industryStatement = "餐饮"; organizationalForm = "店"
        }
        assertFalse(rules.checkData(name))
        assertEquals("请进行名称去重", LoginScreens.toast())
        name.nameExist = true
        assertTrue(rules.checkData(name))

        val basic = BusinessLicenseHandleData().apply {
            agent = "张三"; idCardPhoto = "f.png"; idCardPhotoBack = "b.png"; certificateNumber = "510107199001011234"
            claimMethod = "2"; contactNumber = "13800000001"
        }
        assertFalse(rules.checkData1(basic))
        assertEquals("请输入领取人", LoginScreens.toast())
        basic.claimMethod = "-1"
        assertFalse(rules.checkData1(basic))
        assertEquals("请选择营业执照领取方式", LoginScreens.toast())

        val operator = BusinessLicenseHandleData().apply {
            nameOfOperator = "张三"; photoOfOperatorIdCard = "f.png"; photoOfOperatorIdCardBack = "b.png"
        }
        assertFalse(rules.checkData4(operator))
        assertEquals("请输入证件号码", LoginScreens.toast())

        assertFalse(rules.checkData5(BusinessLicenseHandleData().apply { numberOfPeople = "3"; partyOrganizationSystem = "-1" }))
        assertEquals("请选择党组织建制", LoginScreens.toast())
        assertFalse(rules.checkData6(null))
        assertEquals("请完善材料证明信息", LoginScreens.toast())
    }
}
