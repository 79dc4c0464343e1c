// Stand-in for the haibin CalendarView library: the month grid of single selection, drawn by the
// subclass through onDrawSelected (for the selected day; true to have onDrawText told it is
// selected), onDrawScheme and onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {
    public MonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
            boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
            boolean hasScheme, boolean isSelected);

    @Override
    void drawCell(Canvas canvas, Calendar day, int index, int x, int y) {
        boolean selected = calendarView != null && day.equals(calendarView.getSelectedCalendar());
        boolean drawnSelected = false;
        if (selected) {
            drawnSelected = onDrawSelected(canvas, day, x, y, false);
        }
        onDrawText(canvas, day, x, y, false, selected && drawnSelected);
    }
}
