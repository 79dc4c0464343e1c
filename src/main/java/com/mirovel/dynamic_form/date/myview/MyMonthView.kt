/*
 * Draws each cell of a month grid for the CalendarView library. The base class calls onPreviewHook
 * before drawing, which sizes the radius shared by the selection circle and the today marker. Then
 * onDrawSelected paints the selection circle and onDrawText lays the label over it. The first day
 * of every month is labelled with its month number plus 月 instead of the day number.
 */
package com.mirovel.dynamic_form.date.myview

import android.content.Context
import android.graphics.Canvas
import com.blankj.utilcode.util.ConvertUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

/**
 * 描述	      ：自定义月视图
 */
class MyMonthView(context: Context) : MonthView(context) {
    /**
     * Radius in pixels for every circle this view draws; it stays 0 until onPreviewHook runs.
     */
    private var mRadius = 0

    override fun onPreviewHook() {
        // Integer maths: a 99 by 120 cell gives 99 / 11 = 9, then 9 * 4 = 36 px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 4
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // Text sits on the cell's baseline offset, horizontally at the cell centre.
        val cY = y + mTextBaseLine
        val cX: Int = x + mItemWidth / 2
        //判断每个月的第一天
        if (calendar.day == 1 && isSelected) {
            canvas.drawText(calendar.month.toString() + "月", cX.toFloat(), cY.toFloat(), mSelectTextPaint)
        } else if (calendar.day == 1) {
            canvas.drawText(calendar.month.toString() + "月", cX.toFloat(), cY.toFloat(), mCurDayTextPaint)
        } else {
            if (isSelected) {
                canvas.drawText(calendar.day.toString(), cX.toFloat(), cY.toFloat(), mSelectTextPaint)
            } else {
                //判断当前天
                if (calendar.isCurrentDay) {
                    // When today is not selected, a circle in the current-day paint is drawn
                    // first, then a circle 1 dp smaller in the selected-text paint over it. If
                    // both paints fill, only a thin rim of the first remains, and the day number
                    // goes on top.
                    val mX = x + mItemWidth / 2
                    val mY = y + mItemHeight / 2
                    val mRadius2 = mRadius - ConvertUtils.dp2px((1).toFloat())
                    canvas.drawCircle(
                        mX.toFloat(),
                        mY.toFloat(),
                        mRadius.toFloat(),
                        mCurDayTextPaint
                    )
                    canvas.drawCircle(
                        mX.toFloat(),
                        mY.toFloat(),
                        mRadius2.toFloat(),
                        mSelectTextPaint
                    )
                    canvas.drawText(
                        calendar.day.toString(),
                        mX.toFloat(),
                        cY.toFloat(),
                        mCurDayTextPaint
                    )
                } else {
                    canvas.drawText(
                        calendar.day.toString(),
                        cX.toFloat(),
                        cY.toFloat(),
                        if (calendar.isCurrentDay) {
                            mCurDayTextPaint
                        } else if (calendar.isCurrentMonth) {
                            mCurMonthTextPaint
                        } else {
                            mOtherMonthTextPaint
                        }
                    )
                }
            }
        }
    }

    /**
     * Fills one circle of mRadius centred in the cell with the selection paint and returns true to
     * the base class.
     */
    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        val cX = x + mItemWidth / 2
        val cY = y + mItemHeight / 2
        canvas.drawCircle(
            cX.toFloat(),
            cY.toFloat(),
            mRadius.toFloat(),
            mSelectedPaint
        )
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {

    }
}
