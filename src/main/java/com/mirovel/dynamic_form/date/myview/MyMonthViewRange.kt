/*
 * Draws a month grid for a date-range CalendarView, shaped like MyMonthView: same circle radius,
 * same labels (month number plus 月 on the first day, today marked by a ring) and the same
 * base-class text paints. What differs is the selection background. Each selected day's cell is
 * painted according to whether its grid neighbours are selected too: a band joins it to them and a
 * circle marks the ends, so a range reads as one strip with rounded ends.
 */
package com.mirovel.dynamic_form.date.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.blankj.utilcode.util.ConvertUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeMonthView

class MyMonthViewRange(context: Context) : RangeMonthView(context) {
    private var mRadius: Int = 0

    /**
     * Fill for the band that links neighbouring selected days.
     */
    private val paintRect = Paint()
    private val curMonthTextPaint = Paint()

    init {
        paintRect.color = Color.parseColor("#0052FE")


        curMonthTextPaint.color = Color.parseColor("#ff262626")
        curMonthTextPaint.typeface = Typeface.DEFAULT_BOLD
    }
    override fun onPreviewHook() {
        // Same sizing as MyMonthView: a 99 by 120 cell gives 99 / 11 * 4 = 36 px.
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
        val cY = y + mTextBaseLine
        val cX: Int = x + mItemWidth / 2
        //判断每个月的第一天
        if (calendar.day == 1 && isSelected) {
            canvas.drawText(
                calendar.month.toString() + "月",
                cX.toFloat(),
                cY.toFloat(),
                mSelectTextPaint
            )
        } else if (calendar.day == 1) {
            canvas.drawText(
                calendar.month.toString() + "月",
                cX.toFloat(),
                cY.toFloat(),
                mCurDayTextPaint
            )
        } else {
            if (isSelected) {
                canvas.drawText(
                    calendar.day.toString(),
                    cX.toFloat(),
                    cY.toFloat(),
                    mSelectTextPaint
                )
            } else {
                //判断当前天
                if (calendar.isCurrentDay) {
                    // The ring is centred on the cell's vertical middle, while the number keeps
                    // the text baseline.
                    val mY = y + mItemHeight / 2
                    val mRadius2 = mRadius - ConvertUtils.dp2px((1).toFloat())
                    canvas.drawCircle(
                        cX.toFloat(),
                        mY.toFloat(),
                        mRadius.toFloat(),
                        mCurDayTextPaint
                    )
                    canvas.drawCircle(
                        cX.toFloat(),
                        mY.toFloat(),
                        mRadius2.toFloat(),
                        mSelectTextPaint
                    )
                    canvas.drawText(
                        calendar.day.toString(),
                        cX.toFloat(),
                        cY.toFloat(),
                        mCurDayTextPaint
                    )
                } else {
                    canvas.drawText(
                        calendar.day.toString(), cX.toFloat(), cY.toFloat(),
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
     * isSelectedPre and isSelectedNext tell whether the cells before and after this one are also
     * selected, and they choose which part of the cell the band covers.
     */
    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean
    ): Boolean {

        val cX = x + mItemWidth / 2
        val cY = y + mItemHeight / 2
        val top: Float = mTextBaseLine

        // Every band is 2 * mRadius tall, matching the circle's diameter, so band and circle edges
        // line up.
        if (isSelectedPre) {
            if (isSelectedNext) {
                // Middle of a range: the band spans the full cell width with no circle, touching
                // both neighbours.
                canvas.drawRect((x).toFloat(), cY - mRadius.toFloat(),
                    x + mItemWidth.toFloat(), cY + mRadius.toFloat(), paintRect)
            } else {
                // Last day of a range: the band runs from the left edge to the centre, and the
                // circle drawn over it rounds off the end.
                canvas.drawRect(
                    (x).toFloat(), (cY - mRadius).toFloat(),
                    (cX).toFloat(), (cY + mRadius).toFloat(), paintRect)
                canvas.drawCircle(
                    (cX).toFloat(),
                    (cY).toFloat(),
                    mRadius.toFloat(),
                    mSelectedPaint
                )
            }
        } else {
            // First day of a range gets a band from the centre to the right edge; a lone selected
            // day skips the band and gets only the circle.
            if (isSelectedNext) {
                canvas.drawRect((cX).toFloat(), cY - mRadius.toFloat(),
                    x + mItemWidth.toFloat(), cY + mRadius.toFloat(), paintRect
                )
            }
            canvas.drawCircle(
                (cX).toFloat(),
                (cY).toFloat(),
                mRadius.toFloat(),
                mSelectedPaint
            )
        }
        // Unlike MyMonthView, this returns false to the base class.
        return false
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, isSelected: Boolean) {
        TODO("not implemented")
    }
}
