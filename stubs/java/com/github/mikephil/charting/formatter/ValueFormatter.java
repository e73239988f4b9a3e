/*
 * Stand-in for MPAndroidChart's ValueFormatter: the library is not served, so this stand-in lets
 * the app build and run. It is not MPAndroidChart; the stand-in chart draws no values, so it
 * formats nothing.
 */
package com.github.mikephil.charting.formatter;

/**
 * Empty: the library's getFormattedValue overridables are absent.
 */
public abstract class ValueFormatter {
}
