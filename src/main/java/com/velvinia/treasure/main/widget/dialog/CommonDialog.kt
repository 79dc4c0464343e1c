/*
 * Builds and shows the app's dialogs: centered confirm/cancel, photo and two-choice dialogs
 * through DialogBuilder, an XPopup camera/album chooser, a bottom CommonPopWindow, and pickerview
 * option and date pickers. The dialog methods inflate a layout, fill in or hide its views, and
 * wire each click to dismiss first and then call the caller's listener. The picker methods pass a
 * custom layout together with a PickerCommonListener or TimerCommonListener, and give that
 * listener the built picker only after build(). The time pickers differ only in date range and
 * initial selection, and they are returned without being shown.
 */
package com.velvinia.treasure.main.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.mirovel.dynamic_form.access.xpopup.CameraPopupWindow
import com.mirovel.dynamic_form.access.xpopup.XpopOnClickListen
import com.velvinia.lib_base.view.CommonPopWindow
import com.velvinia.treasure.main.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * 公共的dialog
 */

object CommonDialog {

    /**
     * 配合DialogBuilder使用
     */
    fun likeIosChannelDialog(context: Context?, tipMsg: String?, btnSureText: String?, btnCancelText: String?,
                             confirmListener: CustomDialogConfirmClickListener?, cancelClickListener: CustomDialogCancelClickListener?
                             , showStatusIcon: Boolean, statusIconResId: Int = 0): View {
        // The builder is created before the click listeners so that both buttons can close the
        // same dialog.
        val builder = DialogBuilder(context, false)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.module_main_dialog_like_ios_center_view, null, false)
        val tvMessage = dialogView.findViewById<TextView>(R.id.tipMessage)
        val tvStatusIcon = dialogView.findViewById<ImageView>(R.id.tv_status_icon)
        val btnSure = dialogView.findViewById<Button>(R.id.btnSure)
        val btnCancle = dialogView.findViewById<Button>(R.id.btnCancle)


        // A null or empty text leaves the layout's default in place, so passing "" for btnSureText
        // keeps the layout's own button label.
        if (!tipMsg.isNullOrEmpty()) {
            tvMessage.text = tipMsg
        }
        if (!btnSureText.isNullOrEmpty()) {
            btnSure.text = btnSureText
        }

        if (!btnCancelText.isNullOrEmpty()) {
            btnCancle.text = btnCancelText
        }

        // Visibility is set in both branches, so the layout's own visibility for the icon never
        // applies.
        if (showStatusIcon) {
            tvStatusIcon.visibility = View.VISIBLE
        } else {
            tvStatusIcon.visibility = View.GONE
        }

        // The default 0 and negative ids keep the layout's image, and only positive ids replace
        // it. Setting the image does not change visibility, so with showStatusIcon false a given
        // id loads into a hidden view.
        if (statusIconResId > 0) {
            tvStatusIcon.setImageResource(statusIconResId)
        }


