/*
 * Draws the day cells of a range-selection month grid. onPreviewHook sizes the radius,
 * onDrawSelected paints circles and connecting bands for selected days, and onDrawText paints the
 * labels. Text drawing matches the single-selection view, with month labels on each first day and
 * a ring on an unselected today. The band shape depends on whether the days before and after are
 * also selected, so a run of days reads as one bar with rounded ends.
 */
package com.mirovel.dynamic_form.formwidget.date.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.blankj.utilcode.util.ConvertUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeMonthView
import kotlin.math.min

class MyMonthViewRange(context: Context) : RangeMonthView(context) {
    /**
     * Half the height of every band and the radius of every end circle, so the bands and circles
     * line up exactly.
     */
    private var mRadius = 0
    /**
     * Fill for the bands between selected days; its colour is set once in init.
     */
    private val paintRect = Paint()
    private val curMonthTextPaint = Paint()

    init {
        paintRect.color = Color.parseColor("#0052FE")
        curMonthTextPaint.setColor(Color.parseColor("#ff262626"))
        curMonthTextPaint.setTypeface(Typeface.DEFAULT_BOLD)
    }

    override fun onPreviewHook() {
        // Uses the same formula as the single-selection view: a 110 by 130 px cell gives 110 / 11
        // * 4 = 40 px.
        mRadius = min(mItemWidth, mItemHeight) / 11 * 4
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val textY = mTextBaseLine + y
        val cx = x + mItemWidth / 2

        // The first day of a month shows the month label instead of the day number
        if (calendar.day == 1 && isSelected) {
            canvas.drawText(
                "${calendar.month}月",
                cx.toFloat(),
                textY,
                mSelectTextPaint
            )
        } else if (calendar.day == 1) {
            canvas.drawText(
                "${calendar.month}月",
                cx.toFloat(),
                textY,
                mCurDayTextPaint
            )
        } else {
            if (isSelected) {
                canvas.drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    textY,
                    mSelectTextPaint
                )
            } else {
                // Today is drawn as a ring: outer circle, then a slightly smaller inner fill
                if (calendar.isCurrentDay) {
                    val cx2 = x + mItemWidth / 2
                    val cy = y + mItemHeight / 2
                    val radius2 = mRadius - ConvertUtils.dp2px(1f)
                    canvas.drawCircle(
                        cx2.toFloat(),
                        cy.toFloat(),
                        mRadius.toFloat(),
                        mCurDayTextPaint
                    )
                    canvas.drawCircle(
                        cx2.toFloat(),
                        cy.toFloat(),
                        radius2.toFloat(),
                        mSelectTextPaint
                    )
                }
                // Today's number takes the outer ring's paint, while other days take the
                // shown-month or other-month paint.
                canvas.drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    textY,
                    if (calendar.isCurrentDay)
                        mCurDayTextPaint
                    else if (calendar.isCurrentMonth)
                        mCurMonthTextPaint
                    else
                        mOtherMonthTextPaint
                )
            }
        }
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        val baseLine = mTextBaseLine

        // Connect neighbouring selected days with a band, and cap the range ends with a circle
        if (isSelectedPre) {
            // Middle of a run: the band spans the full cell width and joins both neighbours.
            if (isSelectedNext) {
                canvas.drawRect(
                    x.toFloat(),
                    cy - mRadius.toFloat(),
                    x + mItemWidth.toFloat(),
                    cy + mRadius.toFloat(),
                    paintRect
                )
            } else {
                // Last day of a run: the band covers only the left half, and the circle drawn
                // after it rounds off the end.
                canvas.drawRect(
                    x.toFloat(),
                    cy - mRadius.toFloat(),
                    cx.toFloat(),
                    cy + mRadius.toFloat(),
                    paintRect
                )
                canvas.drawCircle(
                    cx.toFloat(),
                    cy.toFloat(),
                    mRadius.toFloat(),
                    mSelectedPaint
                )
            }
        } else {
            if (isSelectedNext) {
                // First day of a run: the band covers only the right half, reaching toward the
                // next selected day.
                canvas.drawRect(
                    cx.toFloat(),
                    cy - mRadius.toFloat(),
                    x + mItemWidth.toFloat(),
                    cy + mRadius.toFloat(),
                    paintRect
                )
            }
            // Drawn after any band so the circle sits on top of it; a day with no selected
            // neighbour is shown as a lone circle.
            canvas.drawCircle(
                cx.toFloat(),
                cy.toFloat(),
                mRadius.toFloat(),
                mSelectedPaint
            )
        }

        // Returns false, unlike the single-selection view, which returns true.
        return false
    }

    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        isSelected: Boolean
    ) {
        TODO("not implemented")
    }


}
