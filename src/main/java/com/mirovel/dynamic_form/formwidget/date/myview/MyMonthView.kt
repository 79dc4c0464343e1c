/*
 * Draws each day cell of a single-selection month grid. onPreviewHook sizes a shared radius from
 * the cell size, onDrawSelected paints the selection circle, and onDrawText paints the label. The
 * first of each month shows a month label instead of its number, and today gets a ring when it is
 * not selected.
 */
package com.mirovel.dynamic_form.formwidget.date.myview

import android.content.Context
import android.graphics.Canvas
import com.blankj.utilcode.util.ConvertUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import kotlin.math.min

class MyMonthView(context: Context) : MonthView(context) {
    /**
     * Radius shared by the selection circle and today's ring; it stays zero until onPreviewHook
     * runs.
     */
    private var mRadius = 0

    override fun onPreviewHook() {
        // Integer division happens first: a 100 by 120 px cell gives 100 / 11 = 9, then 9 * 4 = 36
        // px, a little under half the cell width.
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
        val cx = x + mItemWidth / 2
        val textY = mTextBaseLine + y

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
                    var cx2 = x + mItemWidth / 2
                    var cy = y + mItemHeight / 2
                    // Converting 1 dp to pixels keeps the visible ring the same width on any
                    // screen density.
                    var radius2 = mRadius - ConvertUtils.dp2px(1f)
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
                // Today's number uses the same paint as the outer circle, so it stands out against
                // the inner fill. Other unselected days are split by whether they belong to the
                // shown month.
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
        hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        canvas.drawCircle(
            cx.toFloat(),
            cy.toFloat(),
            mRadius.toFloat(),
            mSelectedPaint
        )
        // Returns true, unlike the range view, which returns false from its own onDrawSelected.
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
    }

}
