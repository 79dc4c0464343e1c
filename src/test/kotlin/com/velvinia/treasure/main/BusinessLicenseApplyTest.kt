/*
 * Exercises the individual-business licence wizard as user 13800000001. Each test logs in by
 * writing a store-issued token and the userId into SpUtils. It then opens the wizard through
 * ARouter with a status extra and clicks through its pages. Pages are found by their
 * FragmentStateAdapter tags. Each page's commit button moves forward only when the page's fields
 * pass, and a toast names the first missing field. The second test ends by reading the submitted
 * application from the stub server store. The third calls the view model's check methods directly
 * with hand-built data.
 */
package com.velvinia.treasure.main

import android.app.Activity
import android.view.View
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
import com.velvinia.treasure.main.ui.activity.residenceIdentify.ResidenceIdentifyActivity
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.ImageFormView
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseApplyFragment1
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseApplyFragment4
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URL

/** The individual-business (个体) licence application: its pages, step rules and submit. */
@RunWith(RobolectricTestRunner::class)
class BusinessLicenseApplyTest {

    @Before
    fun login() {
        // The server is started and reset before the token is issued, since the token must come
        // from the same store the requests will reach.
        Screens.server()
        Screens.freshServer()
        val store = StubServer.store!!
        val user = store.userByPhone("13800000001")!!
        SpUtils.getInstance().encode("token", store.newToken(user))
        SpUtils.getInstance().encode("userId", user.userId)
    }

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Routes with the given status and opens the activity that navigation started. It then idles
     * the looper so the first page is attached before callers read its title or views.
     */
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

    @Test
    fun nameRegistrationChecksTheTradeNameWithTheServer() {
        // Status 1 starts on the name registration page.
        val wizard = openWizard(1)
        assertEquals("名称登记", title(wizard))
        val register = page(wizard, 0)
        register.findViewById<View>(R.id.mBtnCommit).performClick()
        // Committing with nothing chosen is refused first for the missing area.
        assertEquals("请选择区域", LoginScreens.toast())

        register.findViewById<EditText>(R.id.mEdtWordSize).setText("味美")
        // Typing the trade name fills the pinyin field without further input.
        assertTrue(register.findViewById<EditText>(R.id.mEdtPinYin).text.isNotEmpty())
        FormScreens.pickFirst(wizard, register.findViewById(R.id.mTvIndustryDes))
        FormScreens.pickFirst(wizard, register.findViewById(R.id.mTvOriginalDes))
        // The name field is composed from the typed trade name and the two first picks.
        assertEquals("味美餐饮店", register.findViewById<TextView>(R.id.mTvName).text.toString())

        val verdict = register.findViewById<TextView>(R.id.mTvDuplicateDes)
        register.findViewById<View>(R.id.mTvDuplicate).performClick()
        // The duplicate check answers asynchronously, so the looper runs for up to 10 seconds
        // until a verdict appears; 味美 is reported as taken.
        Screens.idle(10_000) { verdict.text.isNotEmpty() }
        assertEquals("已有重复字号，请填写新的字号名称", verdict.text.toString())

        register.findViewById<EditText>(R.id.mEdtWordSize).setText("福满")
        register.findViewById<View>(R.id.mTvDuplicate).performClick()
        // Waits specifically for the 没有 verdict, because the previous verdict is still showing and
        // would satisfy a non-empty wait.
        Screens.idle(10_000) { verdict.text.startsWith("没有") }
        assertEquals("没有重复字号，可以使用该字号名称", verdict.text.toString())
        // the name is free, yet the page still wants its area
        register.findViewById<View>(R.id.mBtnCommit).performClick()
        assertEquals("请选择区域", LoginScreens.toast())
        assertEquals("名称登记", title(wizard))
    }

    /**
     * Presses the page's commit button and idles, so the next page or the refusal toast is in
     * place before the caller checks.
     */
    private fun next(wizard: BusinessLicenseApplyActivity, index: Int) {
        page(wizard, index).findViewById<View>(R.id.mBtnCommit).performClick()
        Screens.idle()
    }

