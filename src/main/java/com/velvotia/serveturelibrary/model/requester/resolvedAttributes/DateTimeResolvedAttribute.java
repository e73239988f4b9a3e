/*
 * Holds a Calendar for a date-time attribute and converts it three ways. parse turns server text
 * into a Calendar in the device's zone. getResolvedDisplayValues formats the value in the device's
 * zone with a pattern chosen by attribute type. getAttributeJsonValue writes its instant in UTC
 * with SERVER_PATTERN.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * A date and time, held as a Calendar in the device's zone. It is sent as "value_text" in UTC as
 * "MMddyyyy HHmm", the form the other date-times are sent in, and shown by the attribute's type:
 * the date for "date", the time for "time", both otherwise.
 */
public class DateTimeResolvedAttribute extends ResolvedAttribute<Calendar> {

    private static final String SERVER_PATTERN = "MMddyyyy HHmm";

    public DateTimeResolvedAttribute(Attribute attribute, Calendar dateTime) {
        super(attribute, dateTime);
    }

    public DateTimeResolvedAttribute(Attribute attribute, DateTime dateTime) {
        // toCalendar(null) builds the Calendar in the default locale and keeps the DateTime's own
        // zone; a null DateTime leaves the value empty.
        super(attribute, dateTime != null ? dateTime.toCalendar(null) : null);
    }

    /**
     * Text as the server sends it: ISO 8601, or "MMddyyyy HHmm" in UTC. Text in neither form, or
     * none, leaves the value empty.
     */
    public DateTimeResolvedAttribute(Attribute attribute, String dateTime) {
        super(attribute, parse(dateTime));
    }

    /**
     * The current date and time.
     */
    public static DateTimeResolvedAttribute getDateTimeResolvedAttribute(Attribute attribute) {
        return new DateTimeResolvedAttribute(attribute, Calendar.getInstance());
    }

    private static Calendar parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // ISO is tried first, with the offset kept from the text, then the server pattern read as
        // UTC. The first form that parses wins and is moved to the device's zone, so 1230 UTC read
        // on a device at UTC+2 holds 14:30.
        DateTimeFormatter[] formats = {
                ISODateTimeFormat.dateTimeParser().withOffsetParsed(),
                DateTimeFormat.forPattern(SERVER_PATTERN).withZoneUTC()
        };
        for (DateTimeFormatter format : formats) {
            try {
                return format.parseDateTime(text).withZone(DateTimeZone.getDefault()).toCalendar(null);
            } catch (IllegalArgumentException e) {
                // try the next form
            }
        }
        return null;
    }

    @Override
    public String[] getResolvedDisplayValues() {
        Calendar calendar = getResolvedData();
        if (calendar == null) {
            return new String[]{""};
        }
        // new DateTime(millis) uses the default zone, so the date or time shown is local.
        DateTime dateTime = new DateTime(calendar.getTimeInMillis());
        String type = getAttribute() != null ? getAttribute().getType() : null;
        String pattern;
        if ("date".equals(type)) {
            pattern = "M/d/yy";
        } else if ("time".equals(type)) {
            pattern = "h:mm aa";
        } else {
            pattern = "M/d/yy h:mm aa";
        }
        return new String[]{dateTime.toString(pattern)};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        if (json != null) {
            // The base returns null for a null Calendar, so the value is set here. The instant is
            // written in UTC: 14:30 local at UTC+2 goes out as 1230.
            json.addProperty("value_text", new DateTime(getResolvedData().getTimeInMillis(), DateTimeZone.UTC).toString(SERVER_PATTERN));
        }
        return json;
    }
}
