/*
 * Produces the current instant as a GMT timestamp with seconds, without milliseconds or a zone
 * suffix.
 */
package com.velvotia.serveturelibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * The current time in GMT, for example 2024-03-07T14:05:09.
     */
    public static String getGMTDate() {
        // Each call builds its own formatter, so concurrent callers share no SimpleDateFormat
        // state; Locale.US keeps the digits and separators fixed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }
}
