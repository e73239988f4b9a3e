/*
 * Immutable value for one grid cell, set once by the constructor, with the day number cached from
 * the date.
 */
package com.velvotia.serveturelibrary.provider.view.calendar.model;

import org.joda.time.LocalDate;

/**
 * One cell of the sessions calendar: a date, whether it belongs to the month shown, and whether
 * the worker has a shift on it.
 */
public class CalendarDay {

    /**
     * Public and final, so it can be read directly as well as through getDayOfMonth.
     */
    public final int dayOfMonth;
    private final LocalDate date;
    private final boolean inCurrentMonth;
    private final boolean hasJob;

    public CalendarDay(LocalDate date, boolean inCurrentMonth, boolean hasJob) {
        this.date = date;
        this.dayOfMonth = date.getDayOfMonth();
        this.inCurrentMonth = inCurrentMonth;
        this.hasJob = hasJob;
    }

    public LocalDate getDate() {
        return date;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public boolean isInCurrentMonth() {
        return inCurrentMonth;
    }

    public boolean isToday() {
        // Checked against the device's current date at each call, so a cell kept past midnight
        // gives a different answer.
        return date.equals(LocalDate.now());
    }

    /**
     * The job dot is drawn only for days of the month shown, so the spill-over days of the
     * neighbouring months stay plain.
     */
    public boolean showHasJob() {
        return hasJob && inCurrentMonth;
    }
}