        // The dialog is dismissed before the listener runs, so it is already closed when the
        // callback starts; a null listener just closes the dialog.
        btnSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                builder.dismiss()
                confirmListener?.clickConfirm()
            }
        })
        btnCancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                builder.dismiss()
                cancelClickListener?.clickCancel()
            }
        })
        // Back and outside taps also close the dialog, and neither path calls confirmListener or
        // cancelClickListener.
        builder.setDialogView(dialogView)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setIsCancleOnTouchOutside(true)
                .show()

        // The inflated view is returned so callers can reach its children after the dialog is
        // shown.
        return dialogView
    }

    /**
     * 选择拍照
     */
    fun showTakePhotoDialog(context: Context,takeDialogOpenClickListener:TakeDialogOpenClickListener,
            takeDialogSelectClickListener:TakeDialogSelectClickListener): View {
        val window = CameraPopupWindow(context, false)
        XPopup.Builder(context)
            .setPopupCallback(object : XPopupCallback {
                // Only onBackPressed, which returns true for every back press, and onCreated
                // contain code; the other callbacks are empty.
                override fun onShow(popupView: BasePopupView?) {

                }

                override fun onDismiss(popupView: BasePopupView?) {

                }

                override fun beforeShow(popupView: BasePopupView?) {

                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

                }

                override fun beforeDismiss(popupView: BasePopupView?) {

                }

                override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {

                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return true
                }

                // The click handlers are attached once XPopup has created the popup. They only
                // forward to the caller's listeners, and this code does not dismiss the popup.
                override fun onCreated(popupView: BasePopupView?) {
                    window.setFromCameraClick(object : XpopOnClickListen {
                        override fun onClick() {
                            takeDialogOpenClickListener.clickOpen()
                        }
                    })
                    window.setFormAlbumClick(object : XpopOnClickListen {
                        override fun onClick() {
                            takeDialogSelectClickListener.clickSelect()
                        }
                    })
                }
            }).asCustom(window)
            .show()
        // The popup itself is returned as the View, so the caller can dismiss it after a choice.
        return window
    }

    /**
     * 显示通用弹窗
     */
    fun showAnyOptionsDialog(context: Context, viewClickListener: CommonPopWindow.ViewClickListener): CommonPopWindow {

        // The window height is 60% of the screen height, rounded, so heightPixels 1921 gives
        // 1152.6, which rounds to 1153 px.
        val windowManager = context.resources
        val displayMetrics = windowManager.displayMetrics
        val screenHeight = (displayMetrics.heightPixels * 0.6f).roundToInt()

        // The window is returned from build(), and this method makes no show call of its own.
        return CommonPopWindow.newBuilder()
                .setView(R.layout.pop_address_selector_bottom)
                .setBackgroundDrawable(BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
                .setViewOnClickListener(viewClickListener)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(ColorDrawable(999999))
                .build(context)
    }

    /**
     * 显示图片弹窗
     */
    fun showPhotoDialog(context: Context?, url: String?): View {
        // Same builder pattern as likeIosChannelDialog, but with a single image view.
        val builder = DialogBuilder(context, false)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.module_main_dialog_photo_show, null, false)
        val imgPic = dialogView.findViewById<ImageView>(R.id.img_pic)

        // Context must be non-null, because !! throws NullPointerException otherwise; a null or
        // unloadable url is left to Glide.
        Glide.with(context!!)
            .load(url)
            .into(imgPic)

        // Tapping the image is the only in-view way to close the dialog; back and outside taps
        // also close it.
        imgPic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                builder.dismiss()
            }
        })

        // The dialog fills the screen in both directions, and the image is centered in it.
        builder.setDialogView(dialogView)
            .setWidthHeightMatchParent()
            .setGravity(Gravity.CENTER)
            .setCancelable(true)
            .setIsCancleOnTouchOutside(true)
            .show()
        return dialogView
    }

    /**
     * @param context
     * @param onOptionsSelectListener
     */
    fun <T> showNormalOptions(context: Context, options1Items: List<T>?, options2Items: List<T>?, options3Items: List<T>?, onOptionsSelectListener: OnOptionsSelectListener) {

        // The listener must exist before setLayoutRes, but it can only receive the picker after
        // build(); its click handlers read the picker only when tapped.
        val listener = PickerCommonListener<T>()
        val pvOptions = OptionsPickerBuilder(context, onOptionsSelectListener)
                .setLayoutRes(R.layout.module_main_dialog_options_show, listener)
                .setTextColorOut(ContextCompat.getColor(context, R.color.color_666666))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_333333))
                .setContentTextSize(22)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffffff)
                .build<T>()

        listener.setView(pvOptions)
        pvOptions.setPicker(options1Items)
        //三级联动选择器
        pvOptions.setNPicker(options1Items, options2Items, options3Items)
        // Unlike the time pickers, this one is shown right away and nothing is returned.
        pvOptions.show()
    }

    /**
     * 显示时间下拉选择器 最小日期1970 最大日期 2099
     * @param selectedDate 已选的时间
     */
    fun showTimePicker(context: Context?, selectedDate: Calendar?, onTimeSelectListener: OnTimeSelectListener?): TimePickerView {
        // getInstance gives the current moment, and set(y, m, d) uses 0-based months, so (1970, 0,
        // 1) is January 1 and (2099, 11, 31) is December 31, both keeping the current time of day.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        startDate.set(1970, 0, 1)
        endDate.set(2099, 11, 31)

        val listener = TimerCommonListener()
        // The type array turns on year, month and day and turns off hour, minute and second, so
        // only the first three of the six labels ever appear.
        val pvTime = TimePickerBuilder(context, onTimeSelectListener)
                .setLayoutRes(R.layout.module_main_dialog_date_show, listener)
                .setType(booleanArrayOf(true, true, true, false, false, false))

                .setContentTextSize(22)
                .setTextColorOut(ContextCompat.getColor(context!!, R.color.color_666666))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_333333))
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .isDialog(false)
                .setBgColor(Color.WHITE)
                .build()

        // The picker is handed to the listener after build(); the caller still has to call show().
        listener.setView(pvTime)
        return pvTime
    }

    /**
     * 显示时间下拉选择器 最小日期当前日期 最大日期 2099
     * @param selectedDate 已选的时间
     */
    fun showTodayTimePicker(context: Context?, selectedDate: Calendar?, onTimeSelectListener: OnTimeSelectListener?): TimePickerView {
        // The start date is left at the current moment, so no day earlier than today can be
        // picked.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        endDate.set(2099, 11, 31)

        val listener = TimerCommonListener()
        val pvTime = TimePickerBuilder(context, onTimeSelectListener)
                .setLayoutRes(R.layout.module_main_dialog_date_show, listener)
                .setType(booleanArrayOf(true, true, true, false, false, false))

                .setContentTextSize(22)
                .setTextColorOut(ContextCompat.getColor(context!!, R.color.color_666666))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_333333))
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .isDialog(false)
                .setBgColor(Color.WHITE)
                .build()

        listener.setView(pvTime)
        return pvTime
    }

    /**
     * 显示时间下拉选择器 最小日期1970 最大日期 2050
     */
    fun showTimePicker(context: Context?, onTimeSelectListener: OnTimeSelectListener?): TimePickerView {
        // No setDate call is made, so the starting selection is the library's default.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        startDate.set(1970, 0, 1)
        endDate.set(2050, 11, 31)

        val listener = TimerCommonListener()
        val pvTime = TimePickerBuilder(context, onTimeSelectListener)
                .setLayoutRes(R.layout.module_main_dialog_date_show, listener)
                .setType(booleanArrayOf(true, true, true, false, false, false))

                .setContentTextSize(22)
                .setTextColorOut(ContextCompat.getColor(context!!, R.color.color_666666))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_333333))
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .isDialog(false)
                .setBgColor(Color.WHITE)
                .build()

        listener.setView(pvTime)
        return pvTime
    }


    /**
     * Supplies the cancel and confirm buttons for the custom options layout, and acts on the
     * picker that was stored through setView.
     */
    class PickerCommonListener<T> : CustomListener {

        /**
         * The field stays null until setView is called, and the safe calls make taps before that
         * do nothing.
         */
        private var mOptionsPicker: OptionsPickerView<T>? = null

        fun setView(view: OptionsPickerView<T>?) {
            mOptionsPicker = view
        }

        /**
         * The layout must contain views with ids tv_cancel and tv_commit; otherwise
         * setOnClickListener is called on a missing view and throws.
         */
        override fun customLayout(v: View) {
            v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mOptionsPicker?.dismiss()
                }
            })
            val tvSubmit = v.findViewById<TextView>(R.id.tv_commit)
            v.findViewById<View>(R.id.tv_commit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // returnData passes the current selection to the OnOptionsSelectListener given
                    // to the builder before the picker closes, while cancel closes it with no
                    // callback.
                    mOptionsPicker?.returnData()
                    mOptionsPicker?.dismiss()
                }
            })
        }
    }

    /**
     * Same cancel and confirm wiring as PickerCommonListener, written with lambdas for a
     * TimePickerView.
     */
    class TimerCommonListener : CustomListener {

        private var mTimePicker: TimePickerView? = null

        fun setView(view: TimePickerView?) {
            mTimePicker = view
        }

        override fun customLayout(v: View) {
            v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { mTimePicker?.dismiss() }
            v.findViewById<TextView>(R.id.tv_commit).setOnClickListener {
                // Confirm reports the chosen date to the OnTimeSelectListener, then closes; cancel
                // only closes.
                mTimePicker?.returnData()
                mTimePicker?.dismiss()
            }
        }
    }


    /**
     * 营业执照的选择
     */
    fun showBusinessDialog(context: Context?, itemClick: CustomDialogItemClickListener?,cancelable:Boolean) {
        // Shows a two-choice dialog and returns nothing, so the caller cannot keep a reference to
        // close it.
        val builder = DialogBuilder(context, false)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.module_main_dialog_business_lisence, null, false)
        val container1 = dialogView.findViewById<LinearLayout>(R.id.mContainer1)
        val container2 = dialogView.findViewById<LinearLayout>(R.id.mContainer2)

        // Positions are 1-based: the first container reports 1 and the second reports 2, each
        // after the dialog closes.
        container1.setOnClickListener {
            builder.dismiss()
            itemClick?.itemClick(1)
        }
        container2.setOnClickListener {
            builder.dismiss()
            itemClick?.itemClick(2)
        }
        // With cancelable false, neither back nor an outside tap closes the dialog, so choosing a
        // container is the only way out.
        builder.setDialogView(dialogView)
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelable)
                .setIsCancleOnTouchOutside(cancelable)
                .show()
    }

    /**
     * 单一的确定按钮接口
     */
    interface CustomDialogConfirmClickListener {
        /**
         * Called after the dialog has been dismissed by the confirm button.
         */
        fun clickConfirm()
    }

    /**
     * 取消按钮接口
     */
    interface CustomDialogCancelClickListener {
        /**
         * Called after the cancel button dismisses the dialog, but not when back or an outside tap
         * closes it.
         */
        fun clickCancel()
    }

    /**
     * 项点击接口
     */
    interface CustomDialogItemClickListener {
        /**
         * 项点击回调
         * @param itemPosition 项的位置(item Position)
         */
        fun itemClick(itemPosition: Int)
    }


    /**
     * Being a fun interface, it lets callers pass a Kotlin lambda where showTakePhotoDialog
     * expects this listener.
     */
    fun interface TakeDialogOpenClickListener{
        fun clickOpen()
    }
    fun interface TakeDialogSelectClickListener{
        fun clickSelect()
    }


}
