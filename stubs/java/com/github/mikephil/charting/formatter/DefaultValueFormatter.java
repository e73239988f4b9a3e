/*
 * Stand-in for MPAndroidChart's DefaultValueFormatter: the library is not served, so this stand-in
 * lets the app build and run. It is not MPAndroidChart; the stand-in chart draws no values, so it
 * formats nothing and does not keep the number of digits.
 */
package com.github.mikephil.charting.formatter;

/**
 * Formats nothing, though the library's formatter rounds to the given number of decimals.
 */
public class DefaultValueFormatter extends ValueFormatter {

    public DefaultValueFormatter(int digits) {
    }
}
