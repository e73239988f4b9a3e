/*
 * Contract every single-choice row meets: display text plus its initial checked state, and
 * Parcelable so whole lists can be bundled.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcelable;

/**
 * A row of a single-choice list: the text it shows and whether it starts checked. Lists of these
 * travel between screens as Parcelable extras, so every item is Parcelable.
 */
public interface SingleChoiceItem extends Parcelable {

    String getItemDisplay();

    boolean getSelected();
}
