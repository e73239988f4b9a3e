/*
 * Part of the backend stand-in (see BackendServer): the backend's clock and the date-time form
 * its JSON uses (UTC, e.g. 2024-03-07T14:05:09). It is not the real backend.
 */
package stubs.server;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

import stubs.server.BackendServer.ApiError;

final class Clock {

    static final DateTimeFormatter SERVER_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * The form the app writes times it computes in: MMddyyyy HHmm, UTC.
     */
    static final DateTimeFormatter APP_FORMAT = DateTimeFormatter.ofPattern("MMddyyyy HHmm");

    private Clock() {
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
    }

    static String serverNow() {
        return format(now());
    }

    static String format(LocalDateTime time) {
        return time.format(SERVER_FORMAT);
    }

    /**
     * A date-time the app sent: its compact UTC form (03072024 1405), or the server form,
     * optionally with a zone or fraction (2024-03-07T14:05:09Z, 2024-03-07T14:05:09.000+00:00), or
     * with a space for the T. A value that does not parse is refused with 400.
     */
    static LocalDateTime parse(String field, String value) {
        try {
            return LocalDateTime.parse(value.trim(), APP_FORMAT);
        } catch (DateTimeParseException e) {
            // not the app's compact form
        }
        String text = value.trim().replace(' ', 'T');
        try {
            return java.time.OffsetDateTime.parse(text).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text);
            } catch (DateTimeParseException e2) {
                throw new ApiError(400, BackendServer.error(field + " is not a date-time: " + value));
            }
        }
    }

    static long minutesBetween(LocalDateTime from, LocalDateTime to) {
        return Duration.between(from, to).toMinutes();
    }
}
