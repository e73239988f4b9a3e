/*
 * Stand-in for MPAndroidChart's PieDataSet: the library is not served, so this stand-in lets the
 * app build and run. It is not MPAndroidChart. It keeps the entries and their colours; the
 * stand-in chart draws no values or label, so those settings are not kept.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours start empty, so the chart paints grey until setColors is called, whereas the library
 * starts each set with one default colour.
 */
public class PieDataSet {

    private final List<PieEntry> values;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
    }
}
