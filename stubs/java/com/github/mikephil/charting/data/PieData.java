/*
 * Stand-in for MPAndroidChart's PieData: the library is not served, so this stand-in lets the app
 * build and run. It is not MPAndroidChart. The stand-in chart draws no values, so the value
 * formatter is not kept.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Holds one data set; the library's setValueTextSize, setValueTextColor and other data-wide
 * setters are absent.
 */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
