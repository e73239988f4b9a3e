/*
 * Draws one calendar month on a canvas, with no child views: a row of localized weekday labels,
 * then a grid of CalendarDay cells. onMeasure derives the column width from the available width
 * and the height from the number of week rows. Drawing uses those sizes to place the labels, day
 * numbers, today and selection circles, and job dots. On ACTION_UP a tap is mapped back to a
 * [column,row] cell, stored as the selection and reported to a DaySelectedListener with a month
 * offset of -1, 0 or 1. Until days are supplied, through the constructor or setDays, the view
 * measures and draws like a plain View.
 */
package com.velvotia.serveturelibrary.provider.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.calendar.model.CalendarDay;
import com.velvotia.serveturelibrary.util.LanguageManager;

/**
 * View contains a calendar month with week labels
 */
public class CalendarMonthView extends View {

    /**
     * Read once, when the view is built, in Sunday-first order, so index i is the label for column
     * i.
     */
    private final String[] dayLabels = {

            LanguageManager.getInstance().getString(R.string.sunday_short),
            LanguageManager.getInstance().getString(R.string.monday_short),
            LanguageManager.getInstance().getString(R.string.tuesday_short),
            LanguageManager.getInstance().getString(R.string.wednesday_short),
            LanguageManager.getInstance().getString(R.string.thursday_short),
            LanguageManager.getInstance().getString(R.string.friday_short),
            LanguageManager.getInstance().getString(R.string.saturday_short)
    };

    private DaySelectedListener daySelectedListener;
    private int labelHeight;
    private int columnHeight;
    private int columnWidth;
    private Paint labelPaint;
    private Paint paint;
    private Paint currentDayPaint;
    private Paint lightPaint;
    private int width;
    private int height;
    /**
     * Indexed as [row][column], where the row is the week. The drawing and bounds code assumes
     * every row has the same length as row 0.
     */
    private CalendarDay[][] days;
    /**
     * Holds [column,row], the reverse of how days is indexed. It stays null until setSelectedDay
     * is called, and while it is null taps are ignored.
     */
    private int[] selectedIndices;
    private float indicatorRadius;

    public CalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarMonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CalendarMonthView(Context context, CalendarDay[][] days) {
        super(context);
        this.days = days;
        init();
    }

