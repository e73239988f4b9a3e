/*
 * Stand-in for MPAndroidChart's Legend: the library is not served, so this stand-in lets the app
 * build and run. It is not MPAndroidChart. It keeps its setting; the stand-in chart draws no
 * legend.
 */
package com.github.mikephil.charting.components;

/**
 * Only the enabled flag exists; the library's form, position and text setters are absent.
 */
public class Legend {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
