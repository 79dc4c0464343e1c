// Stand-in for the haibin CalendarView library: the grid of one month (6 weeks of 7 days,
// Sunday first). It sets up the cell size and paints that subclasses use, calls onPreviewHook
// before drawing, asks the subclass to draw each cell, and passes taps to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected List<Calendar> mItems = new ArrayList<>();
    CalendarView calendarView;

    public BaseMonthView(Context context) {
        super(context);
        float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[] {mCurMonthTextPaint, mOtherMonthTextPaint,
                mCurDayTextPaint, mSelectTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        mCurMonthTextPaint.setColor(Color.parseColor("#333333"));
        mOtherMonthTextPaint.setColor(Color.parseColor("#CCCCCC"));
        mCurDayTextPaint.setColor(Color.parseColor("#0052FE"));
        mSelectTextPaint.setColor(Color.WHITE);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.parseColor("#0052FE"));
        mSchemePaint.setAntiAlias(true);
        mItemHeight = (int) (48 * getResources().getDisplayMetrics().density);
    }

    /** Called before each drawing pass, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Draws the cell of day at (x, y), the cell's top left corner. */
    abstract void drawCell(Canvas canvas, Calendar day, int index, int x, int y);

    void setMonth(int year, int month) {
        mItems = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 42; i++) {
            mItems.add(Calendar.of(c, year, month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty() || getWidth() == 0) {
            return;
        }
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        // Subclasses draw each day through the single drawCell call, where the library's MonthView
        // subclasses implement onDrawSelected, onDrawScheme and onDrawText instead.
        for (int i = 0; i < mItems.size(); i++) {
            drawCell(canvas, mItems.get(i), i, (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && calendarView != null) {
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(5, (int) (event.getY() / mItemHeight));
            int index = row * 7 + column;
            if (index >= 0 && index < mItems.size()) {
                calendarView.onDayClicked(mItems.get(index));
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