    private void init() {
        setWillNotDraw(false);

        labelPaint = new Paint();
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_label_size));
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_primary));

        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_day_size));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_primary));
        paint.setStyle(Paint.Style.FILL);

        lightPaint = new Paint();
        lightPaint.setTextAlign(Paint.Align.CENTER);
        lightPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_day_size));
        lightPaint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_light));

        currentDayPaint = new Paint();
        currentDayPaint.setTextAlign(Paint.Align.CENTER);
        currentDayPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_day_size));
        currentDayPaint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_dark));

        // Height of the label row: 13dp, which is 26px at a density of 2.0. It also serves as the
        // baseline for the label text.
        labelHeight = (int) (13 * getResources().getDisplayMetrics().density);
        indicatorRadius = 3 * getResources().getDisplayMetrics().density;
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < dayLabels.length; i++) {
            String label = dayLabels[i];
            // Centres each label in its column. With columnWidth 100, the label at i = 3 is drawn
            // at x = 350.
            canvas.drawText(label, columnWidth * i + columnWidth / 2, labelHeight, labelPaint);
        }
    }

    private void drawDays(Canvas canvas) {
        for (int row = 0; row < days.length; row++) {
            for (int col = 0; col < days[row].length; col++) {
                int x = columnWidth * col + columnWidth / 2;
                // The text baseline of row r sits at columnHeight * (r + 1). With columnHeight 65,
                // row 0 is at 65 and row 1 at 130.
                int y = columnHeight * (row + 1);

                final CalendarDay day = days[row][col];
                if (day.isToday()) {
                    // The circle is centred a quarter of the text size above the baseline so it
                    // sits around the digits, with a radius of half the row height. The order of
                    // drawing is today's circle, then the selection circle, then the number, then
                    // the job dot.
                    canvas.drawCircle(x, y - (paint.getTextSize() / 4), columnHeight / 2, lightPaint);
                }

                if (selectedIndices != null && selectedIndices[0] == col && selectedIndices[1] == row) {
                    canvas.drawCircle(x, y - (paint.getTextSize() / 4), columnHeight / 2, currentDayPaint);
                }

                drawCalendarDay(canvas, x, y, day);

                if (day.showHasJob()) {
                    // The job indicator dot sits half a text size below the baseline, under the
                    // day number.
                    canvas.drawCircle(x, y + (paint.getTextSize() / 2), indicatorRadius, paint);
                }
            }
        }
    }

    private void drawCalendarDay(Canvas canvas, int x, int y, CalendarDay day) {
        // Days that belong to the neighbouring months are drawn with the light paint.
        final Paint paint = day.isInCurrentMonth() ? this.paint : lightPaint;
        canvas.drawText(String.valueOf(day.getDayOfMonth()), x, y, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (days != null) {
            drawLabels(canvas);
            drawDays(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no days, default View measuring applies and columnWidth stays 0, which the drawing
        // and tap code rely on being set.
        if (days == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            columnWidth = width / 7;
            // Rows are 65% of the column width. For a width of 700: columnWidth 100, columnHeight
            // 65, and with 6 weeks and labelHeight 26 the measured height is 52 + 390 = 442. The
            // height spec is stored but not used.
            columnHeight = (int) (columnWidth * .65);

            setMeasuredDimension(width, (labelHeight * 2) + (columnHeight * days.length));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts, but returning true for every event keeps the down event consumed,
        // so the up event is delivered to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final int[] tappedDayIndex = getSelectedDayIndex(event.getX(), event.getY());

            // Taps above or left of the grid give negative indices and are ignored. So are taps
            // made while no day is selected and taps on the cell that is already selected.
            if (tappedDayIndex[0] < 0 || tappedDayIndex[1] < 0 || selectedIndices == null || (tappedDayIndex[0] == selectedIndices[0] && tappedDayIndex[1] == selectedIndices[1])) {
                return true;
            }

            // The selection is stored before the bounds check below, so a tap past the last row or
            // column moves the selection off the grid and the listener is not called.
            selectedIndices = tappedDayIndex;

            if (daySelectedListener != null) {
                if (tappedDayIndex[1] >= days.length || tappedDayIndex[0] >= days[0].length) {
                    return true;
                }
                final CalendarDay day = days[tappedDayIndex[1]][tappedDayIndex[0]];
                daySelectedListener.onDaySelected(day, getMonthOffset(day, tappedDayIndex[1]));
            }

            invalidate();
        }

        return true;
    }

    /**
     * Selects the in-month cell with the given day number. Because in-month day numbers are
     * unique, leaving only the inner loop is enough. If no cell matches, the selection is
     * unchanged, and the listener is never notified. days must be non-null.
     */
    public void setSelectedDay(int dayOfMonth) {
        for (int i = 0; i < days.length; i++) {
            for (int j = 0; j < days[i].length; j++) {
                if (days[i][j].dayOfMonth == dayOfMonth && days[i][j].isInCurrentMonth()) {
                    selectedIndices = new int[]{j, i};
                    invalidate();
                    break;
                }
            }
        }
    }

    /**
     * Takes in the x and y position of a tap on the calendar and returns an array containing the [day,week]
     * of the square selected.
     */
    private int[] getSelectedDayIndex(final float x, final float y) {
        // With columnWidth 100, columnHeight 65 and labelHeight 26, a tap at (250, 120) gives
        // column 2 and row floor(94/65) = 1. A tap at y = 10 gives floor(-16/65) = -1, which
        // onTouchEvent rejects.
        final int[] indices = new int[] { (int) Math.floor(x / columnWidth), (int) Math.floor((y - labelHeight) / columnHeight)};
        return indices;
    }

    public void setDays(final CalendarDay[][] days) {
        this.days = days;
        invalidate();
    }

    public void setDaySelectedListener(final DaySelectedListener daySelectedListener) {
        this.daySelectedListener = daySelectedListener;
    }

    /**
     * Only week 0 maps out-of-month days to -1 and weeks 4 and later map them to +1; every other
     * week returns 0.
     */
    private static int getMonthOffset(final CalendarDay day, final int week) {
        if (week == 0) {
            if (!day.isInCurrentMonth()) {
                return -1;
            }
        } else if (week >= 4) {
            if (!day.isInCurrentMonth()) {
                return 1;
            }
        }

        // Days inside the current month fall through to 0 in every week, including week 0.
        return 0;
    }

    public interface DaySelectedListener {

        void onDaySelected(final CalendarDay day, final int monthOffset);
    }
}