    @Test
    fun pagesFollowInOrderAndTheLastOneSubmitsToTheServer() {
        val wizard = openWizard(2)
        // without the name registration there are six pages, the first being the basic information
        assertEquals("基本信息", title(wizard))
        // The fragment is kept so the upload helper can poll its value for the photo address the
        // server returns.
        val basic = wizard.supportFragmentManager.findFragmentByTag("f0") as BusinessLicenseApplyFragment1
        val page0 = page(wizard, 0)
        next(wizard, 0)
        // A first commit on the empty page is refused with the agent toast, and the title does not
        // move.
        assertEquals("请输入委托代理人", LoginScreens.toast())
        assertEquals("基本信息", title(wizard))
        FormScreens.type(page0, R.id.mEdtAgent to "张三", R.id.mEdtAgentCard to "510107199001011234", R.id.mEdtPhone to "13800000001",
            R.id.mEdtPersonNum to "3", R.id.mEdtPriceNum to "50000", R.id.mEdtContactPhone to "13800000001", R.id.mEdtZip to "610041")
        // The returned front photo is kept so the end of the test can compare its bytes with what
        // the stored address serves.
        val front = FormScreens.upload(wizard, page0.findViewById(R.id.mContainerCardFront)) { basic.value.idCardPhoto }
        FormScreens.upload(wizard, page0.findViewById(R.id.mContainerCardBack)) { basic.value.idCardPhotoBack }
        FormScreens.pickFirst(wizard, page0.findViewById(R.id.mTvLicenseWay))
        FormScreens.pickFirst(wizard, page0.findViewById(R.id.mTvSign))
        // Picks the acceptance authority level by level down to the station; the stored
        // acceptanceAuthority is checked at the end.
        FormScreens.choose(wizard, page0.findViewById(R.id.mChooseLayout), listOf("四川省市场监督管理局", "成都市市场监督管理局", "武侯区市场监督管理局", "火车南站市场监管所"))
        next(wizard, 0)
        assertEquals("经营场所", title(wizard))

        val page1 = page(wizard, 1)
        // The business address is chosen level by level, and its area id is checked in the stored
        // application.
        FormScreens.choose(wizard, page1.findViewById(R.id.mChooseLayout), listOf("四川省", "成都市", "武侯区", "火车南站街道", "桐梓林社区"))
        FormScreens.type(page1, R.id.mEdtAddress to "1号")
        FormScreens.pickFirst(wizard, page1.findViewById(R.id.mTvPropertyRight))
        next(wizard, 1)

        val page2 = page(wizard, 2)
        page2.findViewById<View>(R.id.mTvIndustrySector).performClick()
        // The industry sector popup is walked row by row and confirmed with 确定; the last level is
        // later stored as mainIndustryCategoryThree.
        listOf("住宿和餐饮业", "餐饮业", "正餐服务", "确定").forEach { FormScreens.popupRow(it) }
        FormScreens.pickFirst(wizard, page2.findViewById(R.id.mTvBusinessScope))
        next(wizard, 2)
        assertEquals("经营者信息", title(wizard))

        // Page 3's fragment is cast so the uploads can poll the operator photo addresses in its
        // value.
        val operator = wizard.supportFragmentManager.findFragmentByTag("f3") as BusinessLicenseApplyFragment4
        val page3 = page(wizard, 3)
        FormScreens.type(page3, R.id.mTvPersonName to "张三", R.id.mEdtCard to "510107199001011234", R.id.mEdtAddress to "成都市武侯区",
            R.id.mEdtPersonPhone to "13800000001", R.id.mEdtPersonCode to "610041")
        FormScreens.upload(wizard, page3.findViewById(R.id.mContainerCardFront)) { operator.value.photoOfOperatorIdCard }
        FormScreens.upload(wizard, page3.findViewById(R.id.mContainerCardBack)) { operator.value.photoOfOperatorIdCardBack }
        // Each of these selectors takes its first option.
        listOf(R.id.mTvSex, R.id.mTvBirth, R.id.mTvNature, R.id.mTvPersonStatus, R.id.mTvPersonCulture, R.id.mTvPersonFace, R.id.mTvPersonJob)
            .forEach { FormScreens.pickFirst(wizard, page3.findViewById(it)) }
        next(wizard, 3)
        assertEquals("党建信息", title(wizard))
        // no party building: its hidden fields are not asked for
        page(wizard, 4).findViewById<View>(R.id.mCheckBoxBuild).performClick()
        next(wizard, 4)
        assertEquals("材料证明", title(wizard))

        val proof = page(wizard, 5)
        // The last page's commit button is labelled 提交.
        assertEquals("提交", proof.findViewById<TextView>(R.id.mBtnCommit).text.toString())
        next(wizard, 5)
        // Without material proof the submit is refused.
        assertEquals("请完善材料证明信息", LoginScreens.toast())
        proof.findViewById<View>(R.id.tv_info_make_up).performClick()
        // Make-up starts another activity; the started intent is kept so its result can be handed
        // back with the same request.
        val houseRequest = Screens.nextStarted()!!
        val house = Screens.open<ResidenceIdentifyActivity>(houseRequest)
        house.findViewById<TextView>(R.id.tv_choose).performClick()
        FormScreens.clickText(house, "其他")
        // Choosing 其他 leaves exactly one image field, which single() enforces.
        val other = FormScreens.all(house.findViewById<View>(R.id.rv_form), ImageFormView::class.java).single()
        FormScreens.pickPhoto(house, other.findViewById(R.id.iv_image))
        // Waits for the upload to return an address before saving.
        Screens.idle(10_000) { other.getUrl() != null }
        house.findViewById<View>(R.id.btn_save).performClick()
        // The house screen's result intent is delivered to the wizard through its shadow, as the
        // wizard would receive it on return.
        shadowOf(wizard).receiveResult(houseRequest, Activity.RESULT_OK, shadowOf(house).resultIntent)
        next(wizard, 5)
        // The submit reaches the server asynchronously, so the toast is awaited rather than read
        // at once.
        assertEquals("申请成功", LoginScreens.awaitToast("申请成功"))

        // The newest stored application is the one just submitted; its fields are checked against
        // the choices made above.
        val kept = StubServer.store!!.list("businessApplications").last()
        assertEquals(SpUtils.getInstance().decodeString("userId"), kept.get("userId").asString)
        assertEquals("O4", kept.get("acceptanceAuthority").asString)
        assertEquals("510107001001", kept.get("businessAddressAreaId").asString)
        assertEquals("正餐服务", kept.get("mainIndustryCategoryThree").asString)
        assertEquals("1", kept.get("gender").asString)
        assertEquals("3", kept.get("typeOfHouseCertificate").asString)
        // five distinct photos, each address serving what was uploaded
        val photos = listOf("idCardPhoto", "idCardPhotoBack", "photoOfOperatorIdCard", "photoOfOperatorIdCardBack", "other")
            .map { kept.get(it).asString }
        assertEquals(5, photos.toSet().size)
        // Fetching the first stored address returns exactly the bytes of the uploaded front photo.
        assertArrayEquals(front.readBytes(), URL(photos[0]).readBytes())
    }

