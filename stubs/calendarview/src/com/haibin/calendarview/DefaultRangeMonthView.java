// Stand-in for the haibin CalendarView library: the plain range grid used when the layout names
// no month view.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

final class DefaultRangeMonthView extends RangeMonthView {
    DefaultRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
            boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // Fills the same plain band for every day in the range and ignores isSelectedPre and
        // isSelectedNext, where the library's default rounds the ends of the range.
        canvas.drawRect(x, y + mItemHeight * 0.1f, x + mItemWidth, y + mItemHeight * 0.9f,
                mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y,
            boolean isSelected) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f,
                mTextBaseLine + y, isSelected ? mSelectTextPaint : calendar.isCurrentMonth()
                        ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
