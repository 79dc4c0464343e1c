/*
 * Drives the house-certificate screen, opened by its route with type 0, the way a user fills it
 * in. The test picks a certificate kind and a house use from popups, types into text rows, uploads
 * photos into the image rows and presses save until the screen finishes. A refused save shows one
 * toast for the first empty field, so each test fills the fields one at a time and checks each
 * toast in order. The helpers rely on a fixed order: open first, then look fields up under
 * rv_form, wait after each upload for its URL, and read the result only after a successful save.
 */
package com.velvinia.treasure.main

import android.app.Activity
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.ui.activity.residenceIdentify.ResidenceIdentifyActivity
import com.mirovel.dynamic_form.FormScreens as DynForm
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.AddressFormView
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.ChooseFormView
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.FormDataEditView
import com.velvinia.treasure.main.ui.activity.residenceIdentify.view.ImageFormView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The house-certificate material screen, opened by its route: an ownership, a lease-filing and an other-proof certificate. */
@RunWith(RobolectricTestRunner::class)
class ResidenceIdentifyActivityTest {

    @Before
    fun setUp() = Screens.server()

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Navigates the route with type 0 and builds the activity from the intent ARouter started; the
     * !! fails the test if no screen has been started by the time navigation() returns.
     */
    private fun open(): ResidenceIdentifyActivity {
        ARouter.getInstance().build(RouterTable.MAIN_RESIDENCE_IDENTIFY).withInt("type", 0).navigation()
        return Screens.open(Screens.nextStarted()!!)
    }

    /**
     * Form rows are always looked up under this RecyclerView, so a view with the same class or id
     * outside the form, such as in a popup, is never matched.
     */
    private fun form(activity: Activity) = activity.findViewById<android.view.View>(R.id.rv_form)

    /**
     * Idles after the tap so the validation toast, or the finish and its result, is in place
     * before the caller asserts.
     */
    private fun save(activity: Activity) {
        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
        Screens.idle()
    }

    /**
     * pickPhoto only hands the picture to the form. The loop then waits up to 10 seconds until the
     * item reports a URL, meaning the upload has come back, so the next save counts the image as
     * filled.
     */
    private fun upload(activity: Activity, item: ImageFormView) {
        FormScreens.pickPhoto(activity, item.findViewById(R.id.iv_image))
        Screens.idle(10_000) { item.getUrl() != null }
    }

    /**
     * Valid only after a successful save: the screen must be finishing with RESULT_OK, and its
     * intent must carry a BusinessLicenseHandleData under "data", or the !! fails.
     */
    private fun result(activity: Activity): BusinessLicenseHandleData {
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getParcelableExtra("data")!!
    }

    @Test
    fun ownershipRefusesEachEmptyFieldInOrderThenReturnsTheCertificate() {
        val activity = open()
        // With no choice made, the kind row shows the ownership certificate. activity.findViewById
        // returns the kind chooser's tv_choose, the same view the other tests tap to change the
        // kind.
        assertEquals("产权/不动产证明", activity.findViewById<TextView>(R.id.tv_choose).text.toString())
        save(activity)
        assertEquals("请选择房屋用途！", LoginScreens.toast())
        // The ownership form holds exactly one ChooseFormView (single() fails otherwise); its
        // tv_choose opens the house-use popup, and clickText taps the last shown view with that
        // text, which is the popup's row.
        FormScreens.all(form(activity), ChooseFormView::class.java).single().findViewById<TextView>(R.id.tv_choose).performClick()
        FormScreens.clickText(activity, "商业")
        save(activity)
        assertEquals("请上传住改商证明！", LoginScreens.toast())
        val images = FormScreens.all(form(activity), ImageFormView::class.java)
        upload(activity, images[0])
        save(activity)
        assertEquals("请上传租赁合同！", LoginScreens.toast())
        upload(activity, images[1])
        save(activity)
        assertEquals("请上传产权/不动产证明！", LoginScreens.toast())
        // After three refusals the screen is still open: a refused save never finishes it.
        assertFalse(activity.isFinishing)
        upload(activity, images[2])
        save(activity)
        val data = result(activity)
        assertEquals("1", data.typeOfHouseCertificate)
        assertEquals("2", data.houseUse)
        // The three image rows map in form order to certificateOfHousing, leaseContract and
        // ownershipCertificates, which is also the order in which the toasts above asked for them.
        assertEquals(images.map { it.getUrl() }, listOf(data.certificateOfHousing, data.leaseContract, data.ownershipCertificates))
        assertTrue(data.certificateOfHousing!!.startsWith("http://127.0.0.1:"))
    }

    @Test
    fun houseLeaseFilingTakesItsAreaFromThePopup() {
        val activity = open()
        activity.findViewById<TextView>(R.id.tv_choose).performClick()
        FormScreens.clickText(activity, "房屋租赁备案")
        FormScreens.all(form(activity), ChooseFormView::class.java).single().findViewById<TextView>(R.id.tv_choose).performClick()
        FormScreens.clickText(activity, "住宅")
        save(activity)
        assertEquals("请选择所在区域！", LoginScreens.toast())
        FormScreens.all(form(activity), AddressFormView::class.java).single().findViewById<TextView>(R.id.tv_choose).performClick()
        for (area in listOf("四川省", "成都市", "锦江区", "春熙路街道", "和平社区")) DynForm.clickRow(activity, area)
        val edits = FormScreens.all(form(activity), FormDataEditView::class.java)
        // The first three edit rows take the address, the name and the ID number in form order.
        // edits[3] is left empty, so this save stops at the contract-record-number toast.
        for ((i, text) in listOf("红星路1号", "张三", "11010519491231002X").withIndex()) edits[i].setContent(text)
        save(activity)
        assertEquals("请填写合同备案号！", LoginScreens.toast())
        edits[3].setContent("BA2024001")
        // Each image row is uploaded in turn, and each upload waits for its own URL before the
        // next tap.
        for (image in FormScreens.all(form(activity), ImageFormView::class.java)) upload(activity, image)
        save(activity)
        val data = result(activity)
        // Lease filing saves kind "2" and house use "1", plus the regionId reached by the five
        // area rows tapped above and the filing number typed into edits[3].
        assertEquals(listOf("2", "1", "510104001001", "BA2024001"), listOf(data.typeOfHouseCertificate, data.houseUse, data.regionId, data.contractRecordNo))
        assertTrue(data.acceptanceRecordForm!!.startsWith("http://127.0.0.1:"))
    }

    /**
     * The other-proof kind has a single image row (single() fails if it has more), so one upload
     * is all a save needs.
     */
    @Test
    fun otherProofNeedsItsUpload() {
        val activity = open()
        activity.findViewById<TextView>(R.id.tv_choose).performClick()
        FormScreens.clickText(activity, "其他")
        save(activity)
        assertEquals("请上传其他证明材料！", LoginScreens.toast())
        upload(activity, FormScreens.all(form(activity), ImageFormView::class.java).single())
        save(activity)
        val data = result(activity)
        assertEquals("3", data.typeOfHouseCertificate)
        assertTrue(data.other!!.startsWith("http://127.0.0.1:"))
    }
}
