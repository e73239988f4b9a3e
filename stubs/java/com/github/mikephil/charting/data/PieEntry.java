/*
 * Stand-in for MPAndroidChart's PieEntry: the library is not served, so this stand-in lets the
 * app build and run. It is not MPAndroidChart. It keeps the slice's value; the stand-in chart
 * draws no labels, so the data object is not kept.
 */
package com.github.mikephil.charting.data;

/**
 * Only getValue is offered; the library's getData and getLabel are absent.
 */
public class PieEntry {

    private final float value;

    public PieEntry(float value, Object data) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
