/*
 * Keeps the shown month and the selected date in step. Every path ends in render, whether it is an
 * arrow tap, a day tap or setJobDates, and render rebuilds the grid from buildMonth and marks the
 * selected day. month is always the first of a month and, after any selection, the month of
 * selectedDate. The listener hears only selections made by arrows or taps, never the initial date
 * or changed job dates.
 */
package com.velvotia.serveturelibrary.provider.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velvotia.serveturelibrary.databinding.MonthYearHeaderBinding;
import com.velvotia.serveturelibrary.provider.view.calendar.model.CalendarDay;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The month calendar of the worker's shifts: a month/year header with previous and next arrows
 * over a CalendarMonthView whose days carry a dot when a shift falls on them. One day is always
 * selected; the listener hears each new selection.
 */
public class SessionsCalendarView extends LinearLayout {

    private final MonthYearHeaderBinding header;
    private final CalendarMonthView monthView;
    /**
     * A set, so each lookup in buildMonth is a hash check and duplicate dates passed to
     * setJobDates collapse.
     */
    private final Set<LocalDate> jobDates = new HashSet<>();
    /**
     * Always day 1 of the month shown, which lets showMonth compare it with
     * today.withDayOfMonth(1).
     */
    private LocalDate month;
    private LocalDate selectedDate;
    private DateSelectedListener dateSelectedListener;

    public SessionsCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = MonthYearHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        // Created in code without attributes rather than declared in the header layout.
        monthView = new CalendarMonthView(context, (AttributeSet) null);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Starts on today without notifying anyone, since no listener can be set yet.
        selectedDate = LocalDate.now();
        month = selectedDate.withDayOfMonth(1);
        header.calendarMonthLeft.setOnClickListener(view -> showMonth(month.minusMonths(1)));
        header.calendarMonthRight.setOnClickListener(view -> showMonth(month.plusMonths(1)));
        // A tap on a day of a neighbouring month moves the calendar to that month as well, since
        // the month shown is always the selected day's.
        monthView.setDaySelectedListener((day, monthOffset) -> select(day.getDate()));
        render();
    }

    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    /**
     * Marks the days that have a shift. The selection and the month shown stay as they are.
     */
    public void setJobDates(Collection<LocalDate> dates) {
        jobDates.clear();
        jobDates.addAll(dates);
        render();
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    /**
     * Moving to another month selects its first day, or today when today is in it.
     */
    private void showMonth(LocalDate firstOfMonth) {
        month = firstOfMonth;
        LocalDate today = LocalDate.now();
        // Example: if today is the 15th of a month, moving to that month selects the 15th; moving
        // to any other month selects its 1st.
        select(today.withDayOfMonth(1).equals(month) ? today : month);
    }

    private void select(LocalDate date) {
        selectedDate = date;
        month = date.withDayOfMonth(1);
        render();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(date);
        }
    }

    private void render() {
        header.calendarMonthYear.setText(month.toString("MMMM yyyy"));
        monthView.setDays(buildMonth(month, jobDates));
        // Only the day number is passed; the month view places it within the grid it was just
        // given.
        monthView.setSelectedDay(selectedDate.getDayOfMonth());
        monthView.requestLayout();
    }

    /**
     * The weeks of the month of firstOfMonth, Sunday first as the day labels are, padded with the
     * days of the months around it so that every week is full.
     */
    static CalendarDay[][] buildMonth(LocalDate firstOfMonth, Set<LocalDate> jobDates) {
        // Joda numbers Monday 1 to Sunday 7, so dayOfWeek % 7 is the count of days before it in a
        // Sunday-first week.
        LocalDate day = firstOfMonth.minusDays(firstOfMonth.getDayOfWeek() % 7);
        // Exclusive end: a new week is added only while its first day is still before the next
        // month.
        LocalDate nextMonth = firstOfMonth.plusMonths(1);
        List<CalendarDay[]> weeks = new ArrayList<>();
        // Example: a 31-day month starting on a Wednesday begins three days earlier on Sunday, so
        // 3 + 31 = 34 cells need 5 weeks; a 31-day month starting on a Saturday needs 6 + 31 = 37
        // cells, which is 6 weeks.
        while (day.isBefore(nextMonth)) {
            CalendarDay[] week = new CalendarDay[7];
            for (int i = 0; i < 7; i++) {
                // Comparing the month number alone is enough, because the grid spans at most six
                // weeks and never reaches the same month of another year.
                week[i] = new CalendarDay(day, day.getMonthOfYear() == firstOfMonth.getMonthOfYear(), jobDates.contains(day));
                day = day.plusDays(1);
            }
            weeks.add(week);
        }
        return weeks.toArray(new CalendarDay[0][]);
    }

    public interface DateSelectedListener {
        void onDateSelected(LocalDate date);
    }
}
