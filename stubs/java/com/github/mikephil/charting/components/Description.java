/*
 * Stand-in for MPAndroidChart's Description: the library is not served, so this stand-in lets the
 * app build and run. It is not MPAndroidChart. It keeps its text; the stand-in chart draws no
 * description.
 */
package com.github.mikephil.charting.components;

/**
 * Text starts empty, unlike the library's default "Description Label"; no position or styling
 * setters exist.
 */
public class Description {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
