/*
 * Parcelable written by hand. writeToParcel and createFromParcel must both handle breakStart
 * before breakEnd, because a Parcel is read back in the order it was written. Each end travels as
 * a Java-serialized LocalDateTime, and an unset end comes back as null.
 */
package com.velvotia.serveturelibrary.provider.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDateTime

/**
 * One break of a manually entered working day. Either end may still be unset while the worker
 * picks it; only breaks with both ends count towards the break total.
 */
data class VelvotiaBreak(var breakStart: LocalDateTime?, var breakEnd: LocalDateTime?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(breakStart)
        dest.writeSerializable(breakEnd)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android's Parcelable lookup finds the companion as the static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<VelvotiaBreak> {
        override fun createFromParcel(source: Parcel): VelvotiaBreak =
            VelvotiaBreak(source.readSerializable() as LocalDateTime?, source.readSerializable() as LocalDateTime?)

        override fun newArray(size: Int): Array<VelvotiaBreak?> = arrayOfNulls(size)
    }
}
