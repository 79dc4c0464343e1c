// Stand-in for the haibin CalendarView library: the plain month grid used when the layout names
// no month view: a filled circle on the selected day(s) and the day numbers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

final class DefaultMonthView extends MonthView {
    DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
            boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f,
                Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f,
                mTextBaseLine + y, isSelected ? mSelectTextPaint : calendar.isCurrentDay()
                        ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint
                        : mOtherMonthTextPaint);
    }
}