    @Test
    fun stepRulesRefuseWhatEachPageNeeds() {
        // The view model is built directly, so its checks run without a screen; each refusal still
        // shows a toast.
        val rules = BusinessLicenseApplyViewModel(BusinessLicenseApplyRepository(MainDataSource()))
        val name = BusinessLicenseHandleData().apply {
            areaId = "510107"; fontSize = "福满"; pinyin = "fuman"; industryStatement = "餐饮"; organizationalForm = "店"
        }
        // Complete name data still fails until nameExist records that deduplication was done.
        assertFalse(rules.checkData(name))
        assertEquals("请进行名称去重", LoginScreens.toast())
        name.nameExist = true
        assertTrue(rules.checkData(name))

        val basic = BusinessLicenseHandleData().apply {
            agent = "张三"; idCardPhoto = "f.png"; idCardPhotoBack = "b.png"; certificateNumber = "510107199001011234"
            claimMethod = "2"; contactNumber = "13800000001"
        }
        // Claim method 2 needs a recipient, so it fails on that field; -1 means no method chosen
        // and fails with the choice toast.
        assertFalse(rules.checkData1(basic))
        assertEquals("请输入领取人", LoginScreens.toast())
        basic.claimMethod = "-1"
        assertFalse(rules.checkData1(basic))
        assertEquals("请选择营业执照领取方式", LoginScreens.toast())

        val operator = BusinessLicenseHandleData().apply {
            nameOfOperator = "张三"; photoOfOperatorIdCard = "f.png"; photoOfOperatorIdCardBack = "b.png"
        }
        // Operator data without a certificate number fails on that field.
        assertFalse(rules.checkData4(operator))
        assertEquals("请输入证件号码", LoginScreens.toast())

        // Empty data passes step 5 because the party fields are only required once organization is
        // true. With organization set and -1 as the system, the system choice is refused.
        assertTrue(rules.checkData5(BusinessLicenseHandleData()))
        assertFalse(rules.checkData5(BusinessLicenseHandleData().apply { organization = true; numberOfPeople = "3"; partyOrganizationSystem = "-1" }))
        assertEquals("请选择党组织建制", LoginScreens.toast())
        // Step 6 refuses a null proof.
        assertFalse(rules.checkData6(null))
        assertEquals("请完善材料证明信息", LoginScreens.toast())
    }
}
