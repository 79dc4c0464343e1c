// Stand-in for the haibin CalendarView library: the month grid of range selection; each day in
// the chosen range goes to onDrawSelected with whether its neighbours are in the range too.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseMonthView {
    public RangeMonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
            boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y,
            boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
            boolean hasScheme, boolean isSelected);

    @Override
    void drawCell(Canvas canvas, Calendar day, int index, int x, int y) {
        boolean selected = calendarView != null && calendarView.isInRange(day);
        boolean drawnSelected = false;
        if (selected) {
            boolean pre = index > 0 && calendarView.isInRange(mItems.get(index - 1));
            boolean next = index + 1 < mItems.size()
                    && calendarView.isInRange(mItems.get(index + 1));
            drawnSelected = onDrawSelected(canvas, day, x, y, false, pre, next);
        }
        onDrawText(canvas, day, x, y, false, selected && drawnSelected);
    }
}
